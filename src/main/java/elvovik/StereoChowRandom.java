package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

public class StereoChowRandom extends ChowRandom implements Pannable
{
	public SynthInput pan;
	PanUnit panUnit;

	public StereoChowRandom() throws SynthException
	{
		// add your subcircuits to this circuit
		add( panUnit = new PanUnit() );
		// fmCircuit comes from the parent and is routed through the pan unit rather than straight
		// out.
		fmCircuit.output.connect( panUnit.input );

		// This replaces output with the pan unit's stereo output.
		addPort( output = panUnit.output, "output" );
		addPort( pan = panUnit.pan, "Pan (-1..1)" );
		buildEnvelopes();
	}
	public void noteOn(int tick, double frequency, double amplitude)
	{
		super.noteOn(tick, frequency, amplitude);
	}

	public void setPan(int tick, double pPan) {
		pan.set(tick, pPan);
	}

	public static void main( String[] args )
	{
		try {
			JMSLRandom.randomize();
			new SynthFrame().setVisible(true);

			// Create the note.
			StereoChowRandom note = new StereoChowRandom();

			LineOut lineOut = new LineOut();

			note.output.connect(0, lineOut.input, 0);
			note.output.connect(1, lineOut.input, 1);
			// Turn on audio output.
			lineOut.start();
			// Schedule the notes with a delay between them.
			double delay = 7.0;
			int note_pitch = 200;
			int time = Synth.getTickCount();
			for( int i=0; i<20; i++ ) {
				// Advance time a bit for each note.
				time += (Synth.getTickRate() * delay);
				// Start note and let it decay a bit.
				note.noteOn( time, note_pitch, .7); // set note frequency and amplitude
					// Pitch goes 200, 280, 224, 313 with truncation. Each note's pan is set at its
					// own start tick, so even notes sound left and odd notes right.
					if (i%2 == 0) {
						note_pitch = (int) (note_pitch*1.4);
						note.setPan(time, -1.0);
					} else {
						note_pitch = (int) (note_pitch*0.8);
						note.setPan(time, 1.0);
					}
			}

		} catch( SynthException e ) {
			System.out.println("trouble:" + e );
		}
	}

}
