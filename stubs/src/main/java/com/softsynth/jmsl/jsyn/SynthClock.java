/* Replacement for JMSL written for this project: a clock that reads the JSyn engine's tick count. */
package com.softsynth.jmsl.jsyn;

import com.softsynth.jsyn.Synth;

/** Time in seconds since the synthesis engine started. */
public class SynthClock
{
	double advance;

	public double getTime()
	{
		return Synth.getTickCount() / Synth.getTickRate();
	}

	/** Seconds as engine ticks. */
	public double timeToNative(double seconds)
	{
		return seconds * Synth.getTickRate();
	}

	/** Engine ticks per second. */
	public double getNativeRate()
	{
		return Synth.getTickRate();
	}

	/** How long before its time each event is played. */
	public void setAdvance(double seconds)
	{
		advance = seconds;
	}

	public double getAdvance()
	{
		return advance;
	}
}
