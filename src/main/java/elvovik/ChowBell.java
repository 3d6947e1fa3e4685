/*
 * An FM note whose two envelopes are both built from one 15-second exponential decay sampled at 60
 * points. The caller's steepness sets the shape of the decay, and the base class gets 5.0, 7.0 and
 * the modulation depth.
 */
package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/** Inharmonic Bell Sound From John Chowning Paper. */
public class ChowBell extends FMSynthNote {
	double steepness;

	public ChowBell( double steepness, double modDepth ) throws SynthException {
		super( 5.0, 7.0, modDepth );
		// buildEnvelopes reads steepness, so it is stored before that call.
		this.steepness = steepness;
		buildEnvelopes();
		amplitude.setup( 0.0, 0.3, 1.0 );
		frequency.setup( 0.0, 160.0, 2000.0 );
	}
	
// Create envelopes used by noteOn() call to envelope player 
	void buildEnvelopes() throws SynthException {
		double maxAmp = 1.0;
		double duration = 15.0;
		int numPoints = 60;
		ExponentialDecayInterpolator expInterp =
			new ExponentialDecayInterpolator(0,maxAmp,duration,0);
		expInterp.setSteepness( steepness );
		EnvelopeDataMaker env = new EnvelopeDataMaker( duration, numPoints, expInterp );		
		setEnvelopes( env.getData(), env.getData() );
	}	
/**
 * Method for testing this class.
 */
	public static void main(String[] args) {
		new SynthFrame().setVisible(true);
		ChowBell note = new ChowBell( 8.0, 1.0 );
		LineOut out = new LineOut();
		note.output.connect(0, out.input, 0);
		note.output.connect(0, out.input, 1);
		out.start();
		int time = Synth.getTickCount();
		// This plays 20 notes half a second apart at 200, 250, and so on up to 1150.
		for( int i = 0; i < 20; i++ ) {
			time += (int) ( Synth.getTickRate()/2.0 );
			note.noteOn( time, 200 + ( 50 * i ), 0.7 );
		}

	}
}
