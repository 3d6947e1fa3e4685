/* Replacement for JMSL written for this project: a scrollbar that reports its moves to a processor. */
package com.softsynth.jmsl.view;

import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** A scrollbar from 0 to maximum that tells its processor each time it moves. */
public class JMSLScrollbar extends Scrollbar
{
	public JMSLScrollbar(final JMSLScrollbarProcessor processor, int orientation, int value, int maximum)
	{
		// The maximum of a Scrollbar excludes the visible amount of 1, so maximum + 1 lets the value reach maximum.
		super(orientation, value, 1, 0, maximum + 1);
		addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				processor.JMSLScrollbarValueChanged(JMSLScrollbar.this);
			}
		});
	}
}
