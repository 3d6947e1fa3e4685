/*
 * Refills the shape it is attached to on each play with glissando notes for one window of its
 * BriviTorShape; the setters only store values, so a change takes effect at the next play.
 */
package brivitor;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;
import com.softsynth.jsyn.Synth;

import java.util.Enumeration;

/** A Playable that changes the subsection of some raw material it plays when it's reached */
class LoopChanger implements Playable
{
	int startIndex;
	int endIndex;
	int octave;	// octave adjustment
	BriviTorShape raw;
	
	public LoopChanger()
	{
		// The default window covers entries 0 and 1, so the first play yields two notes.
		startIndex = 0;
		endIndex = 1;
		octave = 0;
		raw = new BriviTorShape();
	}
	
	public void setStartIndex(int index)
	{
		startIndex = index;
	}
	public void setEndIndex(int index)
	{
		endIndex = index;
	}
	public void setOctave(int octave)
	{
		this.octave = octave;
	}
	
	public double play(double clockTime, Composable me)
	{
		System.out.println("modify! startIndex = " + startIndex + ", " + "endIndex = " + endIndex + ", octave = " + octave);
		JMSL.out.println("Usage=" + Synth.getUsage());
		((MusicShape)me).removeAll();
		// Both indices must lie in 0..size()-1 or this throws IndexOutOfBoundsException; with
		// startIndex above endIndex only the endIndex note is produced.
		MusicJob mangled = raw.translateToLionGliss(startIndex, endIndex, octave);
		for (Enumeration notes = mangled.elements(); notes.hasMoreElements();)
		{
			double[] note = (double[])notes.nextElement();
			((MusicShape)me).add(note);
		}
		return clockTime;
	}
}
