/*
 * Argument exception for a null argument, with "Value cannot be null." as its default message. A
 * lone string argument is taken as the parameter name, not as the message.
 */
package com.aspose.barcode.internal.runtime;

public class ArgumentNullException extends ArgumentException {

    private static final long serialVersionUID = 5987983183809659938L;

    private static final String DEFAULT_MESSAGE = "Value cannot be null.";

    public ArgumentNullException() {
        super(DEFAULT_MESSAGE);
    }

    public ArgumentNullException(String paramName) {
        super(DEFAULT_MESSAGE, paramName);
    }

    public ArgumentNullException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Parameters arrive as (paramName, message) but are forwarded in the reverse order, because
     * ArgumentException expects the message first.
     */
    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }
}
