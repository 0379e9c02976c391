package com.aspose.barcode.internal.runtime;

/**
 * Only the message constructor exists, so DEFAULT_MESSAGE is never passed to super.
 */
public class ArrayTypeMismatchException2 extends BaseException {
    private static final String DEFAULT_MESSAGE =
            "Attempted to access an element as a type incompatible with the array.";

    public ArrayTypeMismatchException2(String message) {
        super(message);
    }
}
