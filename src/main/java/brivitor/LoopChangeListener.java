package brivitor;

/** Objects that can listen to loop changes should implement this */
public interface LoopChangeListener
{
	/** Indicates that the loop start or end indices have changed. */
	public void loopChanged(int startIndex, int endIndex);
}
