/*
 * Plays a LongChowRandomAllocator, built from a base frequency alone, through the pan-less
 * PanningSynthNoteIns note path. main schedules five overlapping notes and sends the instrument's
 * output to a started LineOut.
 */
package instruments;

import elvovik.LongChowRandomAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

public class LongChowRandomIns extends PanningSynthNoteIns
{
 public LongChowRandomIns( double fbase )
          throws SynthException
{
  super( new LongChowRandomAllocator( 8, fbase ));
   }
  

public static void main( String[] args )
    {
      try {
        SynthFrame frame = new SynthFrame();
        frame.setVisible(true);

        JMSL.clock = new SynthClock();
        JMSL.clock.setAdvance( 0.5 );
        // Rows hold relTime, pitch, amp and dur, the four values play() reads.
        MusicShape ev = new MusicShape( 4 );
        ev.add( 7.0, 274.8,  1.0,  10.0 );
        ev.add( 7.0, 316.6,  1.0,  10.0 );
        ev.add( 7.0, 368.2,  1.0,  10.0 );
        ev.add( 7.0, 421.1,  1.0,  10.0 );
        ev.add( 7.0, 482.6,  1.0,  10.0 );

        JMSLRandom.randomize();
        LineOut unitOut = new LineOut();
        unitOut.start();
        // 7.0 is passed as fbase; unlike the Chebyshev instruments, no polynomial or ratio is
        // involved.
        LongChowRandomIns CI = new LongChowRandomIns(  7.0  );

        ev.setInstrument( CI );
        
        // getOutput() with no index resolves to getOutput(0) in PanningSynthNoteIns, so these two
        // calls feed parts 0 and 1 of that one output to the left and right LineOut inputs.
        CI.getOutput().connect(0, unitOut.input, 0);
        CI.getOutput().connect(1, unitOut.input, 1);
        ev.launch( JMSL.now() + 1.0 );

      } catch( SynthException e ) {
        JMSL.out.println( "ERROR: "+e); }
    }

}
