/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A square oscillator. */
public class SquareOscillator extends SynthOscillator
{
}
