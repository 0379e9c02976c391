package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.SystemException;

/**
 * Barcode exception class
 */
public class BarCodeException extends SystemException
{
	/**
	 * Initializes a new instance of the BarCodeException class.
	 */
	public BarCodeException()
	{
		// Builds an exception with neither message nor cause.
		super();
	}
	/**
	 * Initializes a new instance of the BarCodeException class.
	 *
	 * @param message Exception message
	 */
	public BarCodeException(String message)
	{
		super(message);
	}
	/**
	 * Initializes a new instance of the BarCodeException class.
	 *
	 * @param message Exception message
	 * @param innerException Inner exception
	 */
	public BarCodeException(String message, Exception innerException)
	{
		// The inner exception is passed as the cause, so the original stack trace is kept.
		super(message, innerException);
	}
}
