/*
 * Wraps one SineOscillator in a SynthCircuit and exposes its frequency, amplitude and output
 * ports, so the oscillator can be used wherever a circuit is expected.
 */
package belvimex;

import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

public class SineOscCircuit extends SynthCircuit
{
	private SineOscillator osc;
	public SynthInput frequency, amplitude;

        public SineOscCircuit() throws SynthException
        {
		add(osc = new SineOscillator());
		addPort(frequency = osc.frequency, "Frequency");
		addPort(amplitude = osc.amplitude, "Amplitude");		
		addPort(output = osc.output, "Output");

		/* frequency should be signal type (not unit type). */
		frequency.setSignalType(2);
	}
}
