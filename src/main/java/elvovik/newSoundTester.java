/*
 * Builds an FM note from fixed constructor arguments and two fixed amplitude envelopes, one for
 * the carrier and one for the modulator. The constructor must call setEnvelopes before
 * buildEnvelopes; otherwise null would be copied into the inherited fields.
 */
package elvovik;

import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

public class newSoundTester extends FMSynthNote {
	SynthEnvelope carEnv;
	SynthEnvelope modEnv;
	
	public newSoundTester() throws SynthException {
		super(8842.239480772952,  2532.9432856585863, 317.2441086555655 );

		// The values are read in pairs, which gives eight frames for the carrier and seven for the
		// modulator. Both envelopes end at level 0.
		double[] carPoints = {
			0.00549153239314983,  0.6124668070761534 ,  0.34787539606215745,  0.26708792482037824,
			0.08028926252615219,  0.20216349384127286,  0.011535076759775062,  0.2839538253842294,
			0.043391911997495855,  0.7002286844720675 ,  0.004135689739122425,  0.6407385166752397,
			0.00941236292439324,  0.9089536305772937 ,  0.002501052076056408,  0.0  };
		double[] modPoints = {
			0.1917787495394472,  0.04139387100891967 ,  0.31087237237014836,  0.654813105184055,
			0.0008133885349961531,  0.8225412015325309 ,  0.00010827280172254975,  0.5374497547981497,
			5.790682603967998E-5,  0.7848592985765767 ,  9.332759617769379E-4 ,  0.3518150933057672,
			6.831844417157468E-5,  0.0 };
		
		setEnvelopes(carPoints, modPoints);
		
		
		buildEnvelopes();
				
	}
	
	public void setEnvelopes( double[] carEnvPnts, double[] modEnvPnts ) throws SynthException
	{
		carEnv = new SynthEnvelope(carEnvPnts);
		modEnv = new SynthEnvelope(modEnvPnts);
	}
	/**
	 * Copies the envelopes into the inherited carAmpEnvData and modAmpEnvData fields.
	 */
	void buildEnvelopes() throws SynthException {
		carAmpEnvData = carEnv;
		modAmpEnvData = modEnv;
	}

	
}
