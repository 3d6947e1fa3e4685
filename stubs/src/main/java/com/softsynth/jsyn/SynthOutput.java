/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** An output of a unit. Nothing flows through it in the stand-in, so connections are not kept. */
public class SynthOutput extends SynthPort
{
	public void connect( SynthInput input )
	{
		connect( 0, input, 0 );
	}

	public void connect( int part, SynthInput input, int inputPart )
	{
	}
}
