package elvovik;

import com.softsynth.jsyn.SampleWriter_16F1;
import com.softsynth.jsyn.SampleWriter_16F2;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthSample;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Double-buffered recorder. Two samples are queued back to back on the writer. Each time one
 * fills, it is read into data, queued again behind the other, and written to the stream.
 */
public class DirectToDiskRecorder implements Runnable
{
	SampleWriter_16F1 monoSampleWriter; /* contains a SynthInputPort */
	SampleWriter_16F2 stereoSampleWriter; /* contains a SynthInputPort */
	SynthSample mySampA;
	SynthSample mySampB;
	public short data[];
	byte byteData[];
	int size; /* size of data buffer = frames * channels */
	int frames;
		
	DataOutputStream outputStream;
	volatile boolean continueRecording;
	volatile boolean pause;
	int bufferMult;  /* buffer is 'bufferMult' times larger than tick buffer */
	boolean mono;
	Thread runner;

	public static final int BIG_ENDIAN = 0;
	public static final int LITTLE_ENDIAN = 1;
	
	int endian = BIG_ENDIAN;
		
	/** Construct a recorder that writes from one JSyn output port stream to "raw" a DataOutputStream.
	 * 
	 * @param outputPort Generally an output of a PAN UNit
	 * @param channel		0 for left, 1 for right
	 * @param bufferMult	Size of buffer as multiple of system tick buffer.
     * @param outputStream	DataOutputStream to write raw data to. 
	 */
	public DirectToDiskRecorder(SynthOutput outputPort, int channel, int bufferMult, DataOutputStream outputStream)
		throws IOException	{
		build(bufferMult, outputStream,1);
		connectPorts(outputPort, channel );
	}

	/** 
	 * @param outputPort Generally an output of a PAN UNit
	 * @param leftChannel		0 for left, 1 for right
	 * @param rightChannel		0 for left, 1 for right
	 * @param outputStream	DataOutputStream to write raw data to. 
	 */
     public DirectToDiskRecorder(SynthOutput outputPort, int leftChannel, int rightChannel, int bufferMult,
	     DataOutputStream outputStream) throws SynthException, IOException {
         build(bufferMult, outputStream,2);
         connectPorts(outputPort,leftChannel,rightChannel);
  }

	public DirectToDiskRecorder(SynthOutput leftOutputPort, SynthOutput rightOutputPort,
		int bufferMult, DataOutputStream outputStream)
		throws SynthException, IOException	{
		build(bufferMult, outputStream,2);
		connectPorts(leftOutputPort,rightOutputPort);
	}
	
	void build( int bufferMult, DataOutputStream outputStream, int channelsPerFrame ) 
		throws IOException 
	{
		
		this.outputStream = outputStream;
		this.mono = (channelsPerFrame==1);
		if(mono)
		{
			monoSampleWriter = new SampleWriter_16F1();

			monoSampleWriter.start();

		}
		else
		{
			stereoSampleWriter = new SampleWriter_16F2();
			stereoSampleWriter.start();

		}
		
		
		this.bufferMult = bufferMult;
		// Buffer length in frames. With bufferMult 128 in stereo, data holds 256 * framesPerTick
		// shorts.
		frames = bufferMult * Synth.getFramesPerTick();
		size = frames * channelsPerFrame;
		data = new short[size];
		// Two bytes per 16-bit value, so byteData is always twice the length of data.
		byteData = new byte[size*2];	// Only for signed 16 bit.
		mySampA = new SynthSample( frames, channelsPerFrame );
		mySampB = new SynthSample( frames, channelsPerFrame );
		
		System.out.println("BufferSize=" + size + " shorts, for " + frames + " frames");
			
	}
	
	void connectPorts(SynthOutput outputPort, int leftChannel, int rightChannel)
	{
		outputPort.connect(leftChannel, stereoSampleWriter.input, 0);
		outputPort.connect(rightChannel, stereoSampleWriter.input, 1);
	}
	
	void connectPorts(SynthOutput leftOutputPort, SynthOutput rightOutputPort)
	{
		leftOutputPort.connect(0, stereoSampleWriter.input, 0);
		rightOutputPort.connect(0, stereoSampleWriter.input, 1);
	}
	
	void connectPorts(SynthOutput outputPort, int channel)
	{
		outputPort.connect(channel, monoSampleWriter.input, 0);
	}
	
