/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** The audio output: part 0 left, part 1 right. */
public class LineOut extends SynthUnit
{
	public SynthInput input = new SynthInput();
}
