/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.SynthInput;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** A labelled scrollbar that sets a port to a value between min and max. */
public class PortFader extends Panel implements AdjustmentListener
{
	static final int STEPS = 1000;
	SynthInput port;
	String name;
	double min, max;
	Label label;
	Scrollbar scrollbar;

	public PortFader( SynthInput port, String name, double value, double min, double max )
	{
		this.port = port;
		this.name = name;
		this.min = min;
		this.max = max;
		setLayout( new GridLayout( 2, 1 ) );
		add( label = new Label() );
		add( scrollbar = new Scrollbar( Scrollbar.HORIZONTAL, (int) ((value - min) / (max - min) * STEPS), 1, 0, STEPS + 1 ) );
		scrollbar.addAdjustmentListener( this );
		setValue( value );
	}

	void setValue( double value )
	{
		port.set( value );
		label.setText( name + " = " + value );
	}

	public void adjustmentValueChanged( AdjustmentEvent e )
	{
		setValue( min + (max - min) * scrollbar.getValue() / STEPS );
	}
}
