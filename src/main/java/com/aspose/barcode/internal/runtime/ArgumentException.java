/*
 * Exception for an invalid argument that can also carry the name of the offending parameter.
 * getMessage appends that name to the base message on a line of its own.
 */
package com.aspose.barcode.internal.runtime;

public class ArgumentException extends BaseException {

    private static final long serialVersionUID = 6998194733006622236L;

    private static final String DEFAULT_MESSAGE = "Value does not fall within the expected range.";
    private static final String PARAMETER_NAME_FORMAT = "Parameter name: {0}";

    /**
     * Stays null when a constructor without paramName is used, and then getMessage returns the
     * base message alone.
     */
    private String paramName;

    public ArgumentException() {
        super(DEFAULT_MESSAGE);
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException(String message, String paramName, Throwable innerException) {
        super(message, innerException);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {
        // A null or empty name adds nothing. For the name "count" the result is the base message,
        // a newline, then the format filled with "count".
        if (paramName == null || paramName.length() <= 0) {
            return super.getMessage();
        }

        return super.getMessage() + '\n' + StringUtil.format(PARAMETER_NAME_FORMAT, new Object[]{paramName});
    }
}
