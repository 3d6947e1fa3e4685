/* Replacement for JMSL written for this project: polynomials with real coefficients. */
package com.softsynth.jmsl.util;

/** A polynomial; coefficient i belongs to x^i. */
public class Polynomial
{
	double[] coefficients;

	Polynomial(double[] coefficients)
	{
		this.coefficients = coefficients;
	}

	/** The constant polynomial. */
	public Polynomial(double constant)
	{
		this(new double[] { constant });
	}

	public static Polynomial plus(Polynomial p, Polynomial q)
	{
		double[] sum = new double[Math.max(p.coefficients.length, q.coefficients.length)];
		for (int i = 0; i < p.coefficients.length; i++)
			sum[i] += p.coefficients[i];
		for (int i = 0; i < q.coefficients.length; i++)
			sum[i] += q.coefficients[i];
		return new Polynomial(sum);
	}

	public static Polynomial mult(double number, Polynomial p)
	{
		double[] product = new double[p.coefficients.length];
		for (int i = 0; i < product.length; i++)
			product[i] = number * p.coefficients[i];
		return new Polynomial(product);
	}

	/** p multiplied by x. */
	static Polynomial multX(Polynomial p)
	{
		double[] product = new double[p.coefficients.length + 1];
		System.arraycopy(p.coefficients, 0, product, 1, p.coefficients.length);
		return new Polynomial(product);
	}

	/** The value at x. */
	public double evaluate(double x)
	{
		double value = 0.0;
		for (int i = coefficients.length - 1; i >= 0; i--)
			value = value * x + coefficients[i];
		return value;
	}

	/** The non-zero terms, highest power first, e.g. 0.5x^3 + 0.25x + 0.1. */
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (int i = coefficients.length - 1; i >= 0; i--)
		{
			if (coefficients[i] == 0.0)
				continue;
			if (text.length() > 0)
				text.append(coefficients[i] < 0 ? " - " : " + ");
			text.append(text.length() > 0 ? Math.abs(coefficients[i]) : coefficients[i]);
			if (i > 0)
				text.append('x');
			if (i > 1)
				text.append('^').append(i);
		}
		return text.length() == 0 ? "0.0" : text.toString();
	}
}
