/* Replacement for JMSL written for this project: attack-decay-sustain-release envelope data. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** An ADSR envelope as JSyn (duration, level) pairs. */
public class ADSRDataMaker
{
	double attack;
	double decay;
	double sustain;
	double release;
	double peakLevel;
	double sustainLevel;

	/** Peak level 1.0. */
	public ADSRDataMaker(double attack, double decay, double sustain, double release, double sustainLevel)
	{
		this(attack, decay, sustain, release, 1.0, sustainLevel);
	}

	public ADSRDataMaker(double attack, double decay, double sustain, double release, double peakLevel, double sustainLevel)
	{
		this.attack = attack;
		this.decay = decay;
		this.sustain = sustain;
		this.release = release;
		this.peakLevel = peakLevel;
		this.sustainLevel = sustainLevel;
	}

	/** Random durations and sustain level. */
	public static ADSRDataMaker randomADSRDataMaker()
	{
		return new ADSRDataMaker(JMSLRandom.choose(0.01, 0.5), JMSLRandom.choose(0.01, 0.5), JMSLRandom.choose(0.1, 2.0),
			JMSLRandom.choose(0.01, 0.5), JMSLRandom.choose());
	}

	/** Rise to the peak, fall to the sustain level, hold it, fall to 0. */
	public double[] getData()
	{
		return new double[] { attack, peakLevel, decay, sustainLevel, sustain, sustainLevel, release, 0.0 };
	}

	public String toString()
	{
		return "ADSR: attack=" + attack + ", decay=" + decay + ", sustain=" + sustain + ", release=" + release
			+ ", peakLevel=" + peakLevel + ", sustainLevel=" + sustainLevel;
	}
}
