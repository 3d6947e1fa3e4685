/*
 * Produces a retriggerable decaying control signal. The constructor samples an exponential decay
 * from 1 toward 0 over the given duration into a SynthEnvelope. bang scales the player's amplitude
 * and restarts that envelope at a chosen tick. main drives an FM circuit's carrier amplitude,
 * modulator frequency and modulation depth with three such decays and retriggers them 1000 times.
 */
package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/**
 * Similar to an EnvelopePlayer but using an ExponentialDecayInterpolator to generate an exponential decay envelope
 */
public class ExpDecay extends SynthCircuit
{
	EnvelopePlayer myEnv;
	SynthEnvelope myEnvData;
	double envSteepness = 32.0;
	
	public ExpDecay(double duration, double envSteepness) 
	throws SynthException
	{
		// This assignment must come before buildEnvelope, which reads envSteepness. Otherwise the
		// default of 32.0 would shape every envelope.
		this.envSteepness=envSteepness;
		add( myEnv = new EnvelopePlayer() );
		buildEnvelope( 1., duration, 15); /* decays from 1 to 0 in duration secs */
		addPort( this.output = myEnv.output );
		compile();
	}

	void buildEnvelope(double start, double duration, int density)
		throws SynthException
	{
		ExponentialDecayInterpolator expInterp = new ExponentialDecayInterpolator(0., start, duration, 0.);
		expInterp.setSteepness(envSteepness);
		EnvelopeDataMaker yourEnvMaker = new EnvelopeDataMaker(duration, density, expInterp);
		myEnvData = new SynthEnvelope( yourEnvMaker.getData() );
	}
	
	public void bang(int tick, double mult) { 
		try {
			// Amplitude and envelope restart share one tick, so the whole decay is scaled at once.
			// With mult 0.5 the output starts near 0.5 instead of 1.0.
			myEnv.amplitude.set( tick, mult );
			myEnv.envelopePort.clear( tick );
			myEnv.envelopePort.queue( tick, 
			  myEnvData, 0, myEnvData.getNumFrames() );
		} catch (SynthException e) {
			System.out.println("ExpDecay envOn() error: " + e );
		}
	}

	
	public static void main(String[] args) 
	{
		try {
			SynthFrame f = new SynthFrame();
			f.setVisible( true );

			FMCircuit fm = new FMCircuit();
			fm.carfrequency.set(220);
			fm.caramplitude.set(0.0);
			fm.modfrequency.set(55);
			fm.modamplitude.set(1000);
			
			ExpDecay ee1, ee2, ee3;
			
			ee1 = new ExpDecay( 5.0, 32.0);
			ee1.output.connect( fm.caramplitude);
			ee2 = new ExpDecay( 5.0, 32.0);
			ee2.output.connect( fm.modfrequency);
			ee3 = new ExpDecay( 2.0, 64.0);
			ee3.output.connect( fm.modamplitude);
			
			LineOut lineout = new LineOut();
			fm.output.connect( 0, lineout.input, 0);
			fm.output.connect( 0, lineout.input, 1);

			fm.start();
			ee1.start();
			ee2.start();
			ee3.start();
			lineout.start();

			double rate = Synth.getTickRate();
			System.out.println(rate);
			int now = Synth.getTickCount();
			
			int steps=1000;
			for (int i=0;i<steps;i++) { 
				// Bangs are spaced rate/15 ticks apart, giving 15 per second. At 1000 ticks per
				// second, step 15 falls 1000 ticks after now, and the 1000 steps span about 66.7
				// s.
				int tick = now + (int)((i * rate) / 15.0);
				// Across the steps the carrier rises from 220 Hz toward 440 Hz, and ee1's
				// multiplier rises from 0.5 toward 1.0.
				fm.carfrequency.set( tick, 220.0 + (i * 220.0) / steps );
				ee1.bang( tick, 0.5 + (i * 0.5)/steps  );	
				ee2.bang( tick, (i * 1.0)/steps  );
				ee3.bang( tick, (i * 1.0)/steps  );
			}
			
		} catch (SynthException e) {
			System.out.println("EnvelopePanner.main() error: " + e );
		}
	}
	
}
