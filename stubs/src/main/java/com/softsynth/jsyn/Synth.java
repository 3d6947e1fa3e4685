/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

import java.util.HashSet;
import java.util.Set;

/** The engine: a tick clock that counts in real time from startEngine(). */
public class Synth
{
	static final int FRAMES_PER_TICK = 64;
	static double frameRate = 44100.0;
	static long startNanos = System.nanoTime();
	static final Set<SynthSound> started = new HashSet<SynthSound>();
	static final SynthContext sharedContext = new SynthContext();

	public static void startEngine( int flags )
	{
		startEngine( flags, 44100.0 );
	}

	public static synchronized void startEngine( int flags, double rate )
	{
		frameRate = rate;
		startNanos = System.nanoTime();
	}

	public static synchronized void stopEngine()
	{
		synchronized( started )
		{
			started.clear();
		}
	}

	public static int getFramesPerTick()
	{
		return FRAMES_PER_TICK;
	}

	public static double getTickRate()
	{
		return frameRate / FRAMES_PER_TICK;
	}

	public static int getTickCount()
	{
		return (int) ((System.nanoTime() - startNanos) * getTickRate() / 1.0e9);
	}

	public static void sleepUntilTick( int tick )
	{
		try
		{
			long millis = (long) ((tick - getTickCount()) * 1000.0 / getTickRate());
			if( millis > 0 ) Thread.sleep( millis );
		} catch( InterruptedException e )
		{
			throw new SynthException( "sleepUntilTick interrupted" );
		}
	}

	/** How many sounds are started and not stopped. */
	public static int getUsage()
	{
		synchronized( started )
		{
			return started.size();
		}
	}

	public static SynthContext getSharedContext()
	{
		return sharedContext;
	}
}
