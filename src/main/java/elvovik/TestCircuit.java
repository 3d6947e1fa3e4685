/*
 * Runs an FMModRatioPair through the SoundTestApplet base class. The main method wraps the applet
 * in a 600 by 500 AppletFrame, shows it and calls test, and makeCircuit supplies a new circuit
 * each time it is called.
 */
package elvovik;

import JSynExamples.SoundTestApplet;

import com.softsynth.jsyn.AppletFrame;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

    public class TestCircuit extends SoundTestApplet {

        public static void main( String[] args )
        {
            TestCircuit prepareForFrame = new TestCircuit();

            AppletFrame theFrame = new AppletFrame("Test Sound", prepareForFrame);
            theFrame.setSize(600,500);
            theFrame.show();
            theFrame.test();
        }

        public SynthCircuit makeCircuit() throws SynthException
        {
            // this circuit can be seen in FMModRatioPair.java
            return new FMModRatioPair();
        }
    }
