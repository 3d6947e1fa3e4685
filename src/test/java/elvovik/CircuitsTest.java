package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.view11x.SynthScope;

import java.awt.Dialog;
import java.awt.Label;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The plain circuits: tone, decays, panner, comb filter, filtered saw and ring modulation. */
public class CircuitsTest
{
	int tick;

	@Before
	public void setUp()
	{
		Synth.stopEngine();
		Synth.startEngine( 0 );
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0 );
		tick = Synth.getTickCount() + 100;
	}

	@After
	public void tearDown()
	{
		Synth.stopEngine();
		Harness.closeWindows();
	}

	// main starts a steady tone on the line out
	@Test
	public void sineTone()
	{
		SineOscCircuit.main( new String[0] );
		assertNotNull( Harness.window( "JSyn" ) );
		assertEquals( 3, Synth.getUsage() );
	}

	// Each bang replays the decay scaled by mult; a steeper decay falls faster
	@Test
	public void expDecay() throws Exception
	{
		ExpDecay steep = new ExpDecay( 2.0, 64.0 );
		ExpDecay soft = new ExpDecay( 2.0, 8.0 );
		steep.bang( tick, 0.7 );
		assertEquals( 0.7, steep.myEnv.amplitude.get(), 0 );
		double[] data = Harness.data( steep.myEnvData );
		assertEquals( 15, steep.myEnvData.getNumFrames() );
		assertEquals( 0.0, data[29], 1e-12 );
		assertTrue( data[1] < Harness.data( soft.myEnvData )[1] );
	}

	// The envelope player given becomes part of the panner, whose rate can be set
	@Test
	public void envelopePanner()
	{
		EnvelopePlayer player = new EnvelopePlayer();
		EnvelopePanner panner = new EnvelopePanner( player, new SynthEnvelope( new double[] { 0.01, -1.0, 10.0, 1.0 } ) );
		panner.start();
		panner.bang( tick );
		panner.setRate( tick, 0.5 );
		assertEquals( 4, Synth.getUsage() );
		assertEquals( 0.5, player.rate.get(), 0 );
	}

	// main prints the gain for a 1 s reverb and shows the scope dialog
	@Test
	public void combFilterMain()
	{
		String out = Harness.capture( () -> CombFilter.main( new String[0] ) );
		assertEquals( "CombFilter: Setting gain to " + Math.pow( 0.001, 0.001 ) + " to achieve reverb time of 1.0", out.trim() );
		Dialog d = (Dialog) Harness.window( "JSyn Scope" );
		SynthScope scope = (SynthScope) d.getComponent( 0 );
		assertEquals( "Comb Filter", ((Label) scope.getComponent( 1 )).getText() );
	}

	// Rule: the gain raised to reverbTime / loopTime is 0.001, from the loop time in effect
	@Test
	public void reverbGain()
	{
		assertEquals( 0.001, Math.pow( CalcGain.calcGain( 0.05, 2.0 ), 2.0 / 0.05 ), 1e-12 );
		CombFilter cf = new CombFilter( 0.05 );
		cf.loopTime.set( 0.2 );
		Harness.capture( () -> cf.setReverbTime( 1.0 ) );
		assertEquals( 0.001, Math.pow( cf.gain.get(), 1.0 / 0.2 ), 1e-12 );
	}

	// A filtered saw note starts with its envelope scaled by the amplitude
	@Test
	public void filteredSawEnv()
	{
		FilteredSawEnv saw = new FilteredSawEnv();
		saw.noteOn( tick, 440.0, 0.5 );
		saw.noteOff( tick + 2000 );
		assertEquals( 440.0, saw.frequency.get(), 0 );
		assertEquals( 0.5, saw.envPlayer.amplitude.get(), 0 );
		assertEquals( 4, Synth.getUsage() );
	}

	// The ring modulation circuit starts all its units and builds its two ADSR envelopes
	@Test
	public void ringModCircuit()
	{
		RingModCircuit ring = new RingModCircuit();
		ring.start();
		ring.buildEnvelopes( 2.0 );
		assertEquals( 9, Synth.getUsage() );
		assertEquals( 4, ring.modAmpEnvData.getNumFrames() );
		assertEquals( 4, ring.filterEnvData.getNumFrames() );
	}

	// A music shape plays its events on the instrument, which closes its units at the end
	@Test
	public void ringModInstrument()
	{
		RingModInstrument rmi = new RingModInstrument();
		MusicShape ms = new MusicShape( 5 );
		ms.add( 0.2, 0.1, 0.5, 0.05, 1 );
		ms.add( 0.8, 0.6, 0.5, 0.05, 2 );
		ms.setInstrument( rmi );
		String out = Harness.capture( () -> {
			ms.launch( JMSL.now() );
			Harness.pause( 300 );
		} );
		ms.finish();
		assertEquals( 1300, rmi.ring.carFreq.get(), 1e-9 );
		assertEquals( 0.6, rmi.ring.pan.get(), 1e-12 );
		assertTrue( out.contains( "RingModInstrument.close() stop()'ed its JSyn units" ) );
		assertEquals( 0, Synth.getUsage() );
	}

	// Rule: play maps the controls onto pitch, resonance, pan and rate, and returns the next time
	@Test
	public void ringModControls()
	{
		RingModInstrument rmi = new RingModInstrument();
		rmi.open( 0 );
		assertEquals( 10, Synth.getUsage() );
		assertEquals( 1.5, rmi.play( 1.0, 2.0, new double[] { 0.75, 0.45, 0.5, 0.25, 10 } ), 1e-12 );
		assertEquals( 1000, rmi.ring.carFreq.get(), 1e-9 );
		assertEquals( 1000, rmi.ring.modFreq.get(), 1e-9 );
		assertEquals( (7 - Math.log( 10 )) / 7, rmi.ring.resonance.get(), 1e-12 );
		assertEquals( 0.5, rmi.ring.pan.get(), 1e-12 );
		assertEquals( 0.5, rmi.ring.filterEnv.rate.get(), 1e-12 );
		rmi.play( 2.0, 1.0, new double[] { 0, 0, 1, 0, 0.5 } );
		assertEquals( 1.0, rmi.ring.resonance.get(), 0 );
		assertEquals( 125, rmi.ring.modFreq.get(), 1e-9 );
	}
}
