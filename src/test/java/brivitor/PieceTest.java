package brivitor;

import elvovik.CircuitFactory;
import elvovik.Glisser;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.view11x.UsageDisplay;

import cyrevio.LionTuning;

import instruments.GlisserIns;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/** The piece's windows: BriviTor, MasterPanel and its WriteMePanels, GUI and WriteMePanel's main. */
public class PieceTest extends CapturedOutput
{
	@After
	public void closeWindows()
	{
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	/** The frame rate the engine runs at. */
	static double engineFrameRate()
	{
		return Synth.getTickRate() * Synth.getFramesPerTick();
	}

	/** An applet stub giving the "framerate" parameter, or none when value is null. */
	static AppletStub stub(final String value)
	{
		return new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return "framerate".equals(name) ? value : null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		};
	}

	/** Starts an applet in a frame, as a browser would, with the given parameter. */
	static BriviTor startApplet(String frameRate)
	{
		BriviTor.runningAsApplet = true;
		BriviTor app = new BriviTor();
		app.setStub(stub(frameRate));
		new Frame().add(app);
		app.init();
		app.start();
		return app;
	}

	// The scrollbars, the octave choice, START and FINISH of a panel sharing the MasterPanel's glisser
	@Test
	public void panelLoopsItsStretchOnTheSharedGlisser() throws Exception
	{
		MasterPanel master = new MasterPanel(new EventScheduler(), CircuitFactory.CHEBYSHEV);
		Container inner = (Container)master.getComponent(0);
		assertEquals(8, inner.getComponentCount());
		WriteMePanel p = (WriteMePanel)inner.getComponent(0);
		assertSame(master.masterGlisser, ((WriteMePanel)inner.getComponent(7)).loopShape.getInstrument());

		p.startProbScrollbar.setValue(100);
		p.JMSLScrollbarValueChanged(p.startProbScrollbar);
		p.endProbScrollbar.setValue(0);
		p.JMSLScrollbarValueChanged(p.endProbScrollbar);
		assertEquals("Prob(head++) = 100", p.startProbLabel.getText());
		assertEquals("Prob(tail++) = 0", p.endProbLabel.getText());
		p.octaveChoice.select(4);
		p.itemStateChanged(new ItemEvent(p.octaveChoice, ItemEvent.ITEM_STATE_CHANGED, "4", ItemEvent.SELECTED));
		p.loopChanger.setStartIndex(2);
		p.loopChanger.setEndIndex(4);

		p.actionPerformed(new ActionEvent(p.startButton, ActionEvent.ACTION_PERFORMED, "START"));
		assertFalse(p.startButton.isVisible());
		assertTrue(p.stopButton.isVisible());
		Thread.sleep(200);
		// The head moved on (P=1), the tail stayed (P=0); the labels follow
		assertEquals("head=3", p.startLabel.getText());
		assertEquals("tail=4", p.endLabel.getText());
		assertEquals(BriviTorShape.lyrics[3], p.startLyricLabel.getText());
		assertEquals(BriviTorShape.lyrics[4], p.endLyricLabel.getText());
		// Notes 3 and 4 one octave up (-1 + 2) glide on a voice of the shared glisser
		LionTuning tuning = new LionTuning();
		double[] note = p.loopShape.get(0);
		assertEquals(2, p.loopShape.size());
		assertEquals(tuning.getFrequency(5, 1), note[4], 1e-9);
		assertEquals(tuning.getFrequency(3, 1), note[5], 1e-9);
		Glisser voice = (Glisser)master.masterGlisser.getAllocator().allocate(Integer.MAX_VALUE);
		assertEquals(note[6], voice.amplitude.get(), 0);
		assertEquals(note[7], voice.vibratoRate.get(), 0);

		p.actionPerformed(new ActionEvent(p.stopButton, ActionEvent.ACTION_PERFORMED, "FINISH"));
		assertTrue(p.startButton.isVisible());
		assertFalse(p.stopButton.isVisible());
		Thread.sleep(100);
		assertTrue(out.toString().contains("stop()ing unitOut"));
	}

	// main runs the applet in a frame with the engine at the rate given as argument
	@Test
	public void mainSetsFrameRateFromArgument()
	{
		BriviTor.main(new String[] { "22050" });
		assertEquals(22050, engineFrameRate(), 1e-6);
		assertTrue(out.toString().contains("frameRate=22050"));
		BriviTor app = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() > 0 && f.getComponent(0) instanceof BriviTor)
				app = (BriviTor)f.getComponent(0);
		assertEquals(1, app.getComponentCount());
		assertTrue(app.getComponent(0) instanceof MasterPanel);
	}

	// A frame rate argument that is not a number throws NumberFormatException
	@Test(expected = NumberFormatException.class)
	public void mainRejectsNonNumericFrameRate()
	{
		BriviTor.main(new String[] { "fast" });
	}

	// The applet runs the engine at its "framerate" parameter
	@Test
	public void appletReadsFrameRateParameter()
	{
		BriviTor app = startApplet("22050");
		assertEquals(22050, engineFrameRate(), 1e-6);
		assertTrue(app.getComponent(0) instanceof MasterPanel);
		app.stop();
	}

	// Without the parameter the applet runs at 44100
	@Test
	public void appletDefaultsTo44100()
	{
		Synth.startEngine(0, 22050);
		startApplet(null).stop();
		assertEquals(44100, engineFrameRate(), 1e-6);
	}

	// GUI's window holds a MultiTrackPanel whose eight panels share one GlisserIns(16, CHEBYSHEV)
	@Test
	public void guiSharesOneGlisserAmongEightPanels()
	{
		GUI.main(new String[0]);
		MultiTrackPanel panel = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponent(0) instanceof MultiTrackPanel)
				panel = (MultiTrackPanel)f.getComponent(0);
		Container inner = (Container)panel.getComponent(0);
		assertEquals(8, inner.getComponentCount());
		GlisserIns ins = (GlisserIns)((WriteMePanel)inner.getComponent(0)).loopShape.getInstrument();
		assertSame(ins, ((WriteMePanel)inner.getComponent(7)).loopShape.getInstrument());
		for (int i = 0; i < 16; i++)
			assertTrue(ins.getAllocator().allocate(0) instanceof Glisser);
		assertNull(ins.getAllocator().allocate(0));
	}

	// WriteMePanel's main shows a frame with an empty panel above a usage display
	@Test
	public void writeMePanelMainShowsFrame()
	{
		WriteMePanel.main(new String[0]);
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && "Why Don't You Write?".equals(f.getTitle()))
				frame = f;
		assertEquals(2, frame.getComponentCount());
		assertEquals(0, ((Container)frame.getComponent(0)).getComponentCount());
		assertTrue(frame.getComponent(1) instanceof UsageDisplay);
	}
}
