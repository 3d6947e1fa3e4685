/* Stand-in for the JSyn examples' sound test applet, written for this project: JSyn here computes no sound. */
package JSynExamples;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthPort;
import com.softsynth.jsyn.view11x.PortFader;

import java.applet.Applet;
import java.awt.GridLayout;
import java.util.Map;

/** Plays the circuit that a subclass makes, with a fader for each named input port. */
public abstract class SoundTestApplet extends Applet
{
	public abstract SynthCircuit makeCircuit();

	public void start()
	{
		Synth.startEngine( 0 );
		SynthCircuit circuit = makeCircuit();
		LineOut lineOut = new LineOut();
		circuit.output.connect( 0, lineOut.input, 0 );
		circuit.output.connect( 0, lineOut.input, 1 );
		setLayout( new GridLayout( 0, 1 ) );
		for( Map.Entry<String, SynthPort> entry : circuit.getPorts().entrySet() )
		{
			if( entry.getValue() instanceof SynthInput )
			{
				SynthInput port = (SynthInput) entry.getValue();
				add( new PortFader( port, entry.getKey(), port.get(), port.getMinimum(), port.getMaximum() ) );
			}
		}
		circuit.start();
		lineOut.start();
		validate();
	}

	public void stop()
	{
		removeAll();
		Synth.stopEngine();
	}
}
