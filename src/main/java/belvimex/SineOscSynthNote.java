package belvimex;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A SynthNote wrapping a SineOscCircuit.
 * Run this to hear ten notes played one second apart.<br>
 *
 * @see SineOscCircuit
 */
public class SineOscSynthNote extends SynthNote
{
    private SineOscCircuit circuit;
    
    public SineOscSynthNote() throws SynthException
    {
        // The circuit's ports are re-exported under the same names, so callers set the note's
        // frequency and amplitude without reaching into the circuit.
        add( circuit = new SineOscCircuit() );
        addPort(frequency = circuit.frequency, "Frequency");
        addPort(amplitude = circuit.amplitude, "Amplitude");
        addPort(output = circuit.output, "Output");
        frequency.setSignalType(2);
    }
    /**
     * Handle a note on request for this instrument. See SynthNote class for 
     * details. This method starts the circuit and sets its frequency and
     * amplitude at the given time.
     */
    public void noteOn(int time, double freq, double amp)
    {

        // The circuit is started and both inputs are set at the same tick, so each note begins
        // with its new pitch and level.
        circuit.start(time);
            
        circuit.frequency.set(time, freq);
        circuit.amplitude.set(time, amp);
    }
    
    public static void main (String[] args) 
    { 
        Frame f = new Frame("hear event buffer");
        f.addWindowListener(new WindowAdapter() 
        {     public void windowClosing(WindowEvent e) 
              { Synth.stopEngine(); System.exit(0); } 
        } );
        f.setSize(400,100);
        f.setVisible( true );
        Synth.startEngine(0);
        
        SineOscSynthNote note = new SineOscSynthNote();               
        LineOut unitOut = new LineOut();
        
        // The single mono output is wired to both LineOut channels, so it sounds in both speakers.
        note.output.connect(0, unitOut.input, 0);
        note.output.connect(0, unitOut.input, 1);

        unitOut.start();
	int offset = Synth.getTickCount();
	// One second's worth of ticks, used as the gap between notes.
	int spacer = (int) Synth.getTickRate();
	for( int i = 0; i < 10; i++)
	{
	  // Ten notes at 220, 270, up to 670 Hz, each starting one second after the previous one.
	  note.noteOn( offset, 220 + i * 50, 0.5 );
	  offset += spacer;
	}
    } // main()  
    
} // SineOscSynthNote
