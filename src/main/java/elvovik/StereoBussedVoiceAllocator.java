/*
 * Mixes the two-channel output of each voice given to addVoiceToMix onto a pair of shared busses,
 * one per channel. The constructor creates and starts one bus reader per side. Each added voice
 * gets its own left and right bus writer feeding those readers, and getOutput hands out the
 * readers' outputs by channel index.
 */
package elvovik;

import com.softsynth.jsyn.BusReader;
import com.softsynth.jsyn.BusWriter;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.VoiceAllocator;

import java.util.Vector;

public abstract class StereoBussedVoiceAllocator extends VoiceAllocator
{
	BusReader leftReader;
	BusReader rightReader;
	SynthOutput output;
	/**
	 * Gains two writers per added voice, the left one first and then the right one.
	 */
	Vector writers;
	
	public StereoBussedVoiceAllocator(int num)
	throws SynthException
	{
		super(num);
		writers = new Vector();
		leftReader = new BusReader();
		rightReader = new BusReader();
		leftReader.setPriority(0);	
		leftReader.start();
		rightReader.setPriority(0);	
		rightReader.start();
	}

	/** Routes the two output channels of the voice to the left and right busses
	 * and returns the voice.
	 **/
	public SynthCircuit addVoiceToMix( SynthCircuit voice) throws SynthException
	{
		BusWriter lbw = new BusWriter();
		BusWriter rbw = new BusWriter();
		writers.addElement(lbw);
		writers.addElement(rbw);
		voice.output.connect(0, lbw.input, 0);
		// Channel 1 of the voice output is read here, so every voice passed in needs a two-channel
		// output.
		voice.output.connect(1, rbw.input, 0);
		// connect writer to reader
		lbw.busOutput.connect( leftReader.busInput );
		rbw.busOutput.connect( rightReader.busInput );
		// start ticking
		lbw.start();
		rbw.start();
		return voice;
	}
	
	public SynthOutput getOutput(int output)
	{
		// Any index other than 0 or 1 gets null.
		if (output == 0) return leftReader.output;
		else if (output == 1) return rightReader.output;
		else return null;
	}

}
