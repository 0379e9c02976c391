/*
 * Carries one exception to callbacks such as CallbackWithError.invoke.
 */
package com.aspose.barcode.internal.threading;

public class ExceptionHolder {
    Exception exception;

    public Exception getException() {
        return exception;
    }

    public ExceptionHolder(Exception exception) {
        this.exception = exception;
    }

}
