/* Replacement for JMSL written for this project: a MusicJob holding its notes as arrays of values. */
package com.softsynth.jmsl;

import java.util.Enumeration;
import java.util.Vector;

/** A MusicJob whose notes are double[] values, usually dimension of them each (not enforced). */
public class MusicShape extends MusicJob
{
	Vector notes = new Vector();

	public MusicShape(int dimension)
	{
	}

	/** Append a note with these values. */
	public void add(double... values)
	{
		notes.addElement(values);
	}

	public double[] get(int i)
	{
		return (double[]) notes.elementAt(i);
	}

	public int size()
	{
		return notes.size();
	}

	public Enumeration elements()
	{
		return notes.elements();
	}

	public void removeAll()
	{
		notes.removeAllElements();
	}

	/** Print each note's values on a line. */
	public void print()
	{
		for (int i = 0; i < size(); i++)
		{
			StringBuilder line = new StringBuilder();
			for (double value : get(i))
				line.append(value).append(' ');
			System.out.println(line.toString().trim());
		}
	}
}
