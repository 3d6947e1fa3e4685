/*
 * Maps a scale index and an octave to a frequency from a fixed ten-entry table, stretching each
 * octave by five extra cents.
 */
package cyrevio;

import com.softsynth.jmsl.util.Tuning;
import com.softsynth.jmsl.util.TuningTable;

public class LionTuning extends TuningTable
{
    static double t[] = new double[] { 274.8, 298.8, 316.6, 330.0, 358.4, 368.2, 421.1, 452.4, 482.6, 533.9 };

    public LionTuning()
    {
        super( t );
    }
    
    public double getFrequency( int index, int oct )
    {
        // For example, index 0 with oct 2 gives 274.8*4 = 1099.2, then shifts it by 10 cents; oct
        // -1 halves the value and shifts it by -5 cents.
        return Tuning.freqPlusCents( super.getFrequency(index) * Math.pow( 2.0, oct ), oct*5 );
    }
    
    public static void main( String args[] )
    {
        LionTuning tuning = new LionTuning();
        System.out.println( tuning.getFrequency( 0, 2 ) );
        System.out.println( tuning.getFrequency( 1, 1 ) );
        System.out.println( tuning.getFrequency( 2, 0 ) );
        System.out.println( tuning.getFrequency( 3, -1 ) );
    }
}
