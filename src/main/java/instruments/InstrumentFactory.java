/*
 * Maps integer instrument codes to display names and to newly built SynthNoteIns instances; the
 * two switches must list the same codes, and TOTAL_INSTRUMENTS counts them. Several codes draw
 * random parameters on each call and print them, so two calls with one code can give two different
 * sounds. main builds the sine instrument and plays a five-event shape five times through a
 * LineOut.
 */
package instruments;

import elvovik.ChebRingAllocator;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.JSynInstrument;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.score.jsyn.BVAClassName;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthObject;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class InstrumentFactory
{
    public static final int SINE_WAVE_INS                = 0;
    public static final int SQUARE_WAVE_INS              = 1;
	public static final int FILTERED_SAW_BL_INS          = 2;
	public static final int RING_MOD_BELL                = 3;
	public static final int CHEB_RING_RANDOM             = 4;
	public static final int CHOW_BELL                    = 5;	
	public static final int CHOW_BRASS                   = 6;
	public static final int CHOW_RANDOM					 = 7;	
	public static final int CHEBYSHEV_RANDOM			 = 8;
	public static final int	CHEBYSHEV_ODD_RANDOM		 = 9;

	/**
	 * One past the highest code, so valid codes run from 0 to TOTAL_INSTRUMENTS - 1.
	 */
	public static final int TOTAL_INSTRUMENTS			 = 10;
	
	public static String insToString( int instrumentType )
	{
		// A code that matches no case keeps this initial value.
		String toReturn = "";
		switch( instrumentType )
		{
		case SINE_WAVE_INS:          toReturn = "SineWave"; break;
		case SQUARE_WAVE_INS:        toReturn = "SquareWave"; break;
		case FILTERED_SAW_BL_INS:	 toReturn = "FilteredSawtoothBL"; break;
		case RING_MOD_BELL:			 toReturn = "RingModBell"; break;
		case CHEB_RING_RANDOM:		 toReturn = "Random Ring Modulated Chebyshev WaveShaper"; break;
		case CHOW_BELL:				 toReturn = "Chowning Bell"; break;
		case CHOW_BRASS: 			 toReturn = "Chowning Brass"; break;
		case CHOW_RANDOM:			 toReturn = "Chowning Random"; break;
		case CHEBYSHEV_RANDOM:	 	 toReturn = "Random Chebyshev WaveShaper"; break;
		case CHEBYSHEV_ODD_RANDOM:	 toReturn = "Random Chebyshev WaveShaper (odd harmonics only)"; break;
		}
		return toReturn;
	}
	
	public
	static SynthNoteIns getInstrument( int instrumentType ) throws SynthException
	{
		// A code that matches no case leaves this null, and null is what gets returned.
		SynthNoteIns instrument = null;
		int totalFactor;
		double [] coeffs;
		
		switch( instrumentType )
		{
			case SINE_WAVE_INS:          instrument = new SineWaveIns(); break;
			case SQUARE_WAVE_INS:        instrument = new SquareWaveIns(); break;
			case FILTERED_SAW_BL_INS: instrument = new FilSawBLIns(); break;
			case RING_MOD_BELL:
				instrument = new SynthNoteIns( new BVAClassName( 8, "com.softsynth.jsyn.circuits.RingModBell") );
				break;
			case CHEB_RING_RANDOM:		
				// Unlike the Chebyshev cases below, coefficients here start at index 0, which is
				// forced nonzero while later ones may be zero.
				totalFactor = JMSLRandom.choose(2, 13);
				coeffs = new double[totalFactor];
				coeffs[0] = JMSLRandom.choose(9) + 1; // force at least one factor 
				for( int i = 1; i < totalFactor; i++)
				{
					coeffs[i] = JMSLRandom.choose(10);
				}

				double Fc = JMSLRandom.choose( 1.0, 7.0 );
				double Fm = JMSLRandom.choose( 1.0, 7.0 );
				// Only when choose(3) returns 0 does Fm get a small offset; e.g. Fc 3.0 and Fm 2.0
				// give ratio 1.5, while Fm 2.1 gives about 1.43.
				if( JMSLRandom.choose(3) == 0 )
					Fm += JMSLRandom.choose(0.2);
double ratio = Fc / Fm;
JMSL.out.print( "Fc:Fm ratio="+ratio+", " );
JMSL.out.print( "Harmonics: " );
JMSL.printDoubleArray( coeffs );
					instrument = new SynthNoteIns( new ChebRingAllocator( 8, coeffs, Fc/Fm ) );
					break;
			case CHOW_BELL:
                // Uses the two-argument constructor, so each bell gets eight voices.
                instrument = new ChowBellIns( JMSLRandom.choose( 16, 23 ),
                		 					  JMSLRandom.choose( 2.0, 11.0 ));
				break;
			case CHOW_BRASS:
				instrument = new ChowBrassIns(JMSLRandom.choose( 2.0, 5.0));
				break;
			case CHOW_RANDOM:	instrument = new SynthNoteIns( new BVAClassName( 8, "elvovik.ChowRandom") );
				break;
			case CHEBYSHEV_RANDOM:
				// coeffs[0] stays 0.0 and coeffs[1] is always set; each later index is filled only
				// when choose(3) is not 0, and otherwise keeps its default 0.0.
				totalFactor = JMSLRandom.choose(4, 13);
				coeffs = new double[totalFactor];
				coeffs[1] = JMSLRandom.choose(9) + 1;
				for( int i = 2; i < totalFactor; i++)
				{
					if( JMSLRandom.choose(3) != 0 )
						coeffs[i] = JMSLRandom.choose(10) + 1;
				}
JMSL.out.print( "Harmonics: " );
JMSL.printDoubleArray( coeffs );

					instrument = new ChebyshevIns(coeffs);
					break;
			case CHEBYSHEV_ODD_RANDOM:
				totalFactor = JMSLRandom.choose(3, 6);
				// Only odd indices are written and even ones stay 0.0; e.g. totalFactor 3 gives
				// length 6 and writes indices 1, 3 and 5, the last being 2*totalFactor - 1.
				coeffs = new double[totalFactor*2];
				coeffs[1] = JMSLRandom.choose(9) + 1;
				for( int i = 1; i < totalFactor; i++)
				{
					coeffs[i*2 + 1] = JMSLRandom.choose(10);
				}

JMSL.out.print( "Harmonics: " );
JMSL.printDoubleArray( coeffs );
					instrument = new ChebyshevIns(coeffs);
					break;
		}
			return instrument;
	}


	public static void main( String argv[] )
	{
		try
		{
			Frame f = new Frame();
			f.addWindowListener(new WindowAdapter() 
			{   	
				public void windowClosing(WindowEvent e) 
				{ 	Synth.stopEngine(); System.exit(0); } 
			} );
			f.setSize(300,200);
			f.setVisible(true);
			Synth.startEngine(0);
	
			SynthObject.enableTracking(true);
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance(0.5);
			LineOut unitOut = new LineOut();
			
			// Rows hold relTime, pitch, amp, dur and pan: the sine instrument reads all five.
			MusicShape percPart = new MusicShape(5);
			percPart.add( 0.75, 274.8, 0.2, 0.75, -1.0 );
			percPart.add( 0.75, 316.6, 0.3, 0.75, 1.0 );
			percPart.add( 0.75, 368.2, 0.4, 0.75, 0.0 );
			percPart.add( 0.75, 421.1, 0.5, 0.75, -1.0 );
			percPart.add( 0.75, 482.6, 0.6, 0.75, 1.0 );
					
			// getInstrument returns a SynthNoteIns, but the shape hands it back as a general
			// instrument, hence the casts below to reach getOutput.
			percPart.setInstrument( getInstrument( SINE_WAVE_INS ));
			((JSynInstrument) percPart.getInstrument()).getOutput().connect(0, unitOut.input, 0);
			((JSynInstrument) percPart.getInstrument()).getOutput().connect(0, unitOut.input, 1);
			unitOut.start();
			
			percPart.setRepeats(5);
			// Starts one second after now, with five repeats of the five events.
			percPart.launch(JMSL.now() + 1.0);
		} catch( SynthException se )
		{
			JMSL.out.println("ERROR: "+se);
		}
	}
	
}
