package instruments;

import static org.junit.Assert.*;

import elvovik.ChebyshevSynthNote;
import elvovik.ChowBell;
import elvovik.ChowBellAllocator;
import elvovik.ChowBrass;
import elvovik.ExpSineAllocator;
import elvovik.ExpSineCircuit;
import elvovik.ExpSquareCircuit;
import elvovik.FilteredSawEnv;
import elvovik.HarmPolyPool;
import elvovik.LongChebRing;
import elvovik.LongChebRingAllocator;
import elvovik.LongChebyshevSynthNote;
import elvovik.LongChowRandomAllocator;
import elvovik.PanningChowRandom;

import com.softsynth.jmsl.Instrument;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthVariable;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** The note instruments: each main's instrument playing a short shape, and the rules of play(). */
public class InstrumentsTest
{
	static final double[] LEFT = { 0.02, 274.8, 0.2, 0.01, -1.0 };
	static final double[] RIGHT = { 0.02, 316.6, 0.3, 0.01, 1.0 };

	@Before
	public void setUp()
	{
		Synth.startEngine( 0 );
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0 );
		HarmPolyPool.init();
	}

	/** A shape of the given rows, each cut to dim values, on ins. */
	static MusicShape shape( Instrument ins, int dim, double[]... rows )
	{
		MusicShape shape = new MusicShape( dim );
		for( double[] row : rows )
			shape.add( Arrays.copyOf( row, dim ) );
		shape.setInstrument( ins );
		return shape;
	}

	/** Launches the shape now, lets it play for the given seconds and finishes it. */
	static void run( MusicShape shape, double seconds ) throws InterruptedException
	{
		shape.launch( JMSL.now() );
		Thread.sleep( (long) (seconds * 1000) );
		shape.finish();
	}

	/** The instrument's first voice, which holds the last of notes that do not overlap. */
	static SynthNote voice( SynthNoteIns ins )
	{
		return (SynthNote) ins.allocator.steal( Integer.MAX_VALUE );
	}

	/** Ends what a main left running: its shape's thread, started after threads were taken, and its windows. */
	static void endMain( Set<Thread> threads )
	{
		// The main's shape cannot be finished, so its thread is interrupted.
		for( Thread t : Thread.getAllStackTraces().keySet() )
			if( !threads.contains( t ) && !t.isDaemon() && t.getName().startsWith( "Thread-" ) )
				t.interrupt();
		for( Frame f : Frame.getFrames() )
			f.dispose();
	}

	/** The object at the end of a path of fields, e.g. "myPanner.pan". */
	static Object field( Object o, String path ) throws Exception
	{
		for( String name : path.split( "\\." ) )
		{
			Class<?> c = o.getClass();
			while( !Arrays.stream( c.getDeclaredFields() ).anyMatch( f -> f.getName().equals( name ) ) )
				c = c.getSuperclass();
			Field f = c.getDeclaredField( name );
			f.setAccessible( true );
			o = f.get( o );
		}
		return o;
	}

	static double value( Object o, String path ) throws Exception
	{
		return ((SynthVariable) field( o, path )).get();
	}

	/** Plays LEFT then RIGHT, each row cut to dim values, and checks that the voice of class type took both. */
	static SynthNote playTwo( SynthNoteIns ins, int dim, Class<?> type ) throws Exception
	{
		run( shape( ins, dim, LEFT, RIGHT ), 0.1 );
		SynthNote v = voice( ins );
		assertEquals( type, v.getClass() );
		assertEquals( 316.6, v.frequency.get(), 0 );
		return v;
	}

	// SynthNoteIns plays its notes on ChowBell voices of the allocator.
	@Test
	public void synthNoteInsPlaysChowBells() throws Exception
	{
		SynthNote v = playTwo( new SynthNoteIns( new ChowBellAllocator( 8, 8.0, 9.0 ) ), 4, ChowBell.class );
		assertEquals( 0.3, v.amplitude.get(), 0 );
	}

	// StereoSynthNoteIns sets each note's pan on its voice.
	@Test
	public void stereoSynthNoteInsPansEachNote() throws Exception
	{
		StereoSynthNoteIns ins = new StereoSynthNoteIns( new ExpSineAllocator( 8, 16.0 ) );
		SynthNote v = playTwo( ins, 5, ExpSineCircuit.class );
		assertEquals( 1.0, value( v, "myPanner.pan" ), 0 );
		assertEquals( 0.3, value( v, "myEnv.amplitude" ), 0 );
	}

	// PanningSynthNoteIns plays four-value rows on LongChebRing voices.
	@Test
	public void panningSynthNoteInsPlaysChebRings() throws Exception
	{
		PanningSynthNoteIns ins = new PanningSynthNoteIns( new LongChebRingAllocator( 8, 5.0,
				HarmPolyPool.get( 3 ), 1.5 ) );
		assertEquals( 0.3, playTwo( ins, 4, LongChebRing.class ).amplitude.get(), 0 );
	}

	// SineWaveIns plays panned decaying sines.
	@Test
	public void sineWaveInsPlaysPannedSines() throws Exception
	{
		SynthNote v = playTwo( new SineWaveIns( 8.0 ), 5, ExpSineCircuit.class );
		assertEquals( 1.0, value( v, "myPanner.pan" ), 0 );
		assertEquals( 0.3, value( v, "myEnv.amplitude" ), 0 );
	}

	// SquareWaveIns plays panned squares, the shape's time stretch of 0.2 bringing the notes closer.
	@Test
	public void squareWaveInsPlaysStretchedShape() throws Exception
	{
		SquareWaveIns ins = new SquareWaveIns( 8.0 );
		MusicShape shape = shape( ins, 5, new double[] { 0.5, 274.8, 0.2, 0.2, -1.0 },
				new double[] { 0.5, 316.6, 0.3, 0.2, 1.0 } );
		shape.setTimeStretch( 0.2 );
		run( shape, 0.25 );
		SynthNote v = voice( ins );
		assertEquals( ExpSquareCircuit.class, v.getClass() );
		assertEquals( 316.6, v.frequency.get(), 0 );
		assertEquals( 1.0, value( v, "myPanner.pan" ), 0 );
	}

	// SquareWave plays every note on its one circuit, which runs from open to close.
	@Test
	public void squareWaveRunsFromOpenToClose() throws Exception
	{
		SquareWave ins = new SquareWave();
		int before = Synth.getUsage();
		MusicShape shape = shape( ins, 4, new double[] { 0.1, 440.0, 0.2, -1.0 },
				new double[] { 0.1, 540.0, 0.3, 1.0 } );
		shape.launch( JMSL.now() );
		Thread.sleep( 50 );
		// The circuit, its five units and the LineOut.
		assertEquals( before + 7, Synth.getUsage() );
		Thread.sleep( 250 );
		shape.finish();
		assertEquals( before, Synth.getUsage() );
		assertEquals( 540.0, ins.circuit.frequency.get(), 0 );
		assertEquals( 1.0, value( ins.circuit, "myPanner.pan" ), 0 );
	}

	// The main prints the harmonics it chose; ChebyshevIns plays on Chebyshev voices.
	@Test
	public void chebyshevInsPrintsHarmonicsAndPlays() throws Exception
	{
		Set<Thread> threads = new HashSet<Thread>( Thread.getAllStackTraces().keySet() );
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut( new PrintStream( buf, true ) );
		try
		{
			ChebyshevIns.main( new String[0] );
		} finally
		{
			System.setOut( old );
			endMain( threads );
		}
		String[] harmonics = buf.toString().trim().split( " " );
		assertTrue( harmonics.length >= 1 && harmonics.length <= 10 );
		for( String h : harmonics )
			assertTrue( h, Arrays.asList( "1.0", "2.0", "3.0", "4.0" ).contains( h ) );
		playTwo( new ChebyshevIns( new double[] { 0, 1, 4, 2 } ), 4, ChebyshevSynthNote.class );
	}

	// ChowBellIns plays bells.
	@Test
	public void chowBellInsPlaysBells() throws Exception
	{
		assertEquals( 0.3, playTwo( new ChowBellIns( 6.0, 6.0 ), 4, ChowBell.class ).amplitude.get(), 0 );
	}

	// ChowBrassIns plays brass notes.
	@Test
	public void chowBrassInsPlaysBrass() throws Exception
	{
		assertEquals( 0.3, playTwo( new ChowBrassIns( 1.0 ), 4, ChowBrass.class ).amplitude.get(), 0 );
	}

	// FilSawBLIns makes its voices from the class name elvovik.FilteredSawEnv.
	@Test
	public void filSawBLInsPlaysFilteredSaws() throws Exception
	{
		assertEquals( 0.3, playTwo( new FilSawBLIns(), 4, FilteredSawEnv.class ).amplitude.get(), 0 );
	}

	// LongChebRingIns plays long ring-modulated Chebyshev notes.
	@Test
	public void longChebRingInsPlays() throws Exception
	{
		LongChebRingIns ins = new LongChebRingIns( 5.0, HarmPolyPool.get( 2 ), 0.75 );
		assertEquals( 0.3, playTwo( ins, 4, LongChebRing.class ).amplitude.get(), 0 );
	}

	// LongChebyshevIns plays long Chebyshev notes.
	@Test
	public void longChebyshevInsPlays() throws Exception
	{
		LongChebyshevIns ins = new LongChebyshevIns( 4.0, HarmPolyPool.get( 5 ) );
		assertEquals( 0.3, playTwo( ins, 4, LongChebyshevSynthNote.class ).amplitude.get(), 0 );
	}

	// LongChowRandomIns plays long random FM notes.
	@Test
	public void longChowRandomInsPlays() throws Exception
	{
		assertEquals( 0.3, playTwo( new LongChowRandomIns( 7.0 ), 4, PanningChowRandom.class ).amplitude.get(), 0 );
	}

	/** One instrument of each play(): mono, stereo and panning, each on a pool of voiceCount. */
	static SynthNoteIns[] eachPlay( int voiceCount )
	{
		return new SynthNoteIns[] { new SynthNoteIns( new ChowBellAllocator( voiceCount, 8.0, 9.0 ) ),
				new StereoSynthNoteIns( new ExpSineAllocator( voiceCount, 16.0 ) ),
				new PanningSynthNoteIns( new LongChowRandomAllocator( voiceCount, 7.0 ) ) };
	}

	// Rule: a rest (amp 0) takes no voice, yet the next note comes relTime x timeScale later.
	@Test
	public void restTakesNoVoiceButAdvancesTime()
	{
		for( SynthNoteIns ins : eachPlay( 1 ) )
		{
			assertEquals( 3.5, ins.play( 3.0, 2.0, new double[] { 0.25, 440.0, 0.0, 1.0, 0.0 } ), 1e-9 );
			assertNotNull( ins.allocator.allocate( (int) JMSL.clock.timeToNative( 3.0 ) ) );
		}
	}

	// Rule: a note holds its voice for dur x timeScale; when every voice is busy, the next note takes one over.
	@Test
	public void noteHoldsItsVoiceThenBusyVoiceIsStolen()
	{
		for( SynthNoteIns ins : eachPlay( 1 ) )
		{
			ins.play( 1.0, 2.0, new double[] { 0.1, 274.8, 0.2, 0.5, 0.0 } );
			int end = (int) JMSL.clock.timeToNative( 1.0 ) + (int) (JMSL.clock.getNativeRate() * 1.0);
			assertNull( ins.allocator.allocate( end - 1 ) );
			assertNotNull( ins.allocator.allocate( end ) );
			ins.play( 1.1, 1.0, new double[] { 0.1, 316.6, 0.3, 5.0, 0.0 } );
			assertEquals( 316.6, voice( ins ).frequency.get(), 0 );
		}
	}

	// Error path: a note that gets no voice is reported and skipped, and the shape's time still advances.
	@Test
	public void noteWithoutVoiceIsReported()
	{
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut( new PrintStream( buf, true ) );
		try
		{
			for( SynthNoteIns ins : eachPlay( 0 ) )
				assertEquals( 1.25, ins.play( 1.0, 1.0, new double[] { 0.25, 440.0, 0.5, 1.0, 0.0 } ), 1e-9 );
		} finally
		{
			System.setOut( old );
		}
		assertEquals( 3, buf.toString().split( "Voice Allocation Error" ).length - 1 );
	}
}
