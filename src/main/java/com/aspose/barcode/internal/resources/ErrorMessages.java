package com.aspose.barcode.internal.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * Message templates for operating system error codes, in the printf-like form the formatted
 * exception rewrites ("%1" marks the first argument).
 */
public final class ErrorMessages
{
	/**
	 * Written only in the static block below and only read afterwards.
	 */
	private static final Map<Integer, String> messages = new HashMap<Integer, String>();

	static
	{
		// The keys are the error codes themselves; codes not listed here get the unknown-error
		// text.
		messages.put(0, "The operation completed successfully.");
		messages.put(1, "Incorrect function.");
		messages.put(2, "The system cannot find the file specified.");
		messages.put(3, "The system cannot find the path specified.");
		messages.put(4, "The system cannot open the file.");
		messages.put(5, "Access is denied.");
		messages.put(6, "The handle is invalid.");
		messages.put(8, "Not enough memory resources are available to process this command.");
		messages.put(14, "Not enough memory resources are available to complete this operation.");
		messages.put(32, "The process cannot access the file because it is being used by another process.");
		messages.put(80, "The file exists.");
		messages.put(87, "The parameter is incorrect.");
		messages.put(112, "There is not enough space on the disk.");
		messages.put(122, "The data area passed to a system call is too small.");
		messages.put(183, "Cannot create a file when that file already exists.");
		messages.put(1168, "Element not found.");
	}

	private ErrorMessages()
	{
	}

	/**
	 * The message for errorCode; a code without one gives "Unknown error (0x...)".
	 */
	public static String getMessage(int errorCode)
	{
		String message = messages.get(errorCode);
		// The hex has lower-case digits and no padding. For example, 1000 gives "0x3e8" and -1
		// gives "0xffffffff".
		return message != null ? message : "Unknown error (0x" + Integer.toHexString(errorCode) + ")";
	}
}
