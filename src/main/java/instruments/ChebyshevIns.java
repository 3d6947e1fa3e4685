/*
 * Instrument whose voices come from an eight-voice ChebyshevAllocator built from the given
 * harmonic coefficients. main opens a window, routes the output to a started LineOut on both
 * channels, and plays a five-event shape with a randomly sized set of coefficients.
 */
package instruments;

import elvovik.ChebyshevAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthObject;

public class ChebyshevIns extends SynthNoteIns
{
	public ChebyshevIns(double [] coeffs) throws SynthException
	{
		super( new ChebyshevAllocator(8,coeffs) );
	}
	public static void main(String[] args) 
	{
	  	try
	  	{
			new SynthFrame().setVisible(true);
			SynthObject.enableTracking(true);
		
			JMSL.clock = new SynthClock();
			LineOut unitOut = new LineOut();
			unitOut.start();
			
			JMSL.clock.setAdvance(0.5);

			MusicShape percPart = new MusicShape(4);
			percPart.add( 1.0, 274.8, 0.2, 2.0 );
			percPart.add( 1.0, 316.6, 0.3, 1.5 );
			percPart.add( 1.0, 368.2, 0.4, 0.2 );
			percPart.add( 1.0, 421.1, 0.5, 0.8 );
			percPart.add( 1.0, 482.6, 0.6, 1.9 );
					
			JMSLRandom.randomize();
			int numHarmonics = JMSLRandom.choose(2,12);
			double [] coeffs = new double[numHarmonics];
			// Only indices 1 to numHarmonics-1 are written, so coeffs[0] stays 0.0; e.g.
			// numHarmonics 4 fills indices 1, 2 and 3.
			for (int i = 0; i < numHarmonics-1; i++)
			{
				double coeff = JMSLRandom.choose(1,5);
				coeffs[i+1] = coeff;
				System.out.print( coeffs[i+1]+" " );
			}
			ChebyshevIns instrument = new ChebyshevIns( coeffs );
			
			instrument.getOutput().connect(0, unitOut.input, 0);
			instrument.getOutput().connect(0, unitOut.input, 1);
			
			percPart.setInstrument(instrument);
			// Starts the shape one second after the current time, which is later than the
			// half-second clock advance.
			percPart.launch(JMSL.now() + 1.0);
			}
		catch (SynthException e)
		{
			JMSL.out.println("ERROR: "+e);
					
		}
	}
}
