/* Replacement for JMSL written for this project: pitch arithmetic. */
package com.softsynth.jmsl.util;

/** Pitch arithmetic. */
public class Tuning
{
	/** freq raised by cents (1200 to the octave). */
	public static double freqPlusCents(double freq, double cents)
	{
		return freq * Math.pow(2.0, cents / 1200.0);
	}
}
