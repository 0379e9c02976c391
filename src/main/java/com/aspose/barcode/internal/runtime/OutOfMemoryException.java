/*
 * Extends OutOfMemoryError, so it is an Error and catch blocks for Exception do not catch it.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.annotations.JavaExceptionWrapper;

@JavaExceptionWrapper
public class OutOfMemoryException extends OutOfMemoryError
{
	private static final long serialVersionUID = 1L;
	private static final String outOfMemoryMessage = "There was not enough memory to continue the execution of the program";
	public OutOfMemoryException()
	{
		
        super(outOfMemoryMessage);
	}

	public OutOfMemoryException(String message)
    {
        super(message);
	}

	/**
	 * OutOfMemoryError has no constructor that takes a cause, so the cause is attached with
	 * initCause and returned by getInnerException.
	 */
	public OutOfMemoryException(String message, Throwable innerException)
    {
        super(message);
		super.initCause(innerException);
	}

	public Throwable getInnerException()
    {
		return getCause();
	}
}
