/* Replacement for JMSL written for this project: random envelope data. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** numPoints segments of random length adding up to duration, at random levels, ending at 0. */
public class RandomEnvDataMaker
{
	double[] data;

	public RandomEnvDataMaker(double duration, int numPoints)
	{
		data = new double[numPoints * 2];
		double total = 0.0;
		for (int i = 0; i < numPoints; i++)
		{
			data[i * 2] = JMSLRandom.choose(0.01, 1.0);
			total += data[i * 2];
			data[i * 2 + 1] = i == numPoints - 1 ? 0.0 : JMSLRandom.choose();
		}
		for (int i = 0; i < numPoints; i++)
			data[i * 2] *= duration / total;
	}

	/** JSyn (duration, level) pairs. */
	public double[] getData()
	{
		return data;
	}

	/** The (duration, level) pairs. */
	public String toString()
	{
		StringBuilder text = new StringBuilder("RandomEnv:");
		for (int i = 0; i < data.length; i += 2)
			text.append(" (").append(data[i]).append(", ").append(data[i + 1]).append(')');
		return text.toString();
	}
}
