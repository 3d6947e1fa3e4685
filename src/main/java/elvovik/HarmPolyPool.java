/*
 * Holds ten random polynomials, each a normalized weighted sum of Chebyshev polynomials T_l. init
 * must run before size or get, since pool stays null until then.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ChebyshevPolynomial;
import com.softsynth.jmsl.util.Polynomial;

public class HarmPolyPool {
	static Polynomial pool[];
	
	public static int size() {
		return pool.length;
	}
	
	public static Polynomial get(int i) {
		return pool[i];
	}
	
	public	static void init() {
		pool = new Polynomial[10];
		for (int i = 0; i < pool.length; i++) {
			int order = JMSLRandom.choose(6, 20); // random order
			double cheb[] = new double[order];
			cheb[1] = JMSLRandom.choose(9) + 1; // first harmonic is always present
			for ( int j = 2; j < order; j++ ) {
				if (JMSLRandom.choose(5) == 0) {
					cheb[j] = 0;
				} else {
					cheb[j] = JMSLRandom.choose(10) + 1;
				}
			}
			// Scales the weights to a sum of 1: for example, {0, 2, 0, 2} totals 4 and becomes {0,
			// 0.5, 0, 0.5}, giving 0.5 T1 + 0.5 T3.
			double total = 0.0;
			for (int k = 0; k < cheb.length; k++) {
				total += cheb[k];
			}
			for (int k = 0; k < cheb.length; k++) {
				cheb[k] /= total;
			}
			Polynomial polySum = new Polynomial(0.0);

			for (int l = 0; l < cheb.length; l++) {
				double coef = cheb[l];
				if (l == 0) {
					coef /= 2.0;
				}
				polySum = Polynomial.plus(polySum, Polynomial.mult(coef, ChebyshevPolynomial.T(l)));
			}
			pool[i] = polySum;
		}
	}
	
	
	static public void main( String[] args ) {
		init();
		System.out.println( get(3) );
	}
}
