/* Replacement for JMSL written for this project: an instrument with a JSyn output. */
package com.softsynth.jmsl.jsyn;

import com.softsynth.jsyn.SynthOutput;

/** An instrument whose sound comes out of one JSyn output. */
public interface JSynInstrument
{
	SynthOutput getOutput();
}
