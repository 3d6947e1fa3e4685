package elvovik;

/** Voices whose stereo position can be set at a tick. */
public interface Pannable
{
	/** pan runs from -1 (left) to 1 (right). */
	public void setPan( int tick, double pan );
}
