/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Output is input delayed by delay seconds, at most the maximum given. */
public class InterpolatingDelayUnit extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput delay = new SynthInput();
	public SynthOutput output = new SynthOutput();
	public InterpolatingDelayUnit( double maxTime )
	{
	}
}
