/*
 * Exception for failures reported by an external component. Every constructor passes the message
 * (a default text for the no-argument form) to the base class and then sets the same fixed error
 * code.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.runtime.BaseException;

public class ExternalComponentException extends BaseException {
    private static final String defaultMessage = "External component has thrown an exception.";

    public ExternalComponentException() {
        super(defaultMessage);
        super.setErrorCode(-2147467259);
    }

    public ExternalComponentException(String message) {
        super(message);
        super.setErrorCode(-2147467259);
    }

    public ExternalComponentException(String message, Throwable cause) {
        super(message, cause);
        super.setErrorCode(-2147467259);
    }
}
