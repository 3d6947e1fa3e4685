package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Voice allocator for exponentially decaying sine voices.
 */
public class ExpSineAllocator extends StereoBussedVoiceAllocator {
	
	double envSteepness;
	
	/** Constructor for voice allocator */
	public ExpSineAllocator( int maxVoices, double envSteepness ) {
		super( maxVoices );
		this.envSteepness = envSteepness;
	}

	/** Adds a Exp Decay sine voice to the mix.
	  */
	public SynthCircuit makeVoice() 
		throws SynthException
	{
		// Each voice gets the steepness current at creation. Changing the field later affects only
		// voices made afterwards.
		return addVoiceToMix( new ExpSineCircuit( envSteepness ) );
	}
	

}
