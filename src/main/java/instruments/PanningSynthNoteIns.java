/*
 * Turns four-value event rows into voices stolen from a StereoBussedVoiceAllocator, scheduling
 * noteOn and noteOff in the clock's native ticks and returning the next event time. It overrides
 * StereoSynthNoteIns.play so no pan column is read and no Pannable cast is made, but it keeps
 * per-channel output access through the allocator. main builds a LongChebRingAllocator directly
 * from a random pool polynomial and ratio, connects both channels and repeats the shape five
 * times.
 */
package instruments;

import elvovik.HarmPolyPool;
import elvovik.LongChebRingAllocator;
import elvovik.StereoBussedVoiceAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
 * Simple note instrument that uses a VoiceAllocator without setting the pan.
 */
public class PanningSynthNoteIns extends StereoSynthNoteIns
{
  public PanningSynthNoteIns( VoiceAllocator allocator )
  {
    super( allocator );
  }
  
  
 // A specialized getOutput() for panning instruments.
  public SynthOutput getOutput() 
  { 
    return getOutput(0);
  }
  
  // A specialized getOutput() to allow multiple outputs (one for each channel).
  public SynthOutput getOutput(int index) 
  { 
    // The allocator given to the constructor must be a StereoBussedVoiceAllocator; any other
    // VoiceAllocator fails this cast at the first getOutput call.
    return ((StereoBussedVoiceAllocator)allocator).getOutput(index);
  }
  
  public double play( double time, double timeScale, double[] args )
  {
    double relTime  = args[0];
    double ptch     = args[1];
    double amp      = args[2];
    double dur      = args[3];

    SynthNote circuit = null;
    try
    {
      int startTime = (int)JMSL.clock.timeToNative( time );
      // Duration is scaled by timeScale, converted to native ticks and truncated to int: with dur
      // 2.0 and timeScale 0.5, the note ends one second's worth of ticks after startTime.
      int stopTime = startTime + (int)(JMSL.clock.getNativeRate()*dur*timeScale);
      // A zero amplitude acts as a rest: no voice is taken, yet the returned time still advances.
      if( amp != 0.0 )
      {
        circuit = (SynthNote)allocator.steal( startTime, stopTime );
        if( circuit == null )
          throw new SynthException( "Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!" );
        circuit.noteOn( startTime, ptch, amp );
        circuit.noteOff( stopTime );   
      }
    } catch( SynthException e ) { System.out.println( "PanningSynthNote.play() error: " + e ); };
    
    // Returns the start of the next event even when a SynthException above was only printed, so
    // scheduling continues; with time 10.0, relTime 0.25 and timeScale 1.0 the next event falls at
    // 10.25.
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
      
      HarmPolyPool.init();

      MusicShape ev = new MusicShape( 4 );
      ev.add(0.25,   274.8,     1.0,   6.2);
      ev.add(0.25,   316.6,     1.0,   7.0);
      ev.add(0.25,   368.2,     1.0,   8.0);
      ev.add(0.25,   421.1,     1.0,   4.2);
      ev.add(0.25,   482.6,     1.0,   2.0 );
      
      
      //test ChebRingIns
      
      PanningSynthNoteIns PI = 
        new PanningSynthNoteIns(
            new LongChebRingAllocator( 8,
                                       5.0,
                                       HarmPolyPool.get( JMSLRandom.choose(HarmPolyPool.size())),
                                       JMSLRandom.choose(2.0) ));
    
      
    ev.setInstrument( PI );
      
    PI.getOutput(0).connect( 0, unitOut.input, 0 );
    PI.getOutput(1).connect( 0, unitOut.input, 1 );
    
    ev.setRepeats(5);
          
    ev.launch( JMSL.now() + 1.0 );

  } catch( SynthException e ) {
    JMSL.out.println( "ERROR: "+e); }
}

}
