/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Output moves exponentially to input with the given half life. */
public class ExponentialLag extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput halfLife = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
