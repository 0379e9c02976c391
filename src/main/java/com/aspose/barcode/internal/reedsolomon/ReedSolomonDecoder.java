/*
 * Supplies the Reed-Solomon steps to the PolynomialDecoder base: syndromes from the received word,
 * error locator and evaluator polynomials from the extended Euclidean algorithm, and error values
 * by Forney's formula. Polynomials keep their highest-degree coefficient first, so index 0 is the
 * leading term and the last index is the constant.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisFieldBase;
import com.aspose.barcode.internal.galois.GaloisPolynomial;

public class ReedSolomonDecoder extends PolynomialDecoder {

    /**
     * <p>Creates a decoder for Reed-Solomon-encoded data.</p>
     *
     * @param field the field over which to perform arithmetic.
     */
    public ReedSolomonDecoder(GaloisFieldBase field) {
        super(field);
    }

    @Override
    protected int[] evaluateErrors(int[] syndromeCoefficients, int errorDegree) {
        GaloisPolynomial syndrome = new GaloisPolynomial(field, syndromeCoefficients);

        int[] errorCoefficients = new int[errorDegree];
        boolean noErrors = true;
        // Syndrome i is the received polynomial evaluated at a^i, for i from 1 to errorDegree. The
        // array is filled from the end, so S1 becomes the constant term. Null means every syndrome
        // was zero.
        for (int i = 1; i <= errorDegree; i++) {
            int eval = syndrome.evaluateAt(field.getExpTable()[i]);
            errorCoefficients[errorCoefficients.length - i] = eval;
            if (eval != 0) {
                noErrors = false;
            }
        }
        if (noErrors) {
            return null;
        }

        return errorCoefficients;
    }

    @Override
    protected GaloisPolynomial[] computeErrorLocator(GaloisPolynomial A, GaloisPolynomial B, int errorDegree) {
        GaloisPolynomial rOld = A;
        GaloisPolynomial r = B;
        GaloisPolynomial tOld = new GaloisPolynomial(field, new int[]{0});
        GaloisPolynomial t = new GaloisPolynomial(field, new int[]{1});
        // Euclid on A and B keeps r = sA + tB and stops once r's degree drops below errorDegree /
        // 2; errorDegree 6 stops at degree 2.
        while (r.getDegree() >= errorDegree / 2) {
            GaloisPolynomial rLast = rOld;
            rOld = r;
            r = rLast;
            if (r.isZero()) {
                return null;
            }

            GaloisPolynomial quotient = new GaloisPolynomial(field, new int[]{0});
            int denominatorLeadingTerm = field.inverse(rOld.getCoefficients()[0]);
            // Long division: each pass cancels r's leading term with a shifted copy of rOld,
            // scaled by leading(r) over leading(rOld), and collects the quotient.
            while (r.getDegree() >= rOld.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rOld.getDegree();
                int scale = field.multiply(r.getCoefficients()[0], denominatorLeadingTerm);
                quotient = quotient.add(buildMonomial(field, degreeDiff, scale));
                r = r.subtract(rOld.multiply(buildMonomial(field, degreeDiff, scale)));
            }

            GaloisPolynomial lastT = tOld;
            tOld = t;
            t = quotient.multiply(t).subtract(lastT).negative();
            if (r.getDegree() >= rOld.getDegree()) {
                return null;
            }
        }

        // Dividing the locator t and the remainder r by t's constant term makes that term 1. A
        // zero constant term cannot be normalised and yields null.
        int sigmaTildeAtZero = t.getCoefficients()[t.getDegree()];
        if (sigmaTildeAtZero == 0) {
            return null;
        }

        int inverse = field.inverse(sigmaTildeAtZero);

        return new GaloisPolynomial[]{t.multiply(inverse), r.multiply(inverse)};
    }

    @Override
    protected int[] computeErrorMagnitudes(GaloisPolynomial A, GaloisPolynomial B, int[] errorLocations) {
        int[] errorMagnitudes = new int[errorLocations.length];

        int[] formalDerivativeCoefficients = new int[errorLocations.length];
        // Formal derivative of B: the x^(i-1) coefficient is i times B's x^i coefficient, with i
        // taken as a field element. The array length takes B's degree to equal the number of
        // errors.
        for (int i = 1; i <= formalDerivativeCoefficients.length; i++) {
            formalDerivativeCoefficients[formalDerivativeCoefficients.length - i] = field.multiply(i, B.getCoefficients()[B.getCoefficients().length - 1 - i]);
        }
        GaloisPolynomial formalDerivative = new GaloisPolynomial(field, formalDerivativeCoefficients);

        for (int i = 0; i < errorLocations.length; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            // Each magnitude is -A(X^-1) divided by B'(X^-1), where X is the error location.
            int numerator = field.subtract(0, A.evaluateAt(xiInverse));
            int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
            errorMagnitudes[i] = field.multiply(numerator, denominator);
        }

        return errorMagnitudes;
    }
}
