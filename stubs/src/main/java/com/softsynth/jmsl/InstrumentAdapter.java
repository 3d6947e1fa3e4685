/* Replacement for JMSL written for this project: an Instrument that makes no sound. */
package com.softsynth.jmsl;

/** Base for instruments; the note's first value is the time to the next note. */
public class InstrumentAdapter implements Instrument
{
	/** Number of opens not yet closed, kept by subclasses. */
	protected int openCount;

	public double open(double time) throws InterruptedException
	{
		return time;
	}

	public double close(double time) throws InterruptedException
	{
		return time;
	}

	public double play(double time, double timeStretch, double[] data)
	{
		return time + data[0] * timeStretch;
	}
}
