/* Replacement for JMSL written for this project: a tuning given as a table of frequencies. */
package com.softsynth.jmsl.util;

/** A tuning whose pitches are a table of frequencies. */
public class TuningTable
{
	double[] frequencies;

	public TuningTable(double[] frequencies)
	{
		this.frequencies = frequencies;
	}

	public double getFrequency(int index)
	{
		return frequencies[index];
	}

	public double[] getPitches()
	{
		return frequencies;
	}
}
