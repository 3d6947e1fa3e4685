/*
 * Brass instrument whose voices come from an eight-voice ChowBrassAllocator for a given key
 * number, which is 5.0 when none is given. main prints the instrument, then plays a five-event
 * shape twice through a LineOut on both channels.
 */
package instruments;

import elvovik.ChowBrassAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

public class ChowBrassIns extends SynthNoteIns
{
	public ChowBrassIns() throws SynthException
	{
		this( 5.0 );
	}
    public ChowBrassIns( double keyNum) throws SynthException
	{
		super( new ChowBrassAllocator( 8, keyNum ) );
	}
		
	  public static void main(String[] args) 
	  {
	  	try
	  	{
			new SynthFrame().setVisible(true);
	
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.5);
			LineOut unitOut = new LineOut();
			unitOut.start();
	
			MusicShape percPart = new MusicShape(4);
			percPart.add( 1.0, 274.8, 0.2, 2.0 );
			percPart.add( 1.0, 316.6, 0.3, 2.0 );
			percPart.add( 1.0, 368.2, 0.4, 3.0 );
			percPart.add( 1.0, 421.1, 0.5, 2.0 );
			percPart.add( 1.0, 482.6, 0.6, 0.25 );
					
			// Key number 1.0 here replaces the default 5.0 used by the no-argument constructor.
			ChowBrassIns instrument = new ChowBrassIns( 1.0 );
			
			instrument.getOutput().connect(0, unitOut.input, 0);
			instrument.getOutput().connect(0, unitOut.input, 1);
			
			System.out.println( instrument+"" );
			
			percPart.setInstrument(instrument);
			percPart.setRepeats(2);
			// Launch is one second after now, later than the half-second clock advance set above.
			percPart.launch(JMSL.now() + 1.0);
	  	} catch( SynthException se )
		{
			JMSL.out.println("ERROR: "+se);
					
		}
	}
}
