/*
 * Bell instrument whose voices come from a ChowBellAllocator. The constructors chain down to the
 * three-argument one, filling in eight voices and, when no arguments are given, a key number of
 * 16.0 and a velocity of 8.0. main plays a five-event shape twice through a LineOut on both
 * channels.
 */
package instruments;

import elvovik.ChowBellAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

public class ChowBellIns extends SynthNoteIns
{
	public ChowBellIns() throws SynthException
	{
		this( 16.0, 8.0 );
	}
	public ChowBellIns( double keyNum, double vel) throws SynthException
	{
		this( 8, keyNum, vel );
	}
	
	public ChowBellIns( int maxVoices, double keyNum, double vel) throws SynthException
	{
		super( new ChowBellAllocator(maxVoices, keyNum, vel) );
	}
	
	  public static void main(String[] args) 
	  {
	  	try
	  	{
			new SynthFrame().setVisible(true);
	
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.5);
			// Started here with nothing connected; the instrument's output is attached to both
			// channels further down.
			LineOut unitOut = new LineOut();
			unitOut.start();
	
			MusicShape percPart = new MusicShape(4);
			percPart.add( 5.0, 274.8, 0.2, 16.0 );
			percPart.add( 3.5, 316.6, 0.3, 4.25 );
			percPart.add( 3.5, 368.2, 0.4, 4.1 );
			percPart.add( 3.5, 421.1, 0.5, 3.0 );
			percPart.add( 3.5, 482.6, 0.6, 1.0 );
					
			// Replaces the defaults with key number 6.0 and velocity 6.0, still with eight voices.
			ChowBellIns instrument = new ChowBellIns( 6.0, 6.0 );
			
			instrument.getOutput().connect(0, unitOut.input, 0);
			instrument.getOutput().connect(0, unitOut.input, 1);
			
			System.out.println( instrument+"" );
			
			percPart.setInstrument(instrument);
			percPart.setRepeats(2);
			percPart.launch(JMSL.now() + 1.0);
	  	} catch( SynthException se )
		{
			JMSL.out.println("ERROR: "+se);
					
		}
	}
}
