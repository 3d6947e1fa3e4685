package elvovik;

import com.softsynth.jsyn.view11x.UsageDisplay;

/**
 * A SimpleSynthFrame that also shows the engine's usage and a button to collect garbage.
 */
public class SynthFrame extends SimpleSynthFrame
{
	public SynthFrame()
	{
		add( "North", new UsageDisplay() );
		add( "South", new GarbageCollectionPanel() );
	}
}
