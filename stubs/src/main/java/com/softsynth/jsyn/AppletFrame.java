/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A Frame holding an applet, so it can run from the command line. */
public class AppletFrame extends Frame
{
	Applet applet;

	public AppletFrame( String title, final Applet applet )
	{
		super( title );
		this.applet = applet;
		add( "Center", applet );
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				applet.stop();
				System.exit( 0 );
			}
		} );
	}

	/** Runs the applet as a browser would: init() then start(). */
	public void test()
	{
		applet.init();
		applet.start();
		validate();
	}
}
