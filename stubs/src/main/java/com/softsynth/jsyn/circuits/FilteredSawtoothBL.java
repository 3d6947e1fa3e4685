/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.StateVariableFilter;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SquareOscillatorBL;

/** A band-limited oscillator through a filter, played as a note. */
public class FilteredSawtoothBL extends SynthNote
{
	SquareOscillatorBL osc;
	StateVariableFilter filter;

	public FilteredSawtoothBL()
	{
		add( osc = new SquareOscillatorBL() );
		add( filter = new StateVariableFilter() );
		osc.output.connect( filter.input );
		addPort( frequency = osc.frequency, "frequency" );
		addPort( amplitude = osc.amplitude, "amplitude" );
		addPort( output = filter.bandPass, "output" );
	}
}
