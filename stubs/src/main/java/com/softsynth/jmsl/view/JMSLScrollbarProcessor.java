/* Replacement for JMSL written for this project: told when a JMSLScrollbar moves. */
package com.softsynth.jmsl.view;

/** Told when a JMSLScrollbar moves. */
public interface JMSLScrollbarProcessor
{
	void JMSLScrollbarValueChanged(JMSLScrollbar scrollbar);
}
