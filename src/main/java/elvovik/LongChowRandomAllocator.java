package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocator of PanningChowRandom voices whose pan envelope sweeps over fbase seconds.
 */
public class LongChowRandomAllocator extends StereoBussedVoiceAllocator {
	double fbase;

	public LongChowRandomAllocator(int maxVoices, double fbase) {
		super(maxVoices);
		this.fbase = fbase;
	}

	public SynthCircuit makeVoice() throws SynthException {
		PanningChowRandom voice = new PanningChowRandom();
		voice.setPanEnvelope(new double[] { .1, -1, fbase, 1 });
		return addVoiceToMix(voice);
	}
}
