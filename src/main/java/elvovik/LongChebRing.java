package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthException;

/**
 * A PanningChebRing for long notes: its pan envelope sweeps over fbase seconds instead of one.
 */
public class LongChebRing extends PanningChebRing {

	public LongChebRing(double fbase, Polynomial poly, double ratio) throws SynthException {
		super(poly, ratio);
		setPanEnvelope(new double[] { .1, -1, fbase, 1 });
	}

	public LongChebRing(double fbase, double[] harmonicAmps, double ratio) throws SynthException {
		super(harmonicAmps, ratio);
		setPanEnvelope(new double[] { .1, -1, fbase, 1 });
	}
}
