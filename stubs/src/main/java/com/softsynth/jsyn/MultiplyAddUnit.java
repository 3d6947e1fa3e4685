/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Output is inputA * inputB + inputC. */
public class MultiplyAddUnit extends SynthUnit
{
	public SynthInput inputA = new SynthInput();
	public SynthInput inputB = new SynthInput();
	public SynthInput inputC = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
