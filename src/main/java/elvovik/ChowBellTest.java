package elvovik;

import JSynExamples.SoundTestApplet;

import com.softsynth.jsyn.AppletFrame;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/** Test applet for the ChowBell sound. */
public class ChowBellTest extends SoundTestApplet
{

	public static void main( String args[] )
	{
		ChowBellTest app = new ChowBellTest();
		AppletFrame frame = new AppletFrame( "Test Sound", app );
		frame.setSize( 600, 500 );
		frame.show();
		frame.test();
	}	

	public SynthCircuit makeCircuit() throws SynthException
	{ 
		// Steepness is 1.0 and depth 8.0, the reverse of CircuitFactory's fixed steepness of 8.0.
		return new ChowBell( 1.0, 8.0 );
	}
}
