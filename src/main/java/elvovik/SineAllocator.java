package elvovik;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

// Voice allocator that uses simple sine voices.
public class SineAllocator extends BussedVoiceAllocator
{
	public SineAllocator(int num) {
		// Pass number of voices to parent class.
		super(num);
	}

	// Override parent method to create our custom sine voices.
	public SynthCircuit makeVoice() throws SynthException
	{
		// Send voice to mixdown mixer.
		return addVoiceToMix( new SimpleSineCircuit() );
	}

	public static void main( String[] args)
	{

		// How many notes should we play?
		final int numNotes = 11;
		final double seconds = 5.0;
		int tick = 0;

		new SimpleSynthFrame().setVisible(true);

		// Create Voice Allocator that can play four voices.
		SineAllocator voices = new SineAllocator( 4 );

		// Create connection to computer audio output.
		LineOut lineOut = new LineOut();

		// Connect voices to line output.
		voices.getOutput().connect(0, lineOut.input, 0);
		// The same mono channel goes to both line inputs, so the sound is centred.
		voices.getOutput().connect(0, lineOut.input, 1);
		lineOut.start();
		// Get the current time in ticks.
		tick = Synth.getTickCount();

		for( int count = 0; count < numNotes; count++ )
		{
			// Calculate frequency of note, stepping geometrically from 220 up to 440.
			double freq = 220.0 * Math.pow(2.0, count / (numNotes-1.0));
			// Advance time 1 second each note.
			tick += Synth.getTickRate();
			SimpleSineCircuit circuit = (SimpleSineCircuit) voices.allocate(tick);
			// Notes start one second apart but last five, so all four voices can be busy. In that
			// case a sounding voice is taken over.
			if (circuit == null)
			{
				circuit = (SimpleSineCircuit) voices.steal(tick);
				System.out.println("Stealing");
			}
			circuit.start( tick );
			circuit.frequency.set( tick, freq );
			circuit.amplitude.set( tick, 0.15 );
			// Schedule note to stop
			int finishTime = tick + (int) (Synth.getTickRate() * seconds);
			circuit.stop(finishTime);
			// Free voice for reallocation.
			voices.free(finishTime,  circuit );
			// Sleep until it is time to do some more stuff.
			try {
				// Waking at each note's start keeps scheduling about one second ahead of playback.
				Synth.sleepUntilTick( tick );
			} catch( Exception e ) {}
		}

	}

}
