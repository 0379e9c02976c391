/*
 * Application exception raised when code tries to invoke an invalid target; the no-argument
 * constructor supplies a fixed default message.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.ApplicationException;

public class InvalidTargetException extends ApplicationException {

    private static final String defaultMessage = "attempt to invoke an invalid target";

    public InvalidTargetException() {
        super("attempt to invoke an invalid target");
    }

    public InvalidTargetException(String message) {
        super(message);
    }
}
