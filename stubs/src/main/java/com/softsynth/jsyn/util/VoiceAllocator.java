/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.util;

import com.softsynth.jsyn.SynthCircuit;

import java.util.Vector;

/**
 * Hands out up to maxVoices voices, each made once by makeVoice(). A voice is busy from the tick
 * it is taken until the tick it is freed at, or until the stop tick given to steal(start, stop).
 */
public abstract class VoiceAllocator
{
	int maxVoices;
	Vector<SynthCircuit> voices = new Vector<SynthCircuit>();
	Vector<int[]> busy = new Vector<int[]>(); // { taken at, free from }

	public VoiceAllocator( int maxVoices )
	{
		this.maxVoices = maxVoices;
	}

	public abstract SynthCircuit makeVoice();

	/** A voice free at tick, or null when all maxVoices are busy. */
	public synchronized SynthCircuit allocate( int tick )
	{
		return take( tick, Integer.MAX_VALUE, false );
	}

	/** A voice free at tick, or else the one busy longest. */
	public synchronized SynthCircuit steal( int tick )
	{
		return take( tick, Integer.MAX_VALUE, true );
	}

	/** As steal(tick), with the voice busy only until stop. */
	public synchronized SynthCircuit steal( int start, int stop )
	{
		return take( start, stop, true );
	}

	public synchronized void free( int tick, SynthCircuit voice )
	{
		int i = voices.indexOf( voice );
		if( i >= 0 ) busy.elementAt( i )[1] = tick;
	}

	SynthCircuit take( int start, int stop, boolean steal )
	{
		int chosen = -1;
		for( int i = 0; i < voices.size() && chosen < 0; i++ )
			if( busy.elementAt( i )[1] <= start ) chosen = i;
		if( chosen < 0 && voices.size() < maxVoices )
		{
			voices.addElement( makeVoice() );
			busy.addElement( new int[2] );
			chosen = voices.size() - 1;
		}
		if( chosen < 0 && steal && voices.size() > 0 )
		{
			chosen = 0;
			for( int i = 1; i < voices.size(); i++ )
				if( busy.elementAt( i )[0] < busy.elementAt( chosen )[0] ) chosen = i;
		}
		if( chosen < 0 ) return null;
		busy.setElementAt( new int[] { start, stop }, chosen );
		return voices.elementAt( chosen );
	}
}
