/*
 * Pans an input signal across a stereo PanUnit whose pan position is driven by an EnvelopePlayer
 * supplied by the caller. The player is added to the circuit, so it runs whenever the circuit
 * runs. bang clears the player's queue at a tick and queues the whole stored envelope from that
 * tick. setRate changes the envelope playback rate at a given tick.
 */
package elvovik;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.ExponentialLag;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

/**
 * Pans a signal by an envelope.
 */
public class EnvelopePanner extends SynthCircuit
{
	boolean wannahearapop = true;
	SynthEnvelope synthEnvelope;
	EnvelopePlayer envelopePlayer;
	PanUnit panner;
	ExponentialLag lag;
	
	public SynthInput input;
	public SynthInput pan;
	public SynthOutput output;
	
	public EnvelopePanner(EnvelopePlayer envelopePlayer, SynthEnvelope synthEnvelope ) 
	throws SynthException
	{
		this.envelopePlayer = envelopePlayer;
		this.synthEnvelope = synthEnvelope;
		add( panner = new PanUnit() );
		add( lag = new ExponentialLag() );
		add( this.envelopePlayer );		
		lag.halfLife.set( 0.001 );
		/* Lag the envelope to reduce popping */		
		// If you get impatient you can wanna hear a pop.
		if( wannahearapop ) {
			this.envelopePlayer.output.connect( 0, panner.pan, 0 );
		} else {
			this.envelopePlayer.output.connect( 0, lag.input, 0 );
			lag.output.connect( 0, panner.pan, 0 );
		}
		addPort( input = panner.input, "signalIn" );
		// This exposes the same pan input that the envelope player is connected to.
		addPort( pan = panner.pan, "pan");
		addPort( output = panner.output );
		compile();
	}

	public void bang(int startTime) {
		try {
			// Clearing first drops anything still queued, so each bang restarts the envelope from
			// its first frame at startTime instead of appending after earlier ones.
			envelopePlayer.envelopePort.clear( startTime );
			envelopePlayer.envelopePort.queue( startTime, 
			  synthEnvelope, 0, synthEnvelope.getNumFrames() );
		} catch (SynthException e) {
			System.out.println("EnvelopePlanner bang() error: " + e );
		}
	}

	public void setRate(int time, double r) throws SynthException {
		envelopePlayer.rate.set(time, r); 

	}
	
	
	public static void main(String[] args) 
	{
		try {
			SynthFrame f = new SynthFrame();
			f.setVisible( true );

			SineOscillator osc = new SineOscillator();
			osc.frequency.set(440);
			osc.amplitude.set(1.0);

			// Pairs of duration and value: the pan moves to -1.0 over 0.01 s, then to 1.0 over 10
			// s, sweeping from one side to the other.
			double data[] = { 0.01, -1.0,   // quick attack
												 10.0,  1.0,   /* slow decay */ }; 
			SynthEnvelope myEnvelope = new SynthEnvelope(data);
			
			EnvelopePlayer envPlayer = new EnvelopePlayer();
			
			EnvelopePanner envPanner = new EnvelopePanner( envPlayer, myEnvelope );
			
			osc.output.connect(envPanner.input);

			LineOut lineout = new LineOut();
			envPanner.output.connect( 0, lineout.input, 0);
			envPanner.output.connect( 1, lineout.input, 1);

			osc.start();
			lineout.start();
			envPanner.start();

			int now = Synth.getTickCount();
			// The sweep begins 1000 ticks after now. Its delay in seconds depends on the tick
			// rate.
			int tick2 = now + 1000;
			
			// Trigger the pan envelope later
			envPanner.bang( tick2 );

		} catch (SynthException e) {
			System.out.println("EnvelopePanner.main() error: " + e );
		}
	}
}
