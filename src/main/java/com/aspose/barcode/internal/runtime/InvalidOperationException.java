/*
 * Signals a call made while the object's state forbids it; the no-argument constructor uses a
 * fixed default message, and the others pass message and cause to BaseException.
 */
package com.aspose.barcode.internal.runtime;

/**
 * Thrown when a call is not valid for the object's current state.
 */
public class InvalidOperationException extends BaseException {

    private static final long serialVersionUID = -1947223425846296537L;

    private static final String DEFAULT_MESSAGE = "Operation is not valid due to the current state of the object.";

    public InvalidOperationException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
