/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A port that plays queued frames of data. Nothing is played, so the queue is not kept. */
public class SynthDataQueue extends SynthPort
{
	public void clear( int tick )
	{
	}

	public void queue( int tick, SynthChannelData data, int startFrame, int numFrames )
	{
		queue( tick, data, startFrame, numFrames, 0 );
	}

	public void queue( int tick, SynthChannelData data, int startFrame, int numFrames, int flags )
	{
	}

	public void queue( SynthChannelData data, int startFrame, int numFrames )
	{
		queue( Synth.getTickCount(), data, startFrame, numFrames, 0 );
	}
}
