/*
 * Feeds the inherited note circuit through a pan unit so that it plays in stereo. Both
 * constructors build the parent first and then call buildPan, which puts the pan unit after the
 * inherited circuit's output. The main method plays four scheduled notes that alternate between
 * hard left and hard right.
 */
package elvovik;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

public class StereoChebRing extends ChebRingSynthNote implements Pannable
{
	public SynthInput pan;
	PanUnit panUnit;


	public StereoChebRing(double[] polyCoeffs, double ratio) throws SynthException
	{
		super(polyCoeffs,ratio);
		buildPan();
	}

	public StereoChebRing(Polynomial poly, double ratio) throws SynthException
	{
		super(poly,ratio);
		buildPan();
	}

	/**
	 * This must run after the parent constructor because it reads the inherited circuit field.
	 * Reassigning output makes the exposed output port carry the panned signal instead of the
	 * inner circuit's signal.
	 */
	void buildPan() {
		add( panUnit = new PanUnit() );
		circuit.output.connect( panUnit.input );
		addPort( output = panUnit.output, "output" );
		addPort( pan = panUnit.pan, "Pan (-1..1)" );
	}

	/**
	 * Schedules the pan position at the given tick, from -1 (left) to 1 (right).
	 */
	public void setPan(int tick, double pPan) {
		pan.set(tick, pPan);
	}

	public void noteOn(int tick, double frequency, double amplitude)
	{
		super.noteOn(tick, frequency, amplitude);
	}

	public static void main( String[] args )
	{
		try {
			JMSLRandom.randomize();
			new SynthFrame().setVisible(true);

			// The cast turns this into a floating-point division, so the ratio is not truncated to
			// an integer.
			double ratio = (double) JMSLRandom.choose(1,7) /
								(JMSLRandom.choose(1,7)+JMSLRandom.choose(.2));
			JMSL.out.println("ratio="+ratio);

			HarmPolyPool.init();
			int note = 200;
			// How many notes should we play?
			final int numNotes = 4;
			double seconds = 5.0;
			int tick = 0;
			// Create polynomial circuit using chosen polynomial.

			StereoChebRing osc = new StereoChebRing(
				HarmPolyPool.get(JMSLRandom.choose(HarmPolyPool.size())), ratio );

			// Connect note to audio output of computer.
			LineOut lineOut = new LineOut();

			osc.output.connect(0, lineOut.input, 0);
			osc.output.connect(1, lineOut.input, 1);
			// Start audio output.
			lineOut.start();

			// Get the current time in ticks.
			tick = Synth.getTickCount();

			for( int count = 0; count < numNotes; count++ ) {
				// Each note starts seconds + 1 = 6 seconds after the one before it and lasts 5
				// seconds, which leaves one second of silence between notes. The compound
				// assignment narrows the sum back to int.
				tick += (Synth.getTickRate() * (seconds + 1.0) );
				// Start ChebChebRing to play a note.
				osc.noteOn( tick, note, 1.0 );

				int stopTick = tick + (int)(Synth.getTickRate() * seconds);
				osc.noteOff(stopTick);
				// The pan is set at the note's own start tick, while the pitch change only affects
				// the next note. The notes are 200 Hz left, 280 right, 224 left, then 313 right,
				// where 313.6 is truncated by the int cast.
				if (count%2 == 0) {
					note = (int) (note*1.4);
					osc.setPan(tick, -1.0);
				} else {
					note = (int) (note*0.8);
					osc.setPan(tick, 1.0);
				}
			}

		} catch( SynthException e ) {
			System.out.println("trouble:" + e);
		}
	}
}
