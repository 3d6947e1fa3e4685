/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

public class SynthObject
{
	static boolean tracking;

	/** Tracking of allocated objects; the stand-in only keeps the flag. */
	public static void enableTracking( boolean onOff )
	{
		tracking = onOff;
	}
}
