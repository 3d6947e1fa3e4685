package brivitor;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;

import cyrevio.LionTuning;

import instruments.SineWaveIns;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** The repeat playables that change a loop: ProbLoopChanger, LoopChanger in WriteMeGUITest, MyModifier. */
public class LoopTest extends CapturedOutput
{
	/** Types text in the field and presses Enter. */
	static void enter(WriteMeGUITest tester, TextField field, String text)
	{
		field.setText(text);
		tester.actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
	}

	// Rule: the head never passes the tail; the tail moves first and stops at the last note
	@Test
	public void headFollowsTailUpToLastNote()
	{
		final List<int[]> calls = new ArrayList<int[]>();
		ProbLoopChanger changer = new ProbLoopChanger((head, tail) -> calls.add(new int[] { head, tail }));
		changer.setProbHeadAdvance(1.0);
		changer.calcHeadTailFromProbs();
		assertArrayEquals(new int[] { 0, 0 }, calls.get(0));
		changer.setProbTailAdvance(1.0);
		for (int i = 0; i < 20; i++)
			changer.calcHeadTailFromProbs();
		assertArrayEquals(new int[] { 1, 1 }, calls.get(1));
		assertArrayEquals(new int[] { 16, 16 }, calls.get(20));
	}

	// The fields take effect on Enter; Start loops the stretch, printing it and the usage
	@Test
	public void testerLoopsStretchFromItsFields() throws Exception
	{
		WriteMeGUITest tester = new WriteMeGUITest();
		enter(tester, tester.startIndexField, "3");
		enter(tester, tester.endIndexField, "5");
		enter(tester, tester.octaveField, "1");
		tester.actionPerformed(new ActionEvent(tester.startButton, ActionEvent.ACTION_PERFORMED, "Start"));
		Thread.sleep(200);
		tester.loopShape.finish();
		assertTrue(out.toString().contains("modify! startIndex = 3, endIndex = 5, octave = 1"));
		assertTrue(out.toString().contains("Usage="));
		assertEquals(3, tester.loopShape.size());
		assertEquals(new LionTuning().getFrequency(5, 0), tester.loopShape.get(0)[4], 1e-9);
	}

	// A bad number is reported, the field cleared and the old value kept
	@Test
	public void badNumberClearsField()
	{
		WriteMeGUITest tester = new WriteMeGUITest();
		enter(tester, tester.startIndexField, "x");
		assertTrue(out.toString().contains("Bad number: x"));
		assertEquals("", tester.startIndexField.getText());
		assertEquals(0, tester.loopChanger.startIndex);
	}

	// MyModifier replaces the shape's notes with one to four random notes at each repeat
	@Test
	public void modifierReplacesNotesAtRepeat() throws Exception
	{
		MusicShape ms = new MusicShape(5);
		ms.add(0.5, 274.8, 0.2, 0.5, -1.0);
		ms.add(0.5, 316.6, 0.3, 0.5, 1.0);
		ms.add(0.5, 368.2, 0.4, 0.5, 0.0);
		ms.add(0.5, 421.1, 0.5, 0.5, -1.0);
		ms.add(0.5, 482.6, 0.6, 0.5, 1.0);
		ms.setInstrument(new SineWaveIns(8.0));
		ms.setRepeats(5);
		ms.setRepeatPause(2.0);
		ms.addRepeatPlayable(new MyModifier());
		ms.launch(JMSL.now());
		Thread.sleep(200);
		ms.finish();
		assertTrue(out.toString().contains("modify!"));
		assertTrue(ms.size() >= 1 && ms.size() <= 4);
		for (int i = 0; i < ms.size(); i++)
		{
			double[] note = ms.get(i);
			assertEquals(ms.get(0)[0], note[0], 0);
			assertEquals(note[0], note[3], 0);
			assertTrue(note[1] >= 100 && note[1] < 200);
			assertEquals(0.0, note[4], 0);
		}
	}
}
