package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.circuits.RingModBell;

import java.awt.Container;
import java.util.Arrays;

import belvimex.SineOscSynthNote;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The circuit factory and the sound test applets. */
public class FactoryTest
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

	// Each token builds its circuit and has its name
	@Test
	public void circuits()
	{
		HarmPolyPool.init();
		Class<?>[] made = { SineOscSynthNote.class, null, null, RingModBell.class, LongChebRing.class, ChowBell.class,
			ChowBrass.class, ChowRandom.class, LongChebyshevSynthNote.class };
		for( int t = 0; t < made.length; t++ )
		{
			Object circuit = CircuitFactory.getCircuit( t );
			assertEquals( made[t], circuit == null ? null : circuit.getClass() );
		}
		assertEquals( "Ring Modulated Chebyshev WaveShaper", CircuitFactory.tokenToString( CircuitFactory.CHEBYSHEV_RING ) );
		assertEquals( "SquareWave", CircuitFactory.tokenToString( CircuitFactory.SQUARE_WAVE ) );
	}

	// Unknown tokens give no circuit and an empty name
	@Test
	public void unknownTokens()
	{
		assertNull( CircuitFactory.getCircuit( 9 ) );
		assertNull( CircuitFactory.getCircuit( -1 ) );
		assertEquals( "", CircuitFactory.tokenToString( 9 ) );
	}

	static Container applet()
	{
		return (Container) ((Container) Harness.window( "Test Sound" )).getComponent( 0 );
	}

	// The bell's test applet shows a fader for each named input, at its default
	@Test
	public void chowBellApplet()
	{
		ChowBellTest.main( new String[0] );
		assertEquals( Arrays.asList( "amplitude = 0.3", "frequency = 160.0" ), Harness.faders( applet() ) );
	}

	// The ratio pair's test applet shows a fader for each of its five inputs
	@Test
	public void ratioPairApplet()
	{
		TestCircuit.main( new String[0] );
		assertEquals( Arrays.asList( "frequency = 440.0", "Fc:Fm ratio numerator = 1.0", "Fc:Fm ratio denominator = 1.0",
			"mod index = 1.0", "carrier amplitude = 0.3" ), Harness.faders( applet() ) );
		assertEquals( 9, Synth.getUsage() );
	}
}
