/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.view102.InternalSynthScope;

/** A scope of the given number of frames. */
public class SynthScope extends InternalSynthScope
{
	public SynthScope( int numFrames )
	{
	}
}
