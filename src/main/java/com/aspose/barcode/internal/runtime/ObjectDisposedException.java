/*
 * Exception for use of an object after it was disposed. getMessage adds a second line naming the
 * object when a non-empty object name was given.
 */
package com.aspose.barcode.internal.runtime;

public class ObjectDisposedException extends InvalidOperationException
{
	private static final String defaultMessage = "Cannot access a disposed object.";
	private static final String objectNameMessage = "Object name: '{0}'.";
	
	private String objectName;
	public ObjectDisposedException(String objectName) {
		this(objectName, defaultMessage);
	}

	/**
	 * Passes objectName as the message and leaves the objectName field null, so getMessage returns
	 * that text alone.
	 */
	public ObjectDisposedException(String objectName, Throwable innerException) {
		super(objectName, innerException);
	}

	public ObjectDisposedException(String objectName, String message) {
		super(message);
		this.objectName = objectName;
	}

	public String getMessage() {
		if (this.objectName == null || this.objectName.length() <= 0) {
			return super.getMessage();
		}
		else {
			return super.getMessage() + "\n" + StringUtil.format(objectNameMessage, new Object[]{objectName});
		}
	}
}
