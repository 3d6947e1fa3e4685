/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthNote;

/** A bell note: a sine ring-modulated by a second sine. */
public class RingModBell extends SynthNote
{
	SineOscillator carrier;
	SineOscillator modulator;
	MultiplyUnit ring;

	public RingModBell()
	{
		add( carrier = new SineOscillator() );
		add( modulator = new SineOscillator() );
		add( ring = new MultiplyUnit() );
		carrier.output.connect( ring.inputA );
		modulator.output.connect( ring.inputB );
		addPort( frequency = carrier.frequency, "frequency" );
		addPort( amplitude = carrier.amplitude, "amplitude" );
		addPort( output = ring.output, "output" );
	}
}
