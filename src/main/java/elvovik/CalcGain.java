package elvovik;

/**
 * Loop gain for a recirculating delay.
 */
public class CalcGain
{
	/**
	 * The gain that makes a signal going round a loop of loopTime seconds fall by 60 dB, to
	 * 0.001, in reverbTime seconds: gain ^ (reverbTime / loopTime) = 0.001.
	 */
	public static double calcGain( double loopTime, double reverbTime )
	{
		return Math.pow( 0.001, loopTime / reverbTime );
	}
}
