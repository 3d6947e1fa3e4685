/* Replacement for JMSL written for this project: plays a sequence of notes on an instrument at clock times. */
package com.softsynth.jmsl;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Plays elements() on its instrument, repeats times, each note when the clock reaches its time less
 * the clock's advance. The repeat playables run, in the same way, at the start of every repeat.
 */
public class MusicJob implements Composable
{
	Instrument instrument;
	int repeats = 1;
	double repeatPause;
	double timeStretch = 1.0;
	Vector repeatPlayables = new Vector();
	volatile boolean finishing;

	public void setInstrument(Instrument instrument)
	{
		this.instrument = instrument;
	}

	public Instrument getInstrument()
	{
		return instrument;
	}

	public void setRepeats(int repeats)
	{
		this.repeats = repeats;
	}

	public void setRepeatPause(double repeatPause)
	{
		this.repeatPause = repeatPause;
	}

	public void setTimeStretch(double timeStretch)
	{
		this.timeStretch = timeStretch;
	}

	public void addRepeatPlayable(Playable playable)
	{
		repeatPlayables.addElement(playable);
	}

	/** The notes to play; a plain job has none. */
	public Enumeration elements()
	{
		return new Vector().elements();
	}

	/** Start playing at time on a new thread. */
	public void launch(final double time)
	{
		finishing = false;
		new Thread()
		{
			public void run()
			{
				try
				{
					play(time);
				}
				catch (InterruptedException e)
				{
				}
			}
		}.start();
	}

	/** Stop the running job before its next note. */
	public void finish()
	{
		finishing = true;
	}

	void play(double time) throws InterruptedException
	{
		time = instrument.open(time);
		try
		{
			for (int r = 0; r < repeats && waitFor(time); r++)
			{
				for (Enumeration e = repeatPlayables.elements(); e.hasMoreElements();)
					time = ((Playable) e.nextElement()).play(time, this);
				for (Enumeration notes = elements(); notes.hasMoreElements();)
				{
					double[] note = (double[]) notes.nextElement();
					if (!waitFor(time))
						return;
					time = instrument.play(time, timeStretch, note);
				}
				time += repeatPause;
			}
		}
		finally
		{
			instrument.close(time);
		}
	}

	/** Wait until the note at time is due; false if the job was finished meanwhile. */
	boolean waitFor(double time) throws InterruptedException
	{
		while (!finishing && JMSL.clock.getTime() < time - JMSL.clock.getAdvance())
			Thread.sleep(5);
		return !finishing;
	}
}
