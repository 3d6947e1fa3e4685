package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthException;

/**
 * Ring Modulated Chebyshev WaveShaper: a ChebyshevSynthNote whose shaped sound is multiplied by
 * a sine at the note's frequency divided by the Fc:Fm ratio. The sine scales the shaper's
 * amplitude, so circuit.output is the ring-modulated sound.
 */
public class ChebRingSynthNote extends ChebyshevSynthNote {
	SineOscillator ringOsc;
	MultiplyUnit ringMultiplier;
	double ratio;

	public ChebRingSynthNote(double coeffs[], double ratio) throws SynthException {
		super(coeffs);
		buildRing(ratio);
	}

	public ChebRingSynthNote(Polynomial poly, double ratio) throws SynthException {
		super(poly);
		buildRing(ratio);
	}

	void buildRing(double ratio) {
		this.ratio = ratio;
		add( ringOsc = new SineOscillator() );
		add( ringMultiplier = new MultiplyUnit() );
		ringOsc.amplitude.set(1.0);
		// The amplitude envelope now reaches the shaper through the ring multiplier.
		ampEnv.output.connect( 0, ringMultiplier.inputA, 0 );
		ringOsc.output.connect( ringMultiplier.inputB );
		ringMultiplier.output.connect( circuit.amplitude );
	}

	public void noteOn(int when, double frequency, double amplitude) {
		super.noteOn(when, frequency, amplitude);
		ringOsc.frequency.set(when, frequency / ratio);
	}
}
