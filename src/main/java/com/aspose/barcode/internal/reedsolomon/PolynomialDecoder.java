package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisFieldBase;
import com.aspose.barcode.internal.galois.GaloisPolynomial;

/**
 * Reed-Solomon error correction over any Galois field: syndromes, the Euclidean algorithm for the
 * error locator and evaluator, a Chien search for the error positions and Forney's formula for
 * the error values. Codewords are given highest degree first (data, then check words).
 */
public class PolynomialDecoder {
    protected final GaloisFieldBase field;

    public PolynomialDecoder(GaloisFieldBase field) {
        this.field = field;
    }

    /**
     * Corrects received in place, eccCount being the number of check words; returns received, or
     * null when the errors cannot be corrected.
     */
    public int[] decode(int[] received, int eccCount) {
        return decode(received, eccCount, eccCount);
    }

    /**
     * As decode(received, eccCount), with errorDegree syndromes (at most eccCount) used for the
     * correction.
     */
    public int[] decode(int[] received, int eccCount, int errorDegree) {
        // There are only eccCount check words, so asking for more syndromes than that is capped.
        errorDegree = Math.min(errorDegree, eccCount);
        // With no syndromes, or a codeword no longer than the syndrome count, there is nothing to
        // correct, and received comes back unchanged.
        if (errorDegree <= 0 || received.length <= errorDegree) {
            return received;
        }
        int[] syndromes = evaluateErrors(received, errorDegree);
        // All syndromes are zero, so no error is detectable.
        if (syndromes == null) {
            return received;
        }
        GaloisPolynomial syndrome = new GaloisPolynomial(field, syndromes);
        // A = x^errorDegree. The degree of A bounds how far the Euclidean algorithm runs.
        GaloisPolynomial[] locatorEvaluator = computeErrorLocator(buildMonomial(field, errorDegree, 1), syndrome, errorDegree);
        if (locatorEvaluator == null) {
            return null;
        }
        int[] errorLocations = findErrorLocations(locatorEvaluator[0]);
        if (errorLocations == null) {
            return null;
        }
        int[] errorMagnitudes = computeErrorMagnitudes(locatorEvaluator[1], locatorEvaluator[0], errorLocations);
        if (errorMagnitudes == null) {
            return null;
        }
        for (int i = 0; i < errorLocations.length; i++) {
            // An error at degree k has location a^k, and index 0 holds the highest degree.
            // Example: length 10 and location a^3 give index 6.
            int position = received.length - 1 - field.getLogTable()[errorLocations[i]];
            // A location of degree at least the codeword length means there are more errors than
            // can be corrected.
            if (position < 0) {
                return null;
            }
            received[position] = field.subtract(received[position], errorMagnitudes[i]);
        }
        return received;
    }

    public int[] decodeRange(int[] received, int eccCount, int errorDegree) {
        return decode(received, eccCount, errorDegree);
    }

    /**
     * Syndromes S(j) = r(a^(base+j)), j = 0..errorDegree-1, as polynomial coefficients (highest
     * first); null when all are zero.
     */
    protected int[] evaluateErrors(int[] syndromeCoefficients, int errorDegree) {
        GaloisPolynomial received = new GaloisPolynomial(field, syndromeCoefficients);
        int order = field.getSize() - 1;
        int[] syndromes = new int[errorDegree];
        boolean noErrors = true;
        for (int i = 0; i < errorDegree; i++) {
            // Taking the exponent mod order keeps it inside the table. Example: in GF(113), order
            // 112, base 1 and i 111 give exponent 0.
            int eval = received.evaluateAt(field.getExpTable()[(i + field.getGeneratorBase()) % order]);
            // Stored in reverse, so S(0) ends up as the constant term.
            syndromes[syndromes.length - 1 - i] = eval;
            if (eval != 0) {
                noErrors = false;
            }
        }
        return noErrors ? null : syndromes;
    }

