/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** An oscillator of one impulse a cycle. */
public class ImpulseOscillator extends SynthOscillator
{
}
