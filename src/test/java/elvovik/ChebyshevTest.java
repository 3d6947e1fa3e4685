package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.Synth;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Chebyshev wave-shaper notes, their ring modulation, pan envelopes and polynomials. */
public class ChebyshevTest
{
	@Before
	public void setUp()
	{
		Synth.stopEngine();
		Synth.startEngine( 0 );
	}

	@After
	public void tearDown()
	{
		Synth.stopEngine();
		Harness.closeWindows();
	}

	// noteOn starts the note with its shaper and envelopes, at its frequency and amplitude
	@Test
	public void chebyshevNote()
	{
		ChebyshevSynthNote note = new ChebyshevSynthNote( new double[] { 0, 3, 1 } );
		note.noteOn( Synth.getTickCount() + 100, 250, 0.05 );
		assertEquals( 250, note.frequency.get(), 0 );
		assertEquals( 0.05, note.amplitude.get(), 0 );
		assertEquals( 6, Synth.getUsage() );
	}

	// The wave shaper prints its random spectrum and three faders set its ports
	@Test
	public void waveShaperFaders()
	{
		String out = Harness.capture( () -> ChebyshevWaveShaper.main( new String[0] ) );
		assertEquals( 15, out.trim().split( ", " ).length );
		assertEquals( Arrays.asList( "Driver amp = 0.1", "Driver Freq = 220.0", "Amplitude = 0.7" ),
			Harness.faders( Harness.window( "Chebyshev WaveShaper" ) ) );
		assertEquals( 4, Synth.getUsage() );
	}

	// A stereo note is panned at its tick and played
	@Test
	public void stereoNote()
	{
		StereoChebyshevSynthNote note = new StereoChebyshevSynthNote( new double[] { 0, 2, 5 } );
		int time = Synth.getTickCount() + 100;
		note.setPan( time, -0.5 );
		note.noteOn( time, 300, 0.7 );
		assertEquals( -0.5, note.pan.get(), 0 );
		assertEquals( 300, note.frequency.get(), 0 );
		assertEquals( 7, Synth.getUsage() );
	}

	// main's amplitude envelope lasts the printed total and is mapped onto the pan, ending left
	@Test
	public void panningNoteMain()
	{
		String[] lines = Harness.capture( () -> PanningChebyshevSynthNote.main( new String[0] ) ).split( "\\R" );
		assertEquals( "Harmonics: ", lines[0] );
		double[] amp = parse( lines[2] ), pan = parse( lines[4] );
		double total = 0;
		for( int i = 0; i < amp.length; i += 2 )
		{
			total += amp[i];
			assertEquals( amp[i], pan[i], 0 );
			assertEquals( amp[i + 1] * 2 - 1, pan[i + 1], 1e-12 );
		}
		assertEquals( "total env dur = " + total, lines[3] );
		assertEquals( -1.0, pan[pan.length - 1], 0 );
	}

	static double[] parse( String line )
	{
		return Arrays.stream( line.split( ", " ) ).mapToDouble( Double::parseDouble ).toArray();
	}

	// The ring sine runs at the note's frequency divided by the ratio; setPan pans
	@Test
	public void stereoChebRing()
	{
		StereoChebRing osc = new StereoChebRing( new double[] { 0, 1, 0.5 }, 2.5 );
		int tick = Synth.getTickCount() + 100;
		osc.noteOn( tick, 300, 1.0 );
		osc.setPan( tick, -1.0 );
		assertEquals( 300, osc.frequency.get(), 0 );
		assertEquals( 120, osc.ringOsc.frequency.get(), 1e-9 );
		assertEquals( -1.0, osc.pan.get(), 0 );
		assertEquals( 9, Synth.getUsage() );
	}

	// A pool polynomial's ring note plays with its pan envelope: to the left, then across in 1 s
	@Test
	public void panningChebRing() throws Exception
	{
		HarmPolyPool.init();
		PanningChebRing psc = new PanningChebRing( HarmPolyPool.get( 2 ), 1.5 );
		psc.noteOn( Synth.getTickCount() + 100, 200, 1.0 );
		assertEquals( 200 / 1.5, psc.ringOsc.frequency.get(), 1e-9 );
		assertArrayEquals( new double[] { .1, -1, 1, 1 }, Harness.data( psc.panEnvData ), 0 );
		assertEquals( 10, Synth.getUsage() );
	}

	// Rule: the Long notes sweep their pan over fbase seconds
	@Test
	public void longPanEnvelopes() throws Exception
	{
		HarmPolyPool.init();
		LongChebRing ring = new LongChebRing( 5.0, new double[] { 0.3, 0.5, 0.7, 0.0, 0.3 }, 2.0 );
		assertArrayEquals( new double[] { .1, -1, 5, 1 }, Harness.data( ring.panEnvData ), 0 );
		LongChebyshevSynthNote note = new LongChebyshevSynthNote( 4.0, HarmPolyPool.get( 0 ) );
		assertArrayEquals( new double[] { .1, -1, 4, 1 }, Harness.data( note.panEnvData ), 0 );
		PanningChowRandom voice = (PanningChowRandom) new LongChowRandomAllocator( 2, 3.0 ).allocate( 0 );
		assertArrayEquals( new double[] { .1, -1, 3, 1 }, Harness.data( voice.panEnvData ), 0 );
	}

	// Rule: makePolynomial normalises the weights in place and halves T0's
	@Test
	public void makePolynomial()
	{
		double[] harmonics = { 0.4, 1.0, 0, 0.6 };
		Polynomial p = ChebyshevWaveShaper.makePolynomial( harmonics );
		assertArrayEquals( new double[] { 0.2, 0.5, 0, 0.3 }, harmonics, 1e-12 );
		assertEquals( 0.9, p.evaluate( 1 ), 1e-12 );
		assertEquals( 0.1, p.evaluate( 0 ), 1e-12 );
		assertEquals( 0.1 + 0.5 * 0.5 + 0.3 * (4 * 0.125 - 1.5), p.evaluate( 0.5 ), 1e-12 );
	}

	// init() makes ten normalised sums, so each is 1 at x = 1; main prints one
	@Test
	public void harmPolyPool()
	{
		String out = Harness.capture( () -> HarmPolyPool.main( new String[0] ) );
		assertEquals( HarmPolyPool.get( 3 ) + System.lineSeparator(), out );
		assertEquals( 10, HarmPolyPool.size() );
		for( int i = 0; i < 10; i++ )
			assertEquals( 1.0, HarmPolyPool.get( i ).evaluate( 1 ), 1e-9 );
	}
}
