/*
 * Like LoopChanger, refills the shape on each play from a window of its BriviTorShape, but the
 * window moves by chance: before each play the end and then the start may each step forward by
 * one, and the listener is told the resulting indices.
 */
package brivitor;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicJob;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.Playable;

import java.util.Enumeration;

/** A Playable that changes the subsection of some raw material it plays when it's reached */
class ProbLoopChanger implements Playable
{
	int startIndex;
	int endIndex;
	int octave;	// octave adjustment
	double probHeadAdvance;
	double probTailAdvance;
	LoopChangeListener listener;
	BriviTorShape raw;
	
	public ProbLoopChanger(LoopChangeListener listener)
	{
		startIndex = 0;
		endIndex = 0;
		octave = 0;
		this.listener = listener;
		probHeadAdvance = 0.0;
		probTailAdvance = 0.0;
		raw = new BriviTorShape();
	}
	
	public void setProbHeadAdvance(double p) { probHeadAdvance = p; }
	public void setProbTailAdvance(double p) { probTailAdvance = p; }
	void setStartIndex(int index) { startIndex = index; }
	void setEndIndex(int index) { endIndex = index;	}
	public void setOctave(int octave) {	this.octave = octave; }
	
	/**
	 * Tail is tried first so the head can follow it in the same call; the guards keep startIndex
	 * <= endIndex <= size()-1, e.g. from 0..0 with both probabilities at 1.0 the window becomes
	 * 1..1.
	 */
	void calcHeadTailFromProbs()
	{
		// calc tail
		if (endIndex < raw.size()-1 && JMSLRandom.choose() < probTailAdvance)
			setEndIndex(endIndex + 1);

		// calc head
		if (startIndex < endIndex && JMSLRandom.choose() < probHeadAdvance)
			setStartIndex(startIndex + 1);
		
		// Called on every play, even when neither index moved, so the listener must be set.
		listener.loopChanged(startIndex, endIndex);
	}
	
	public double play(double clockTime, Composable me)
	{
		calcHeadTailFromProbs();

		// send the notes to the music shape that will get played
		((MusicShape)me).removeAll();
		MusicJob mangled = raw.translateToLionGliss(startIndex, endIndex, octave);
		for (Enumeration notes = mangled.elements(); notes.hasMoreElements();)
		{
			double[] note = (double[])notes.nextElement();
			((MusicShape)me).add(note);
		}
		return clockTime;
	}
}
