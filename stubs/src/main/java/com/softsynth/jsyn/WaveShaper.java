/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Looks its input up in the table set on tablePort, scaled by amplitude. */
public class WaveShaper extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput amplitude = new SynthInput();
	public SynthTablePort tablePort = new SynthTablePort();
	public SynthOutput output = new SynthOutput();
}
