/*
 * Test panel for steering a looping glissando line by hand: a number typed into a field is passed
 * to the panel's LoopChanger when Enter is pressed, and Start launches a shape that repeats with a
 * 5 second pause while the LoopChanger rebuilds its notes at each repeat. main opens four such
 * panels, each with its own instrument, scheduler and LoopChanger, beside a usage display.
 */
package brivitor;

import elvovik.CircuitFactory;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.view11x.UsageDisplay;

import instruments.GlisserIns;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WriteMeGUITest extends Panel implements ActionListener
{
	Button startButton;
	TextField startIndexField;
	TextField endIndexField;
	TextField octaveField;
	LoopChanger loopChanger;
	MusicShape loopShape;

	public WriteMeGUITest()
	{
		// Two columns, so each field sits beside its label and the button takes the last row
		// alone.
		setLayout(new GridLayout(0, 2));

		add(startIndexField = new TextField(4));
		add(new Label("Start Index"));
		add(endIndexField = new TextField(4));
		add(new Label("End Index"));
		add(octaveField = new TextField(4));
		add(new Label("Octave"));
		add(startButton = new Button("Start"));

		startButton.addActionListener(this);
		// A TextField fires an action only when Enter is pressed, so a typed value reaches the
		// LoopChanger at that point, not on each keystroke.
		startIndexField.addActionListener(this);
		endIndexField.addActionListener(this);
		octaveField.addActionListener(this);

		loopShape = new MusicShape(7);
		loopShape.setInstrument(new GlisserIns(4, CircuitFactory.CHEBYSHEV, new EventScheduler()));
		loopChanger = new LoopChanger();
		loopShape.addRepeatPlayable(loopChanger);
		loopShape.setRepeatPause(5.0);
		// With 10000 repeats the pauses alone add up to 50000 s, about 14 hours, so the loop in
		// effect runs until the window is closed.
		loopShape.setRepeats(10000);
	}

	void handleStartIndexField()
	{
		try
		{
			// Only the number format is checked here; the range 0..size()-1 is enforced later by
			// translateToLionGliss, which throws when the LoopChanger next plays.
			int startIndex = new Integer(startIndexField.getText()).intValue();
			loopChanger.setStartIndex(startIndex);
		}
		catch (NumberFormatException e)
		{
			JMSL.out.println("Bad number: " + startIndexField.getText());
			// Clearing the field leaves the LoopChanger's previous value in force.
			startIndexField.setText("");
		}
	}

	void handleEndIndexField()
	{
		try
		{
			int endIndex = new Integer(endIndexField.getText()).intValue();
			loopChanger.setEndIndex(endIndex);
		}
		catch (NumberFormatException e)
		{
			JMSL.out.println("Bad number: " + endIndexField.getText());
			endIndexField.setText("");
		}
	}

	void handleOctaveField()
	{
		try
		{
			int octave = new Integer(octaveField.getText()).intValue();
			loopChanger.setOctave(octave);
		}
		catch (NumberFormatException e)
		{
			JMSL.out.println("Bad number: " + octaveField.getText());
			octaveField.setText("");
		}
	}

	/** Start playing */
	void handleStart()
	{
		loopShape.launch(JMSL.now());
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// Sources are compared by identity against the four registered components; events from
		// anything else are ignored.
		if (src == startIndexField)
			handleStartIndexField();

		if (src == endIndexField)
			handleEndIndexField();

		if (src == octaveField)
			handleOctaveField();

		if (src == startButton)
			handleStart();
	}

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

		// Panels are built only after the engine, circuit pool and clock are set up, since each
		// constructor creates a GlisserIns.
		Frame f = new Frame();
		f.setLayout(new FlowLayout());
		// Four independent panels, each with its own 4-voice instrument and loop settings.
		f.add(new WriteMeGUITest());
		f.add(new WriteMeGUITest());
		f.add(new WriteMeGUITest());
		f.add(new WriteMeGUITest());
		f.add( new UsageDisplay() );
		f.setSize(640, 400);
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
