package elvovik;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.ImpulseOscillator;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.view102.InternalSynthScope;
import com.softsynth.jsyn.view11x.SynthScope;

import java.awt.Color;
import java.awt.Dialog;

/**
 * Recirculating delay circuit built around one interpolating delay line.
 */
public class CombFilter extends SynthCircuit {
    public SynthInput input;
    public SynthOutput output;
    public SynthInput gain;
    public SynthInput loopTime;

    InterpolatingDelayUnit delay;
    AddUnit adder;
    MultiplyUnit mult;

    /** Constructs a recirculating delay line with a maximum time of 0.5 seconds and
     an initial time of 0.01 seconds.
     */
    public CombFilter() throws SynthException {
        this(0.5, 0.01);
    }

    /** Constructs a recirculating delay line with a maximum time of 2.0 * delay_time,
     but at least 0.5 seconds.
     */
    public CombFilter(double delay_time) throws SynthException {
        // The maximum is twice the initial loop time but never under 0.5 s, so the loop time can
        // later be raised to double its start value. For example, 0.001 gives 0.5 and 1.0 gives
        // 2.0.
        this( Math.max(0.5, 2.0*delay_time), delay_time);
    }

    /** Constructs a recirculating delay line with a maximum time of max_time
     and an initial time of delay_time.
     */
    public CombFilter(double max_time, double delay_time) throws SynthException {
        // Build linear chain.
        add( delay = new InterpolatingDelayUnit(max_time));
        delay.delay.set(delay_time);
        add( mult = new MultiplyUnit() );
        add( adder = new AddUnit() );
        // This closes the loop: adder feeds the delay, the delay output is scaled by mult, and the
        // result goes back into adder.inputA. The external input enters on adder.inputB.
        adder.output.connect(delay.input);
        delay.output.connect(mult.inputA);
        mult.output.connect(adder.inputA);

        // Expose useful ports.
        addPort( input = adder.inputB, "CombFilter Input");
        addPort( gain = mult.inputB, "CombFilter Gain");
        addPort( loopTime = delay.delay, "Loop (delay) Time" );
        // Output is taken straight from the delay, before the gain, so even the first echo is
        // delayed by the loop time and the dry input is never passed through.
        addPort( output = delay.output);
        // Compile only after every unit is added and every port is exposed.
        compile();
    }
    /** Set the gain for the delay line loop. Can be positive or negative but its magnitude must be less than 1.0
     to prevent going into continuous oscillation.
     */
    void setGain(double gain_factor) throws SynthException {
        mult.inputB.set( gain_factor );
    }

    /** Automatically computes the gain to achieve a given reverb time based on the current loop time.
     */
    public void setReverbTime( double reverb_time )  throws SynthException{
        // The gain is derived from the loop time in effect now. If loopTime changes afterwards,
        // call this again or the decay time will no longer match.
        double g = CalcGain.calcGain( delay.delay.get(),  reverb_time );
        System.out.println("CombFilter: Setting gain to " + g + " to achieve reverb time of " + reverb_time );
        setGain( g );
    }

    public static void main(String[] args) {
        try {
            SynthFrame sf = new SynthFrame();
            sf.setVisible( true);

            // A 0.001 s loop is far below the 0.5 s minimum maximum, and its echoes repeat every
            // millisecond.
            double loop_time = 0.001;
            CombFilter cf = new CombFilter( loop_time);
            cf.setReverbTime( 1.0 );

            ImpulseOscillator osc = new ImpulseOscillator();
            // One impulse every two seconds, so each ring-out is heard separately.
            osc.frequency.set( 0.5 );
            osc.amplitude.set( 1.0 );
            LineOut lineout = new LineOut();

            osc.output.connect( 0, cf.input, 0);
            cf.output.connect( 0, lineout.input, 0);
            // The raw impulse goes to the right channel and the filtered result to the left, for
            // comparison.
            osc.output.connect( 0, lineout.input, 1);

            lineout.start();
            cf.start();
            osc.start();

            InternalSynthScope scope = new SynthScope( 4096 );
            scope.createProbe( osc.output, "Impulse", Color.yellow );
            scope.createProbe( cf.output, "Comb Filter", Color.blue );
            Dialog d = new Dialog( sf, "JSyn Scope", false );
            d.add( "Center", scope);
            d.setBounds( 200, 100, 500, 400 );
            d.show();
        } catch (SynthException e) {
            System.out.println("CombFilter.main() error: " + e );
        }
    }
}
