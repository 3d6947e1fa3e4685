/* Replacement for JMSL written for this project: exponential interpolation between two points. */
package com.softsynth.jmsl.util;

/** Moves exponentially from y1 at x1 to y2 at x2; the steepness sets how fast. */
public class ExponentialDecayInterpolator
{
	double x1;
	double y1;
	double x2;
	double y2;
	double steepness = 1.0;

	public ExponentialDecayInterpolator(double x1, double y1, double x2, double y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void setSteepness(double s)
	{
		steepness = s;
	}

	public double interp(double x)
	{
		double t = (x - x1) / (x2 - x1);
		double end = Math.exp(-steepness);
		return y2 + (y1 - y2) * (Math.exp(-steepness * t) - end) / (1.0 - end);
	}
}
