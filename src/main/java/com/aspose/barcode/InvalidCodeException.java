package com.aspose.barcode;

/**
 * Exception raised when the code is invalid.
 * 
 */

public class InvalidCodeException extends BarCodeException
{
	public InvalidCodeException(String message) {
		super(message);
	}
	
}
