/*
 * Extends UnsupportedOperationException, so a catch for that standard unchecked exception also
 * catches this one.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.annotations.JavaExceptionWrapper;

/// <summary>
/// Исключение, возникающее тогда, когда вызываемый метод не поддерживается.
/// </summary>
@JavaExceptionWrapper
public class NotSupportedException extends UnsupportedOperationException
{
	public NotSupportedException()
	{
        super("Specified method is not supported.");
	}
	public NotSupportedException(String message)
    {
        super(message);
	}

	/**
	 * The cause must be a SystemException here, unlike the Throwable that the other exception
	 * types accept.
	 */
	public NotSupportedException(String message, SystemException innerException)
    {
        super(message, innerException);
	}
}
