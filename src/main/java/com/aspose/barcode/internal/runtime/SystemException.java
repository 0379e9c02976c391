/*
 * Unchecked base exception that can hold a cause and an integer error code. Its toString puts the
 * class, the message, the cause and then every stack frame on separate lines, using the platform
 * newline.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.ObjectConverter;

public class SystemException extends RuntimeException {
	public SystemException() {
		super("Exception of type System.Exception was thrown.");
	}

	public SystemException(final String message) {
		super(message);
	}

	public SystemException(final String message, final Throwable throwable) {
		super(message, throwable);
	}

	public SystemException(final Throwable throwable) {
		super(throwable);
	}

	public Throwable getInnerException() {
		return this.getCause();
	}

	public TypeInfo getType() {
		return ObjectConverter.getTypeInfo(this.getClass());
	}

	/**
	 * Goes through setHResult, so both setters write the same hResult field, which starts at 0.
	 */
	protected void setErrorCode(final int hr) {
		this.setHResult(hr);
	}

	int hResult;

	protected int getHResult() {
		return this.hResult;
	}

	protected void setHResult(final int value) {
		this.hResult = value;
	}

	@Override
	public String toString() {
		final String message = this.getMessage();
		String result;
		// A null or empty message drops the ": " suffix, leaving only the class text, for example
		// "class com.example.Foo".
		if ((message != null) && (message.length() > 0)) {
			result = this.getClass().toString() + ": " + message;
		} else {
			result = this.getClass().toString();
		}

		if (this.getCause() != null) {
			// The cause adds only its own toString text and a closing marker line, before this
			// exception's frames.
			result = result + " ---> " + this.getCause().toString() + EnvironmentUtils.newLine
					+ "   --- End of inner exception stack trace ---";
		}

		if ((this.getStackTrace() != null) && (this.getStackTrace().length > 0)) {
			for (final StackTraceElement element : this.getStackTrace()) {
				result = result + EnvironmentUtils.newLine + element.toString();
			}
		}

		return result;
	}

	private static final String DEFAULT_MESSAGE = "Exception of type System.Exception was thrown.";
}
