/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Something that can be started and stopped; started sounds count in Synth.getUsage(). */
public class SynthSound extends SynthObject
{
	public void start()
	{
		start( Synth.getTickCount() );
	}

	public void start( int tick )
	{
		synchronized( Synth.started )
		{
			Synth.started.add( this );
		}
	}

	public void stop()
	{
		stop( Synth.getTickCount() );
	}

	public void stop( int tick )
	{
		synchronized( Synth.started )
		{
			Synth.started.remove( this );
		}
	}
}
