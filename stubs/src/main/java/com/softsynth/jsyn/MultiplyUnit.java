/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Output is inputA * inputB. */
public class MultiplyUnit extends SynthUnit
{
	public SynthInput inputA = new SynthInput();
	public SynthInput inputB = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
