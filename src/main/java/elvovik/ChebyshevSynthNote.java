package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

/**
 *  Noteable Chebyshev WaveShaper instrument.
 *  Can set amplitude of oscillator which drives the WaveShaper's table
 *  to change spectrum.
 *  <P>
 */
public class ChebyshevSynthNote extends SynthNote {
	/**
	 * Exported as the note's "osc amp" port; raising it drives the shaper harder and changes the
	 * spectrum.
	 */
	public SynthInput oscAmplitude;
	ChebyshevWaveShaper circuit;
	EnvelopePlayer ampEnv;
	EnvelopePlayer oscAmpEnv;
	SynthEnvelope ampEnvData;
	SynthEnvelope oscAmpEnvData;


	/** Make a WaveShaper based synth note with the given polynomial. */
	public ChebyshevSynthNote(Polynomial poly) throws SynthException {
		// The shaper is added before buildCircuit() because that method connects the envelope
		// players to its ports.
		add( circuit = new ChebyshevWaveShaper(poly) );
		buildCircuit();
	}

	/** Make a WaveShaper based synth note with the given harmonic spectrum. */
	public ChebyshevSynthNote(double harmonics[]) throws SynthException {
		add( circuit = new ChebyshevWaveShaper(harmonics) );
		buildCircuit();
	}
	void buildCircuit() {
		add( ampEnv = new EnvelopePlayer() );
		add( oscAmpEnv = new EnvelopePlayer() );
		// connect my circuit up
		ampEnv.output.connect( 0, circuit.amplitude, 0 );
		oscAmpEnv.output.connect( 0, circuit.oscAmplitude, 0 );
		// export ports
		addPort( amplitude = ampEnv.amplitude, "amplitude" );
			addPort( oscAmplitude = circuit.oscAmplitude, "osc amp (changes spectrum)" );
			addPort( frequency = circuit.oscFrequency, "frequency" );
			addPort( output = circuit.output, "output" );	
		// The note stays silent at zero frequency until noteOn() sets both.
		amplitude.set(0.00);
		frequency.set(0.00);
		buildEnvelopes();
	}
// Create envelopes used by noteOn() call to envelope player 
	void buildEnvelopes() throws SynthException {
		// Both envelopes use the same ADSR shape, so loudness and brightness move together.
		ADSRDataMaker ampMaker = new ADSRDataMaker( 0.1, 0.25, 2.0, 1.0, 0.5 );
		ADSRDataMaker oscAmpMaker = new ADSRDataMaker( 0.1, 0.25, 2.0, 1.0, 0.5 );
		setAmpEnvelope( ampMaker.getData() );
		setOscAmpEnvelope( oscAmpMaker.getData() );
	}	

/**
 * Set Amplitude Envelope.
 */
	public void setAmpEnvelope(double data[]) throws SynthException {
		ampEnvData = new SynthEnvelope( data );
	}
/**
 * Set Oscillator Amplitude Envelope.
 */
	public void setOscAmpEnvelope(double data[]) throws SynthException {
		oscAmpEnvData = new SynthEnvelope( data );
	}
	/** Start a note. */
	public void noteOn(int when, double frequency, double amplitude){
		try {
			start(when);
			// Set fixed frequency
			circuit.oscFrequency.set(when, frequency);
			// Set amplitude.	
			ampEnv.amplitude.set(when, amplitude);	
			// Queue an envelope that will scale the amplitude.		
			ampEnv.envelopePort.clear(when);			
			ampEnv.envelopePort.queue(when,
					ampEnvData, 0, ampEnvData.getNumFrames(), 16 );
			oscAmpEnv.envelopePort.clear(when);			
			oscAmpEnv.envelopePort.queue(when,
					oscAmpEnvData, 0, oscAmpEnvData.getNumFrames());					
		} catch (SynthException e) {
			System.out.println("ChebyshevSynthNote noteOn() error: " + e);
		}
	}
	/** Turn note off by queuing a last data item in the envelope. */
	public void noteOff(int when){
		try {
		ampEnv.envelopePort.clear(when);			
		// Only the final frame is queued, so each envelope moves from wherever it is to its end
		// value.
		ampEnv.envelopePort.queue(when,
				ampEnvData, ampEnvData.getNumFrames()-1, 1, 16 );
		oscAmpEnv.envelopePort.clear(when);			
		oscAmpEnv.envelopePort.queue(when,
				oscAmpEnvData, oscAmpEnvData.getNumFrames()-1, 1);
		} catch (SynthException e) {
			System.out.println("ChebyshevSynthNote noteOff() error: " + e);
		}			
	}
/**
 * Main method to test ChebyshevSynthNote class
 */
	public static void main(String[] args) {
		try {
			new SynthFrame().setVisible(true);

				JMSLRandom.randomize();
				int howMany = JMSLRandom.choose(2, 20);
				double harmonicSpectrum[] = new double[howMany];
				// Index 0 is skipped, so the DC entry stays zero and only harmonics 1 and up get
				// random weights.
				int harmIndex = 1;
				while( harmIndex < howMany )
				{ 
				   harmonicSpectrum[harmIndex] = JMSLRandom.choose(10);
				   System.out.println( harmonicSpectrum[harmIndex] + " " );
				   harmIndex++; 
				 }
			ChebyshevSynthNote note = new ChebyshevSynthNote(harmonicSpectrum);
			LineOut out = new LineOut();
			note.output.connect(0, out.input, 0);
			note.output.connect(0, out.input, 1);
			note.start();
			out.start();
			int time = Synth.getTickCount();
			for( int i = 0; i < 2; i++ )
			{
				// Each note starts one second (one tick rate) after the previous one.
				time += Synth.getTickRate();
				note.noteOn( time, 200 + ( 50 * i ), 0.05*(i+1) );
			}
		} catch (SynthException e) {
			System.out.println("main trouble:" + e );
		}
	}
}