    /**
     * Runs the Euclidean algorithm on A = x^errorDegree and the syndrome polynomial B; returns the
     * error locator and evaluator, scaled so the locator's constant term is 1, or null.
     */
    protected GaloisPolynomial[] computeErrorLocator(GaloisPolynomial A, GaloisPolynomial B, int errorDegree) {
        GaloisPolynomial rOld = A;
        GaloisPolynomial r = B;
        GaloisPolynomial tOld = new GaloisPolynomial(field, new int[]{0});
        GaloisPolynomial t = new GaloisPolynomial(field, new int[]{1});
        // The loop stops once the remainder's degree drops below errorDegree/2. Example:
        // errorDegree 6 runs until the degree is below 3, allowing up to 3 errors.
        while (r.getDegree() >= errorDegree / 2) {
            GaloisPolynomial rLast = rOld;
            GaloisPolynomial tLast = tOld;
            rOld = r;
            tOld = t;
            // A zero remainder before the stop leaves no locator to divide by.
            if (rOld.isZero()) {
                return null;
            }
            r = rLast;
            GaloisPolynomial quotient = new GaloisPolynomial(field, new int[]{0});
            // Coefficients are highest first, so index 0 is the leading term.
            int denominatorLeadingTerm = field.inverse(rOld.getCoefficients()[0]);
            while (r.getDegree() >= rOld.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rOld.getDegree();
                int scale = field.multiply(r.getCoefficients()[0], denominatorLeadingTerm);
                quotient = quotient.add(buildMonomial(field, degreeDiff, scale));
                r = r.subtract(rOld.multiply(buildMonomial(field, degreeDiff, scale)));
            }
            t = quotient.multiply(tOld).subtract(tLast).negative();
            // Long division must leave a remainder of lower degree; if it does not, the division
            // failed.
            if (r.getDegree() >= rOld.getDegree()) {
                return null;
            }
        }
        int sigmaTildeAtZero = t.getCoefficient(0);
        // A zero constant term cannot be scaled to 1, so the locator is unusable.
        if (sigmaTildeAtZero == 0) {
            return null;
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        return new GaloisPolynomial[]{t.multiply(inverse), r.multiply(inverse)};
    }

    /**
     * Forney's formula: e = -X^(1-base) * A(1/X) / B'(1/X), A being the error evaluator and B the
     * error locator.
     */
    protected int[] computeErrorMagnitudes(GaloisPolynomial A, GaloisPolynomial B, int[] errorLocations) {
        int degree = B.getDegree();
        // The formal derivative of a degree-d polynomial has d coefficients. At least one slot is
        // kept so that a constant locator still builds a polynomial.
        int[] derivative = new int[Math.max(degree, 1)];
        for (int i = 1; i <= degree; i++) {
            // i * c is c added i times, so terms where i is a multiple of the field's
            // characteristic vanish. Example: in GF(2^m) only odd i survive.
            derivative[degree - i] = times(i, B.getCoefficient(i));
        }
        GaloisPolynomial formalDerivative = new GaloisPolynomial(field, derivative);
        int order = field.getSize() - 1;
        int[] errorMagnitudes = new int[errorLocations.length];
        for (int i = 0; i < errorLocations.length; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int numerator = field.subtract(0, A.evaluateAt(xiInverse));
            int log = field.getLogTable()[errorLocations[i]];
            // Java's % keeps the sign of a negative product, so order is added back. Example: base
            // 1 gives shift 0 and a factor of 1.
            int shift = ((log * (1 - field.getGeneratorBase())) % order + order) % order;
            numerator = field.multiply(numerator, field.getExpTable()[shift]);
            int denominator = formalDerivative.evaluateAt(xiInverse);
            // A zero derivative at a root means a repeated root, which gives no magnitude.
            if (denominator == 0) {
                return null;
            }
            errorMagnitudes[i] = field.multiply(numerator, field.inverse(denominator));
        }
        return errorMagnitudes;
    }

    /** Chien search: the inverses of the locator's roots, or null if it has fewer roots than its degree. */
    protected int[] findErrorLocations(GaloisPolynomial errorLocator) {
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int e = 0;
        // Every nonzero element is tried, and the search stops once degree-many roots are found.
        for (int i = 1; i < field.getSize() && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e++] = field.inverse(i);
            }
        }
        return e == numErrors ? result : null;
    }

    /** The polynomial coefficient * x^degree. */
    protected static GaloisPolynomial buildMonomial(GaloisFieldBase field, int degree, int coefficient) {
        // Index 0 holds the x^degree term, and all lower terms stay zero.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(field, coefficients);
    }

    // The integer n times c, as repeated addition in the field.
    private int times(int n, int c) {
        int result = 0;
        for (int k = 0; k < n; k++) {
            result = field.add(result, c);
        }
        return result;
    }
}
