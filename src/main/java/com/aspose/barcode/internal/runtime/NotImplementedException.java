/*
 * Exception for operations that have no body. The no-argument constructor uses a fixed message;
 * the others take a caller message and, optionally, a cause.
 */
package com.aspose.barcode.internal.runtime;

public class NotImplementedException extends BaseException
{
	private static final long serialVersionUID = 9058405329200982971L;
	private static final String notImplementedMessage = "The method or operation is not implemented";
	public NotImplementedException()
	{
        super(notImplementedMessage);
	}
	public NotImplementedException(String message)
    {
        super(message);
	}

	public NotImplementedException(String message, Throwable innerException)
    {
        super(message, innerException);
	}
}
