/*
 * Adds a pan EnvelopePlayer to a stereo Chebyshev note and wires it to the inherited pan unit, so
 * every note moves through the stereo field along its own envelope. Both constructors build the
 * parent note, add and connect the player, and install a default envelope. setPanEnvelope wraps
 * any later (duration, target) array in a new SynthEnvelope. noteOn triggers the parent note, then
 * clears and requeues the whole pan envelope at the same tick.
 */
package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/** 
 * A StereoChebyshevSynthNote with a Pan Envelope
 *
 */
public class PanningChebyshevSynthNote extends StereoChebyshevSynthNote  {
	EnvelopePlayer panEnvelopePlayer;
	SynthEnvelope panEnvData;
	
	public PanningChebyshevSynthNote(double[] harmonicAmps) throws SynthException {
		super(harmonicAmps);
		add( panEnvelopePlayer = new EnvelopePlayer());
		panEnvelopePlayer.output.connect(panUnit.pan);
		// Default: reach -1 in 0.1 s, then 1 after one more second.
		double[] defaultEnv={.1, -1, 1, 1};
		setPanEnvelope( defaultEnv);
	}
	
	public PanningChebyshevSynthNote(Polynomial harmonicAmps) throws SynthException {
		super(harmonicAmps);
		add( panEnvelopePlayer = new EnvelopePlayer());
		panEnvelopePlayer.output.connect(panUnit.pan);
		double[] defaultEnv={.1, -1, 1, 1};
		setPanEnvelope( defaultEnv);
	}
	
	/**
	 * sets the pan envelope data in Synth format: ( duration2, target2, ... , durationN, targetN)
	 */
	public void setPanEnvelope( double[] array) throws SynthException {
	    panEnvData=new SynthEnvelope( array);
	}
	
	public void noteOn(int t, double hz, double amp) {
	    try {
		    super.noteOn(t,hz,amp);
		    panEnvelopePlayer.envelopePort.clear( t); // TODO - the actual value at the time given should be used here
		    // Frames 0 to getNumFrames() queue the entire envelope once without looping, so each
		    // noteOn replays it from the start.
		    panEnvelopePlayer.envelopePort.queue( t, panEnvData, 0, panEnvData.getNumFrames());
	    } catch(SynthException e) {
	        System.out.println("PanningChebyshevSynthNote noteOn() error: "+e);
	    }		
	}
	
	/** for testing : */
	public static void main( String args[]) {
	    try {
		    (new SynthFrame()).setVisible( true);
		    com.softsynth.jmsl.JMSLRandom.randomize();
			int length= com.softsynth.jmsl.JMSLRandom.choose( 2, 20);
			double[] harmonicAmps=new double[ length];
			System.out.println( "Harmonics: ");
			// The loop starts at 1, so element 0 keeps its default 0.0 and only later elements get
			// random amplitudes.
			for(int i=1;i<length; i++) {
		        harmonicAmps[i]=com.softsynth.jmsl.JMSLRandom.choose( 10);
		        System.out.print( harmonicAmps[i] +" ");
			}
			System.out.println();
			int egLength= com.softsynth.jmsl.JMSLRandom.choose( 4, 10);
			double[] ampEnv= new double[ egLength*2];
			double egTE=0.0;
			for(int i=0; i< egLength; i++) {
			    // Builds egLength (duration, level) frames; egTE sums the durations so the note
			    // loop below can space onsets one full envelope apart.
			    ampEnv[i*2]= com.softsynth.jmsl.JMSLRandom.choose( 0.5, 2.5);
			    ampEnv[i*2+1]= com.softsynth.jmsl.JMSLRandom.choose();
			    egTE+=ampEnv[i*2];
			    // Forcing the last level to 0 makes each amplitude envelope end at silence.
			    if( i== egLength-1)
			        ampEnv[i*2+1]=0.0;
			}
			com.softsynth.jmsl.JMSL.printDoubleArray( ampEnv);
			System.out.println("total env dur = " + egTE);
			PanningChebyshevSynthNote psc = new PanningChebyshevSynthNote( harmonicAmps);
			psc.setAmpEnvelope( ampEnv);
			psc.setOscAmpEnvelope( ampEnv);
			for( int i=0; i< egLength; i++) {
			    // Reuses the array for the pan envelope by mapping each level v to v*2-1: a level
			    // of 0.25 becomes -0.5, and the closing 0 becomes -1, so every note ends panned
			    // hard left.
			    ampEnv[i*2+1]= ampEnv[i*2+1]*2.0-1.0;
			}
			com.softsynth.jmsl.JMSL.printDoubleArray( ampEnv);
			psc.setPanEnvelope( ampEnv);
			LineOut lineOut = new LineOut();
            psc.output.connect( 0, lineOut.input, 0 );
            psc.output.connect( 1, lineOut.input, 1 );
			psc.start();
			lineOut.start();
			int t= Synth.getTickCount();
			for( int j=0; j<20; j++) {
			    // Each onset follows the previous one by egTE seconds converted to ticks;
			    // frequency climbs 50 Hz per note, from 100 to 1050 Hz.
			    t+=(int)(egTE*Synth.getTickRate());
			    psc.noteOn(t,100.0+50*j,.7);
			}
		}
		catch(SynthException e) {
		    System.out.println( "main trouble:"+e);
			e.printStackTrace();
		}
	}
}
