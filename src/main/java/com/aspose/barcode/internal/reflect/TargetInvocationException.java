/*
 * Wraps an exception thrown by an invoked target as the cause, using a fixed default message
 * unless the caller passes its own.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.ApplicationException;

public class TargetInvocationException extends ApplicationException {

    private static final String defaultMessage = "Exception has been thrown by the target of an invocation.";

    public TargetInvocationException(Throwable source) {
        super(defaultMessage, source);
    }

    public TargetInvocationException(String message, Throwable source) {
        super(message, source);
    }

}
