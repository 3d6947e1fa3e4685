package elvovik;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;

/**
 * Reference-counted instrument: unitOut starts on the first open() and stops only when the
 * matching last close() brings openCount back to 0.
 */
class FatInstrument extends InstrumentAdapter {
	FatSineAllocator allocator;
	LineOut unitOut;
	EventScheduler scheduler;

	public FatInstrument(EventScheduler scheduler, int fatness) {
		this.scheduler = scheduler;
		unitOut = new LineOut();
		allocator = new FatSineAllocator(8, fatness);
		// Now that allocator is made, we can hook up its outputs to
		// unitOut:
		allocator.getOutput(0).connect(0, unitOut.input, 0);
		allocator.getOutput(1).connect(0, unitOut.input, 1);
	}

	public double open(double druntil) throws InterruptedException {

		System.out.println("opening ins " + openCount);

		/*
		 * Start the unit generator on the first open only.
		 */
		if (openCount++ == 0) {
			int abntick = (int) JMSL.clock.timeToNative(druntil);
			unitOut.start(abntick);
			JMSL.out.println("start()ing unitOut");
		}

		/*
		 * Report tied up voices if the later close() doesn't free them as
		 * expected.
		 */
		SynthObject.enableTracking(true);

		return druntil;
	}

	public double close(double druntil) throws InterruptedException {
		System.out.println("closing ins " + openCount);
		/*
		 * If there are no more opens, then we can stop the unit.
		 */
		if (--openCount == 0) {
			int abntick = (int) JMSL.clock.timeToNative(druntil);
			unitOut.stop(abntick);
			JMSL.out.println("stop()ing unitOut");
		}
		return druntil;
	}

	public double play(double abntime, double timeScale, double[] data) {
		int abntick = (int) JMSL.clock.timeToNative(abntime);
		// data[0] is the step to the next event, data[1] frequency, data[2] amplitude, data[3]
		// duration in seconds. For example, 3.0 s at the native rate gives endtick = abntick + 3 ×
		// rate.
		int endtick = abntick + (int) (JMSL.clock.getNativeRate() * data[3]); // duration
		double voiceFreed = abntime + data[3];

		SynthNote note = (SynthNote) allocator.steal(abntick);
		// Owing to the way we hooked up the allocator earlier,
		// we don't need to connect Notes to unitOut here: they already have
		// a path to output.

		note.start(abntick);
		note.noteOn(abntick, data[1], data[2]);
		// The release begins one second of ticks before endtick, so a 3.0 s note is released 2 s
		// after its start.
		note.noteOff(endtick - (int) Synth.getTickRate()); // leave one second for the release

		// The voice returns to the allocator at the full duration, after that last second of
		// release.
		AllocatorFreeEvent.freeVoice(voiceFreed, scheduler, allocator, note);

		// The next event starts data[0] seconds later, whatever the duration, so notes can overlap
		// and need several voices.
		return abntime + data[0];
	}
}
