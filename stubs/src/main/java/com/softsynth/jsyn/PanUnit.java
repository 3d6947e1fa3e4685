/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Pans a mono input to a two-part output, pan from -1 (left) to 1 (right). */
public class PanUnit extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput pan = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
