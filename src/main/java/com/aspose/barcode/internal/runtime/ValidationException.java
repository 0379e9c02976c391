/*
 * Final exception type that carries only a caller-supplied message.
 */
package com.aspose.barcode.internal.runtime;

public final class ValidationException extends BaseException
{
	public ValidationException(String message)
    {
        super(message);
	}
}
