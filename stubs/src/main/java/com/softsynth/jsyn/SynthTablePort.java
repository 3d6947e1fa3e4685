/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** The port through which a unit reads its table. */
public class SynthTablePort extends SynthPort
{
	SynthTable table;

	public void setTable( SynthTable table )
	{
		this.table = table;
	}
}
