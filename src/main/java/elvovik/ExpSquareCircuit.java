package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SquareOscillatorBL;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

/**
 * A note whose band-limited square output is scaled by an envelope and by a lag-ramped gate, then
 * panned to stereo.
 */
public class ExpSquareCircuit extends SynthNote implements Pannable {
    SquareOscillatorBL myOsc;
    SynthEnvelope myEnvData;
    EnvelopePlayer myEnv;
    PanUnit myPanner;
    LinearLag myLag;
    MultiplyUnit lagMultiplier;
    double envSteepness = 32; // default
    public SynthInput amp;
    public SynthInput freq;

    public ExpSquareCircuit(double envSteepness) throws SynthException {
        // Must be set before buildEnvelope() below, which reads envSteepness to shape the decay.
        this.envSteepness = envSteepness;
        
        // create all circuit parts at the beginning
        // rather than in response to noteOn()

        add(myOsc = new SquareOscillatorBL());
        add(myPanner = new PanUnit());
        add(myEnv = new EnvelopePlayer());
        add(myLag = new LinearLag());
        add(lagMultiplier = new MultiplyUnit());

        // Envelope of height 1 lasting 2 seconds in 15 segments, built once and reused by every
        // note.
        buildEnvelope(1, 2, 15);

        // lag time of the note on/off ramp
        myLag.time.set(0.01);
        
        // env level controls amplitude
        myEnv.output.connect(0, myOsc.amplitude, 0);
        // then that passes thru a lag, and we connect the
        // result of the lag to help do notes on and off.
        myOsc.output.connect(lagMultiplier.inputA);
        // The lag output multiplies the oscillator, so note on and off ramp over the lag time
        // instead of switching abruptly.
        myLag.output.connect(lagMultiplier.inputB);
        lagMultiplier.output.connect(myPanner.input);
        
        addPort(amplitude = myOsc.amplitude, "amplitude");
        addPort(frequency =  myOsc.frequency, "frequency");
        addPort(output = myPanner.output);

        // Both start at zero so the voice is silent until noteOn() sets them.
        frequency.set(0.0);
        amplitude.set(0.0);
    }

    public ExpSquareCircuit() throws SynthException {
        // Same steepness as the field default.
        this(32.0); // 32.0 is the default
    }
    
    /**
     * Replaces myEnvData; notes queued afterwards use the new shape.
     */
    void buildEnvelope(double height, double duration, int numsegs) throws SynthException {

        ExponentialDecayInterpolator eDecayInterp;

        eDecayInterp = new ExponentialDecayInterpolator(0, height, duration, 0);
        eDecayInterp.setSteepness(envSteepness);
        EnvelopeDataMaker envMaker = new EnvelopeDataMaker(duration, numsegs, eDecayInterp);

        myEnvData = new SynthEnvelope(envMaker.getData());
    }
    
    public void noteOn(int when, double freq, double amp) {
        try {
            // start at "when".
            start(when);
            // set the lag to slowly move to 1.
            myLag.input.set(when, 1.0);
            myOsc.frequency.set(when, freq);
            myEnv.amplitude.set(when, amp);
            // Clearing first drops any frames still queued from an earlier note, so the new
            // envelope starts at "when".
            myEnv.envelopePort.clear(when);
            // "queue" the sound data at the appropriate time
            myEnv.envelopePort.queue(when, myEnvData, 0 ,myEnvData.getNumFrames());
        } catch (SynthException exception) {
            // Errors are printed, not thrown, so a failed note leaves the voice in whatever state
            // it reached.
            System.out.println("ExpSquareCircuit noteOn() error: " + exception);
        }
    }

    public void noteOff(int when) {
        try {
            myLag.input.set(when, 0.0);
            /* make amplitude envelope actually evoke note OFF */
            myEnv.envelopePort.clear(when);
            // Queues only one frame, starting at index numFrames - 2, rather than replaying the
            // whole decay.
            myEnv.envelopePort.queue(when, myEnvData, 
                    myEnvData.getNumFrames() - 2, 1, 16);
        } catch (SynthException exception) {
            System.out.println("ExpSquareCircuit noteOff() error: " + exception);
        }
    }
    
	public void setPan(int time, double stereopan) {
		try {
            myPanner.pan.set(time, stereopan);
		} catch (SynthException exception) {
			System.out.println("pan trouble: " + exception);
		}
	}
}
