package com.aspose.barcode.internal.fileio;

/**
 * The growable in-memory stream under the name the stream readers and writers use.
 */
public class MemoryBuffer extends MemoryStream
{
	/**
	 * Starts with capacity 0 and grows on the first write.
	 */
	public MemoryBuffer()
	{
	}
}
