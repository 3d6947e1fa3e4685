package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/**
 * Allocator of ChebyshevSynthNote voices, all built from the same harmonic coefficients.
 */
public class ChebyshevAllocator extends BussedVoiceAllocator {
	double coeffs[];

	public ChebyshevAllocator(int maxVoices, double coeffs[]) {
		super(maxVoices);
		this.coeffs = coeffs;
	}

	public SynthCircuit makeVoice() throws SynthException {
		return addVoiceToMix(new ChebyshevSynthNote(coeffs));
	}
}
