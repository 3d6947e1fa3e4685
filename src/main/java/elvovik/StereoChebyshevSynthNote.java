/*
 * Feeds the inherited note circuit through a pan unit so that it plays in stereo. Both
 * constructors build the parent first and then call buildTheRest, which reads the inherited
 * circuit field and replaces the output port with the pan unit's output. The main method picks
 * random harmonic amplitudes and then schedules twenty notes, each with a random pan position.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

public class StereoChebyshevSynthNote extends ChebyshevSynthNote implements Pannable
{
	public SynthInput pan;
	PanUnit panUnit;

	public StereoChebyshevSynthNote(Polynomial ch) throws SynthException {
		super(ch);
		buildTheRest();
	}

	public StereoChebyshevSynthNote(double[] coeffs)  throws SynthException {
		super(coeffs);
		buildTheRest();
	}

	/**
	 * The output is reassigned here, so the exposed port now carries the panned signal rather than
	 * the inner circuit's signal.
	 */
	void buildTheRest() {
		add( panUnit = new PanUnit() );
		circuit.output.connect( panUnit.input );
		addPort( output = panUnit.output, "output" );
		addPort( pan = panUnit.pan, "Pan (-1..1)" );
	}

	public void noteOn(int tick, double frequency, double amplitude) {
		super.noteOn(tick, frequency, amplitude);
	}

	/**
	 * This writes the pan unit's port directly; it is the same input exposed as the pan field.
	 */
	public void setPan(int tick, double pPan) throws SynthException{
		panUnit.pan.set(tick, pPan);
	}

	public static void main( String[] args )
	{
		try {
			new SynthFrame().setVisible(true);

			JMSLRandom.randomize();
			// Harmonic Amplitudes
			int numHarm = JMSLRandom.choose(2,20);
			// The loop below starts at index 1, so amps[0] stays 0 and only the indices from 1 to
			// numHarm-1 get random values.
			double[] amps = new double[numHarm];
			System.out.println("Harmonics: ");
			// Choose random harmonic amplitudes.
			for(int i=1; i<numHarm; i++) {
				amps[i] = JMSLRandom.choose(10);
				System.out.print(""+amps[i]+" ");
			}
			System.out.println();

			// Create polynomial circuit using chosen harmonic amplitudes.
			StereoChebyshevSynthNote note = new StereoChebyshevSynthNote(amps);

			// Connect note to audio output of computer.
			LineOut lineOut = new LineOut();

			note.output.connect(0, lineOut.input, 0);
			note.output.connect(1, lineOut.input, 1);
			// Start note's envelope
			note.start();
			// Turn on audio output.
			lineOut.start();
			// Schedule the notes one second apart.
			int time = Synth.getTickCount();
			// Plays twenty notes one second apart, with frequencies rising 50 Hz at a time from
			// 200 to 1150. Pan and pitch are scheduled at the same tick, so each note gets its own
			// random position.
			for( int i=0; i<20; i++ ) {
				time += Synth.getTickRate(); // delay
				note.setPan(time, JMSLRandom.choose(-1.0,1.0));
				note.noteOn( time, 200+(50*i), .7); // set note frequency and amplitude
			}

		} catch( SynthException e ) {
			System.out.println("main trouble:" + e );
			e.printStackTrace();
		}

	}

}
