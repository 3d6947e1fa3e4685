package elvovik;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.SynthEnvelope;

import com.softsynth.jsyn.view11x.PortFader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the tests: captured printing, the windows a main opens, envelope values. */
class Harness
{
	/** What r prints on System.out and JMSL.out. */
	static String capture( Runnable r )
	{
		PrintStream out = System.out, jmslOut = JMSL.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream print = new PrintStream( bytes, true );
		System.setOut( print );
		JMSL.out = print;
		try
		{
			r.run();
		} finally
		{
			System.setOut( out );
			JMSL.out = jmslOut;
		}
		return bytes.toString();
	}

	static void pause( long millis )
	{
		try
		{
			Thread.sleep( millis );
		} catch( InterruptedException e )
		{
			throw new RuntimeException( e );
		}
	}

	/** The shown window with this title, or null. */
	static Window window( String title )
	{
		for( Window w : Window.getWindows() )
		{
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			if( w.isShowing() && title.equals( t ) ) return w;
		}
		return null;
	}

	static void closeWindows()
	{
		for( Window w : Window.getWindows() ) w.dispose();
	}

	/** The (duration, value) pairs of an envelope. */
	static double[] data( SynthEnvelope envelope ) throws Exception
	{
		Field f = SynthEnvelope.class.getDeclaredField( "data" );
		f.setAccessible( true );
		return (double[]) f.get( envelope );
	}

	/** The label texts of the faders in c, in order. */
	static List<String> faders( Container c )
	{
		List<String> labels = new ArrayList<String>();
		for( Component child : c.getComponents() )
		{
			if( child instanceof PortFader ) labels.add( ((Label) ((PortFader) child).getComponent( 0 )).getText() );
			else if( child instanceof Container ) labels.addAll( faders( (Container) child ) );
		}
		return labels;
	}
}
