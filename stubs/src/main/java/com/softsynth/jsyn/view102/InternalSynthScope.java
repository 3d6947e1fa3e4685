/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.view102;

import com.softsynth.jsyn.SynthOutput;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/** A scope panel. The stand-in has no signal to draw, so each probe shows only its name. */
public class InternalSynthScope extends Panel
{
	public InternalSynthScope()
	{
		setLayout( new GridLayout( 0, 1 ) );
	}

	public void createProbe( SynthOutput output, String name, Color color )
	{
		Label label = new Label( name );
		label.setForeground( color );
		add( label );
	}
}
