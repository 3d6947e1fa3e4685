package instruments;

import elvovik.ExpSquareCircuit;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/**
 * Exponential Square Synth <-> JMSL glue.
 * This instrument contains the more elementary methods of controlling
 * an InstrumentCircuit<->JMSL object.
 */

public class SquareWave extends InstrumentAdapter
{
  /**
   * One circuit serves every note, with no allocator, so each noteOn retriggers the same circuit
   * and its pan.
   */
  ExpSquareCircuit circuit;
  LineOut unitOut;
  
  public SquareWave()
  {
    try {
      circuit = new ExpSquareCircuit();
      unitOut = new LineOut();
      
      // Both parts of the circuit output are wired once here and stay connected for the life of
      // the instrument.
      circuit.output.connect( 0, unitOut.input, 0 );
      circuit.output.connect( 1, unitOut.input, 1 );
    } catch( SynthException e ) { System.err.println( e ); }
  }
  
  /**
   * Starts the circuit and the line out at the native tick for time, so they are running before
   * the first play().
   */
  public double open( double time )throws InterruptedException
  {
    // Make sure circuit is running. This should be done
    // before JMSL.now() increases in JMSL.clock.
    try {
      int timeToStart = (int)JMSL.clock.timeToNative( time );
      circuit.start( timeToStart );
      unitOut.start( timeToStart );
    } catch( SynthException e ) { System.err.println( e ); }
    return time;
  }
  
  public double close( double time )throws InterruptedException
  {
    // Force the circuit to end.
    // Because we sometimes get a couple of noteOn's after the noteOff,
    // we just stop the synth a few seconds later.
    try {
      int timeToStop = (int)JMSL.clock.timeToNative( time );
      // Closing at time 20 sends noteOff at 20, then stops the circuit and the line out at 23.5.
      int timeToReallyStop = (int)JMSL.clock.timeToNative( time+3.5);
      circuit.noteOff( timeToStop );
      circuit.stop( timeToReallyStop );
      unitOut.stop( timeToReallyStop );
    } catch( SynthException e ) { System.err.println( e ); }

    return time;
  }
  
  /**
   * Args are relTime, pitch, dynamics and pan, with no duration, so notes here are only turned off
   * in close().
   */
  public double play( double time, double timeScale, double[] args )
  {
    int timeToPlay = (int)JMSL.clock.timeToNative( time );
    double relTime = args[0];
    double pitch = args[1];
    double dynamics = args[2];
    double pan = args[3];

    // Pan and noteOn share one tick, so the note starts at its new position.
    circuit.setPan( timeToPlay, pan );
    circuit.noteOn( timeToPlay, pitch, dynamics );
    return time + relTime*timeScale;
  }
  
  public static void main( String[] args )
  {
    try {
      // The engine is started before the SquareWave constructor creates its units.
      Synth.startEngine( 0 );
      JMSL.clock = new SynthClock();
      JMSL.clock.setAdvance( 0.5 );
      
      MusicShape ev = new MusicShape( 4 );
      ev.add(0.125,   440.0,     0.200,  -1.0);
      ev.add(0.125,   540.0,     0.300,  1.0);
      ev.add(0.125,   640.0,     0.400,  0.0);
      ev.add(0.125,   740.0,     0.500,  -1.0);
      ev.add(0.125,   840.0,     0.600,  1.0);

      ev.setInstrument( new SquareWave() );
      ev.setRepeats(10);
      ev.launch( JMSL.now() + 1.0 );
    } catch( SynthException e ) { JMSL.out.println( "ERROR: "+e); }
  }
}
