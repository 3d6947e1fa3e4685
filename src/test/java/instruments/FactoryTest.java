package instruments;

import static org.junit.Assert.*;
import static instruments.InstrumentFactory.*;

import elvovik.ChebRingSynthNote;
import elvovik.ChebyshevSynthNote;
import elvovik.ChowBell;
import elvovik.ChowBrass;
import elvovik.ChowRandom;
import elvovik.ExpSineCircuit;
import elvovik.ExpSquareCircuit;
import elvovik.FilteredSawEnv;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.JSynInstrument;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.circuits.RingModBell;
import com.softsynth.jsyn.util.VoiceAllocator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** InstrumentFactory: the ten types, their names, the values the random ones print, and its main. */
public class FactoryTest
{
	@Before
	public void setUp()
	{
		Synth.startEngine( 0 );
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0 );
	}

	// Each of the ten types plays on its own kind of voice and has its own name; an unknown type gives null and "".
	@Test
	public void buildsAndNamesEachType()
	{
		Class<?>[] voices = { ExpSineCircuit.class, ExpSquareCircuit.class, FilteredSawEnv.class, RingModBell.class,
				ChebRingSynthNote.class, ChowBell.class, ChowBrass.class, ChowRandom.class, ChebyshevSynthNote.class,
				ChebyshevSynthNote.class };
		Set<String> names = new HashSet<String>();
		for( int type = 0; type < TOTAL_INSTRUMENTS; type++ )
		{
			assertEquals( voices[type], InstrumentsTest.voice( getInstrument( type ) ).getClass() );
			assertTrue( names.add( insToString( type ) ) );
		}
		assertFalse( names.contains( "" ) );
		assertNull( getInstrument( TOTAL_INSTRUMENTS ) );
		assertEquals( "", insToString( TOTAL_INSTRUMENTS ) );
	}

	// The random types print the harmonics (and the Fc:Fm ratio) that their voices are built from.
	@Test
	public void randomTypesPrintTheValuesTheyUse() throws Exception
	{
		PrintStream old = JMSL.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		JMSL.out = new PrintStream( buf, true );
		try
		{
			for( int type : new int[] { CHEB_RING_RANDOM, CHEBYSHEV_RANDOM, CHEBYSHEV_ODD_RANDOM } )
			{
				buf.reset();
				VoiceAllocator allocator = getInstrument( type ).allocator;
				String[] printed = buf.toString().trim().split( "Harmonics: " );
				double[] coeffs = (double[]) InstrumentsTest.field( allocator, "coeffs" );
				assertArrayEquals( coeffs, Arrays.stream( printed[1].split( ", " ) ).mapToDouble( Double::parseDouble )
						.toArray(), 0 );
				if( type == CHEB_RING_RANDOM )
					assertEquals( "Fc:Fm ratio=" + InstrumentsTest.field( allocator, "ratio" ) + ", ", printed[0] );
				if( type == CHEBYSHEV_ODD_RANDOM )
					for( int i = 0; i < coeffs.length; i += 2 )
						assertEquals( 0, coeffs[i], 0 );
			}
		} finally
		{
			JMSL.out = old;
		}
	}

	// The main's sine instrument from the factory plays its five panned notes, five times over.
	@Test
	public void mainPlaysFiveNotesOnTheSineInstrument() throws Exception
	{
		SynthNoteIns ins = getInstrument( SINE_WAVE_INS );
		MusicShape part = new MusicShape( 5 );
		part.add( 0.01, 274.8, 0.2, 0.005, -1.0 );
		part.add( 0.01, 316.6, 0.3, 0.005, 1.0 );
		part.add( 0.01, 368.2, 0.4, 0.005, 0.0 );
		part.add( 0.01, 421.1, 0.5, 0.005, -1.0 );
		part.add( 0.01, 482.6, 0.6, 0.005, 1.0 );
		part.setInstrument( ins );
		LineOut unitOut = new LineOut();
		((JSynInstrument) part.getInstrument()).getOutput().connect( 0, unitOut.input, 0 );
		part.setRepeats( 5 );
		InstrumentsTest.run( part, 0.4 );
		SynthNote v = InstrumentsTest.voice( ins );
		assertEquals( 482.6, v.frequency.get(), 0 );
		assertEquals( 0.6, InstrumentsTest.value( v, "myEnv.amplitude" ), 0 );
		assertEquals( 1.0, InstrumentsTest.value( v, "myPanner.pan" ), 0 );
	}

	// The main starts the line out that its instrument feeds, beside the allocator's two bus readers.
	@Test
	public void mainStartsItsLineOut()
	{
		Set<Thread> threads = new HashSet<Thread>( Thread.getAllStackTraces().keySet() );
		Synth.stopEngine();
		try
		{
			InstrumentFactory.main( new String[0] );
			assertEquals( 3, Synth.getUsage() );
		} finally
		{
			InstrumentsTest.endMain( threads );
		}
	}
}
