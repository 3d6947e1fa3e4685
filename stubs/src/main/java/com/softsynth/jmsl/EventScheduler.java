/* Replacement for JMSL written for this project: runs events when the clock reaches their times. */
package com.softsynth.jmsl;

import java.util.ArrayList;

/** Runs each added event once JMSL.clock reaches its time, in time order, on a thread of its own. */
public class EventScheduler
{
	ArrayList<Double> times = new ArrayList<Double>();
	ArrayList<Runnable> events = new ArrayList<Runnable>();

	public EventScheduler()
	{
		Thread thread = new Thread()
		{
			public void run()
			{
				try
				{
					while (true)
						nextEvent().run();
				}
				catch (InterruptedException e)
				{
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/** Run event once the clock reaches time; events with equal times run in the order added. */
	public synchronized void addEvent(double time, Runnable event)
	{
		int i = times.size();
		while (i > 0 && times.get(i - 1) > time)
			i--;
		times.add(i, time);
		events.add(i, event);
		notifyAll();
	}

	/** Wait for the earliest event to be due and take it. */
	synchronized Runnable nextEvent() throws InterruptedException
	{
		while (times.isEmpty() || JMSL.clock.getTime() < times.get(0))
		{
			if (times.isEmpty())
				wait();
			else
				wait(5);
		}
		times.remove(0);
		return events.remove(0);
	}
}
