/*
 * Wraps a LongChebyshevAllocator, built from a base frequency and a Chebyshev polynomial, in a
 * PanningSynthNoteIns, so notes take relTime, pitch, amp and dur but no pan. The array constructor
 * converts coefficients with ChebyshevWaveShaper.makePolynomial before delegating. main starts a
 * frame, clock and LineOut, draws a random polynomial from HarmPolyPool, connects outputs 0 and 1
 * to the left and right inputs, then launches five notes one second after the current time.
 */
package instruments;

import elvovik.ChebyshevWaveShaper;
import elvovik.HarmPolyPool;
import elvovik.LongChebyshevAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

public class LongChebyshevIns extends PanningSynthNoteIns
{
  public LongChebyshevIns( double fbase, double[] c )throws SynthException
  {
    this(fbase, ChebyshevWaveShaper.makePolynomial(c));
  }
  
  public LongChebyshevIns( double fbase, Polynomial p ) throws SynthException
  {
    super( new LongChebyshevAllocator( 8, fbase, p ));
  }
   
  public static void main( String[] args )
  {
    try {
      SynthFrame sframe = new SynthFrame();
      sframe.setVisible(true);
      
      JMSL.clock = new SynthClock();
      
      LineOut sout = new LineOut();
      sout.start();
      
      JMSL.clock.setAdvance( 0.5 );
      MusicShape ev = new MusicShape( 4 );
      // Each note starts 7 seconds after the previous one and lasts 10, so consecutive notes
      // overlap by 3 seconds.
      ev.add( 7.0, 274.8,  1.0,   10.0);
      ev.add( 7.0, 316.6,  1.0,   10.0);
      ev.add( 7.0, 368.2,  1.0,   10.0);
      ev.add( 7.0, 421.1,  1.0,   10.0);
      ev.add( 7.0, 482.6,  1.0,   10.0);

      JMSLRandom.randomize();
      HarmPolyPool.init();
      Polynomial p = HarmPolyPool.get( JMSLRandom.choose(HarmPolyPool.size()) );
      PanningSynthNoteIns CI =
         new LongChebyshevIns( 4.0, p );

      ev.setInstrument( CI );
      CI.getOutput(0).connect( 0, sout.input, 0 );
      CI.getOutput(1).connect(0, sout.input, 1);
      
      ev.launch( JMSL.now() + 1.0 );

    } catch( SynthException e ) {
      JMSL.out.println( "ERROR: "+e); }
  }

}
