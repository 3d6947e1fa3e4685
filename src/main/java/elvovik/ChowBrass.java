package elvovik;

import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/** Brass Sound From John Chowning Paper. */
public class ChowBrass extends FMSynthNote {
	public ChowBrass( double modDepth ) throws SynthException {
		super( 1.0, 1.0, modDepth );
		buildEnvelopes();
	}

// Create envelopes used by noteOn() call to envelope player 
	void buildEnvelopes() throws SynthException {
		ADSRDataMaker env = new ADSRDataMaker( 0.05, 0.05, 0.4, 0.1, 0.5 );
		setEnvelopes( env.getData(), env.getData() );
	}	
/**
 * Method for testing this class.
 */
	public static void main(String[] args) {
		try {
			new SynthFrame().setVisible(true);
			ChowBrass note = new ChowBrass( 3.0 );
			LineOut out = new LineOut();
			note.output.connect(0, out.input, 0);
			note.output.connect(0, out.input, 1);
			note.start();
			out.start();
			int time = Synth.getTickCount();
			int freq = 200;
			for( int i = 0; i < 20; i++ ) {
				time += (int) ( Synth.getTickRate()/2.0 );
				note.noteOn( time, freq, 0.7 );
				// freq is an int, so each compound multiply truncates: 200 becomes 280, then 224,
				// then 313, then 250.
				if( (i % 2) == 0) freq *= 1.4;
				else freq *= 0.8;
			}

		} catch (SynthException e) {
			System.out.println("trouble:" + e );
		}
	}
}
