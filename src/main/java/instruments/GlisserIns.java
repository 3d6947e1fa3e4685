/*
 * AllocatorIns whose voices come from a GlissAllocator of the given pool size and circuit code.
 * For each event, AllocatorIns.play steals a circuit and calls playCircuit, which casts it to
 * Glisser and passes the native start tick and args[1] through args[8] to gliss. args[0] stays
 * with play as the time to the next event. main plays a nine-value shape twice, with a six-second
 * pause between repeats.
 */
package instruments;

import elvovik.CircuitFactory;
import elvovik.GlissAllocator;
import elvovik.Glisser;
import elvovik.HarmPolyPool;
import elvovik.SimpleSynthFrame;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

public class GlisserIns extends AllocatorIns
{
	public GlisserIns(int poolSize, int circuitCode, EventScheduler scheduler ) throws SynthException
	{
		super( new GlissAllocator(poolSize, circuitCode), scheduler);
	}

	/** Frees its voices through an EventScheduler of its own. */
	public GlisserIns(int poolSize, int circuitCode ) throws SynthException
	{
		this( poolSize, circuitCode, new EventScheduler() );
	}

	/**
	 * Needs rows of at least nine values and an allocator that hands out Glisser circuits;
	 * otherwise the array index or the cast throws.
	 */
	public void playCircuit(SynthCircuit circuit, int nativeTime, double timeScale, double[] args)
	{
		((Glisser) circuit).gliss(	nativeTime,
									args[1],
									args[2],
									args[3],
									args[4],
									args[5],
									args[6],
									args[7],
									args[8] );
	}

	  public static void main(String[] args)
	  {
	  	try
	  	{
			new SimpleSynthFrame().setVisible(true);

			JMSLRandom.randomize();

			HarmPolyPool.init();
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.0);

			MusicShape part = new MusicShape(9);
			// Events start 2.0 apart but args[1] is 5.0, so each voice is freed 5.25 after its
			// start and up to three voices overlap.
			part.add( 2.0, 5.0, 0.5, 0.25, 274.8, 316.6, 0.7, 4.0, 0.3 );
			part.add( 2.0, 5.0, 0.5, 0.25, 316.6, 480.0, 0.7, 8.0, 0.4 );
			part.add( 2.0, 5.0, 0.5, 0.25, 442.0, 540.0, 0.7, 12.0, 0.5 );
			part.add( 2.0, 5.0, 0.5, 0.25, 442.0, 640.0, 0.7, 2.0, 0.5 );
			part.add( 2.0, 5.0, 0.5, 0.25, 442.0, 790.0, 0.7, 14.0, 0.8 );
					
			EventScheduler scheduler = new EventScheduler();
			// A pool of 8 voices, each a ring-modulated Chebyshev note.
			GlisserIns instrument = new GlisserIns( 8, CircuitFactory.CHEBYSHEV_RING, scheduler );
			
			part.setInstrument(instrument);
			part.setRepeats(2);
			part.setRepeatPause(6.0);
			part.launch(JMSL.now() + 2.0);
	  } catch( SynthException se )
		{
			JMSL.out.println("ERROR: "+se);

		}
	}
}
