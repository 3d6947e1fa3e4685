/*
 * Drives DirectToDiskRecorder through its panel's button events and records into an in-memory
 * stream, so the tests can count the bytes written and see when the stream is closed. Each test
 * gets a fresh engine and recorder, and the recorder is stopped before the engine.
 */
package elvovik;

import static org.junit.Assert.*;

import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The direct-to-disk recorder and its panel. */
public class RecorderTest
{
	boolean closed;
	/**
	 * Overriding close only sets the flag, so the stream keeps its bytes and the tests can still
	 * read its size after STOP.
	 */
	ByteArrayOutputStream bytes = new ByteArrayOutputStream()
	{
		public void close()
		{
			closed = true;
		}
	};
	DirectToDiskRecorder recorder;

	@Before
	public void setUp() throws Exception
	{
		Synth.stopEngine();
		Synth.startEngine( 0 );
		recorder = new DirectToDiskRecorder( new PanUnit().output, 0, 1, 4, new DataOutputStream( bytes ) );
	}

	@After
	public void tearDown()
	{
		// Stops the recorder before the engine it reads from.
		recorder.stop();
		Synth.stopEngine();
	}

	static void press( DirectToDiskRecorderPanel panel, Object button )
	{
		panel.actionPerformed( new ActionEvent( button, ActionEvent.ACTION_PERFORMED, "" ) );
	}

	// RECORD writes 16-bit stereo frames, PAUSE stops (red) and resumes (green) writing, STOP closes
	@Test
	public void recordPauseStop() throws Exception
	{
		DirectToDiskRecorderPanel panel = new DirectToDiskRecorderPanel( recorder );
		String out = Harness.capture( () -> press( panel, panel.recordButton ) );
		assertEquals( "Recording...", out.trim() );
		Harness.pause( 100 );
		assertTrue( bytes.size() > 0 );
		// Written data must always be a whole number of 4-byte frames.
		assertEquals( 0, bytes.size() % 4 );
		press( panel, panel.pauseButton );
		assertEquals( Color.red, panel.pauseButton.getBackground() );
		// The short wait lets a write already under way finish before the paused size is taken.
		Harness.pause( 30 );
		int paused = bytes.size();
		Harness.pause( 80 );
		assertEquals( paused, bytes.size() );
		press( panel, panel.pauseButton );
		assertEquals( Color.green, panel.pauseButton.getBackground() );
		Harness.pause( 80 );
		assertTrue( bytes.size() > paused );
		Harness.capture( () -> press( panel, panel.stopButton ) );
		assertTrue( closed );
		int stopped = bytes.size();
		Harness.pause( 50 );
		assertEquals( stopped, bytes.size() );
	}

	// Rule: big-endian (the default) puts the high byte first, little-endian the low byte
	@Test
	public void byteOrders()
	{
		short[] data = { -2, 0x0102 };
		// -2 is 0xFFFE, so big-endian gives FF FE, and 0x0102 gives 01 02; only the first four
		// bytes are compared.
		assertArrayEquals( new byte[] { (byte) 0xFF, (byte) 0xFE, 1, 2 }, Arrays.copyOf( recorder.convertShortsToBytes( data ), 4 ) );
		recorder.setEndian( DirectToDiskRecorder.LITTLE_ENDIAN );
		assertArrayEquals( new byte[] { (byte) 0xFE, (byte) 0xFF, 2, 1 }, Arrays.copyOf( recorder.convertShortsToBytes( data ), 4 ) );
	}
}
