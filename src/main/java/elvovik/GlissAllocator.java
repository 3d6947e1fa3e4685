package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

import cyrevio.LionTuning;

/**
 * Each voice is the circuit CircuitFactory builds for circuitCode, wrapped in a Glisser and mixed
 * onto the stereo outputs.
 */
public class GlissAllocator extends StereoBussedVoiceAllocator {
	int circuitCode;
	int voiceNum;
	
	public GlissAllocator(int maxvoices, int circuitCode) {
		super(maxvoices);
		this.circuitCode = circuitCode;
		voiceNum = 0;
	}
	
	public synchronized SynthCircuit makeVoice() throws SynthException {
		// Glisser is a circuit operating on another note
		return addVoiceToMix(new Glisser( (SynthNote) CircuitFactory.getCircuit(circuitCode) ));
	}
	
	public static void main( String[] args ) {
		new SimpleSynthFrame().setVisible( true );
		
		JMSLRandom.randomize();
		
		HarmPolyPool.init();
		
		GlissAllocator allocator = new GlissAllocator(5, CircuitFactory.CHEBYSHEV);
		LineOut channelOut = new LineOut();
		allocator.getOutput(0).connect( 0, channelOut.input, 0);
		allocator.getOutput(1).connect( 0, channelOut.input, 1 );
		channelOut.start();
		
		LionTuning tuning = new LionTuning();
		int numNotes = tuning.getPitches().length;
		double glissStart;
		double glissEnd;
		
		
		int synthTime;
		int synthEndTime;
		
		synthTime = Synth.getTickCount();
		for (int i=0; i<numNotes; i++ ) {
			// glide from this pitch to the next one
			glissStart = tuning.getFrequency( i, -1 );
			// For the last pitch the index wraps to 0 and the second argument becomes 0 instead of
			// -1. With 7 pitches and i = 6, this gives (7 % 7, 7 / 7 − 1) = (0, 0).
			glissEnd = tuning.getFrequency( (i+1)%numNotes, ((i+1)/numNotes)-1 );
			
			// Glides start 1 s apart and last 5 s, so up to five overlap: five voices let each play
			// out, since a stolen voice would keep its earlier glide's queued release and stop.
			// When allocate() returns null, steal() takes a voice.
			synthTime += (int) Synth.getTickRate();
			synthEndTime = synthTime + (int)(5.0*Synth.getTickRate());
			Glisser glisser = (Glisser) allocator.allocate(synthTime);
			if (glisser == null) {
				glisser = (Glisser) allocator.steal(synthTime);
				System.out.println("Stealing");
			}
			glisser.start(synthTime);
			glisser.gliss(synthTime,
						5.0, // duration
						1.0, // glideTime
						0.25, // holdTime
						glissStart, // startFreq
						glissEnd, // endFreq
						0.15, // amplitude
						4.0, // vibratoRate
						0.1); // vibratoDepth
			// Sleeping until each start tick keeps the loop from scheduling more than about one
			// glide ahead.
			Synth.sleepUntilTick( synthTime );
			glisser.stop(synthEndTime);
			allocator.free(synthEndTime , glisser);
		}
	}
}
