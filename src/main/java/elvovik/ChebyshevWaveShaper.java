/*
 * A sine oscillator drives a WaveShaper whose 1024-entry lookup table holds a weighted sum of
 * Chebyshev polynomials, so each weight in a harmonic array sets the level of one harmonic. The
 * array constructor turns the weights into a polynomial with makePolynomial, and the polynomial
 * constructor builds the patch and loads the table through setChebyshev. Calling setChebyshev or
 * randomSpectrum later loads a new table into the same shaper. The sine's amplitude, exported as
 * oscAmplitude, sets how much of the table is swept and so changes the spectrum.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ChebyshevPolynomial;
import com.softsynth.jmsl.util.ChebyshevTableData;
import com.softsynth.jmsl.util.HailstoneSequence;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthTable;
import com.softsynth.jsyn.WaveShaper;
import com.softsynth.jsyn.view11x.PortFader;

/**
 * A sinewave driving a WaveShaper using a table of Chebyshev coefficients.
 */
public class ChebyshevWaveShaper extends SynthCircuit {
	WaveShaper waveShaper;
	SineOscillator sine;
	public SynthInput amplitude;
	public SynthInput oscAmplitude;
	public SynthInput oscFrequency;
	public SynthOutput output;

	/**
	 * Index i weights harmonic i and index 0 is the constant term. The no-arg constructor passes
	 * this shared array to makePolynomial, which rescales it in place: it sums to 2.1 at first,
	 * and afterwards it sums to 1, so later calls leave it unchanged.
	 */
	static double defaultHarmonics[] = { 0.0, 1.0, 0.0, 0.5, 0.5, 0, 0, 0, 0, 0, 0, 0, 0.0, 0.1 };

	public ChebyshevWaveShaper() {
		this(defaultHarmonics);
	}

	public ChebyshevWaveShaper(Polynomial poly) throws SynthException {
		super( Synth.getSharedContext() );
		add(sine = new SineOscillator());
		add(waveShaper = new WaveShaper());
		// The driving sine starts at zero amplitude, so the shaper sees a constant input until
		// oscAmplitude is raised.
		sine.amplitude.set(0.00);
		sine.output.connect(waveShaper.input);
		// This must come after the WaveShaper is created, because setChebyshev sets that shaper's
		// table port.
		setChebyshev(poly);
		addPort( amplitude = waveShaper.amplitude, "Amp" );
			addPort( oscAmplitude = sine.amplitude, "Sine Amp" );
			addPort( oscFrequency = sine.frequency, "Sine Freq" );
			addPort( output = waveShaper.output, "output" );
	}

	public ChebyshevWaveShaper(double harmonics[]) throws SynthException {
		this(makePolynomial(harmonics));
	}
/** Load WaveShaper table based on Chebyshev polynomial coefficients. */
	public void setChebyshev(Polynomial poly) throws SynthException {
		// ChebyshevTableData samples the polynomial at this many points, and each call allocates a
		// new table rather than rewriting the old one.
		int size = 1024;
		SynthTable table = new SynthTable(size);
		table.write(new ChebyshevTableData(poly, size).getData());
		waveShaper.tablePort.setTable(table);
	}
/** Make a Chebyshev Polynomial using the given HarmonicSpectrum. */
	public static Polynomial makePolynomial(double harmonics[]) {
		// Weights are scaled to sum to 1 and the caller's array is changed. For example, {0, 1, 0,
		// 0.5, 0.5} sums to 2 and becomes {0, 0.5, 0, 0.25, 0.25}. Weights that are all zero stay zero.
		double sum = 0.0;
		for (int i = 0; i < harmonics.length; i++) {
			sum += harmonics[i];
		}
		// The sum test stops the loop before any division when the weights cancel to zero, so such
		// input is left unscaled.
		for (int i = 0; i < harmonics.length && sum != 0.0; i++) {
			harmonics[i] /= sum;
		}
		Polynomial poly = new Polynomial(0);
		for (int i = 0; i < harmonics.length; i++) {
			double amp = harmonics[i];
			// The constant polynomial T(0) gets only half its weight, so a weight of 0.4 adds 0.2
			// to the table.
			if (i == 0)
				amp /= 2.0;
			// The degree of the result is at most the array length minus one, and an empty array
			// gives the zero polynomial.
			poly = Polynomial.plus(poly, Polynomial.mult(amp, ChebyshevPolynomial.T(i)));
		}
		return poly;
	}

	public void randomSpectrum() {
		double h[] = new double[15];
		HailstoneSequence g = new HailstoneSequence();
		g.randomize();
		for (int i = 0; i < h.length; i++) {
			h[i] = g.next();
			// About one weight in five is zeroed and about one in ten is doubled. Because
			// makePolynomial rescales the result, doubling only changes a weight relative to the
			// others.
			if (JMSLRandom.choose() < 0.2)
				h[i] = 0;
			if (JMSLRandom.choose() < 0.1)
				h[i] *= 2;
			System.out.print(h[i] + ", ");
		}
		System.out.println("");
		setChebyshev(makePolynomial(h));
	}
	/** Test by running an amplitude fader to adjust amount of distortion. */
	public static void main(String[] args) {
		Synth.startEngine(0);
		SynthObject.enableTracking(true);
		JMSLRandom.randomize();
		// The default harmonics are replaced at once by randomSpectrum's table.
		ChebyshevWaveShaper circuit = new ChebyshevWaveShaper();
		circuit.randomSpectrum();
		LineOut out = new LineOut();
		circuit.output.connect(0, out.input, 0);
		circuit.output.connect(0, out.input, 1);
		out.start();
		circuit.start();

		PortFader myControl1;
		PortFader myControl2;
		PortFader myControl3;
		java.awt.Frame myFrame;
		myFrame = new java.awt.Frame("Chebyshev WaveShaper");
		myFrame.setLayout(new java.awt.GridLayout(0, 1));
		myControl1 = new PortFader(circuit.oscAmplitude, "Driver amp", 0.1, 0.0, 1.0);
		myFrame.add(myControl1);
		myControl2 = new PortFader(circuit.oscFrequency, "Driver Freq", 220.0, 1.0, 2000.0);
		myFrame.add(myControl2);
		myControl3 = new PortFader(circuit.amplitude, "Amplitude", 0.7, 0.0, 1.0);
		myFrame.add(myControl3);
		// to quit
		myFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			// The engine is stopped before the process exits.
			public void windowClosing(java.awt.event.WindowEvent e) {
				Synth.stopEngine();
				System.exit(0);
			}
		});
		myFrame.setSize(400, 100);
		myFrame.setVisible(true);
	}
}
