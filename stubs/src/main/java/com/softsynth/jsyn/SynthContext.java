/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn;

/** The context a circuit is made in; the stand-in has only the shared one. */
public class SynthContext
{
}
