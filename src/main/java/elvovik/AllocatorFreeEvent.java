/*
 * Returns a voice to its VoiceAllocator later: freeVoice queues this Runnable on the
 * EventScheduler at a JMSL time, and run converts that time to native ticks through JMSL.clock.
 */
package elvovik;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
 * Gives a voice back to its allocator at a JMSL time, through an EventScheduler.
 */
public class AllocatorFreeEvent implements Runnable
{
	double time;
	VoiceAllocator allocator;
	SynthCircuit voice;

	AllocatorFreeEvent( double time, VoiceAllocator allocator, SynthCircuit voice )
	{
		this.time = time;
		this.allocator = allocator;
		this.voice = voice;
	}

	public static void freeVoice( double time, EventScheduler scheduler, VoiceAllocator allocator, SynthCircuit voice )
	{
		scheduler.addEvent( time, new AllocatorFreeEvent( time, allocator, voice ) );
	}

	public void run()
	{
		// The int cast drops any fractional part of the converted tick.
		allocator.free( (int) JMSL.clock.timeToNative( time ), voice );
	}
}
