/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Envelope frames given as (duration, value) pairs. */
public class SynthEnvelope extends SynthChannelData
{
	double[] data;

	public SynthEnvelope( double[] data )
	{
		this.data = data;
		numFrames = data.length / 2;
	}
}
