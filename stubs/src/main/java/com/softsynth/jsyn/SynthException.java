/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** Unchecked, so callers may leave it out of their throws clauses. */
public class SynthException extends RuntimeException
{
	public SynthException( String message )
	{
		super( message );
	}
}
