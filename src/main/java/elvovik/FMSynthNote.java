/*
 * Plays FM notes by driving an FMCircuit with two envelope players, one shaping carrier amplitude
 * and one shaping modulator amplitude. setEnvelopes() must run before noteOn() or noteOff(), since
 * both call getNumFrames() on the stored envelopes and would throw NullPointerException on null.
 * noteOn() derives the modulator frequency from the note frequency and the fixed ratio, then
 * scales the modulator envelope by that frequency times the index.
 */
package elvovik;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

public class FMSynthNote extends SynthNote {
	FMCircuit fmCircuit;
	EnvelopePlayer carAmpEnv;
	EnvelopePlayer modAmpEnv;
	SynthEnvelope carAmpEnvData;
	SynthEnvelope modAmpEnvData;
	
	double modIndex;
	double modfreq;
	double fcfmRatio;

//===========================================================================
	
    public FMSynthNote(double carratio, double modratio, double modindex) throws SynthException {
	    	
        // Carrier over modulator, e.g. 3 and 2 give 1.5; noteOn() divides the note frequency by
        // this.
        this.fcfmRatio = carratio/modratio;
        this.modIndex = modindex;

        // create subcircuits
        add(fmCircuit = new FMCircuit());
        add(carAmpEnv = new EnvelopePlayer());
        add(modAmpEnv = new EnvelopePlayer());
        carAmpEnv.output.connect(0, fmCircuit.caramplitude, 0);
	    	// FMCircuit adds the modulator's output to the carrier frequency, so this envelope's
	    	// level is frequency deviation in Hz.
	    	modAmpEnv.output.connect(0, fmCircuit.modamplitude, 0);

	    	//                                 input unit      its name
	    	//                                        |         |   
	    	addPort(this.amplitude = carAmpEnv.amplitude, "amplitude");
	    	addPort(this.frequency = fmCircuit.carfrequency, "frequency");
	    	addPort(this.output = fmCircuit.output, "output");

	    	// Zeroing frequency and amplitudes keeps the circuit silent until noteOn() sets them.
	    	this.frequency.set(0.0); 
	    	this.amplitude.set(0.0);
	    	fmCircuit.caramplitude.set(0.0);

    }
	
	// =================
	
    public void setEnvelopes(double[] carAmpPoints,
    		double[] modAmpPoints) {

        carAmpEnvData = new SynthEnvelope(carAmpPoints);
        modAmpEnvData = new SynthEnvelope(modAmpPoints);
    }	
    
		public void noteOn(int when, double freq, double amp) {

	    /* turn the circuit on at a certain time */
		this.start(when);
				
		fmCircuit.carfrequency.set(when, freq);
	    	this.modfreq = (freq/fcfmRatio);
	    	fmCircuit.modfrequency.set(when, this.modfreq);

	    	// Peak deviation is modfreq times index; e.g. 440 Hz with ratio 1.5 gives modfreq
	    	// 293.3 and a peak of 293.3 × 5 = 1466.7 Hz.
	    	double modAmpPeak = this.modfreq * this.modIndex;

	    	modAmpEnv.amplitude.set(when, modAmpPeak);
	    	
	    	carAmpEnv.amplitude.set(when, amp);

        // Clearing first drops a release frame still queued by noteOff(), so the attack starts
        // from frame 0 at when.
        carAmpEnv.envelopePort.clear(when);
        carAmpEnv.envelopePort.queue(when, carAmpEnvData, 0 , carAmpEnvData.getNumFrames(), 16);
	    	
        modAmpEnv.envelopePort.clear(when);
	    	modAmpEnv.envelopePort.queue(when, modAmpEnvData, 0, modAmpEnvData.getNumFrames());

	}
	
	public void noteOff(int when) {
	  
	    // Only the last frame is queued, so each envelope moves to its final level over that
	    // frame's duration; with main()'s data that is 0.0 over 0.1 s.
	    carAmpEnv.envelopePort.clear(when);
	    carAmpEnv.envelopePort.queue(when, carAmpEnvData, carAmpEnvData.getNumFrames() - 1, 1, 16);
	  		  
	    modAmpEnv.envelopePort.clear(when);
	    modAmpEnv.envelopePort.queue(when, modAmpEnvData, modAmpEnvData.getNumFrames() - 1, 1);	  		  
	
	}

    /**
     * Sets the modulator frequency directly; noteOn() recomputes it
     * from the note frequency and the carrier:modulator ratio.
     * @param freq - is the internal frequency setter - not the driver's inbound frequency signal
     */
    public void setModFreq(int when, double freq) throws SynthException {
        this.modfreq = freq;
        fmCircuit.modfrequency.set(when, freq);
    }	
    
    /**
     * Read only in noteOn(), so a new index reaches the modulator on the next note, not the one
     * sounding.
     */
    public void setModIndex(double modindex) {
    	this.modIndex = modindex;
    }
    
	public static void main(String[] args) {
		/* start of a GUI editor */
		SimpleSynthFrame synthFrame = new SimpleSynthFrame();
		synthFrame.setVisible(true);

		/* envelope data as (duration, level) pairs */
		double[] carAmpEnvelope = new double[]{
				0.1, 1.0,
				0.9, 0.25,
				0.5, 0.0,
				0.1, 0.0 // zero goes last.
				};
		double[] modAmpEnvelope = new double[]{
				1.0, 1.0,
				0.25, 0.25,
				0.25, 0.0,
				0.1, 0.0
				};

		FMSynthNote fmSynthVoice = new FMSynthNote(1.0, 1.0, 5.0); // normal ratio
		fmSynthVoice.setEnvelopes( carAmpEnvelope,  modAmpEnvelope );
        LineOut lineOut = new LineOut();
        fmSynthVoice.output.connect( 0, lineOut.input, 0 );
        fmSynthVoice.output.connect( 0, lineOut.input, 1 );

        lineOut.start();
        
        int when = Synth.getTickCount();
        
        // In ticks: two seconds between note starts, each note held half a second.
        int noteGap = (int)(Synth.getTickRate() * 2.0);
        int noteLength = (int)(Synth.getTickRate() / 2.0);

        int numTests = 9;
        int numSteps = numTests + 1;
        int i = 0;
        while (i < numSteps) {

            // Advancing before scheduling puts the first note two seconds after the current tick.
            when += noteGap;
        	int noteOnTime = when;
        	int noteOffTime = when + noteLength;
        	// rises one octave above 220 Hz over the run
        	double freqMultiplier = Math.pow(2.0, (double) i/numTests);
        	// i runs 0 to 9, so notes go from 220 Hz to 440 Hz; i = 1 gives about 237.6 Hz.
        	double finalFreq = 220.0 * freqMultiplier;
        	fmSynthVoice.noteOn(noteOnTime, finalFreq, 0.75);

        	fmSynthVoice.noteOff(noteOffTime);

        	i++;
        	
        } // end of while i < numSteps
	}

}
