/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A port holding a value: it keeps the last value set on it, at a tick or not. */
public class SynthVariable extends SynthPort
{
	double value;

	public void set( double value )
	{
		this.value = value;
	}

	public void set( int tick, double value )
	{
		set( value );
	}

	public double get()
	{
		return value;
	}
}
