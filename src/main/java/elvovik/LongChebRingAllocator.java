/*
 * Supplies up to maxVoices LongChebRing voices to a stereo bussed allocator, each built by
 * makeVoice from the stored fbase, polynomial and ratio.
 */
package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocator of LongChebRing voices sharing the pan envelope length, polynomial and ratio.
 */
public class LongChebRingAllocator extends StereoBussedVoiceAllocator {
	/**
	 * Length of the pan sweep in seconds: the pan reaches the left in 0.1 s, then moves right over
	 * fbase seconds.
	 */
	double fbase;
	Polynomial poly;
	double ratio;

	public LongChebRingAllocator(int maxVoices, double fbase, Polynomial poly, double ratio) {
		super(maxVoices);
		this.fbase = fbase;
		this.poly = poly;
		this.ratio = ratio;
	}

	public SynthCircuit makeVoice() throws SynthException {
		return addVoiceToMix(new LongChebRing(fbase, poly, ratio));
	}
}
