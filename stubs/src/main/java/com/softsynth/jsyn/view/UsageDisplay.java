/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.view;

import com.softsynth.jsyn.Synth;

import java.awt.Label;

/** Shows Synth.getUsage(), refreshed every half second while the display is shown. */
public class UsageDisplay extends Label
{
	public UsageDisplay()
	{
		super( "Usage: 0 units" );
		Thread refresher = new Thread()
		{
			public void run()
			{
				try
				{
					while( true )
					{
						setText( "Usage: " + Synth.getUsage() + " units" );
						Thread.sleep( 500 );
					}
				} catch( InterruptedException e )
				{
				}
			}
		};
		refresher.setDaemon( true );
		refresher.start();
	}
}
