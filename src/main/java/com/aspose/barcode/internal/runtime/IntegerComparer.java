/*
 * Orders two ints, giving negative, zero or positive as Integer.compare does.
 */
package com.aspose.barcode.internal.runtime;

/**
 * Orders ints.
 */
public final class IntegerComparer {

    private IntegerComparer() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
