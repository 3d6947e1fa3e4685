package instruments;

import static org.junit.Assert.*;

import elvovik.CircuitFactory;
import elvovik.Glisser;
import elvovik.HarmPolyPool;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

/** AllocatorIns through GlisserIns: glides on voices, given back by AllocatorFreeEvent, and the shared LineOut. */
public class AllocatorInsTest
{
	@Before
	public void setUp()
	{
		Synth.startEngine( 0 );
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0 );
		HarmPolyPool.init();
	}

	/** A glide event: relTime, hold, glide time, hold time, start and end frequencies, amp, vibrato rate and depth. */
	static double[] glide( double hold, double amp )
	{
		return new double[] { 0.1, hold, 0.5, 0.25, 274.8, 316.6, amp, 4.0, 0.3 };
	}

	// GlisserIns glides a note on a voice, and an AllocatorFreeEvent gives the voice back at time + hold + 0.25.
	@Test
	public void glisserInsGlidesAndFreesItsVoice() throws Exception
	{
		GlisserIns ins = new GlisserIns( 1, CircuitFactory.CHEBYSHEV_RING, new EventScheduler() );
		MusicShape part = new MusicShape( 9 );
		part.add( glide( 0.05, 0.7 ) );
		part.setInstrument( ins );
		double time = JMSL.now();
		part.launch( time );
		Thread.sleep( 400 );
		part.finish();
		int free = (int) JMSL.clock.timeToNative( time + 0.05 + 0.25 );
		assertNull( ins.allocator.allocate( free - 1 ) );
		Glisser voice = (Glisser) ins.allocator.allocate( free );
		assertEquals( 0.7, voice.amplitude.get(), 0 );
		assertEquals( 0.3, voice.vibratoDepth.get(), 0 );
		assertEquals( 274.8, InstrumentsTest.value( voice, "mySynthNote.frequency" ), 0 );
	}

	// Rule: when every voice is busy, the next glide takes over the voice.
	@Test
	public void busyVoiceIsStolen()
	{
		GlisserIns ins = new GlisserIns( 1, CircuitFactory.CHEBYSHEV_RING, new EventScheduler() );
		double time = JMSL.now() + 10.0;
		assertEquals( time + 0.1, ins.play( time, 1.0, glide( 5.0, 0.5 ) ), 1e-9 );
		ins.play( time + 0.1, 1.0, glide( 5.0, 0.7 ) );
		assertEquals( 0.7, ((Glisser) ins.allocator.steal( 0 )).amplitude.get(), 0 );
	}

	// Rule: nested opens start the shared LineOut once, and only the last close stops it.
	@Test
	public void lineOutRunsFromFirstOpenToLastClose() throws Exception
	{
		GlisserIns ins = new GlisserIns( 2, CircuitFactory.CHEBYSHEV_RING );
		int before = Synth.getUsage();
		PrintStream old = JMSL.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		JMSL.out = new PrintStream( buf, true );
		try
		{
			ins.open( 0.0 );
			ins.open( 0.0 );
			assertEquals( before + 1, Synth.getUsage() );
			ins.close( 1.0 );
			assertEquals( before + 1, Synth.getUsage() );
			ins.close( 1.0 );
			assertEquals( before, Synth.getUsage() );
		} finally
		{
			JMSL.out = old;
		}
		assertEquals( "start()ing unitOut\nstop()ing unitOut\n", buf.toString().replace( "\r", "" ) );
	}
}
