/* Replacement for JMSL written for this project: an action run at a time. */
package com.softsynth.jmsl;

/** Run at a time on behalf of a Composable; returns the time it ends. */
public interface Playable
{
	double play(double time, Composable me);
}
