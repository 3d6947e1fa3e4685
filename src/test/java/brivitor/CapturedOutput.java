package brivitor;

import elvovik.HarmPolyPool;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;

/** The piece's test fixture: a running engine and clock, with System.out and JMSL.out caught in out. */
abstract class CapturedOutput
{
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream oldOut = System.out;
	PrintStream oldJmslOut = JMSL.out;

	@Before
	public void setUp()
	{
		PrintStream ps = new PrintStream(out, true);
		System.setOut(ps);
		JMSL.out = ps;
		Synth.startEngine(0);
		HarmPolyPool.init();
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance(0);
	}

	@After
	public void tearDown()
	{
		System.setOut(oldOut);
		JMSL.out = oldJmslOut;
	}
}
