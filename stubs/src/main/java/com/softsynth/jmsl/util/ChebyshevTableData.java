/* Replacement for JMSL written for this project: a polynomial sampled into a wave-shaping table. */
package com.softsynth.jmsl.util;

/** The polynomial sampled at size evenly spaced points from -1 to 1 inclusive. */
public class ChebyshevTableData
{
	double[] data;

	public ChebyshevTableData(Polynomial poly, int size)
	{
		data = new double[size];
		for (int i = 0; i < size; i++)
			data[i] = poly.evaluate(size == 1 ? -1.0 : -1.0 + 2.0 * i / (size - 1));
	}

	public double[] getData()
	{
		return data;
	}
}
