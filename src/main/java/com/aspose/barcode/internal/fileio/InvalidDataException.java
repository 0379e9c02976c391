package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.BaseException;

/**
 * Thrown when decoded content is malformed.
 */
public class InvalidDataException extends BaseException {

    /// <summary>
    /// Generic resource name for the default error message.
    /// </summary>
    private static final String GENERIC_NAME = "GenericInvalidData";

    /// <summary>
    /// Default error message.
    /// </summary>
    private static final String DEFAULT_MESSAGE = "Found invalid data while decoding";

    public InvalidDataException()
    {
        super(DEFAULT_MESSAGE);
    }

    /// <summary>
    /// Constructs an <see cref="InvalidDataException"/> with a given message.
    /// </summary>
    public InvalidDataException(String message)
    {
        super(message);
    }
    
    /// <summary>
    /// Constructs an <see cref="InvalidDataException"/> with a reference
    /// to the inner exception that is the cause of this exception.
    /// </summary>
    public InvalidDataException(String message, Throwable cause)
    {
    	super(message, cause);
    }

    
}
