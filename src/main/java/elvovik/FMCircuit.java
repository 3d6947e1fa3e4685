package elvovik;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

/**
 * Two-sine FM: the carrier frequency is the carfrequency port plus the modulator output.
 */
public class FMCircuit extends SynthCircuit {
	SineOscillator modOsc, carOsc;
	AddUnit adder;
	public SynthInput modIndex, ratio,
			carfrequency, caramplitude, modfrequency, modamplitude;
	public SynthOutput output;

	public FMCircuit() throws SynthException {

		/* create a few parts */
		add(modOsc = new SineOscillator());
		add(carOsc = new SineOscillator());
		add(adder = new AddUnit());

		// signal type of the adder inputs
         adder.inputA.setSignalType(2);
         adder.inputB.setSignalType(2);
		// patch and forget : modulator -> carrier frequency
		modOsc.output.connect(adder.inputB);
		// Because the modulator output is added to the carrier frequency, modamplitude acts as
		// frequency deviation around carfrequency.
		adder.output.connect(carOsc.frequency);

		/* put the ports (either *ports* OR unit inputs OR outputs) */
		addPort(modfrequency = modOsc.frequency, "Mod Frequency");
		addPort(modamplitude = modOsc.amplitude, "Mod Amplitude");
		// The carrier frequency port is the adder's input, not the oscillator's, so the modulation
		// is always summed in.
		addPort(carfrequency = adder.inputA, "Carrier Frequency");
		addPort(caramplitude = carOsc.amplitude, "Carrier Amplitude");
		addPort(output = carOsc.output, "Output");

        modfrequency.setSignalType(2);
        carfrequency.setSignalType(2);
        modamplitude.setSignalType(2);
	}

}
