/* Replacement for JMSL written for this project: Chebyshev polynomials of the first kind. */
package com.softsynth.jmsl.util;

/** Chebyshev polynomials: T0 = 1, T1 = x, Tn = 2x Tn-1 - Tn-2. */
public class ChebyshevPolynomial
{
	public static Polynomial T(int n)
	{
		Polynomial previous = new Polynomial(1.0);
		if (n == 0)
			return previous;
		Polynomial current = Polynomial.multX(previous);
		for (int i = 2; i <= n; i++)
		{
			Polynomial next = Polynomial.plus(Polynomial.mult(2.0, Polynomial.multX(current)), Polynomial.mult(-1.0, previous));
			previous = current;
			current = next;
		}
		return current;
	}
}
