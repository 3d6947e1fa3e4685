/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A unit generator: its ports are public fields of the subclasses. */
public class SynthUnit extends SynthSound
{
	/** The order in which units are computed; the stand-in computes none. */
	public void setPriority( int priority )
	{
	}
}
