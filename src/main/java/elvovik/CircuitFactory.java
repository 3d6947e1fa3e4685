package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.circuits.RingModBell;

import belvimex.SineOscSynthNote;

/**
 * Make concrete circuits.<br>
 *
 */
public class CircuitFactory {	
	public static final int SINE_WAVE = 0;
	public static final int SQUARE_WAVE = 1;
	public static final int FILTERED_SAW_BL = 2;
	public static final int RING_MOD_BELL = 3;
	public static final int CHEBYSHEV_RING = 4;
	public static final int CHOW_BELL = 5;
	public static final int CHOW_BRASS = 6;
	public static final int CHOW_RANDOM = 7;
	public static final int CHEBYSHEV = 8;
	
	public static final int TOTAL_INSTRUMENTS = 10;
	public static String tokenToString( int t ) {
		switch( t ) {
			case SINE_WAVE:
				return "SineWave";
			case SQUARE_WAVE:
				return "SquareWave";
			case FILTERED_SAW_BL:
				return "FilteredSawtoothBL";
			case RING_MOD_BELL:
				return "RingModBell";
			case CHEBYSHEV_RING:
				return "Ring Modulated Chebyshev WaveShaper";
			case CHOW_BELL:
				return "Chowning Bell";
			case CHOW_BRASS:
				return "Chowning Brass";
			case CHOW_RANDOM:
				return "Chowning Random";
			case CHEBYSHEV:
				return " Chebyshev WaveShaper";
			default:
				// An unknown token gets an empty name.
				return "";
		}
	}

	/**
	 * For SQUARE_WAVE, FILTERED_SAW_BL and any token without a case, the result is null, so
	 * callers must check it.
	 */
	public static SynthCircuit getCircuit( int t ) throws SynthException {
		SynthCircuit circuit = null;
		switch( t ) {
			case SINE_WAVE:
				circuit = new SineOscSynthNote();
				break;
			case SQUARE_WAVE:
				circuit = null;
				break;
			case FILTERED_SAW_BL:
				circuit = null;
				break;
			case RING_MOD_BELL:
				circuit = new RingModBell();
				break;
			case CHEBYSHEV_RING:
				// The cast makes the division real, so draws of 3 and 2 give 1.5 rather than 1.
				double frequencyRatio = (double) JMSLRandom.choose( 1, 7 ) / JMSLRandom.choose( 1, 7 );
				// The harmonic polynomial is a randomly chosen HarmPolyPool entry, and 5.0 is
				// passed along with the ratio.
				circuit = new LongChebRing( 5.0, HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ) ), frequencyRatio ); 
				break;
			case CHOW_BELL:
				// Steepness is fixed at 8.0 and the modulation depth is drawn between 2.0 and
				// 10.0.
				circuit = new ChowBell( 8.0, JMSLRandom.choose( 2.0, 10.0) );
				break;
			case CHOW_BRASS:
				circuit = new ChowBrass( JMSLRandom.choose( 2.0, 5.0) );
				break;
			case CHOW_RANDOM:
				circuit = new ChowRandom();
				break;
			case CHEBYSHEV:
				circuit = new LongChebyshevSynthNote( 5.0, HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ) ) );
				break;
			default:
				break;
		}
		return circuit;
	}
}
