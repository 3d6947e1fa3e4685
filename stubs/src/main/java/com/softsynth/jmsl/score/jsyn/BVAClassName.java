/* Replacement for JMSL written for this project: a voice allocator that makes voices of a named class. */
package com.softsynth.jmsl.score.jsyn;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/** Makes each voice from the named class's public no-argument constructor and adds it to the mix. */
public class BVAClassName extends BussedVoiceAllocator
{
	String className;

	public BVAClassName(int maxVoices, String className)
	{
		super(maxVoices);
		this.className = className;
	}

	public SynthCircuit makeVoice()
	{
		try
		{
			SynthCircuit voice = (SynthCircuit) Class.forName(className).getDeclaredConstructor().newInstance();
			return addVoiceToMix(voice);
		}
		catch (ReflectiveOperationException e)
		{
			throw new SynthException(e.toString());
		}
	}
}
