/*
 * Instrument whose eight voices are built by BVAClassName from the class named
 * "elvovik.FilteredSawEnv". main plays a five-event shape five times through a LineOut on both
 * channels.
 */
package instruments;

import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.score.jsyn.BVAClassName;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

public class FilSawBLIns extends SynthNoteIns
{
	public FilSawBLIns() throws SynthException
	{
		// The voice class is named by a string, so a wrong name shows up only when this runs, not
		// when it compiles.
		super( new BVAClassName( 8, "elvovik.FilteredSawEnv") );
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
			percPart.add( 0.5, 274.8, 0.25, 1.0 );
			percPart.add( 0.5, 316.6, 0.25, 1.0 );
			percPart.add( 0.5, 368.2, 0.25, 2.0 );
			percPart.add( 0.5, 421.1, 0.25, 0.1 );
			percPart.add( 0.5, 482.6, 0.25, 0.25 );
					
			FilSawBLIns instrument = new FilSawBLIns();

			percPart.setInstrument(instrument);
			instrument.getOutput().connect(0, unitOut.input, 0);
			instrument.getOutput().connect(0, unitOut.input, 1);
			
			// With five repeats, the five events sound 25 notes in all.
			percPart.setRepeats(5);
			percPart.launch(JMSL.now() + 1.0);
	  	} catch( SynthException se )
		{
			JMSL.out.println("ERROR: "+se);
					
		}
}
}
