package belvimex;

import static org.junit.Assert.*;

import com.softsynth.jsyn.Synth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The sine note. */
public class SineNoteTest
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
	}

	// Ten notes a second apart start the sine and set its frequency and amplitude
	@Test
	public void tenNotes()
	{
		SineOscSynthNote note = new SineOscSynthNote();
		int offset = Synth.getTickCount();
		for( int i = 0; i < 10; i++ )
		{
			note.noteOn( offset, 220 + i * 50, 0.5 );
			offset += (int) Synth.getTickRate();
		}
		assertEquals( 670, note.frequency.get(), 0 );
		assertEquals( 0.5, note.amplitude.get(), 0 );
		assertEquals( 2, Synth.getUsage() );
	}
}
