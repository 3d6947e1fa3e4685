package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/**
*  Chow Brass Allocator.
 */
public class ChowBrassAllocator extends BussedVoiceAllocator {
	double modIndex;


	public ChowBrassAllocator(int maxVoices, double modIndex) {
		super(maxVoices);
		this.modIndex = modIndex;
	}

	/** Create a ChowBrass Voice. */
	public SynthCircuit makeVoice() throws SynthException {
			// Every voice uses the same modIndex as its modDepth.
			return addVoiceToMix(new ChowBrass(modIndex));
	}
}
