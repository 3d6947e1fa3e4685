/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** An input of a unit; setup() gives its range and default value. */
public class SynthInput extends SynthVariable
{
	double minimum = 0.0;
	double maximum = 1.0;

	public void setup( double minimum, double value, double maximum )
	{
		this.minimum = minimum;
		this.maximum = maximum;
		set( value );
	}

	public double getMinimum()
	{
		return minimum;
	}

	public double getMaximum()
	{
		return maximum;
	}
}
