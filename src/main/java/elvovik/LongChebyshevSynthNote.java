package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthException;

/**
 * A PanningChebyshevSynthNote for long notes: its pan envelope sweeps over fbase seconds instead
 * of one.
 */
public class LongChebyshevSynthNote extends PanningChebyshevSynthNote {

	public LongChebyshevSynthNote(double fbase, Polynomial poly) throws SynthException {
		super(poly);
		setPanEnvelope(new double[] { .1, -1, fbase, 1 });
	}
}
