/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A lookup table, such as a WaveShaper's. */
public class SynthTable extends SynthObject
{
	public SynthTable( int size )
	{
	}

	/** Nothing reads the table back, so the values are not kept. */
	public void write( double[] values )
	{
	}
}
