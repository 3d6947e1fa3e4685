package brivitor;

import elvovik.CircuitFactory;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.AppletFrame;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthObject;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Label;

public class BriviTor extends Applet
{
	Label pleaseWaitLabel;

	int frameRate = 44100;
	public static boolean runningAsApplet = true;
	
	public static void main(String args[])
	{
		BriviTor app = new BriviTor();
		// Cleared so a stand-alone run keeps the frameRate from args and does not read applet
		// parameters in init.
		runningAsApplet = false;

		// A non-numeric argument throws NumberFormatException here.
		if (args.length != 0)
			app.setFrameRate( new Integer(args[0]).intValue() );
		
		AppletFrame frame = new AppletFrame("What Sheep Herd", app );
		frame.setSize( 900, 650 );
		frame.show();
		frame.test();
	}

	/**
	 * This is called by the browser or applet viewer to inform this applet
	 * that it is being reloaded into
	 * the browsers cache or that it is being reinstantiated
	 * by an applettest. This is where initialization code should go.
	 */
	public void init()
	{
		add(pleaseWaitLabel = new Label("Please wait while some data is precalculated (up to 20 sec on slower machines)"));
		pleaseWaitLabel.setBackground( Color.red );
		validate();

		// Try to read the frameRate from a parameter.
		String frameRateStr = "44100";
		// Only an applet reads the "framerate" parameter. A missing one means 44100, and a
		// non-numeric one throws NumberFormatException.
		if (runningAsApplet)
		{
			String param = getParameter("framerate");
			if (param != null)
				frameRateStr = param;
			frameRate = new Integer( frameRateStr ).intValue();
		}
	}

	public void setFrameRate(int rate)
	{
		frameRate = rate;
	}

	/**
	 * This is called by the browser or applet viewer to inform this applet
	 * that it should start its execution. It is called after the init
	 * method and each time the applet is revisited in a Web page.
	 */
	public void start()
	{
		try
		{
			// The engine must run at frameRate before the pool, the clock and the instruments are
			// created.
			Synth.startEngine( 0, frameRate );
			System.out.println("frameRate=" + frameRate );

			// must create circuit pool before making any instruments that use it
			HarmPolyPool.init();

			// Put tracking in or off here.
			SynthObject.enableTracking( true );

			// Setup single random-number generator for use throughout system.
			JMSLRandom.randomize();

			JMSL.clock = new SynthClock();
			// Tell JMSL how long to advance in clock seconds.
			JMSL.clock.setAdvance( 0.5 );

			MasterPanel mainPanel = new MasterPanel(new EventScheduler(), CircuitFactory.CHEBYSHEV);
			
			// The wait label is swapped for the panel only once the panel is fully built.
			remove(pleaseWaitLabel);
			add( mainPanel );

		}
		catch (SynthException e)
		{
			SynthAlert.showError(this, e);
		}
		// Runs even after a failure, so the alert or the wait label still gets laid out.
		getParent().validate();
		getToolkit().sync();
	}

	/**
	 * This method is called by the browser or applet viewer to inform
	 * this applet that it should stop its execution.
	 */
	public void stop()
	{
		try
		{
			// Components are removed so the next start can add a fresh MasterPanel.
			removeAll();
			Synth.stopEngine();
		}
		catch (SynthException e)
		{
			SynthAlert.showError(this, e);
		}
	}
}
