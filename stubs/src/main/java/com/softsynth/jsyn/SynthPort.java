/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A port of a unit or circuit. */
public class SynthPort extends SynthObject
{
	/** How the port's values are shown and scaled; the stand-in has no use for it. */
	public void setSignalType( int signalType )
	{
	}
}
