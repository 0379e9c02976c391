package com.aspose.barcode.internal.galois;

/**
 * Reed-Solomon generator polynomials g(x) = (x - a^b)(x - a^(b+1))...(x - a^(b+n-1)) over a field,
 * b being the field's generator base, and the check words they give.
 */
public class PolynomialGenerator {
    private final GaloisFieldBase field;

    public PolynomialGenerator(GaloisFieldBase field) {
        this.field = field;
    }

    /**
     * Returns the n lower coefficients of the monic generator of degree n, index j holding the
     * coefficient of x^j (the leading 1 is left out).
     */
    public int[] generate(int n) {
        int[] g = new int[n + 1];
        g[0] = 1;
        // Root exponents wrap modulo the group order, size - 1.
        int order = field.getSize() - 1;
        for (int i = 0; i < n; i++) {
            int root = field.getExpTable()[(field.getGeneratorBase() + i) % order];
            // multiply by (x - root); g[k] is the coefficient of x^k
            for (int k = i + 1; k > 0; k--) {
                g[k] = field.subtract(g[k - 1], field.multiply(g[k], root));
            }
            // The constant term has no lower coefficient to take over, only its own product with
            // the root.
            g[0] = field.subtract(0, field.multiply(g[0], root));
        }
        // g[n] is the leading 1 that the first step shifts up; it is dropped here.
        int[] result = new int[n];
        System.arraycopy(g, 0, result, 0, n);
        return result;
    }

    /**
     * data holds the data words followed by eccCount free slots; the check words are written into
     * those slots so that the whole sequence is divisible by the generator.
     */
    public void encode(Integer[] data, int eccCount) {
        int[] g = generate(eccCount);
        // data.length must be at least eccCount; a null data word throws when it is unboxed.
        int dataCount = data.length - eccCount;
        int[] remainder = new int[eccCount];
        for (int i = 0; i < dataCount; i++) {
            // Long division by the generator, one data word per step: the word plus the top
            // remainder term is the factor that is shifted in.
            int factor = field.add(data[i], remainder[eccCount - 1]);
            for (int j = eccCount - 1; j > 0; j--) {
                remainder[j] = field.subtract(remainder[j - 1], field.multiply(factor, g[j]));
            }
            remainder[0] = field.subtract(0, field.multiply(factor, g[0]));
        }
        for (int j = 0; j < eccCount; j++) {
            // The remainder is held low degree first, so it is read backwards to write the highest
            // check word first, negated.
            data[dataCount + j] = field.subtract(0, remainder[eccCount - 1 - j]);
        }
    }
}
