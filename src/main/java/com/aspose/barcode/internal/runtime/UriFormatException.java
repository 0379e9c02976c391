package com.aspose.barcode.internal.runtime;

/**
 * Exception thrown when a URI string is not in a valid format.
 */
public class UriFormatException extends InvalidFormatException {

    /**
     * This is thrown by Uri when a string with a scheme delimiter fails to parse as absolute.
     */
    public UriFormatException() {
        super();
    }

    public UriFormatException(String message) {
        super(message);
    }

    public UriFormatException(String message, Throwable cause) {
        super(message, cause);
    }

}
