/*
 * Arithmetic error that extends java.lang.ArithmeticException rather than the package's
 * BaseException, so catch blocks for ArithmeticException also catch it.
 */
package com.aspose.barcode.internal.runtime;

@com.aspose.barcode.internal.annotations.ExceptionMarker
public class NetArithmeticException extends ArithmeticException {
    private static final String DEFAULT_MESSAGE = "Overflow or underflow in the arithmetic operation.";

    public NetArithmeticException() {
        super(DEFAULT_MESSAGE);
    }

    public NetArithmeticException(String message) {
        super(message);
    }

    public NetArithmeticException(String message, Throwable innerException) {
        super(message);
        // ArithmeticException has no constructor taking a cause, so the cause is attached
        // afterwards with initCause.
        super.initCause(innerException);
    }

    public Throwable innerCause(){
        return getCause();
    }
}
