/* Replacement for JMSL written for this project: marks what can be composed and played. */
package com.softsynth.jmsl;

/** Something a Playable can act on. */
public interface Composable
{
}
