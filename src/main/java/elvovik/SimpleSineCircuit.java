package elvovik;

import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

// Synthesize a simple sine tone
class SimpleSineCircuit extends SynthCircuit
{
	/**
	 * Kept as a field so the oscillator stays reachable from this circuit after construction.
	 */
	private SineOscillator osc;
	public SynthInput frequency;
	public SynthInput amplitude;

	public SimpleSineCircuit() throws SynthException
	{
		// Create osciallator and add it to circuit.
		add (osc = new SineOscillator());
		// Create addressable input ports for circuit.
		addPort( frequency = osc.frequency, "Frequency" );
		addPort( amplitude = osc.amplitude, "Amplitude" );
		// output is the inherited circuit output, so connecting to this circuit connects to the
		// oscillator.
		addPort( output = osc.output, "Output" );
		frequency.setSignalType(2);
	}
}
