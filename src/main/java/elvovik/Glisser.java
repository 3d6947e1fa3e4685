/*
 * Wraps a SynthNote so its pitch can hold and then slide while a fading-in vibrato moves its
 * amplitude. A linear lag feeds the note's frequency, and a multiply-add unit computes vibratoLag
 * times the vibrato sine plus the amplitude port and feeds the note's amplitude. gliss schedules a
 * whole event at given ticks: note on and off, the frequency hold and glide, and the vibrato ramp.
 * main reuses one Glisser for a chain of slides between neighbouring pitches of a tuning.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;

import java.awt.Component;

import cyrevio.LionTuning;

public class Glisser extends SynthCircuit {
    SynthNote mySynthNote;
    LinearLag freqLag;
    SineOscillator vibratoOsc;
    LinearLag vibratoLag;
    MultiplyAddUnit vibratoMultAdd;
    public SynthInput amplitude;
    public SynthInput vibratoRate;
    public SynthInput vibratoDepth;
    
    public Glisser( SynthNote synthNote ) {
		mySynthNote = synthNote;

		add(mySynthNote);

		add( freqLag = new LinearLag() );

		freqLag.output.connect( mySynthNote.frequency );

		freqLag.input.setSignalType( 2 );

		add( vibratoOsc = new SineOscillator() );
		add( vibratoLag = new LinearLag() );
		add( vibratoMultAdd = new MultiplyAddUnit() );
		// With vibratoLag at v, the note's amplitude is v times the vibrato sine plus amp, so
		// vibrato depth is in amplitude units and is zero while v is 0.
		addPort( amplitude = vibratoMultAdd.inputC );
		addPort( vibratoRate = vibratoOsc.frequency );
		addPort( vibratoDepth = vibratoOsc.amplitude );
		vibratoLag.output.connect( vibratoMultAdd.inputA );
		vibratoOsc.output.connect( vibratoMultAdd.inputB );
		vibratoMultAdd.output.connect( mySynthNote.amplitude );
		
		vibratoOsc.frequency.setSignalType( 2 );
		vibratoMultAdd.inputC.setSignalType( 0 );
		
		addPort(output = mySynthNote.output);
		// Silent until gliss sets an amplitude.
		amplitude.set(0.0);
	}
    
    public void gliss( int abntick, double duration, double glideTime, 
    		double holdTime, double startFreq, double endFreq,
    		double amp, double vibRate, double vibDepth) {
    	
    	start(abntick);
    	// Seconds become ticks. With main's values (hold 1.0, glide 1.5, duration 5.0) the glide
    	// runs from 1 s to 2.5 s after abntick, and the release is at 5 s.
    	int holdEndTick = abntick + (int)(holdTime*Synth.getTickRate());
    	int glideEndTick = holdEndTick + (int)(glideTime*Synth.getTickRate());
    	int releaseTick = abntick + (int)(duration*Synth.getTickRate());
    	
    	mySynthNote.noteOn(abntick, startFreq, amp);
    	mySynthNote.noteOff(releaseTick);
    	
		freqLag.time.set( abntick, 0.01);
    	freqLag.input.set(abntick, startFreq);

    	// glide to the end frequency once the hold is over
		freqLag.time.set( holdEndTick, glideTime);
    	freqLag.input.set(holdEndTick, endFreq);
    	
    	vibratoRate.set(vibRate);
    	vibratoDepth.set(vibDepth);
    	// keep the vibrato off, then ramp it in after the glide
    	vibratoLag.time.set( abntick, 0.01);
    	vibratoLag.input.set( abntick, 0.0 );
    	// The vibrato fades in over what is left of the event; with main's values that is 5.0 -
    	// (1.0 + 1.5) = 2.5 s.
    	vibratoLag.time.set( glideEndTick, duration - (holdTime + glideTime));
    	vibratoLag.input.set( glideEndTick, 1.0 );
    	
    	amplitude.set(abntick, amp);
    }
    
    static public void main( String[] args) {

		Component display = new SimpleSynthFrame();
		SynthObject.enableTracking( true ); // Turns on tracking
		display.setVisible( true );

		JMSLRandom.randomize();

		double[] weights = {
				0.3, 0.5, 0.7, 0.0, 0.3		};
		LongChebRing synthNote = new LongChebRing( 5.0, weights, 2.0 );
		
		LineOut channelOut = new LineOut();
		
		
		Glisser gliss1 = new Glisser(synthNote);
		
		gliss1.output.connect( 0, channelOut.input,0 );
		gliss1.output.connect( 0, channelOut.input,1 );
		channelOut.start();

		double glissStart;
		double glissEnd;
		double glissDur = 5.0;
		double glideTime = 1.5;
		double holdTime = 1.0;
		
		int synthTime = Synth.getTickCount();
		synthTime += (int) Synth.getTickRate();
		double glissSkip = glissDur * 1.2;
		
		LionTuning tuning = new LionTuning();
		int numNotes = tuning.getPitches().length;
		
		for( int i=0; i < numNotes; i++) {
			// glide from this pitch to the next one
			glissStart = tuning.getFrequency( i, -1 );
			// The second argument is -1 on every step but the last, where the index wraps to 0 and
			// the argument becomes 0.
			glissEnd = tuning.getFrequency( (i+1)%numNotes, ((i+1)/numNotes)-1 );
			
			
			gliss1.gliss(synthTime,
						glissDur, // duration
						glideTime,
						holdTime,
						glissStart, // startFreq
						glissEnd, // endFreq
						1.0, // amplitude
						4.0, // vibratoRate
						0.7); // vibratoDepth

			// Starts are 6 s apart, so each 5 s event ends before the next one reuses the same
			// Glisser.
			synthTime = (int) (synthTime + Synth.getTickRate() * glissSkip);
		}
	}

}
