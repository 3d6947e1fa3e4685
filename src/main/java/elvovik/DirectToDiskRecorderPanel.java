/*
 * Three AWT buttons control a DirectToDiskRecorder. RECORD starts its recording thread, PAUSE
 * toggles whether captured buffers are written to the stream, and STOP ends the thread and then
 * flushes and closes the stream. main builds a demo patch in which a sine oscillator gliding in
 * frequency is panned by a PanUnit whose position also glides. The pan unit's stereo output feeds
 * both the line out and a recorder that writes raw samples to a file.
 */
package elvovik;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthObject;

import java.awt.Button;
import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirectToDiskRecorderPanel extends Panel implements ActionListener 
{
	DirectToDiskRecorder recorder;
	Button recordButton, pauseButton, stopButton;
	boolean pause = false;

	public DirectToDiskRecorderPanel(DirectToDiskRecorder recorder)
		throws IOException	{
		this.recorder = recorder;
		add( recordButton = new Button( "RECORD" ) );
		add( pauseButton = new Button( "PAUSE" ) );
		add( stopButton = new Button( "STOP" ) );
		recordButton.addActionListener(this);
		pauseButton.addActionListener(this);
		stopButton.addActionListener(this);
	}

	void handleRecord() throws IOException
	{
		System.out.println( "Recording..." );
		recorder.start();
	}
	
	void handlePause()
	{
		// The pause state is kept here and pushed to the recorder on every press. The button turns
		// red while paused and green after resuming, and keeps its default colour until first
		// pressed.
		pause = !pause;
		recorder.setPause(pause);
		if(pause)
			pauseButton.setBackground(Color.red);
		else
			pauseButton.setBackground(Color.green);
	}
		
	void handleClose()  throws IOException
	{
		System.out.println("Stopping Recording, closing output stream");
		// stop() runs before close() so the stream is flushed and closed only after the recording
		// thread has ended, or after stop() has waited one second for it.
		recorder.stop();
		recorder.close();
	}

	public void actionPerformed( ActionEvent e )
	{
		Object obj = e.getSource();
		
		try {
			// Event sources are matched by object identity, so each press runs only the handler
			// for its own button.
			if( obj == recordButton ) {
				handleRecord();
			} 

			if( obj == stopButton ) {
				handleClose();
			} 

			if( obj == pauseButton ) {
				handlePause();
			} 

		}
		catch (IOException ex) {
			// actionPerformed cannot throw a checked exception, so an IOException from the
			// handlers is printed and dropped.
			System.out.println("DirectToDiskRecorderPanel: " + ex );
		}
	}
	
	public static void main(String[] args) 
	{
		try {
			SimpleSynthFrame frame = new SimpleSynthFrame();

			SynthObject.enableTracking( true );

			LinearLag panLag = new LinearLag();
			panLag.input.setSignalType( 0 );
			LinearLag freqLag = new LinearLag();
			freqLag.input.setSignalType( 2 );
			PanUnit pan = new PanUnit();
			SineOscillator osc = new SineOscillator();
			osc.amplitude.set( 0.25 );
			LineOut output = new LineOut();

			// Interconnect modules
			freqLag.output.connect( osc.frequency );
			panLag.output.connect( pan.pan );
			osc.output.connect( pan.input );
			pan.output.connect( 0, output.input, 0 );
			pan.output.connect( 1, output.input, 1 );


			// Start modules.
			pan.start();
			output.start();
			osc.start();
			panLag.start();
			freqLag.start();

			// Use file output stream to write directly to raw file.
			DataOutputStream store = new DataOutputStream(new BufferedOutputStream(new FileOutputStream("F:\\audio\\raw_audio_file")));
			// Channels 0 and 1 of the pan output go to the left and right inputs of the stereo
			// writer, and each buffer spans 128 system ticks of frames.
			DirectToDiskRecorder ddr = new 
				DirectToDiskRecorder( pan.output, 0,1, 128, store );

			DirectToDiskRecorderPanel panel = new DirectToDiskRecorderPanel(ddr);
			frame.add(panel);
			frame.pack();
			frame.setVisible( true );

			int startTime = Synth.getTickCount();
			
			// At startTime both lags jump almost at once, in 0.001 s, to pan -1.0 and 110 Hz.
			panLag.time.set( startTime, 0.001 );
			panLag.input.set( startTime, -1.0 );

			freqLag.time.set( startTime, 0.001 );
			freqLag.input.set( startTime, 110.0 );

			// delta is two seconds' worth of ticks. At a tick rate of 100 per second it is 200
			// ticks, after which both lags glide over 10 s to pan 1.0 and 880 Hz.
			int delta = 2 * (int)(Synth.getTickRate());
			panLag.time.set( startTime + delta, 10.0 );
			panLag.input.set( startTime + delta, 1.0 );

			freqLag.time.set( startTime + delta, 10.0 );
			freqLag.input.set( startTime + delta, 880.0 );
		
		}
		catch (IOException e) {
			System.out.println("ERROR: " + e );
		}
	}
}
