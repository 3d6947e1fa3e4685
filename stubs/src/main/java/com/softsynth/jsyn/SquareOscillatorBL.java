/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A band-limited square oscillator. */
public class SquareOscillatorBL extends SynthOscillator
{
}
