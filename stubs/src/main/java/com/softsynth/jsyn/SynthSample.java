/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Frames of 16-bit data; nothing is written into it, so it reads back silence. */
public class SynthSample extends SynthChannelData
{
	short[] data;
	int channelsPerFrame;

	public SynthSample( int numFrames, int channelsPerFrame )
	{
		this.numFrames = numFrames;
		this.channelsPerFrame = channelsPerFrame;
		data = new short[numFrames * channelsPerFrame];
	}

	/** Copies numFrames frames, from startFrame on, into buffer at offset. */
	public void read( int startFrame, short[] buffer, int offset, int numFrames )
	{
		System.arraycopy( data, startFrame * channelsPerFrame, buffer, offset, numFrames * channelsPerFrame );
	}
}
