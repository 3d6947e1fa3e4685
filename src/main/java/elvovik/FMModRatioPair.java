package elvovik;

import com.softsynth.jsyn.DivideUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthInput;

/**
 * This is a pairing of one circuit and some utility circuits.
 */
public class FMModRatioPair extends SynthCircuit {
	/* inputs */
	public SynthInput amplitude, modIndex, ratioNumerator, ratioDenominator;
	/* frequency is distributed to the carrier and to the modulator divider */
	public SynthDistributor frequency;
	
	/* member circuits */
	FMCircuit fmCircuit;
	/* helper units */
	DivideUnit ratioDivider, frequencyDivider;
	MultiplyUnit modIndexMultiplier;

	public FMModRatioPair() {
		/* add() adds each of the following to the current circuit (which is this). */
		add(fmCircuit = new FMCircuit());
		add(ratioDivider = new DivideUnit());
		add(frequencyDivider = new DivideUnit());
		add(modIndexMultiplier = new MultiplyUnit());
		
		/* modulator frequency = frequency / (numerator / denominator) */
		frequency = new SynthDistributor(this,"frequency");
		frequency.connect(frequencyDivider.inputA);
		// Divisor is numerator / denominator, computed by ratioDivider.
		ratioDivider.output.connect(frequencyDivider.inputB);
		
		/* connect/patch the carrier frequency */
		frequency.connect(fmCircuit.carfrequency);
		/* connect/patch the modulator frequency and modulator modulation. */
		frequencyDivider.output.connect(fmCircuit.modfrequency);
		
		/* connect divider to multiplier, which THEN connects to the fmCircuit's modamplitude,
		 * so the modulator amplitude is modIndex * modulator frequency.
		 */ 
		frequencyDivider.output.connect(modIndexMultiplier.inputB);
		modIndexMultiplier.output.connect(fmCircuit.modamplitude);
		
		addPort(ratioNumerator = ratioDivider.inputA, "Fc:Fm ratio numerator");
		addPort(ratioDenominator = ratioDivider.inputB, "Fc:Fm ratio denominator");
		addPort(modIndex = modIndexMultiplier.inputA, "mod index");
		addPort(amplitude = fmCircuit.caramplitude, "carrier amplitude");
		addPort(output = fmCircuit.output);

        amplitude.setup(0.0, .3, 1.0);
        modIndex.setup(0.0, 1.0, 30.0);
        ratioNumerator.setup(0.0, 1.0, 10.0);
        // The denominator range starts at 1.0, keeping ratioDivider's divisor away from zero.
        ratioDenominator.setup(1.0, 1.0, 11.0);
        frequency.setup(0.0, 440.0, 1000.0);
	}
	
	// stage 0 starts the circuit, stage 1 stops it.
	public void setStage(int when, int stage) {
		switch(stage) {
		case 0:
			start(when);
			System.out.println("Starting");
			break;
		case 1:
			stop(when);
			System.out.println("Stopping");
			break;
		// Any other stage value is ignored.
		default:
			break;
		}
	}
	
	public static void main(String args[]) {
		/* start the synth engine */
		Synth.startEngine(0);

		FMModRatioPair ratioPair = new FMModRatioPair();
		
		LineOut lineOut = new LineOut();
		// The same mono output feeds both line-out channels.
		ratioPair.output.connect( 0, lineOut.input, 0 );
		ratioPair.output.connect( 0, lineOut.input, 1 );

		ratioPair.start();
		lineOut.start();

		/* current time */
		int when = Synth.getTickCount();

		ratioPair.modIndex.set(when, 0.0);
		ratioPair.ratioNumerator.set(when, 3);
		ratioPair.ratioDenominator.set(when, 2);
		ratioPair.frequency.set(when, 440);
		ratioPair.amplitude.set(when, 0.5);
		for( int i=0; i<10; i++ ) {
			// The integer division truncates, so the index and the ratio step every half second,
			// rounded down to whole ticks.
			ratioPair.modIndex.set(when + (int) Synth.getTickRate() / 2 * i, i);
			ratioPair.ratioNumerator.set(when + (int) Synth.getTickRate() / 2 * i, i);
			ratioPair.ratioDenominator.set(when + (int) Synth.getTickRate() / 2 * i, i+1) ;
		}
		
		try {
			// Keeps the engine running long enough to hear the scheduled changes before it stops.
			Thread.sleep(5000);
		} catch(InterruptedException exception) {
		}
		Synth.stopEngine();
		System.exit(0);
	
	}
}
