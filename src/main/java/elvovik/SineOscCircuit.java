package elvovik;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthObject;

/***********************************************************************/
/*** Sine Oscillator with Frequency and Amplitude Inputs.
/***********************************************************************/

public class SineOscCircuit extends SynthCircuit
{

	// Declare any units from the library we need.
	private SineOscillator osc;
	public SynthInput frequency;
	public SynthInput amplitude;
	
	/**
	 * Builds the oscillator and exposes its ports on this circuit.
	 **/
	public SineOscCircuit() throws SynthException  {
		
		// Create oscillator.
		add( osc = new SineOscillator() );
		// Create addressable input ports for our circuit.
		addPort( frequency = osc.frequency, "Frequency" );
		addPort( amplitude = osc.amplitude, "Amplitude" );
		addPort( output = osc.output, "Output" );
		// Set the signal type of the frequency port.
		frequency.setSignalType(2);
	}
	
	/**
	 * Nothing stops the tone, so it plays until the program exits.
	 */
	public static void main( String[] args )
	{
		new SimpleSynthFrame().setVisible(true);
		
		LineOut lineOut = new LineOut();


			SineOscCircuit osc = new SineOscCircuit();
			osc.output.connect(0, lineOut.input, 0);
			// Channel 0 feeds both line inputs, so the mono tone is heard centred.
			osc.output.connect(0, lineOut.input, 1);

		// Set amplitude and frequency, then start the units.
		osc.amplitude.set( 0.5);		
		// set without a tick takes effect at once rather than at a scheduled time.
		osc.frequency.set( 440.0 );
		// The line output runs before the oscillator starts, so the tone is heard from its first
		// sample.
		lineOut.start();
		osc.start();
		SynthObject.enableTracking(true);

	}

}
