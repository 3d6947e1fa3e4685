/*
 * Supplies up to maxVoices LongChebyshevSynthNote voices to a stereo bussed allocator, each built
 * by makeVoice from the stored fbase and polynomial.
 */
package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocator of LongChebyshevSynthNote voices sharing the pan envelope length and polynomial.
 */
public class LongChebyshevAllocator extends StereoBussedVoiceAllocator {
	/**
	 * Length of the pan sweep, so 4.0 gives the envelope {0.1, -1, 4, 1}.
	 */
	double fbase;
	Polynomial poly;

	public LongChebyshevAllocator(int maxVoices, double fbase, Polynomial poly) {
		super(maxVoices);
		this.fbase = fbase;
		this.poly = poly;
	}

	public SynthCircuit makeVoice() throws SynthException {
		return addVoiceToMix(new LongChebyshevSynthNote(fbase, poly));
	}
}
