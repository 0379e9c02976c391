package com.aspose.barcode;

public class IntPair {

    /**
     * Gets the first coordinate.
     *
     * @return The first coordinate.
     */
    public int getFirst() {
        return first;
    }

    private final int first;

    /**
     * Gets the second coordinate.
     *
     * @return The second coordinate.
     */
    public int getSecond() {
        return second;
    }

    private final int second;

    /**
     * Shared zero instance; the fields are final, so sharing it is harmless.
     */
    private static final IntPair ZERO = new IntPair();

    // Initializes a new instance using the specified coordinates.
    public IntPair(int a, int b) {
        this.first = a;
        this.second = b;
    }

    // Initializes a new instance with zero coordinates.
    public IntPair() {
        // This creates its own instance, separate from the one zero() returns.
        this(0, 0);
    }

    /**
     * Every call returns the same shared instance.
     */
    public static IntPair zero() {
        return ZERO;
    }
}