	public SynthInput getInput()
	{
		return mono ? monoSampleWriter.input : stereoSampleWriter.input;
	}

	public void start()
	{
		// A Thread can only be started once. stop() clears runner so the next start() builds a new
		// one. A start() while recording leaves the running thread alone.
		if( runner == null ) {
			runner = new Thread( this );
			continueRecording = true;
			runner.start();
		}
	}
	
	public void stop()
	{
		if(runner != null) {
			continueRecording = false;
			try {
				// Waits at most one second, because the loop may be asleep until a future tick.
				// runner is cleared even if the thread has not ended yet.
				runner.join( 1000 );
			} catch (InterruptedException e) {
			}
			runner = null;
		}
	}
	
	public void run()
	{
		try{
			int tick = Synth.getTickCount();
			// With both samples queued at tick, A fills the first bufferMult ticks and B the next.
			// Adding bufferMult / 4 makes each read happen a quarter buffer after that sample
			// should be full.
			int dataTick = tick + (bufferMult / 4);
	
			if(mono)
			{
				monoSampleWriter.samplePort.clear( tick );
				monoSampleWriter.samplePort.queue( tick, mySampA, 0, mySampA.getNumFrames() );
				monoSampleWriter.samplePort.queue( tick, mySampB, 0, mySampB.getNumFrames() );
			}
			else
			{
				stereoSampleWriter.samplePort.clear( tick );
				stereoSampleWriter.samplePort.queue( tick, mySampA, 0, mySampA.getNumFrames() );
				stereoSampleWriter.samplePort.queue( tick, mySampB, 0, mySampB.getNumFrames() );
			}
			
			while( continueRecording ) {
				int tick2 = dataTick + bufferMult;
				// Wakes a quarter buffer after A has filled, while B is filling.
				Synth.sleepUntilTick( tick2 );
							
				/* read samples during this and following buffers */
				readData( mySampA );
				if(mono)
					monoSampleWriter.samplePort.queue( mySampA, 0, mySampA.getNumFrames() );
				else
					stereoSampleWriter.samplePort.queue( mySampA, 0, mySampA.getNumFrames() );
				// While paused, samples are still read and queued again so the writer stays on
				// schedule. Only the stream write is skipped.
				if(!pause) outputStream.write( convertShortsToBytes(data)); // write data
				dataTick = tick2 + bufferMult;
	
				Synth.sleepUntilTick( dataTick );
				readData( mySampB );
				if(mono)
					monoSampleWriter.samplePort.queue( mySampB, 0, mySampB.getNumFrames() );
				else
					stereoSampleWriter.samplePort.queue( mySampB, 0, mySampB.getNumFrames() );
				if(!pause) outputStream.write( convertShortsToBytes(data)); // write data
			}
		}
		catch (IOException e)
		{
			System.out.println("ERROR in DirectoToDiskRecorder " + e );
		}
	}
	
	/**
	 * Call after stop(), because the recording thread writes to this stream.
	 */
	public void close() throws IOException {
		outputStream.flush();
		outputStream.close();
	}
	
	public void setPause(boolean pause)
	{
		this.pause=pause;
	}
	
	void readData( SynthSample sampA ) 
		throws SynthException 
	{
		// Reads interleaved frames into the shared data array, whose length is frames * channels.
		sampA.read( 0, data, 0, sampA.getNumFrames() );
	}

	public void setEndian(int endian) {
		this.endian = endian;
	}
	
	byte []	convertShortsToBytes( short []array )
	{
		// item is sign-extended. The masks keep only the low 16 bits, so -2 (0xFFFE) becomes FF FE
		// in big-endian order and FE FF in little-endian order.
		for(int i=0;i<array.length;i++)
		{
			int item = array[i];
			if(endian == BIG_ENDIAN)
			{
				byteData[(i*2)] = (byte)((item & 0xff00) >> 8);
				byteData[(i*2)+1] = (byte)(item & 0x00ff);
			}
			else
			{
				byteData[(i*2)+1] = (byte)((item & 0xff00) >> 8);
				byteData[(i*2)] = (byte)(item & 0x00ff);

			}
		}
		// The same array is returned on every call, so it must be written out before the next
		// conversion.
		return byteData;
	}
	
}
