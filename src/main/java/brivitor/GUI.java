package brivitor;

import elvovik.HarmPolyPool;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stand-alone launcher that puts one MultiTrackPanel in a window.
 */
public class GUI
{
	/**
	 * Order matters: the engine and voice pool must exist before MultiTrackPanel builds its
	 * instrument, and the clock is set before anything is scheduled.
	 */
	public static void main(String args[])
	{
		// If we're running standalone, then start the engine.
		Synth.startEngine(0);

		// Put tracking in or off here.
		SynthObject.enableTracking( true );

		// Initialize polyphonic voice 'pool' for sharing among different instruments.
		HarmPolyPool.init();

		// Setup single random-number generator for use throughout system.
		JMSLRandom.randomize();

		JMSL.clock = new SynthClock();
		// Tell JMSL how long to advance in clock seconds.
		JMSL.clock.setAdvance( 0.5 );
		
		Frame frame = new Frame( "Why Don't You Write Me?" );
		frame.add( new MultiTrackPanel() );
		frame.pack();
		frame.setVisible( true );

		// handle window close
		frame.addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent e) {
			  // Stop the engine before the JVM exits.
			  Synth.stopEngine();
			  System.exit(0);
			}
		});
	}

}
