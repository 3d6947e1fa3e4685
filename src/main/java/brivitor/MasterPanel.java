package brivitor;

import elvovik.CircuitFactory;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.view11x.UsageDisplay;

import instruments.GlisserIns;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Eight WriteMePanels in a 2 by 4 grid above a usage display, all driving one shared GlisserIns.
 */
public class MasterPanel extends Panel
{
	GlisserIns masterGlisser;

	public MasterPanel(EventScheduler scheduler, int circuitCode)
	{
		setLayout( new BorderLayout() );
		
		Container inner = new Panel();
		inner.setLayout(new GridLayout(2,4, 30, 20));
		
		// One instrument serves every panel, so the eight panels compete for its 32 voices.
		masterGlisser = new GlisserIns(32, circuitCode, scheduler);
		
		for (int i = 0; i < 8; i++)
		{
			WriteMePanel writeMePanel = new WriteMePanel(masterGlisser);
			inner.add(writeMePanel);
		}

		add("North", inner);
		add("South", new UsageDisplay() );
	}
	
	/**
	 * The channel goes to the glisser's allocator output unchanged.
	 */
	public SynthOutput getOutput(int channel)
	{
		return masterGlisser.getAllocator().getOutput(channel);
	}
	
	/**
	 * Same startup order as GUI: engine, voice pool and clock come before the panel creates its
	 * instrument.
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
		f.add( new MasterPanel(new EventScheduler(), CircuitFactory.CHEBYSHEV) );
		f.pack();
		f.setVisible( true );

		// handle window close
		f.addWindowListener(new WindowAdapter() {
		  public void windowClosing(WindowEvent e) {
			  Synth.stopEngine();
			  System.exit(0);
			}
		});		
	}
}
