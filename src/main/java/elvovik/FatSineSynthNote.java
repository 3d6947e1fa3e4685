/*
 * A sine note built as a JSyn circuit: an envelope player drives the oscillator's amplitude, and
 * the oscillator is multiplied by a linear lag before being panned to a stereo output. noteOn
 * ramps the lag to 1 over 5 ms, sets the frequency, scales the envelope by the given amplitude and
 * queues the whole envelope. noteOff clears that queue and plays only the last frame. main plays a
 * short phrase through FatInstrument.
 */
package elvovik;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

import java.util.Vector;

public class FatSineSynthNote extends SynthNote {
	SineOscillator myOsc;
	SynthEnvelope myEnvData;
	EnvelopePlayer myEnv;
	PanUnit myPanner;
	LinearLag myLag;
	MultiplyUnit lagMultiplier;
	
	public SynthInput amp;
	public SynthInput freq;
	
	Vector extraLoad; // put the extra useless multipliers in here
	
	public FatSineSynthNote(int fatness) throws SynthException {
		
		add(myOsc = new SineOscillator());
		add(myPanner = new PanUnit());
		add(myEnv = new EnvelopePlayer());
		add(myLag = new LinearLag());
		add(lagMultiplier = new MultiplyUnit());
		extraLoad = new Vector();
		// Zero fatness adds no extra units; each one is added to the circuit as well as kept in
		// extraLoad.
		for (int i=0; i<fatness; i++) {
			MultiplyUnit thisOne;
			extraLoad.addElement( thisOne = new MultiplyUnit());
			add( thisOne );
		}
	
		buildEnvelope();
		myLag.time.set( 0.005 );
		
		myEnv.output.connect( 0, myOsc.amplitude, 0 ); // env controls amp
		myOsc.output.connect( lagMultiplier.inputA ); // osc goes to lag multiplier
		myLag.output.connect( lagMultiplier.inputB );
		
		lagMultiplier.output.connect( myPanner.input ); // lag goes to panner
				
		addPort( amplitude = myOsc.amplitude, "amplitude" );
		addPort( frequency = myOsc.frequency, "frequency" );
		addPort( output = myPanner.output );
		
		
		frequency.setSignalType( 2 );
		frequency.set(0.0); // initial values
		amplitude.set(0.0);
	}
	
	void buildEnvelope() throws SynthException {
		// Five frames with 6.01 s in all: rise to 1.0 in 0.5 s, fall to 0.5 over 1 s, climb back
		// to 1.0 over 3 s, fade to 0.0 over 1.5 s, then a 0.01 s frame at 0.0 that noteOff plays
		// alone.
		double data[] = { // duration, value pairs
				0.5,1.0,
				1.0,0.5,
				3.0,1.0,
				1.5,0.0,
				0.01,0.0
		};
		myEnvData = new SynthEnvelope( data );
	}
	
	public void noteOn( int time, double frequency, double amplitude) {
		try {
			myLag.input.set( time, 1.0 ); // turn on the lag
			myOsc.frequency.set( time, frequency );
			myEnv.amplitude.set( time, amplitude );
			myEnv.envelopePort.clear( time );
			myEnv.envelopePort.queue( time, myEnvData, 0, myEnvData.getNumFrames(), 16 );
		} catch( SynthException e ) {
			System.out.println( "noteOn() error: " + e );
		}
	}
	
	public void noteOff( int time ) {
		try {
			// Clear the queue and jump immediately to the final frame.
			myEnv.envelopePort.clear( time );
			// Only frame numFrames-1, the 0.01 s frame at 0.0, is queued, so the note drops to
			// silence about 10 ms after time from whatever level it had reached.
			myEnv.envelopePort.queue(time, myEnvData, myEnvData.getNumFrames()-1, 1, 16);
		} catch ( SynthException e ) {
			System.out.println( "noteOff() error: " + e );
		}		
	}
	
	public void setPan( int time, double value ) {
		try {
			myPanner.pan.set( time, value );
		} catch (SynthException e) {
			System.out.println( "pan trouble: " + e );
		}
	}
	
	public static void main(String[] args) {
		new SimpleSynthFrame().setVisible( true );
		
		JMSL.clock = new SynthClock();
		JMSL.clock.setAdvance(2.0);
		EventScheduler scheduler = new EventScheduler();

		MusicShape music;

		// Each row follows FatInstrument.play: step of 1 s to the next event, frequency, amplitude
		// 0.2, and a note length of 3 s.
		music = new MusicShape(4);
		music.add(1.00, 440.0, 0.20, 3.0);
		music.add(1.00, 660.0, 0.20, 3.0);
		music.add(1.00, 733.3480000000001, 0.20, 3.0);
		music.add(1.00, 586.52, 0.20, 3.0);
		music.add(1.00, 880.0, 0.2, 3.0);

		FatInstrument nPolyIns = new FatInstrument(scheduler, 0);
		music.setInstrument(nPolyIns);
		music.setRepeatPause(5.0);
		music.setRepeats(3);
		music.launch(JMSL.now() + 1.0);
	}
}
