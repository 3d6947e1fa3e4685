/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

import java.util.Vector;

/** A named input of a circuit that hands each value set on it to the inputs connected to it. */
public class SynthDistributor extends SynthInput
{
	Vector<SynthInput> inputs = new Vector<SynthInput>();

	public SynthDistributor( SynthCircuit circuit, String name )
	{
		circuit.addPort( this, name );
	}

	public void connect( SynthInput input )
	{
		inputs.addElement( input );
		input.set( get() );
	}

	public void set( double value )
	{
		super.set( value );
		for( int i = 0; i < inputs.size(); i++ ) inputs.elementAt( i ).set( value );
	}
}
