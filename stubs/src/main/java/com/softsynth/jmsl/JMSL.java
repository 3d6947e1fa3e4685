/* Replacement for JMSL written for this project: the shared clock and output stream. */
package com.softsynth.jmsl;

import com.softsynth.jmsl.jsyn.SynthClock;

import java.io.PrintStream;

/** Globals shared by the scheduling classes. */
public class JMSL
{
	public static SynthClock clock;
	public static PrintStream out = System.out;

	/** Current time of the clock in seconds. */
	public static double now()
	{
		return clock.getTime();
	}

	/** Print the values on one line. */
	public static void printDoubleArray(double[] values)
	{
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			if (i > 0)
				line.append(", ");
			line.append(values[i]);
		}
		out.println(line);
	}
}
