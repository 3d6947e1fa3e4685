/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Output moves in a straight line to input over time seconds. */
public class LinearLag extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput time = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
