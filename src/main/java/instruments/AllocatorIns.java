/*
 * Abstract JMSL instrument that plays each event on a circuit taken from a stereo voice allocator,
 * whose two outputs feed the left and right inputs of one LineOut. open and close share openCount,
 * so nested opens start the LineOut only once, and it stops only when the last open is closed,
 * each at the event time converted to native ticks. play steals a circuit and lets the subclass
 * drive it through playCircuit. It then passes the circuit to AllocatorFreeEvent.freeVoice with
 * the note-off time plus safeRelease, and returns time plus args[0] as the next event time.
 */
package instruments;

import elvovik.AllocatorFreeEvent;
import elvovik.StereoBussedVoiceAllocator;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthObject;

public abstract class AllocatorIns extends InstrumentAdapter
{
  StereoBussedVoiceAllocator allocator;
  LineOut unitOut;
  EventScheduler scheduler;
  /**
   * Seconds added after the note-off time before the voice is handed back; e.g. time 10.0 with
   * args[1] 2.0 frees it at 12.25.
   */
  double safeRelease = 0.25;
  
  public AllocatorIns(StereoBussedVoiceAllocator allocator, EventScheduler s) throws SynthException
  {
    this.allocator = allocator;
    unitOut = new LineOut();
    allocator.getOutput(0).connect( 0, unitOut.input, 0 );
    allocator.getOutput(1).connect( 0, unitOut.input, 1 );    
    scheduler = s;
    
    SynthObject.enableTracking(true);
  }
  
  public StereoBussedVoiceAllocator getAllocator()
  {
    return allocator;
  }
  public synchronized double open( double time ) throws java.lang.InterruptedException 
  {
    try
    {
    // Post-increment: only the first of nested opens, when the count goes from 0 to 1, starts the
    // LineOut.
    if (super.openCount++ == 0)
     {      
        int nativeTime = (int) JMSL.clock.timeToNative(time);
        unitOut.start(nativeTime);
        JMSL.out.println( "start()ing unitOut" );
     }
    SynthObject.enableTracking(true);
      }
    catch( SynthException se )
    {
      System.err.println(se);
    }
   return time;
  }
  public synchronized double close( double time ) throws java.lang.InterruptedException 
  {
    try
    {
    if( --super.openCount == 0 )
    {
        int nativeTime = (int)JMSL.clock.timeToNative(time);
        
        unitOut.stop(nativeTime);
          JMSL.out.println( "stop()ing unitOut" );

    }
      }
    catch( SynthException se )
    {
        System.err.println(se);
    }

    return time;
  }

  public abstract void playCircuit(SynthCircuit circuit, int nativeTime, double timeScale, double [] args);
  
  public double play( double time, double timeScale, double [] args )
  {
    int nativeTime = (int) JMSL.clock.timeToNative(time);
    double timeOff = time + args[1];
    SynthCircuit circuit = allocator.steal(nativeTime);

    if (circuit == null)
    {
        JMSL.out.println("AllocatorIns.play(), Cannot Steal(), circuit == null!!!");
     }
    playCircuit(circuit, nativeTime, timeScale, args);
    AllocatorFreeEvent.freeVoice( timeOff + safeRelease, 
                                  scheduler, 
                                  allocator, 
                                  circuit );
    return (time + args[0]);
  }
}
