package brivitor;

import elvovik.CircuitFactory;
import elvovik.Glisser;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

import cyrevio.LionTuning;

import instruments.GlisserIns;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** The tune, BriviTorShape, as glissandos and as plain notes. */
public class ShapeTest
{
	LionTuning tuning = new LionTuning();

	@Before
	public void setUp()
	{
		Synth.startEngine(0);
		HarmPolyPool.init();
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance(0);
	}

	/** Asserts that translateToLionGliss rejects the range with its own message. */
	static void assertRejected(int start, int end)
	{
		try
		{
			new BriviTorShape().translateToLionGliss(start, end, 0);
			fail("accepted " + start + ", " + end);
		}
		catch (IndexOutOfBoundsException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("size()=17"));
		}
	}

	// Notes 15..16 two octaves up are printed and play as glissandos on GlisserIns(8, CHEBYSHEV_RING)
	@Test
	public void lastNotesPrintAndGlide() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream oldOut = System.out;
		PrintStream oldJmslOut = JMSL.out;
		MusicShape shape = new BriviTorShape().translateToLionGliss(15, 16, 2);
		GlisserIns ins = new GlisserIns(8, CircuitFactory.CHEBYSHEV_RING, new EventScheduler());
		try
		{
			System.setOut(new PrintStream(out, true));
			JMSL.out = System.out;
			shape.print();
			shape.setInstrument(ins);
			shape.setRepeats(2);
			shape.setRepeatPause(5.0);
			shape.launch(JMSL.now());
			Thread.sleep(200);
			shape.finish();
		}
		finally
		{
			System.setOut(oldOut);
			JMSL.out = oldJmslOut;
		}
		double[] first = shape.get(0);
		double[] last = shape.get(1);
		assertEquals(2, shape.size());
		// Note 15 glides to note 16, which holds its own frequency
		assertEquals(tuning.getFrequency(6, 1), first[4], 1e-9);
		assertEquals(tuning.getFrequency(4, 1), first[5], 1e-9);
		assertEquals(tuning.getFrequency(4, 1), last[4], 1e-9);
		assertEquals(last[4], last[5], 0);
		assertTrue(out.toString().contains("4.0 5.0 "));
		assertTrue(out.toString().contains(" " + first[4] + " "));
		Glisser voice = (Glisser)ins.getAllocator().allocate(Integer.MAX_VALUE);
		assertEquals(first[6], voice.amplitude.get(), 0);
		assertEquals(first[8], voice.vibratoDepth.get(), 0);
	}

	// The plain notes keep their duration and octave, at amplitude 0.2
	@Test
	public void standardShapeHasEveryNote()
	{
		MusicShape ms = new BriviTorShape().translateToStandardShape();
		assertEquals(17, ms.size());
		assertArrayEquals(new double[] { 4.0, tuning.getFrequency(5, -1), 0.2, 0 }, ms.get(3), 1e-9);
	}

	// Rule: translateToLionGliss checks both indices against the tune's 17 notes
	@Test
	public void lionGlissChecksRange()
	{
		assertRejected(-1, 0);
		assertRejected(0, -1);
		assertRejected(17, 16);
		assertRejected(16, 17);
		assertEquals(1, new BriviTorShape().translateToLionGliss(16, 16, 0).size());
	}
}
