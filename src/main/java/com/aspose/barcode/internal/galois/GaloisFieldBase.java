package com.aspose.barcode.internal.galois;

/**
 * A finite field given by exp/log tables of a primitive element; the table length is the field
 * size, and exp[size-1] wraps to 1. Subclasses define addition and subtraction.
 */
public abstract class GaloisFieldBase {
    private int modulus;
    private int[] expTable;
    private int[] logTable;
    private GaloisPolynomial zero;
    private GaloisPolynomial one;
    // Exponent of the first root of a generator polynomial: roots are a^base ... a^(base+n-1).
    private int generatorBase = 1;

    public abstract int add(int a, int b);

    public abstract int subtract(int a, int b);

    public int multiply(int a, int b) {
        // Zero has no logarithm, so a product with zero is answered before the tables are read.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo the group order, size - 1; e.g. in a field of 256 elements, logs 200 and
        // 100 give exponent 300 % 255 = 45.
        return expTable[(logTable[a] + logTable[b]) % (expTable.length - 1)];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException("0 has no inverse");
        }
        // a^-1 = a^(order - log a); the modulo turns log 1 = 0, which would give index order, back
        // into exp[0] = 1.
        return expTable[(expTable.length - 1 - logTable[a]) % (expTable.length - 1)];
    }

    /** Number of elements of the field. */
    public int getSize() {
        return expTable.length;
    }

    public int getModulus() {
        return modulus;
    }

    public void setModulus(int value) {
        modulus = value;
    }

    public int[] getExpTable() {
        return expTable;
    }

    public void setExpTable(int[] value) {
        expTable = value;
    }

    public int[] getLogTable() {
        return logTable;
    }

    public void setLogTable(int[] value) {
        logTable = value;
    }

    public GaloisPolynomial getZero() {
        return zero;
    }

    public void setZero(GaloisPolynomial value) {
        zero = value;
    }

    public GaloisPolynomial getOne() {
        return one;
    }

    public void setOne(GaloisPolynomial value) {
        one = value;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public void setGeneratorBase(int value) {
        generatorBase = value;
    }
}
