package com.aspose.barcode.internal.runtime;

/**
 * Thrown when an index lies outside the bounds of an array or collection.
 */
public class IndexOutOfRangeException extends BaseException {

    /**
     * Changing this makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 2146541834402405371L;

    private static final String DEFAULT_MESSAGE = "Index was outside the bounds of the array.";

    /**
     * Uses the standard message when no message is given.
     */
    public IndexOutOfRangeException() {
        super(DEFAULT_MESSAGE);
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }

    public IndexOutOfRangeException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
