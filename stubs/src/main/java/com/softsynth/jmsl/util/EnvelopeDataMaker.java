/* Replacement for JMSL written for this project: envelope data following an interpolator. */
package com.softsynth.jmsl.util;

/** numPoints equal segments over duration, each ending at the interpolator's level. */
public class EnvelopeDataMaker
{
	double[] data;

	public EnvelopeDataMaker(double duration, int numPoints, ExponentialDecayInterpolator interp)
	{
		data = new double[numPoints * 2];
		for (int i = 1; i <= numPoints; i++)
		{
			data[i * 2 - 2] = duration / numPoints;
			data[i * 2 - 1] = interp.interp(i * duration / numPoints);
		}
	}

	/** JSyn (duration, level) pairs. */
	public double[] getData()
	{
		return data;
	}
}
