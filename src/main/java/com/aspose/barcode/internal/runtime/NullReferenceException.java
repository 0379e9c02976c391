/*
 * Extends NullPointerException, so handlers for the standard exception also catch this one;
 * getInnerException exposes the cause.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.annotations.JavaExceptionWrapper;

/// <summary>
/// Исключение, возникающее тогда, когда нулевой указатель используется неверно.
/// </summary>
@JavaExceptionWrapper
public class NullReferenceException  extends NullPointerException
{
	private final static String nullReferenceMessage = "Object reference not set to an instance of an object.";
    public NullReferenceException()
	{
		super(nullReferenceMessage);
	}
	public NullReferenceException(String message)
    {
        super(message);
	}

	/**
	 * NullPointerException has no constructor that takes a cause, so the cause is attached with
	 * initCause right after construction, which works because no cause is set yet.
	 */
	public NullReferenceException(String message, Throwable innerException)
    {
        super(message);
		super.initCause(innerException);
	}

	public Throwable getInnerException()
    {
		return getCause();
	}
}
