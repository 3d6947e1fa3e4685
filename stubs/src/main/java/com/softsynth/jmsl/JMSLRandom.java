/* Replacement for JMSL written for this project: one shared random number generator. */
package com.softsynth.jmsl;

import java.util.Random;

/** Random choices from one generator shared by the whole program. */
public class JMSLRandom
{
	static Random random = new Random();

	/** Seed the generator from the time. */
	public static void randomize()
	{
		random.setSeed(System.nanoTime());
	}

	/** A double in [0,1). */
	public static double choose()
	{
		return random.nextDouble();
	}

	/** A double in [0,max). */
	public static double choose(double max)
	{
		return random.nextDouble() * max;
	}

	/** A double in [lo,hi). */
	public static double choose(double lo, double hi)
	{
		return lo + random.nextDouble() * (hi - lo);
	}

	/** An int in [0,n). */
	public static int choose(int n)
	{
		return random.nextInt(n);
	}

	/** An int in [lo,hi). */
	public static int choose(int lo, int hi)
	{
		return lo + random.nextInt(hi - lo);
	}
}
