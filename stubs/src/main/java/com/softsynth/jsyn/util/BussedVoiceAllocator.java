/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.util;

import com.softsynth.jsyn.BusReader;
import com.softsynth.jsyn.BusWriter;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthOutput;

/** A VoiceAllocator whose voices are mixed onto one bus, read at getOutput(). */
public abstract class BussedVoiceAllocator extends VoiceAllocator
{
	BusReader mix = new BusReader();

	public BussedVoiceAllocator( int maxVoices )
	{
		super( maxVoices );
		mix.start();
	}

	/** Routes the voice's output to the mix and returns the voice. */
	public SynthCircuit addVoiceToMix( SynthCircuit voice )
	{
		BusWriter writer = new BusWriter();
		voice.output.connect( writer.input );
		writer.busOutput.connect( mix.busInput );
		writer.start();
		return voice;
	}

	public SynthOutput getOutput()
	{
		return mix.output;
	}
}
