/*
 * Supplies voices to StereoBussedVoiceAllocator: each makeVoice() call builds an ExpSquareCircuit
 * with the steepness given at construction and returns it through addVoiceToMix().
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

public class ExpSquareAllocator
    extends StereoBussedVoiceAllocator
{
    double envSteepness; // passed down from constructor.
    
    public ExpSquareAllocator(int numVoices, double envSteepness) {
        super (numVoices);
        this.envSteepness = envSteepness;
    }
    
    public SynthCircuit makeVoice() throws SynthException {
        return addVoiceToMix(new ExpSquareCircuit(envSteepness));
    }
}
