/*
 * Adapts RingModCircuit to JMSL's instrument calls. The constructor builds the circuit and a
 * LineOut and creates 2 s envelopes, open starts both units, play maps one event's control values
 * onto the circuit at the event's time, and close schedules their stop. Times arrive in JMSL
 * seconds and are converted to native ticks with JMSL.clock; main installs a SynthClock for that
 * conversion.
 */
package elvovik;

import MandelMusic.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthAlert;
import com.softsynth.jsyn.SynthException;

/**
 * a MandelInstrument wrapping a RingModCircuit
 *
 *
 *
 */
public class RingModInstrument extends MandelInstrument {
        public RingModCircuit ring;
        public LineOut out;

        public RingModInstrument() {
                try {
                        this.ring= new RingModCircuit();
                        this.out = new LineOut();
                        this.ring.output.connect( 0, this.out.input, 0);
                        this.ring.output.connect( 1, this.out.input, 1);
                        // The envelope data is made once here and reused by every play call.
                        this.ring.buildEnvelopes( 2.0);
                } catch( SynthException e) {SynthAlert.showError(e);}
        }

        public double open(double t) {
                this.out.start();
                this.ring.start();
                return t;
        }

        public double close(double t) {
                int ti= (int)JMSL.clock.timeToNative(t);
                // Every clear and stop is scheduled 0.2 s after t, so whatever the last event
                // queued can still sound briefly.
                this.ring.modAmpEnv.envelopePort.clear(ti+(int)(Synth.getTickRate()*.2));
                this.ring.filterEnv.envelopePort.clear(ti+(int)(Synth.getTickRate()*.2));
                this.ring.stop( ti+(int)(Synth.getTickRate()*.2));
                this.out.stop( ti+(int)(Synth.getTickRate()*.2));
                JMSL.out.println( "RingModInstrument.close() stop()'ed its JSyn units");
                return t;
        }

        public double play( double t, double timeScale, double[] controls) {
                double carIval, modFreq, q, pan ;
                int ti= (int)JMSL.clock.timeToNative(t);
                // controls[1] in 0..1 gives a carrier of 100 to 2100 Hz, so 0.5 gives 1100 Hz;
                // controls[2] scales it by 0.75 to 1.25 for the modulator, so 0.5 keeps the
                // modulator at 1100 Hz.
                carIval = controls[1]*2000.0 + 100.0;
                modFreq = carIval * (controls[2]*.5+.75);
                // Resonance falls with the natural log of controls[4]: 1 gives 1.0, and 10 gives
                // (7-2.303)/7, about 0.67; values below 1 fall to the else branch and also give
                // 1.0.
                if( controls[4] >=1.0)
                        q=(7.0-Math.log(controls[4]))/7.0; // expand low end.
                else q=1.0;
                // Maps controls[0] from 0..1 onto the -1..1 pan range; 0.25 gives -0.5.
                pan=controls[0]*2-1.0;
                // Both envelopes play at rate controls[3]*2, so their speed is tied to the same
                // value that sets the event's length.
                this.ring.modAmpEnv.rate.set( ti, controls[3] * 2.0);
                this.ring.filterEnv.rate.set( ti, controls[3] * 2.0);
                this.ring.myLag.input.set( ti, 1.0);
                this.ring.resonance.set( ti, q );
                this.ring.pan.set( ti, pan);
                this.ring.carFreq.set( ti, carIval);
                this.ring.modFreq.set( ti, modFreq);
                this.ring.modAmpEnv.amplitude.set( ti, 1.0);
                this.ring.filterEnv.amplitude.set( ti, 1.0);

                // Clearing and then queuing restarts both envelopes from their first frame at ti.
                this.ring.modAmpEnv.envelopePort.clear(ti);
                this.ring.filterEnv.envelopePort.clear(ti);

                this.ring.modAmpEnv.envelopePort.queue( ti, this.ring.modAmpEnvData, 0,
                                                                                                  this.ring.modAmpEnvData.getNumFrames());
                this.ring.filterEnv.envelopePort.queue( ti, this.ring.filterEnvData, 0,
                                                                                                  this.ring.filterEnvData.getNumFrames());

                // The next event begins controls[3] seconds later, scaled by timeScale.
                return t+controls[3]*timeScale;
        }


        public static void main( String args[]) {
                Synth.startEngine( 0);
                JMSL.clock=new com.softsynth.jmsl.jsyn.SynthClock();
                com.softsynth.jmsl.JMSLRandom.randomize();
                RingModInstrument rmi= new RingModInstrument();

                int numberOfThingsInScore=10;
                // Each event's first four values are random; the fifth is i+1, so resonance drops
                // from 1.0 toward about 0.67 across the ten events.
                MusicShape ms= new MusicShape( 5); // 5 params to each event
                for(int i=0; i<numberOfThingsInScore; i++) {
                        ms.add( com.softsynth.jmsl.JMSLRandom.choose(), com.softsynth.jmsl.JMSLRandom.choose(), com.softsynth.jmsl.JMSLRandom.choose(), com.softsynth.jmsl.JMSLRandom.choose(), i+1);
                }
                ms.setInstrument( rmi);
                ms.launch( JMSL.now()+2);

                java.awt.Frame f = new java.awt.Frame( "Ring Mod test");
                f.addWindowListener(
                        new java.awt.event.WindowAdapter() {
                                // Closing the window stops the engine and exits directly.
                                public void windowClosing( java.awt.event.WindowEvent e) {
                                        Synth.stopEngine();
                                        System.exit( 0);
                                }
                        }
                );
                f.setSize( 320,200);
                f.setVisible( true);
        }
}
