/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

import java.awt.Component;

/** Reports an error; the stand-in prints it. */
public class SynthAlert
{
	public static void showError( Component parent, Exception e )
	{
		showError( e );
	}

	public static void showError( Exception e )
	{
		System.err.println( "JSyn error: " + e );
	}
}
