/*
 * Supplies up to maxVoices ring-modulated Chebyshev voices: makeVoice builds a ChebRingSynthNote
 * from the stored coefficients and ratio, then adds it to the mix.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/**
 * Allocator of ChebRingSynthNote voices sharing the coefficients and the Fc:Fm ratio.
 */
public class ChebRingAllocator extends BussedVoiceAllocator {
	double coeffs[];
	/**
	 * Divides the note frequency for the ring sine, so ratio 2.5 turns a 300 Hz note into a 120 Hz
	 * ring.
	 */
	double ratio;

	public ChebRingAllocator(int maxVoices, double coeffs[], double ratio) {
		super(maxVoices);
		this.coeffs = coeffs;
		this.ratio = ratio;
	}

	public SynthCircuit makeVoice() throws SynthException {
		return addVoiceToMix(new ChebRingSynthNote(coeffs, ratio));
	}
}
