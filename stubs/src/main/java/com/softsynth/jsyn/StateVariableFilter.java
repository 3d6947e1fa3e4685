/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A filter with a band pass output. */
public class StateVariableFilter extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput frequency = new SynthInput();
	public SynthInput resonance = new SynthInput();
	public SynthOutput bandPass = new SynthOutput();
}
