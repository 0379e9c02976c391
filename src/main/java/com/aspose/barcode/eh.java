package com.aspose.barcode;

public class eh {

    /**
     * Gets the first coordinate.
     *
     * @return The first coordinate.
     */
    public int b() {
        return a;
    }

    private final int a;

    /**
     * Gets the second coordinate.
     *
     * @return The second coordinate.
     */
    public int c() {
        return b;
    }

    private final int b;

    /**
     * Shared zero instance; the fields are final, so sharing it is harmless.
     */
    private static final eh c = new eh();

    // Initializes a new instance using the specified coordinates.
    public eh(int a, int b) {
        this.a = a;
        this.b = b;
    }

    // Initializes a new instance with zero coordinates.
    public eh() {
        this(0, 0);
    }

    public static eh a() {
        return c;
    }
}
