package com.aspose.barcode.internal.runtime;

@com.aspose.barcode.internal.annotations.ExceptionMarker
public class OverflowException2 extends ArithmeticException {
    private static final String DEFAULT_MESSAGE = "Overflow or underflow in the arithmetic operation.";

    public OverflowException2() {
        super(DEFAULT_MESSAGE);
    }

    public OverflowException2(String message) {
        super(message);
    }

    /**
     * ArithmeticException has no cause constructor, so the cause is attached through initCause.
     */
    public OverflowException2(String message, Throwable innerException) {
        super(message);
        super.initCause(innerException);
    }

    public Throwable innerCause(){
        return getCause();
    }
}
