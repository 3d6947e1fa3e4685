package brivitor;

import elvovik.CircuitFactory;
import elvovik.HarmPolyPool;
import elvovik.SimpleSynthFrame;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;

import instruments.GlisserIns;

import cyrevio.LionTuning;

/**
 * The tune as three-value notes: a duration, then two values cast to int and passed to
 * LionTuning.getFrequency, the second one after the octave offset.
 */
public class BriviTorShape extends MusicShape
{
	// constants for laying out glissandos
	public static final double MIN_GLISS_DUR = 0.2;   // portamento time in seconds
	public static final double MAX_GLISS_DUR = 0.5;
	public static final double MIN_VIB_RATE = 2.0;
	public static final double MAX_VIB_RATE = 7.0;
	
	public static final String[] lyrics =
	{
		"why", "don't", "you", "write", "me",
		"a", "let-", "-ter",
		"would", "bri-", "-ghten", "my", "lone-", "-li-", "-est", "eve-", "-ning"
	};

	/**
	 * Seventeen notes, indices 0 to 16, with index 0 the upbeat.
	 */
	public BriviTorShape()
	{
		super(3);
		add(2.0, 8.0, -2.0);  // upbeat
		
		add(2.0, 8.0, -2.0);  // why
		add(2.0, 2.0, -1.0);  // don't
		add(4.0, 5.0, -1.0);  // you
	
		add(2.0, 3.0, -1.0);  // write
		add(2.0, 2.0, -1.0);  // me
	
		add(4.0, 2.0, -1.0);  // a 
		add(2.0, 2.0, -1.0);  // let-
		add(2.0, 5.0, -1.0);  // -ter

		add(4.0, 2.0, -1.0);  // would
		add(2.0, 0.0, -1.0);  // bri-
		add(2.0, 8.0, -2.0);  // -ghten
	
		add(4.0, 0.0, -1.0);  // my
		add(2.0, 0.0, -1.0);  // lone-
		add(2.0, 4.0, -1.0);  // -li-
	
		add(4.0, 6.0, -1.0);  // est
		add(2.0, 4.0, -1.0);  // eve-
	}
	
	/** Convert a portion of a BriviTorShape into a MusicShape of LionGliss */
	public synchronized MusicShape translateToLionGliss(int startIndex, int endIndex, int octaveOffset)
	{
		// Indices are inclusive. A startIndex greater than endIndex passes this check and yields
		// only the endIndex note.
		if (startIndex < 0 || endIndex < 0 || startIndex >= size() || endIndex >= size())
			throw new IndexOutOfBoundsException("translateToLionGliss(" + startIndex + ", " + endIndex + ") index out of bounds, size()=" + size());

		MusicShape ls = new MusicShape(9);
		// Vibrato rate and width are drawn once, so the whole phrase shares them.
		double vrate = JMSLRandom.choose(MIN_VIB_RATE, MAX_VIB_RATE);
		double vwidth = JMSLRandom.choose(0.07);
		LionTuning tuning = new LionTuning();
		
		// Each note glides from its own frequency to the next note's; (0, 2) gives 0 to 1, 1 to 2,
		// then 2 held.
		for (int note = startIndex; note < endIndex; note++)
		{
			double[] first = get(note);
			double[] second = get(note + 1);
			
			// dur, oohpos, oohvol, vowel, freq1, freq2, vibDelay, vibRate, vibWidth
			double oohPos = 5.0;

			double firstFreq = tuning.getFrequency((int)first[1], (int)first[2] + octaveOffset);
			double secondFreq = tuning.getFrequency((int)second[1], (int)second[2] + octaveOffset);
			double lionDur = JMSLRandom.choose(MIN_GLISS_DUR, MAX_GLISS_DUR);
			ls.add(first[0], oohPos, lionDur, JMSLRandom.choose(2.0), firstFreq, secondFreq, JMSLRandom.choose(0.1, 0.6), vrate, vwidth);
		}

		// need to do the last note
		{
			double[] last = get(endIndex);
			double oohPos = 5.0;
			double lionDur = JMSLRandom.choose(MIN_GLISS_DUR, MAX_GLISS_DUR);
			double freq = tuning.getFrequency((int)last[1], (int)last[2] + octaveOffset);
			// The last note has no successor, so it glides to itself.
			ls.add(last[0], oohPos, lionDur, JMSLRandom.choose(2.0), freq, freq, 0.5, vrate, vwidth);
		}
		
		return ls;
	}
	
	/** Convert a BriviTorShape into a MusicShape of plain notes */
	public MusicShape translateToStandardShape()
	{
		// No octave offset is applied here, and the amplitude is fixed at 0.2.
		MusicShape ms = new MusicShape(4);
		LionTuning tuning = new LionTuning();

		for (int i = 0; i < size(); i++)
		{
			double[] note =get(i);
			double freq = tuning.getFrequency((int)note[1], (int)note[2]);
			ms.add(note[0], freq, 0.2, 0);
		}
		
		return ms;
	}
	
	public static void main(String args[])
	{
		// must create circuit pool before making any instruments that use it
		HarmPolyPool.init();

		new SimpleSynthFrame().setVisible( true );
		JMSLRandom.randomize();
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance( 0.5 );
		
		// Plays the last two notes, with 2 added to the octave field.
		MusicShape shape = new BriviTorShape().translateToLionGliss(15, 16, 2);
		shape.print();
		shape.setInstrument(new GlisserIns(8, CircuitFactory.CHEBYSHEV_RING, new EventScheduler()));
		shape.setRepeats(2);
		shape.setRepeatPause(5.0);
		shape.launch( JMSL.now() + 2.0 );
	}

}
