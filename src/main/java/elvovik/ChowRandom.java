package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/** FM note with random frequency ratios, modulation depth and envelopes. */
public class ChowRandom extends FMSynthNote {
ADSRDataMaker adsr;
RandomEnvDataMaker env;


	public ChowRandom( ) throws SynthException {
		super( JMSLRandom.choose( 1, 11 ), JMSLRandom.choose( 1, 11 ), JMSLRandom.choose( 1.0, 25.0 ) );
		buildEnvelopes();
	}
	
// Create envelopes used by noteOn() call to envelope player 
	void buildEnvelopes() throws SynthException {
		// The fields keep the makers so toString can describe them later.
		adsr = ADSRDataMaker.randomADSRDataMaker();
		env = new RandomEnvDataMaker(JMSLRandom.choose(2.0,4.0), 10 );
		setEnvelopes( adsr.getData(), env.getData() );
	}	
	public String toString() {
		return super.toString() + adsr + "\n" + env + "\n";
	}
/**
 * Method for testing this class.
 */
	public static void main(String[] args) {
		try {
			JMSLRandom.randomize();
			new SynthFrame().setVisible(true);
			ChowRandom note = new ChowRandom( );
			System.out.println(note + "");
			LineOut out = new LineOut();
			note.output.connect(0, out.input, 0);
			note.output.connect(0, out.input, 1);
			note.start();
			out.start();
			int time = Synth.getTickCount();
			int freq = 200;
			for( int i = 0; i < 20; i++ ) {
				// Notes start two seconds apart in ticks.
				time += Synth.getTickRate() * 2;
				note.noteOn( time, freq, 0.7 );
				if( (i % 2) == 0) freq *= 1.4;
				else freq *= 0.8;
				 // Each release is queued 100 ticks before the next note starts, so every note
				 // gets a noteOff before the following noteOn.
				 note.noteOff( time + (int)(Synth.getTickRate()) * 2 - 100 );
			}

		} catch (SynthException e) {
			System.out.println("trouble:" + e );
		}
	}
}
