package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.fileio.MemoryStream;

/**
 * A read-only in-memory copy of a class path resource.
 */
public class ResourceStream extends MemoryStream
{
	public ResourceStream(byte[] data)
	{
		// false gives the read-only stream that the class describes.
		super(data, false);
	}
}
