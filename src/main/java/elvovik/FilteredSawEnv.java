/*
 * Adds an envelope to a band-limited filtered sawtooth circuit: an envelope player's output drives
 * the inherited amplitude input, so each note gets a three-frame shape scaled by the amplitude
 * given to noteOn, and noteOff plays the last frame as the release.
 */
package elvovik;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.circuits.FilteredSawtoothBL;

public class FilteredSawEnv extends FilteredSawtoothBL {
	
	EnvelopePlayer envPlayer;
	SynthEnvelope synthEnvelope;
	
	public FilteredSawEnv() throws SynthException {
		
		// Frames: up to 1.0 in 10 ms, down to 0.5 over 0.25 s, then to 0.0 over 0.5 s.
		double values[] = {
			    0.01, 1.0,   // duration, value pairs
			    0.25, 0.5,
			    0.5,  0.0,
		};
		synthEnvelope = new SynthEnvelope( values );

		add( envPlayer = new EnvelopePlayer() );

		envPlayer.output.connect( amplitude );
	}
	
	public void noteOn( int time, double value, double amplitude) throws SynthException {
		super.noteOn( time, value, amplitude );
		envPlayer.amplitude.set( time, amplitude );
		envPlayer.envelopePort.clear( time );	
		// Only the first two frames are queued, which leaves the 0.5 s fall to 0.0 for noteOff.
		envPlayer.envelopePort.queue( time, synthEnvelope, 0, 2);
	}
	
	public void noteOff( int time ) throws SynthException {
		envPlayer.envelopePort.clear( time );
		envPlayer.envelopePort.queue(time, synthEnvelope, synthEnvelope.getNumFrames()-1, 1, 16);
	}

	public static void main( String args[] ) {
		try {
			SynthFrame frame = new SynthFrame();
			frame.setVisible(true);
			
			FilteredSawEnv filteredSawEnv = new FilteredSawEnv();
			LineOut lineOut = new LineOut();
	
			filteredSawEnv.output.connect( 0, lineOut.input, 0 );
			filteredSawEnv.output.connect( 0, lineOut.input, 1 );
	
			lineOut.start();
	
			filteredSawEnv.start();
			
			// The first note starts half a second from now; the second starts 3 s later and
			// re-queues the attack, and noteOff comes 3 s after that.
			int time = Synth.getTickCount() + (int) (Synth.getTickRate() / 2.0);
			filteredSawEnv.noteOn( time, 440.0, 0.5 );
			time += 3 * Synth.getTickRate();
			filteredSawEnv.noteOn( time, 550.0, 0.5 );
			time += 3 * Synth.getTickRate();
			filteredSawEnv.noteOff( time );
		} catch ( SynthException e ) {
			System.out.println( "main() trouble: " + e );
		}
	}
}
