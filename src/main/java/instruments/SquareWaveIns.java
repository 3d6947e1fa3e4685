/*
 * Follows the same arrangement as the sine instrument but with an ExpSquareAllocator: the decay
 * factor defaults to 16.0, and StereoSynthNoteIns supplies the five-value play path with pan. main
 * plays five panned notes, compressed in time, through a LineOut five times over.
 */
package instruments;

import elvovik.ExpSquareAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;

/**
 * Instrument that generates square waves using more than one circuit.
 */
public class SquareWaveIns extends StereoSynthNoteIns
{
  
  public SquareWaveIns( ) throws SynthException
  {
   this( 16.0 );
  }
    
  public SquareWaveIns( double decayFactor )
  throws SynthException
{
  super( new ExpSquareAllocator( 8, decayFactor ));
  }
  
  public static void main( String[] args )
  {
    try {
      SynthFrame frame = new SynthFrame();
      frame.setVisible(true);
      JMSL.clock = new SynthClock();
      JMSL.clock.setAdvance( 0.5 );
      MusicShape ev = new MusicShape( 5 );
      ev.add(0.5,   274.8,     0.200,   0.200,  -1.0);
      ev.add(0.5,   316.6,     0.300,   0.200,  1.0);
      ev.add(0.5,   368.2,     0.400,   0.100,  0.0);
      ev.add(0.5,   421.1,     0.500,   0.100,  -1.0);
      ev.add(0.5,   482.6,     0.600,   0.100,  1.0);

      StereoSynthNoteIns CI = new SquareWaveIns(8.0);
      
        ev.setInstrument( CI );
        // A stretch of 0.2, reaching play as timeScale, shrinks the 0.5-second gaps to 0.1 and the
        // 0.2 and 0.1 durations to 0.04 and 0.02.
        ev.setTimeStretch(0.2);
      

      LineOut unitOut = new LineOut();
      unitOut.start();
      CI.getOutput(0).connect( 0, unitOut.input, 0 );
      CI.getOutput(1).connect( 0, unitOut.input, 1 );
      
      ev.setRepeats(5);
      ev.launch( JMSL.now() + 1.0 );
    } catch( SynthException e ) { JMSL.out.println( "ERROR: "+e); }
  }
}
