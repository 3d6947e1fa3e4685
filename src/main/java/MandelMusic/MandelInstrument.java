package MandelMusic;

import com.softsynth.jmsl.InstrumentAdapter;

/**
 * The instrument that MandelMusic's sounds, such as elvovik.RingModInstrument, extend.
 */
public class MandelInstrument extends InstrumentAdapter
{
}
