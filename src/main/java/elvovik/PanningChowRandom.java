/*
 * Gives a stereo Chow random voice a pan EnvelopePlayer connected to the inherited pan unit. The
 * constructor installs a default envelope, and setPanEnvelope swaps in new data. noteOn starts the
 * parent note and restarts the pan envelope at the same tick. A SynthException raised there is
 * printed rather than thrown.
 */
package elvovik;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/** 
 * A mono StereoChowRandom with a Pan Envelope
 *
 */
public class PanningChowRandom extends StereoChowRandom {
    EnvelopePlayer panEnvelopePlayer;
    SynthEnvelope panEnvData;
    
    public PanningChowRandom() throws SynthException {
        super();
        add( panEnvelopePlayer = new EnvelopePlayer());
        panEnvelopePlayer.output.connect(panUnit.pan);
        // Pan to -1 in 0.1 s, then to 1 over the next second.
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
            // Without the clear, the new envelope would queue behind any frames left from the
            // previous note.
            panEnvelopePlayer.envelopePort.clear( t); // TODO - the actual value at the time given should be used here
            panEnvelopePlayer.envelopePort.queue( t, panEnvData, 0, panEnvData.getNumFrames());            

        } catch(SynthException e) {
            System.out.println("PanningChowRandom noteOn() error: "+e);
        }            
    }
    
    public static void main( String args[]) {
        try {
            com.softsynth.jmsl.JMSLRandom.randomize();
            (new SynthFrame()).setVisible( true);
            PanningChowRandom pcr = new PanningChowRandom();
            LineOut lineOut = new LineOut();
            pcr.output.connect( 0, lineOut.input, 0 );
            pcr.output.connect( 1, lineOut.input, 1 );
            pcr.start();
            lineOut.start();
            int t= Synth.getTickCount();
            int hz=200;
            for(int j=0; j<20; j++) {
                // The int += double truncates to whole ticks, putting onsets 7 s apart; hz then
                // runs 200, 280, 224, 313 and onward.
                t+= Synth.getTickRate()*7.0;
                pcr.noteOn( t, hz, .7);
                if( j%2 ==0)
                    hz*=1.4;
                else
                    hz *=.8;
            }

        } catch( SynthException e) { System.out.println( "trouble:"+e); }
    }            
}
