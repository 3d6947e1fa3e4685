package elvovik;

import com.softsynth.jsyn.Synth;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window for the sound tests: opening it starts the JSyn engine, closing it stops the engine
 * and exits.
 */
public class SimpleSynthFrame extends Frame
{
	public SimpleSynthFrame()
	{
		super( "JSyn" );
		Synth.startEngine( 0 );
		setSize( 300, 100 );
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				Synth.stopEngine();
				System.exit( 0 );
			}
		} );
	}
}
