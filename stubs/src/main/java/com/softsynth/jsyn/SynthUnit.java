/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A unit generator: its ports are public fields of the subclasses. */
public class SynthUnit extends SynthSound
{
	int priority;

	public void setPriority( int priority )
	{
		this.priority = priority;
	}
}
