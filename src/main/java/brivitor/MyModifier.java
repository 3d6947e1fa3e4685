package brivitor;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

/** Replaces the notes of the shape with a random number of random notes */
class MyModifier implements Playable
{
	/**
	 * Every note in this pass gets the same duration. Frequencies fall between 100 and 200, and
	 * the last field is always 0.0.
	 */
	public double play(double clockTime, Composable me)
	{
		System.out.println("modify!");
		double dur = JMSLRandom.choose(3.0);
		int numNotes = JMSLRandom.choose(1,5);

		((MusicShape)me).removeAll();
		for (int i = 0; i < numNotes; i++)
		{
			((MusicShape)me).add(dur, JMSLRandom.choose(100, 200),
				JMSLRandom.choose(), dur, 0.0);
		}
		return clockTime;
	}
}
