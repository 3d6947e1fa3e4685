/*
 * Extends a stereo Chebyshev ring voice with an EnvelopePlayer that drives the inherited pan unit,
 * so each note can sweep across the stereo field. Either constructor builds the parent voice, adds
 * and wires the player, then installs a default two-segment pan envelope. setPanEnvelope can
 * replace that envelope before any later note. noteOn starts the parent note and restarts the pan
 * envelope at the same tick.
 */
package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/** 
 *   A mono StereoChebRing with a Pan Envelope
 *
 */
public class PanningChebRing extends StereoChebRing {
	EnvelopePlayer panEnvelopePlayer;
	SynthEnvelope panEnvData;
	
	public PanningChebRing(double[] harmonicAmps, double octaveRatio) throws SynthException {
		super(harmonicAmps, octaveRatio);
		add( panEnvelopePlayer = new EnvelopePlayer());
		panEnvelopePlayer.output.connect(panUnit.pan);
		// Two (duration, target) frames: reach -1 in 0.1 s, then 1 over the next second, so the
		// sound starts hard left and drifts right.
		double[] defaultEnv={.1, -1, 1, 1};
		setPanEnvelope( defaultEnv);
	}
	
	public PanningChebRing(Polynomial harmonicAmps, double octaveRatio) throws SynthException {
		super(harmonicAmps, octaveRatio);
		add( panEnvelopePlayer = new EnvelopePlayer());
		panEnvelopePlayer.output.connect(panUnit.pan);
		double[] defaultEnv={.1, -1, 1, 1};
		setPanEnvelope( defaultEnv);
	}
	
	/**
	 * sets the pan envelope data in Synth format: ( duration2, target2, ... , durationN, targetN)
	 */
	public void setPanEnvelope( double[] array) throws SynthException {
	    panEnvData = new SynthEnvelope( array);
	}
	
	public void noteOn(int t, double hz, double amp) {
	    try {
		    super.noteOn(t,hz,amp);
		    // Clearing at t drops frames still queued from the previous note, so the new envelope
		    // starts from its first frame instead of waiting behind them.
		    panEnvelopePlayer.envelopePort.clear( t); // TODO - the actual value at the time given should be used here
		    panEnvelopePlayer.envelopePort.queue( t, panEnvData, 0, panEnvData.getNumFrames());
		    
	    } catch(SynthException e) {
	        System.out.println("PanningChebRing noteOn() error: "+e);
	    }		
	}
	
	/** for testing : */
	public static void main(String args[]) {
	    try {
			com.softsynth.jmsl.JMSLRandom.randomize();
			new SynthFrame().setVisible(true);
			double octaveRatio=com.softsynth.jmsl.JMSLRandom.choose( 1, 7)
				           /(com.softsynth.jmsl.JMSLRandom.choose( 1, 7)+com.softsynth.jmsl.JMSLRandom.choose(.2));
	
			com.softsynth.jmsl.JMSL.out.println( "ratio="+octaveRatio);
			HarmPolyPool.init();
			PanningChebRing psc = new PanningChebRing( HarmPolyPool.get( com.softsynth.jmsl.JMSLRandom.choose( HarmPolyPool.size())), octaveRatio);
			LineOut lineOut = new LineOut();
			psc.output.connect( 0, lineOut.input, 0 );
			psc.output.connect( 1, lineOut.input, 1 );
			lineOut.start();
			double noteDur=5.0; // in real seconds
			int t=Synth.getTickCount();
			int hz=200;
            for( int j=0; j<4; j++) {
            	// Onsets are noteDur+1 = 6 s apart while each note lasts 5 s, which leaves a
            	// one-second gap before the next note.
            	t = (int)( t+ (Synth.getTickRate() * (noteDur+1.0)) );
                psc.noteOn( t, hz, 1.0);
				psc.noteOff( t+(int)(Synth.getTickRate() * noteDur)); //(note-lift)
				// The compound assignment truncates to int, so the four notes play at 200, 280,
				// 224 and 313 Hz.
				if( j%2==0)
				    hz *=1.4;
				else
				    hz *=.8;
			}
		} catch( SynthException e) { System.out.println( "trouble:"+e); }
	}

}
