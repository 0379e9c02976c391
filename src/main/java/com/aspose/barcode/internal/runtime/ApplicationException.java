/*
 * Exception type in the SystemException hierarchy. With no arguments its message is the text
 * "ApplicationException"; otherwise the message and inner cause pass straight to SystemException.
 */
package com.aspose.barcode.internal.runtime;

public class ApplicationException extends SystemException {
    private static final String DEFAULT_MESSAGE = "ApplicationException";

    public ApplicationException() {
        super(DEFAULT_MESSAGE);
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
