/*
 * Builds a note instrument whose voices come from a LongChebRingAllocator set up with a base
 * frequency, a Chebyshev polynomial and a frequency ratio. It plays through PanningSynthNoteIns,
 * so event rows carry no pan value. The array constructor turns the coefficients into a Polynomial
 * and hands off to the Polynomial constructor. main sets up a SynthClock, picks a random pool
 * polynomial and a random ratio, launches a five-note shape one second ahead and wires both stereo
 * outputs to a LineOut.
 */
package instruments;

import elvovik.ChebyshevWaveShaper;
import elvovik.HarmPolyPool;
import elvovik.LongChebRingAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

/**
 * Chebyshev Ring Modulator.
 * This instrument uses LongChebRingAllocator.
 *
 */
public class LongChebRingIns extends PanningSynthNoteIns
{
  /**
   * Constructor with polynomial coefficients, a base frequency,
   * and an underlying frequency ratio.
   */
  public LongChebRingIns( double fbase, double [] c, double fratio )throws SynthException
  {
    this(fbase, ChebyshevWaveShaper.makePolynomial(c), fratio );
  }
  
  public LongChebRingIns( double fbase, Polynomial p, double fratio )throws SynthException
  {
    super( new LongChebRingAllocator( 8, fbase, p, fratio ));
  }
   
  public static void main( String[] args )
  {
    try {
      SynthFrame frame = new SynthFrame();
      frame.setVisible(true);

      JMSL.clock = new SynthClock();
      JMSL.clock.setAdvance( 0.5 );

      MusicShape ev = new MusicShape( 4 );
      ev.add( 4.0, 274.8,  1.0,   8.0 );
      ev.add( 4.0, 316.6,  1.0,   9.0 );
      ev.add( 4.0, 368.2,   1.0,   8.0 );
      ev.add( 4.0, 421.1,   1.0,   1.0);
      ev.add( 4.0, 482.6,   1.0,   1.0);

      JMSLRandom.randomize();

      // The pool is initialised here, before size() and get() are used on the next line.
      HarmPolyPool.init();
      Polynomial p = HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ));
      
      // The cast applies only to the first draw, which is enough to make the division
      // floating-point: draws of 3 and 2 give 1.5 rather than 1.
      double ratio = (double) JMSLRandom.choose(2, 7)/ JMSLRandom.choose(2,7);
      
      PanningSynthNoteIns LCR = new LongChebRingIns( 5.0, p, ratio );
      
      ev.setInstrument( LCR );
      ev.launch( JMSL.now() + 1.0 );
     
      LineOut unitOut = new LineOut();
      unitOut.start();
      LCR.getOutput(0).connect( 0, unitOut.input, 0 );
      LCR.getOutput(1).connect( 0, unitOut.input, 1 );

    } catch( SynthException e ) {
      JMSL.out.println( "ERROR: "+e); }
  }

}
