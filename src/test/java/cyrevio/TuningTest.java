/*
 * Captures what LionTuning.main prints and checks its four frequencies, each scaled by powers of
 * two with 5 cents per octave moved.
 */
package cyrevio;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.*;

/** The piece's tuning, LionTuning. */
public class TuningTest
{
	// main prints four frequencies, each octave doubling and adding 5 cents
	@Test
	public void mainPrintsOctavesWithCents()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream oldOut = System.out;
		try
		{
			System.setOut(new PrintStream(out, true));
			LionTuning.main(new String[0]);
		}
		finally
		{
			// Restoring in finally keeps a failing main from leaving later output going into the
			// buffer.
			System.setOut(oldOut);
		}
		String[] lines = out.toString().trim().split("\\s+");
		assertEquals(4, lines.length);
		// Two octaves up: 274.8 × 4, raised 10 cents by 2^(10/1200).
		assertEquals(274.8 * 4 * Math.pow(2, 10 / 1200.0), Double.parseDouble(lines[0]), 1e-9);
		assertEquals(298.8 * 2 * Math.pow(2, 5 / 1200.0), Double.parseDouble(lines[1]), 1e-9);
		assertEquals(316.6, Double.parseDouble(lines[2]), 1e-9);
		assertEquals(330.0 / 2 * Math.pow(2, -5 / 1200.0), Double.parseDouble(lines[3]), 1e-9);
	}
}
