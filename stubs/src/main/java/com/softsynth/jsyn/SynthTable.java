/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A lookup table, such as a WaveShaper's. */
public class SynthTable extends SynthObject
{
	double[] data;

	public SynthTable( int size )
	{
		data = new double[size];
	}

	public void write( double[] values )
	{
		System.arraycopy( values, 0, data, 0, Math.min( values.length, data.length ) );
	}
}
