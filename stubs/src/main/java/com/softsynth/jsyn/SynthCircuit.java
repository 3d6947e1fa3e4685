/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/** A group of sounds started and stopped together, with named ports. */
public class SynthCircuit extends SynthSound
{
	public SynthOutput output;
	Vector<SynthSound> sounds = new Vector<SynthSound>();
	Map<String, SynthPort> ports = new LinkedHashMap<String, SynthPort>();

	public SynthCircuit()
	{
	}

	public SynthCircuit( SynthContext context )
	{
	}

	public void add( SynthSound sound )
	{
		sounds.addElement( sound );
	}

	/** A port without a name is not listed by getPorts(). */
	public void addPort( SynthPort port )
	{
	}

	public void addPort( SynthPort port, String name )
	{
		ports.put( name, port );
	}

	/** The ports added with their names, in order. */
	public Map<String, SynthPort> getPorts()
	{
		return ports;
	}

	public void compile()
	{
	}

	public void start( int tick )
	{
		super.start( tick );
		for( int i = 0; i < sounds.size(); i++ ) sounds.elementAt( i ).start( tick );
	}

	public void stop( int tick )
	{
		super.stop( tick );
		for( int i = 0; i < sounds.size(); i++ ) sounds.elementAt( i ).stop( tick );
	}
}
