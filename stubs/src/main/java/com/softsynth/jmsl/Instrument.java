/* Replacement for JMSL written for this project: what a MusicJob plays its notes on. */
package com.softsynth.jmsl;

/** Opened before a job's notes, plays each note, closed after them. Each returns the next time. */
public interface Instrument
{
	double open(double time) throws InterruptedException;

	double close(double time) throws InterruptedException;

	double play(double time, double timeStretch, double[] data);
}
