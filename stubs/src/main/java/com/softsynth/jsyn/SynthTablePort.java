/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** The port through which a unit reads its table. */
public class SynthTablePort extends SynthPort
{
	/** Nothing reads the table back, so it is not kept. */
	public void setTable( SynthTable table )
	{
	}
}
