/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A port of a unit or circuit. */
public class SynthPort extends SynthObject
{
	int signalType;

	public void setSignalType( int signalType )
	{
		this.signalType = signalType;
	}
}
