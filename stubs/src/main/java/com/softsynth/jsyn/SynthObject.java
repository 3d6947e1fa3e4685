/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

public class SynthObject
{
	/** Tracking of allocated objects; the stand-in allocates nothing to track. */
	public static void enableTracking( boolean onOff )
	{
	}
}
