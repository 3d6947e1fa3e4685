/*
 * Voice allocator whose voices are FatSineSynthNotes carrying the given number of extra
 * multipliers; each new voice goes through the inherited addVoiceToMix, and that call's result is
 * returned.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;

class FatSineAllocator extends StereoBussedVoiceAllocator {
	int fatness; // how many extra multipliers will we use?
	int voiceNum; // debug counter
	
	public FatSineAllocator(int maxvoices, int fatness) {
		super(maxvoices);
		this.fatness = fatness;
		voiceNum = 0;
	}
	
	public SynthCircuit makeVoice() {
		System.out.println("Making fat voice # " + ++voiceNum + " with " + fatness + " extra useless multipliers");
		return addVoiceToMix(new FatSineSynthNote(fatness));
	}
}
