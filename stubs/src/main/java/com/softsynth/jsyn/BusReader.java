/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Reads the mix of the bus writers connected to busInput. */
public class BusReader extends SynthUnit
{
	public SynthInput busInput = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
