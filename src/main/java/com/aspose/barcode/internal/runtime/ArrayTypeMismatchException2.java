package com.aspose.barcode.internal.runtime;

/**
 * The constructor without a message passes DEFAULT_MESSAGE to super.
 */
public class ArrayTypeMismatchException2 extends BaseException {
    private static final String DEFAULT_MESSAGE =
            "Attempted to access an element as a type incompatible with the array.";

    public ArrayTypeMismatchException2() {
        super(DEFAULT_MESSAGE);
    }

    public ArrayTypeMismatchException2(String message) {
        super(message);
    }
}
