/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Data that a queue port plays: frames of one or more values. */
public class SynthChannelData extends SynthObject
{
	int numFrames;

	public int getNumFrames()
	{
		return numFrames;
	}
}
