package brivitor;

import elvovik.CircuitFactory;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.view.UsageDisplay;

import instruments.GlisserIns;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Like MasterPanel, but its GlisserIns is built without an EventScheduler and it has no getOutput.
 */
public class MultiTrackPanel extends Panel
{
	public MultiTrackPanel()
	{
		setLayout( new BorderLayout() );
		
		Container inner = new Panel();
		inner.setLayout(new GridLayout(2,4, 30, 20));
		
		// Shared by all eight panels below, so they draw on the same voices.
		GlisserIns glisser = new GlisserIns(16, CircuitFactory.CHEBYSHEV);
		
		for (int i = 0; i < 8; i++)
		{
			WriteMePanel writeMePanel = new WriteMePanel(glisser);
			inner.add(writeMePanel);
		}

		add("North", inner);
		add("South", new UsageDisplay() );
	}
	
	/**
	 * The engine and voice pool must be up before the constructor creates the GlisserIns.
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
		
		Frame f = new Frame("Why Don't You Write Me?");
		f.add( new MultiTrackPanel() );
		f.pack();
		f.setVisible( true );

		// handle window close
		f.addWindowListener(new WindowAdapter() {
		  // Stop the engine before the JVM exits.
		  public void windowClosing(WindowEvent e) {
			  Synth.stopEngine();
			  System.exit(0);
			}
		});
	}
}
