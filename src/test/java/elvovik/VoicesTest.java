package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

import cyrevio.LionTuning;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Voices from allocators: sine voices, fat voices on an instrument, glissandos. */
public class VoicesTest
{
	int tick;
	int rate;

	@Before
	public void setUp()
	{
		Synth.stopEngine();
		Synth.startEngine( 0 );
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0 );
		tick = Synth.getTickCount() + 100;
		rate = (int) Synth.getTickRate();
	}

	@After
	public void tearDown()
	{
		Synth.stopEngine();
	}

	// Notes a second apart lasting five take four sine voices; the fifth must steal the oldest
	@Test
	public void sineAllocatorSteals()
	{
		SineAllocator voices = new SineAllocator( 4 );
		SimpleSineCircuit first = null;
		for( int count = 0; count < 4; count++ )
		{
			tick += rate;
			SimpleSineCircuit circuit = (SimpleSineCircuit) voices.allocate( tick );
			circuit.start( tick );
			circuit.frequency.set( tick, 220.0 * Math.pow( 2.0, count / 10.0 ) );
			voices.free( tick + 5 * rate, circuit );
			if( first == null ) first = circuit;
		}
		tick += rate;
		assertNull( voices.allocate( tick ) );
		assertSame( first, voices.steal( tick ) );
	}

	// A shape on the fat instrument opens it, makes a fat voice per overlapping note, and closes it
	@Test
	public void fatInstrument()
	{
		MusicShape music = new MusicShape( 4 );
		music.add( 0.05, 440.0, 0.2, 0.5 );
		music.add( 0.05, 660.0, 0.2, 0.5 );
		music.setInstrument( new FatInstrument( new EventScheduler(), 2 ) );
		String out = Harness.capture( () -> {
			music.launch( JMSL.now() );
			Harness.pause( 300 );
		} );
		music.finish();
		String n = System.lineSeparator();
		assertEquals( "opening ins 0" + n + "start()ing unitOut" + n
			+ "Making fat voice # 1 with 2 extra useless multipliers" + n
			+ "Making fat voice # 2 with 2 extra useless multipliers" + n
			+ "closing ins 1" + n + "stop()ing unitOut" + n, out );
	}

	// Rule: the line out starts at the first open and stops at the last close
	@Test
	public void fatOpenCount()
	{
		FatInstrument ins = new FatInstrument( new EventScheduler(), 0 );
		String out = Harness.capture( () -> {
			try
			{
				ins.open( 0 );
				ins.open( 0 );
				ins.close( 0 );
				assertEquals( 3, Synth.getUsage() ); // the line out and the allocator's two bus readers
				ins.close( 0 );
			} catch( InterruptedException e )
			{
				fail();
			}
		} );
		for( String line : new String[] { "start()ing unitOut", "stop()ing unitOut" } )
			assertTrue( out.indexOf( line ) >= 0 && out.indexOf( line ) == out.lastIndexOf( line ) );
		assertEquals( 2, Synth.getUsage() );
	}

	// Rule: play returns the next event's time and gives the voice back after the note's duration
	@Test
	public void fatVoiceFreed()
	{
		FatInstrument ins = new FatInstrument( new EventScheduler(), 0 );
		double now = JMSL.now();
		Harness.capture( () -> {
			assertEquals( now + 0.5, ins.play( now, 1.0, new double[] { 0.5, 440, 0.2, 0.05 } ), 1e-12 );
			Harness.pause( 200 );
			ins.play( now + 0.2, 1.0, new double[] { 0.5, 660, 0.2, 0.05 } );
		} );
		assertEquals( 1, ins.allocator.voiceNum );
	}

	// A glissando starts the note at the start frequency and glides to the end one
	@Test
	public void glisser()
	{
		LongChebRing note = new LongChebRing( 5.0, new double[] { 0.3, 0.5, 0.7, 0.0, 0.3 }, 2.0 );
		Glisser gliss = new Glisser( note );
		LionTuning tuning = new LionTuning();
		double from = tuning.getFrequency( 9, -1 ), to = tuning.getFrequency( 0, 0 );
		gliss.gliss( tick, 5.0, 1.5, 1.0, from, to, 1.0, 4.0, 0.7 );
		assertEquals( from, note.frequency.get(), 0 );
		assertEquals( to, gliss.freqLag.input.get(), 0 );
		assertEquals( 1.5, gliss.freqLag.time.get(), 0 );
		assertEquals( 2.5, gliss.vibratoLag.time.get(), 1e-12 );
		assertEquals( 1.0, gliss.amplitude.get(), 0 );
		assertEquals( 15, Synth.getUsage() );
	}

	// Four glissando voices on Chebyshev notes; a fifth overlapping note must steal
	@Test
	public void glissAllocator()
	{
		HarmPolyPool.init();
		GlissAllocator allocator = new GlissAllocator( 4, CircuitFactory.CHEBYSHEV );
		Glisser first = (Glisser) allocator.allocate( tick );
		assertTrue( first.mySynthNote instanceof LongChebyshevSynthNote );
		for( int i = 1; i < 4; i++ )
			assertNotSame( first, allocator.allocate( tick + i * rate ) );
		assertNull( allocator.allocate( tick + 4 * rate ) );
		assertSame( first, allocator.steal( tick + 4 * rate ) );
		assertNotNull( allocator.getOutput( 1 ) );
		assertNull( allocator.getOutput( 2 ) );
	}
}
