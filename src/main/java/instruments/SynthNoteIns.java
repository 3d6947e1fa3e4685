/*
 * Adapts a JSyn VoiceAllocator to JMSL's instrument interface: play reads four-value event rows,
 * steals a voice for each non-silent note, and schedules its noteOn and noteOff in native clock
 * ticks. The allocator field is shared with the stereo and panning subclasses, which replace
 * getOutput and play. main drives a ChowBellAllocator through a repeating five-note shape and
 * sends the single bussed output to both LineOut channels.
 */
package instruments;

import elvovik.ChowBellAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.JSynInstrument;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.BussedVoiceAllocator;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
 * Simple note instrument that uses a VoiceAllocator with either JSyn
 * frequency control for tuned instruments, or frequency ratio control 
 * for an instrument that takes freq ratio as a parameter.
 * (uses the BussedVoiceAllocator).
 */
public class SynthNoteIns extends InstrumentAdapter implements JSynInstrument
{
  /**
   * Set by the constructor or by setAllocator; after the no-argument constructor it stays null, so
   * setAllocator must be called before play or getOutput.
   */
  protected VoiceAllocator allocator;

  public SynthNoteIns(){}
  
  public SynthNoteIns( VoiceAllocator allocator ) throws SynthException
  {
    setAllocator( allocator );
  }

  public void setAllocator( VoiceAllocator allocator ){ this.allocator = allocator; }
  /**
   * Works only when the allocator is a BussedVoiceAllocator, which supplies a single output rather
   * than one per channel.
   */
  public SynthOutput getOutput(){ return ((BussedVoiceAllocator)allocator).getOutput(); }

  public double play( double time, double timeScale, double[] args )
  {
    double relTime  = args[0];
    double pitch    = args[1];
    double amp      = args[2];
    double dur      = args[3];

    SynthNote circuit = null;
    try
    {
      int startTime = (int)JMSL.clock.timeToNative( time );
      int stopTime = startTime + (int)(JMSL.clock.getNativeRate()*dur*timeScale);
      if( amp != 0.0 )
      {
        circuit = (SynthNote)allocator.steal( startTime, stopTime );
        if( circuit == null )
          throw new SynthException( "Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!" );
        circuit.noteOn( startTime, pitch, amp );
        circuit.noteOff( stopTime );
      }
    } catch( SynthException e ) { System.out.println( "SynthNote.play() error: " + e ); };

    // Time advances by relTime scaled by timeScale even when the note is skipped or allocation
    // fails: relTime 0.75 with timeScale 1.0 moves time from 5.0 to 5.75.
    return time + relTime*timeScale;
  }

    public static void main( String[] args )
    {
      try {
        SynthFrame frame = new SynthFrame();
        frame.setVisible(true);

        JMSL.clock = new SynthClock();
        SynthObject.enableTracking(true);
    
        JMSL.clock.setAdvance( 0.5 );
        LineOut unitOut = new LineOut();
        unitOut.start();


        MusicShape ev = new MusicShape( 4 );
        ev.add( 0.75,  274.8,  0.2,    1.5);
        ev.add( 0.75,  316.6,  0.3,    1.5);
        ev.add( 0.75,  368.2,  0.4,    0.5);
        ev.add( 0.75,  421.1,  0.5,    0.5);
        ev.add( 0.75,  482.6,  0.6,    2.0);

        SynthNoteIns TI = new SynthNoteIns( new ChowBellAllocator( 8, 8.0, 9.0 ));

        ev.setInstrument( TI );

        TI.getOutput().connect( 0, unitOut.input, 0 );
        // Part 0 of the one output feeds both LineOut inputs, so the same signal plays on left and
        // right.
        TI.getOutput().connect( 0, unitOut.input, 1 );
        ev.setRepeats(3);
        ev.launch( JMSL.now() + 1.0 );
      } catch( SynthException e ) { JMSL.out.println( "ERROR: "+e); }
    }
  }
