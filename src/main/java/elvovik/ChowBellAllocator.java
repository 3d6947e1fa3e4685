package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/**
*  Chow Bell Allocator.
 */
public class ChowBellAllocator extends BussedVoiceAllocator {
	double envSteepness;
	double index;


	public ChowBellAllocator(int maxVoices, double envSteepness, double index) {
		super(maxVoices);
		this.envSteepness = envSteepness;
		this.index = index;
	}

	/** Create a ChowBell Voice. */
	public SynthCircuit makeVoice() throws SynthException {
			// Every voice gets the same steepness; index is passed as the bell's modDepth.
			return addVoiceToMix(new ChowBell(envSteepness, index));
	}
}
