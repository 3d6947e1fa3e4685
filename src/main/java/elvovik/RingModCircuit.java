/*
 * Builds a ring modulation voice as one JSyn circuit. A square modulator, scaled by an envelope,
 * sets the amplitude of a sine carrier, and the carrier's output runs through a state-variable
 * filter. The filter's band-pass output is multiplied by a short linear lag and sent to a panner,
 * whose stereo output is the circuit's output. Inner unit ports are republished as circuit ports,
 * so callers set frequencies, resonance and pan directly. buildEnvelopes must run before the two
 * envelope players are queued, because it creates the data they play.
 */
package elvovik;

import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SquareOscillator;
import com.softsynth.jsyn.StateVariableFilter;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

/** a ringmod circuit + filter + lagged multiply+  panner
 *  with envelopes on modamp and filter cutoff.
 * a fancy quantiling lag should be inserted before panner
 * to track multiplier's amp.
 *
 * to be used with RingModInstrument
 *
 */
public class RingModCircuit extends SynthCircuit {

        SquareOscillator modOsc;
        SineOscillator carOsc;
        StateVariableFilter filter;
        public EnvelopePlayer modAmpEnv, filterEnv;
        public SynthEnvelope modAmpEnvData, filterEnvData;
        public PanUnit panner;
        /**
         * Smooths the gain fed to lagMultiplier: with a time of 0.001, a jump in its input becomes
         * a 1 ms ramp.
         */
        public LinearLag myLag;
        MultiplyUnit lagMultiplier;
        /**
         * Seconds, stored by setDuration; buildEnvelopes takes its own duration argument instead.
         */
        public double duration;// secs

        public SynthInput modFreq; /* modulator frequency */
        public SynthInput modAmp; /* modulator amplitude */
        public SynthInput carFreq; /* carrier frequency */
        public SynthInput cutoff; /* filter cutoff */
        public SynthInput resonance; /* filter resonance */
        public SynthInput pan; /* panner's pan */
        public SynthOutput output; /* panner's output */

        public RingModCircuit() throws SynthException {
                super();
                add(modOsc = new SquareOscillator() );
                add(carOsc = new SineOscillator() );
                add(filter = new StateVariableFilter() );
                add(modAmpEnv = new EnvelopePlayer() );
                add(filterEnv = new EnvelopePlayer());
                add(panner = new PanUnit());
                add(lagMultiplier= new MultiplyUnit());
                add(myLag= new LinearLag());
                myLag.time.set(0.001);

                // The envelope drives the modulator's amplitude, so the modulator's level, and
                // through it the carrier's level, follows the ADSR shape.
                modAmpEnv.output.connect(0, modOsc.amplitude, 0 );
                filterEnv.output.connect(0, filter.frequency, 0 );
                // Feeding the square wave into the sine's amplitude input multiplies the two
                // signals, which produces the ring modulation.
                modOsc.output.connect( carOsc.amplitude );
                carOsc.output.connect( filter.input );
                // Only the band-pass output is used; the lag's level scales it before panning.
                filter.bandPass.connect( lagMultiplier.inputA);
                myLag.output.connect( lagMultiplier.inputB);
                lagMultiplier.output.connect( panner.input);

                // Each SynthInput field is the inner unit's own port, so modAmp is the same input
                // that modAmpEnv is connected to, and cutoff the one filterEnv feeds.
                addPort(modFreq= modOsc.frequency, "Mod Frequency");
                addPort(modAmp= modOsc.amplitude, "Mod Amplitude");
                addPort(carFreq= carOsc.frequency, "Carrier Frequency");
                addPort(cutoff= filter.frequency, "Filter Cutoff Freq");
                addPort(resonance= filter.resonance, "Filter Resonance");
                addPort(pan= panner.pan, "Pan");
                addPort(output= panner.output , "Output");

                // JSyn signal type codes
                cutoff.setSignalType(0);
                modFreq.setSignalType(2);
                modAmp.setSignalType(2);
        }

        void setDuration( double D) {
                duration = D;
        }

        /**
         * Must run before any envelope is queued; until then both data fields are null. The
         * modulator level follows an ADSR shape spread over the note's duration, the cutoff a
         * random one.
         */
        void buildEnvelopes(double noteDuration) {
                // The four time fractions .05, .05, .5 and .4 sum to 1, so for noteDuration 2.0
                // the times are 0.1, 0.1, 1.0 and 0.8 s and exactly fill the note; the filter
                // envelope is random and does not scale with the note.
                ADSRDataMaker mae=new ADSRDataMaker( noteDuration*.05, noteDuration*.05,noteDuration*.5, noteDuration*.4,.5,.4);
                modAmpEnvData=new SynthEnvelope( mae.getData());
                filterEnvData=new SynthEnvelope( ADSRDataMaker.randomADSRDataMaker().getData());

        }

        public static void main( String args[]) {

                // Test driver: ten notes every 2 s, matching the 2.0 s envelopes built below.
                Synth.startEngine( 0);
                final LineOut lineOut = new LineOut();
                final RingModCircuit ringModCircuit= new RingModCircuit();
                ringModCircuit.output.connect( 0, lineOut.input, 0);
                ringModCircuit.output.connect( 1, lineOut.input, 1);

                lineOut.start();
                ringModCircuit.start();
                ringModCircuit.buildEnvelopes(2.0);
                int t=Synth.getTickCount();
                // Sets the lag, and with it the post-filter gain, to 1.0 once for all notes.
                ringModCircuit.myLag.input.set(t, 1.0);
                for( int i=0; i<10; i++) {
                    t = (int)(t+ Synth.getTickRate()*2.0);
                    // The carrier runs at 440*i*0.5: 0 Hz for i=0, then 220, 440 and up to 1980
                    // Hz, while resonance rises from 0.0 to 0.9.
                    ringModCircuit.carFreq.set( t, 440.0 * i *.5);
                    ringModCircuit.resonance.set(t, i/10.0);
                    ringModCircuit.modFreq.set( t, ringModCircuit.carFreq.get() * .001);
                    ringModCircuit.modAmp.set( t, 1.0);
                    ringModCircuit.modAmpEnv.amplitude.set( t, 1.0);
                    ringModCircuit.filterEnv.amplitude.set( t, 1.0);

                    // Both players are cleared before queuing, so leftover frames from the last
                    // note do not play first.
                    ringModCircuit.modAmpEnv.envelopePort.clear(t);
                    ringModCircuit.filterEnv.envelopePort.clear(t);

                    ringModCircuit.modAmpEnv.envelopePort.queue( t, ringModCircuit.modAmpEnvData, 0,
                                                                                                      ringModCircuit.modAmpEnvData.getNumFrames());
                    ringModCircuit.filterEnv.envelopePort.queue( t, ringModCircuit.filterEnvData, 0,
                                                                                                      ringModCircuit.filterEnvData.getNumFrames());
                }

                java.awt.Frame f = new java.awt.Frame( "Ring Mod test");
                f.addWindowListener(
                        new java.awt.event.WindowAdapter() {
                                // Closing the window stops the units and the engine before
                                // exiting.
                                public void windowClosing( java.awt.event.WindowEvent e) {
                                        lineOut.stop();
                                        ringModCircuit.stop();
                                        Synth.stopEngine();
                                        System.exit( 0);
                                }
                        }
                );
                f.setSize( 320,200);
                f.setVisible( true);
        }
}
