/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Plays the envelope frames queued on envelopePort, scaled by amplitude, at rate. */
public class EnvelopePlayer extends SynthUnit
{
	public SynthDataQueue envelopePort = new SynthDataQueue();
	public SynthInput amplitude = new SynthInput();
	public SynthInput rate = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
