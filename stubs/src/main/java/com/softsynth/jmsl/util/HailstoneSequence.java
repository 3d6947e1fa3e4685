/* Replacement for JMSL written for this project: the hailstone (3n+1) sequence. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** Hailstone numbers: n/2 after an even n, 3n+1 after an odd one. */
public class HailstoneSequence
{
	int current = 1;

	/** Start from a random number. */
	public void randomize()
	{
		current = JMSLRandom.choose(1, 100);
	}

	/** The current number; moves on to the next. */
	public int next()
	{
		int value = current;
		current = current % 2 == 0 ? current / 2 : 3 * current + 1;
		return value;
	}
}
