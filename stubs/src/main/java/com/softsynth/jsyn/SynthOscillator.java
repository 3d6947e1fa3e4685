/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** An oscillator with frequency and amplitude inputs. */
public class SynthOscillator extends SynthUnit
{
	public SynthInput frequency = new SynthInput();
	public SynthInput amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
