package com.aspose.barcode.internal.runtime;

/**
 * The constructor without a message passes DEFAULT_MESSAGE to super.
 */
public class TypeMismatchException extends BaseException {
    private static final String DEFAULT_MESSAGE =
            "Attempted to access an element as a type incompatible with the array.";

    public TypeMismatchException() {
        // DEFAULT_MESSAGE is used only when no message is given.
        super(DEFAULT_MESSAGE);
    }

    /**
     * The given message is passed on as is.
     */
    public TypeMismatchException(String message) {
        super(message);
    }
}
