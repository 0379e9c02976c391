/*
 * Unchecked exception for input in an invalid format; when no message is given, a fixed default
 * message is used, and a cause can be attached.
 */
package com.aspose.barcode.internal.runtime;

public class InvalidFormatException extends BaseException {
	public InvalidFormatException() {
		super("One of the identified items was in an invalid format.");
	}

	public InvalidFormatException(final String message) {
		super(message);
	}

	public InvalidFormatException(final String message, final Throwable throwable) {
		super(message, throwable);
	}

	private static final String DEFAULT_MESSAGE = "One of the identified items was in an invalid format.";
}
