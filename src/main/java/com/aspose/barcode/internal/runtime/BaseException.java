package com.aspose.barcode.internal.runtime;

/**
 * Common base of the runtime's exceptions; error codes and the cause come from SystemException.
 */
public class BaseException extends SystemException {

    /**
     * The fixed serial version keeps serialized instances readable while the class changes
     * compatibly.
     */
    private static final long serialVersionUID = 3406938624352337315L;

    /**
     * All constructors forward unchanged to SystemException.
     */
    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public BaseException(Throwable innerException) {
        super(innerException);
    }
}
