/*
 * Plays five-value event rows (relTime, pitch, amp, dur, pan) on voices stolen from the inherited
 * allocator, setting each voice's pan before its note starts. It needs the allocator to be a
 * StereoBussedVoiceAllocator for per-channel outputs, and its voices to be both SynthNote and
 * Pannable. The sine and square instruments only choose the allocator, while PanningSynthNoteIns
 * overrides play to drop the pan column.
 */
package instruments;

import elvovik.ExpSineAllocator;
import elvovik.Pannable;
import elvovik.StereoBussedVoiceAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
 * Simple note instrument that uses a VoiceAllocator with JSyn
 * frequency control.
 */
public class StereoSynthNoteIns extends SynthNoteIns
{
  public StereoSynthNoteIns( VoiceAllocator allocator )
  {
    super( allocator );
  }

  // A specialized getOutput() to allow access to multiple outputs (one for each channel).
  public SynthOutput getOutput() 
  { 
    return getOutput(0);
  }

  // A specialized getOutput() to allow multiple outputs (one for each channel).
  public SynthOutput getOutput( int index ) 
  { 
    // Outputs are indexed by channel; every main here uses 0 for left and 1 for right.
    return  ((StereoBussedVoiceAllocator)super.allocator).getOutput( index );
  }

  // A specialized play() that allows pan control within VoiceAllocators
  public double play( double time, double timeScale, double[] args )
  {
    double relTime  = args[0];
    double pitch    = args[1];
    double amp      = args[2];
    double dur      = args[3];
    double pan      = args[4];

    SynthNote circuit = null;
    try
    {
      int startTime = (int)JMSL.clock.timeToNative( time );
      // stopTime is startTime plus dur seconds, scaled by timeScale and expressed in native ticks;
      // the int cast drops any fraction of a tick.
      int stopTime = startTime + (int)(JMSL.clock.getNativeRate()*dur*timeScale);
      if( amp != 0.0 )
      {
        // The stolen voice is cast to SynthNote here and to Pannable before noteOn, so every voice
        // the allocator hands out must implement both; pan is set at startTime so it is already in
        // place when the note begins.
        circuit = (SynthNote)super.allocator.steal( startTime, stopTime );
        if( circuit == null )
          throw new SynthException( "Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!" );
        ((Pannable)circuit).setPan( startTime, pan );
        circuit.noteOn( startTime, pitch, amp );
        circuit.noteOff( stopTime );
      }
    } catch( SynthException e ) { System.out.println( "StereoSynthNote.play() error: " + e ); };

    // A failed steal is printed rather than thrown, and the next event time is still returned.
    return time + relTime*timeScale;
  }

    public static void main( String[] args )
    {
      try {
        SynthFrame frame = new SynthFrame();
        frame.setVisible(true);

        JMSL.clock = new SynthClock();
        JMSL.clock.setAdvance( 0.5 );
        LineOut unitOut = new LineOut();
        unitOut.start();

        MusicShape ev = new MusicShape( 5 );
        ev.add( 0.25,  274.8,  0.2,  0.2,  -1.0);
        // Rows start 0.25 seconds apart but three of them last 1.0, so up to three notes sound at
        // once and the allocator must supply distinct voices for them.
        ev.add( 0.25,  316.6,  0.3,  1.0,  1.0);
        ev.add( 0.25,  368.2,  0.4,  1.0,  0.0);
        ev.add( 0.25,  421.1,  0.5,  0.2,  -1.0);
        ev.add( 0.25,  482.6,  0.6,  1.0,  1.0);

        StereoSynthNoteIns TI = new StereoSynthNoteIns( new ExpSineAllocator( 8, 16.0 ));

        ev.setInstrument( TI );

        TI.getOutput(0).connect( 0, unitOut.input, 0 );
        TI.getOutput(1).connect( 0, unitOut.input, 1 );
        
        ev.setRepeats(5);
        
        ev.launch( JMSL.now() + 1.0 );
      } catch( SynthException e ) { JMSL.out.println( "ERROR: "+e); }
    }
}
