/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Writes its mono input into the samples queued on samplePort. */
public class SampleWriter_16F1 extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthDataQueue samplePort = new SynthDataQueue();
}
