package com.aspose.barcode.internal.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns java.io input into this library's streams.
 */
public final class StreamFactory
{
	private StreamFactory()
	{
	}

	/**
	 * Reads input to its end and closes it; a null input (a missing resource) gives null.
	 */
	public static ResourceStream wrap(InputStream input) throws IOException
	{
		if (input == null)
			return null;
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[65536];
			int count;
			// Reads in 64 KB chunks until read reports the end of the stream.
			while ((count = input.read(buffer)) > 0)
				bytes.write(buffer, 0, count);
			return new ResourceStream(bytes.toByteArray());
		}
		finally
		{
			// input is closed even when reading throws, so the caller must not use it afterwards.
			input.close();
		}
	}
}
