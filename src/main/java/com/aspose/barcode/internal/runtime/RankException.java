/*
 * Exception for array operations on an array with the wrong number of dimensions; it takes only a
 * caller message.
 */
package com.aspose.barcode.internal.runtime;

public class RankException extends BaseException
{
	private final static String rankMessage = "Attempted to operate on an array with the incorrect number of dimensions.";
	public RankException(String message)
	{
		super(message);
	}
}
