/*
 * Holds a polynomial over a GaloisFieldBase as a coefficient array, highest degree first. Sums,
 * differences, products and scalings each build a new polynomial and leave both operands as they
 * were. All coefficient arithmetic goes through the field's add, subtract and multiply, and every
 * result passes through the constructor, which strips leading zeros.
 */
package com.aspose.barcode.internal.galois;

/**
 * Polynomial over a Galois field; coefficients are stored highest degree first, without leading
 * zeros (the zero polynomial is {0}).
 */
public class GaloisPolynomial {
    private final GaloisFieldBase field;
    private final int[] coefficients;

    public GaloisPolynomial(GaloisFieldBase field, int[] coefficients) {
        this.field = field;
        int first = 0;
        // Skips leading zeros but stops at the last entry, so {0,0,5,3} becomes {5,3} and {0,0}
        // becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // An empty array skips the loop, whose bound is then -1, and becomes the zero polynomial.
        if (coefficients.length == 0) {
            this.coefficients = new int[]{0};
        } else if (first == 0) {
            // The caller's array is stored, not copied, so later changes to it change this
            // polynomial.
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Because leading zeros are stripped, only the zero polynomial has 0 as its first coefficient.
     */
    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** Coefficient of x^degree. */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        // Horner's rule: for {2,3}, result goes from 0 to 2 and then to 2·a+3, all in field
        // arithmetic.
        int result = 0;
        for (int c : coefficients) {
            result = field.add(field.multiply(a, result), c);
        }
        return result;
    }

    public GaloisPolynomial add(GaloisPolynomial other) {
        return combine(other, false);
    }

    public GaloisPolynomial subtract(GaloisPolynomial other) {
        return combine(other, true);
    }

    private GaloisPolynomial combine(GaloisPolynomial other, boolean subtract) {
        int n = Math.max(coefficients.length, other.coefficients.length);
        int[] sum = new int[n];
        for (int i = 0; i < n; i++) {
            // Aligns the lowest degrees by padding the shorter array in front. With lengths 3 and
            // 1, n is 3 and the single coefficient lands at index 2.
            int a = i < n - coefficients.length ? 0 : coefficients[i - (n - coefficients.length)];
            int b = i < n - other.coefficients.length ? 0 : other.coefficients[i - (n - other.coefficients.length)];
            sum[i] = subtract ? field.subtract(a, b) : field.add(a, b);
        }
        return new GaloisPolynomial(field, sum);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        if (isZero() || other.isZero()) {
            return new GaloisPolynomial(field, new int[]{0});
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                // Both indexes count down from the top degree and degrees add, so each pair of
                // terms lands at index i+j.
                product[i + j] = field.add(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial multiply(int scalar) {
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial negative() {
        int[] negated = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            negated[i] = field.subtract(0, coefficients[i]);
        }
        return new GaloisPolynomial(field, negated);
    }
}
