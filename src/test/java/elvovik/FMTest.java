package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jsyn.Synth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The FM notes: the Chowning sounds, FMSynthNote and the ratio pair. */
public class FMTest
{
	int tick;

	@Before
	public void setUp()
	{
		Synth.stopEngine();
		Synth.startEngine( 0 );
		tick = Synth.getTickCount() + 100;
	}

	@After
	public void tearDown()
	{
		Synth.stopEngine();
		Harness.closeWindows();
	}

	// A bell note's modulator runs at 7/5 of its frequency, its depth scaled by it
	@Test
	public void chowBell() throws Exception
	{
		ChowBell note = new ChowBell( 8.0, 1.0 );
		note.noteOn( tick, 200, 0.7 );
		assertEquals( 280, note.fmCircuit.modfrequency.get(), 1e-9 );
		assertEquals( 280, note.modAmpEnv.amplitude.get(), 1e-9 );
		assertEquals( 0.7, note.amplitude.get(), 0 );
		assertEquals( 60, note.carAmpEnvData.getNumFrames() );
		// a steeper bell decays faster
		double steep = Harness.data( note.carAmpEnvData )[1];
		assertTrue( steep < Harness.data( new ChowBell( 1.0, 1.0 ).carAmpEnvData )[1] );
	}

	// A brass note's modulator follows its frequency with the depth given
	@Test
	public void chowBrass()
	{
		ChowBrass note = new ChowBrass( 3.0 );
		note.noteOn( tick, 200, 0.7 );
		assertEquals( 200, note.fmCircuit.modfrequency.get(), 0 );
		assertEquals( 600, note.modAmpEnv.amplitude.get(), 1e-9 );
		assertEquals( 4, note.modAmpEnvData.getNumFrames() );
	}

	// main prints the note's random ADSR and its ten-point random envelope
	@Test
	public void chowRandomPrints()
	{
		String out = Harness.capture( () -> ChowRandom.main( new String[0] ) );
		assertTrue( out, out.contains( "ADSR: attack=" ) );
		assertTrue( out, out.contains( "RandomEnv:" ) );
		assertEquals( 10, out.split( "\\(" ).length - 1 );
	}

	// A stereo random note is played and panned at its tick
	@Test
	public void stereoChowRandom()
	{
		StereoChowRandom note = new StereoChowRandom();
		note.noteOn( tick, 200, 0.7 );
		note.setPan( tick, 1.0 );
		assertEquals( 200 / note.fcfmRatio, note.fmCircuit.modfrequency.get(), 1e-9 );
		assertEquals( 1.0, note.pan.get(), 0 );
		assertEquals( 8, Synth.getUsage() );
	}

	// A panning random note plays with its pan envelope
	@Test
	public void panningChowRandom() throws Exception
	{
		PanningChowRandom note = new PanningChowRandom();
		note.noteOn( tick, 280, 0.7 );
		assertEquals( 280, note.frequency.get(), 0 );
		assertArrayEquals( new double[] { .1, -1, 1, 1 }, Harness.data( note.panEnvData ), 0 );
		assertEquals( 9, Synth.getUsage() );
	}

	// An FM note's modulator peak is its frequency times the index; setModIndex counts from the next note
	@Test
	public void fmNote()
	{
		FMSynthNote note = new FMSynthNote( 1.0, 1.0, 5.0 );
		note.setEnvelopes( new double[] { 0.1, 1.0, 0.9, 0.25, 0.5, 0.0, 0.1, 0.0 },
			new double[] { 1.0, 1.0, 0.25, 0.25, 0.25, 0.0, 0.1, 0.0 } );
		note.noteOn( tick, 220, 0.75 );
		note.noteOff( tick + 300 );
		assertEquals( 220, note.fmCircuit.modfrequency.get(), 0 );
		assertEquals( 1100, note.modAmpEnv.amplitude.get(), 1e-9 );
		assertEquals( 0.75, note.amplitude.get(), 0 );
		assertEquals( 7, Synth.getUsage() );
		note.setModIndex( 2.0 );
		note.setModFreq( tick, 50 );
		note.noteOn( tick + 400, 330, 0.75 );
		assertEquals( 330, note.fmCircuit.modfrequency.get(), 0 );
		assertEquals( 660, note.modAmpEnv.amplitude.get(), 1e-9 );
	}

	// newSoundTester plays with the envelopes it gives
	@Test
	public void newSoundTesterNote()
	{
		newSoundTester note = new newSoundTester();
		note.noteOn( tick, 440, 0.5 );
		assertEquals( 8, note.carAmpEnvData.getNumFrames() );
		assertEquals( 7, note.modAmpEnvData.getNumFrames() );
		assertEquals( 440 * 2532.9432856585863 / 8842.239480772952, note.fmCircuit.modfrequency.get(), 1e-9 );
	}

	// The frequency reaches the carrier and the divider; stages start and stop the pair
	@Test
	public void modRatioPair()
	{
		FMModRatioPair pair = new FMModRatioPair();
		pair.frequency.set( tick, 330 );
		assertEquals( 330, pair.fmCircuit.carfrequency.get(), 0 );
		assertEquals( 330, pair.frequencyDivider.inputA.get(), 0 );
		String out = Harness.capture( () -> pair.setStage( tick, 0 ) );
		assertEquals( "Starting", out.trim() );
		assertEquals( 8, Synth.getUsage() );
		out = Harness.capture( () -> pair.setStage( tick, 1 ) );
		assertEquals( "Stopping", out.trim() );
		assertEquals( 0, Synth.getUsage() );
	}
}
