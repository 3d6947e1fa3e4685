package brivitor;

import elvovik.SynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.SynthException;

import instruments.SineWaveIns;

/** Test the modify repeat playable feature of JMSL */
public class SelfModifyingMusicShapeTest
{
	public static void main(String args[])
	{
		try
		{
			new SynthFrame().setVisible( true );
			JMSL.clock = new SynthClock();
			JMSL.clock.setAdvance( 0.5 );
			// Five values per note: relTime, pitch, amp, dur and pan. MyModifier writes the same
			// layout when it replaces them.
			MusicShape ms = new MusicShape(5);
			ms.add(0.5, 274.8, 0.2, 0.5, -1.0);
			ms.add(0.5, 316.6, 0.3, 0.5, 1.0);
			ms.add(0.5, 368.2, 0.4, 0.5, 0.0);
			ms.add(0.5, 421.1, 0.5, 0.5, -1.0);
			ms.add(0.5, 482.6, 0.6, 0.5, 1.0);
			ms.setInstrument(new SineWaveIns( 8.0 ));
			// Five repeats, two seconds apart, with MyModifier run at each.
			ms.setRepeats(5);
			ms.setRepeatPause(2.0);
			ms.addRepeatPlayable(new MyModifier());
			// Launching one second ahead gives the clock time to schedule the first notes.
			ms.launch(JMSL.now() + 1.0);
		}
		catch (SynthException e)
		{
			JMSL.out.println("ERROR: " + e);
		}
	}
}
