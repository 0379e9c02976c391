/*
 * Argument exception for a value outside its allowed range. Like its parent it can name the
 * parameter, and it can also record the offending value, which getMessage adds after the inherited
 * text. A lone string argument is again the parameter name.
 */
package com.aspose.barcode.internal.runtime;

public class ArgumentOutOfRangeException extends ArgumentException {

    private static final String DEFAULT_MESSAGE = "Specified argument was out of the range of valid values.";
    private static final String ACTUAL_VALUE_FORMAT = "Actual value was {0}.";

    /**
     * Set only by the three-argument constructor. While it is null, no value line is added to the
     * message.
     */
    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super(DEFAULT_MESSAGE);
    }

    public ArgumentOutOfRangeException(String paramName) {
        super(DEFAULT_MESSAGE, paramName);
    }

    public ArgumentOutOfRangeException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentOutOfRangeException(String paramName, Object actualValue,
                                       String message)
    {
        super(message, paramName);
        this.actualValue = actualValue;
    }

    @Override
    public String getMessage() {
        if (actualValue == null) {
            return super.getMessage();
        }

        String actualValueMsg = StringUtil.format(ACTUAL_VALUE_FORMAT, new Object[]{actualValue});

        // With a null inherited message the result is the value line alone. Otherwise, for a value
        // of 42, it is the inherited text, a newline, and the format filled with 42.
        String superMessage = super.getMessage();
        if (superMessage == null) {
            return actualValueMsg;
        }

        return super.getMessage() + '\n' + actualValueMsg;
    }
}
