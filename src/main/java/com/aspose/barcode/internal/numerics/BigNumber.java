/*
 * Wraps a BigInteger so that arithmetic never overflows: each static operation builds a new
 * instance from its operands' values, and equality, hashing and text all defer to that value.
 */
package com.aspose.barcode.internal.numerics;

import java.math.BigInteger;

/**
 * An integer of any size.
 */
public final class BigNumber {
    /** Zero. */
    public static final BigNumber EMPTY = new BigNumber(BigInteger.ZERO);

    private final BigInteger value;

    private BigNumber(BigInteger value) {
        this.value = value;
    }

    public static BigNumber fromInt(int value) {
        return new BigNumber(BigInteger.valueOf(value));
    }

    public static BigNumber add(BigNumber a, BigNumber b) {
        return new BigNumber(a.value.add(b.value));
    }

    public static BigNumber multiply(BigNumber a, BigNumber b) {
        return new BigNumber(a.value.multiply(b.value));
    }

    /**
     * The quotient, cut toward zero.
     */
    public static BigNumber divide(BigNumber a, BigNumber b) {
        // For example, -7 divided by 2 gives -3; BigInteger.divide throws ArithmeticException when
        // b is zero.
        return new BigNumber(a.value.divide(b.value));
    }

    /**
     * The remainder of divide, with the sign of a.
     */
    public static BigNumber remainder(BigNumber a, BigNumber b) {
        // With -7 and 2 the result is -1, so a equals divide(a, b) times b plus remainder(a, b).
        return new BigNumber(a.value.remainder(b.value));
    }

    public static boolean isGreater(BigNumber a, BigNumber b) {
        return a.value.compareTo(b.value) > 0;
    }

    /**
     * The low 32 bits.
     */
    public int toInt() {
        // A value outside int range wraps, so 2^32 + 5 gives 5.
        return value.intValue();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BigNumber && ((BigNumber) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
