/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** A circuit played as notes through its frequency and amplitude ports. */
public class SynthNote extends SynthCircuit
{
	public SynthInput frequency;
	public SynthInput amplitude;

	public void noteOn( int tick, double freq, double amp )
	{
		start( tick );
		frequency.set( tick, freq );
		amplitude.set( tick, amp );
	}

	public void noteOff( int tick )
	{
		amplitude.set( tick, 0.0 );
	}
}
