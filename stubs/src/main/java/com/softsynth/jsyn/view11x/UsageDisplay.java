/* Stand-in for the JSyn API, written for this project: it computes no sound. */
package com.softsynth.jsyn.view11x;

/** The same usage display as com.softsynth.jsyn.view.UsageDisplay. */
public class UsageDisplay extends com.softsynth.jsyn.view.UsageDisplay
{
}
