/*
 * An unchecked exception thrown when recognition fails. It carries a message and, optionally, its
 * cause.
 */
package com.aspose.barcode.barcoderecognition;

/**
 * Thrown when barcode recognition fails.
 */
public class BarCodeRecognitionException extends RuntimeException
{
	public BarCodeRecognitionException(String message)
	{
		super(message);
	}

	public BarCodeRecognitionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
