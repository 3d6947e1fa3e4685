/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Adds its input to the bus that busOutput is connected to. */
public class BusWriter extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthOutput busOutput = new SynthOutput();
}
