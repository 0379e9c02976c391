/*
 * Immutable payload carrying one message string, passed to MessageHandler.dispatch.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.Sentinel;

public class MessageArgs extends Sentinel
{

	private final String message;

	public MessageArgs(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
