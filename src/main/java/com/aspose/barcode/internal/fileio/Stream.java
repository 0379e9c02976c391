package com.aspose.barcode.internal.fileio;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream type the resource loaders hand around; it is a BaseStream under the name they use.
 */
public abstract class Stream extends BaseStream
{
	/**
	 * Reads input to its end into a new MemoryStream positioned at 0, then closes input.
	 */
	public static Stream fromInputStream(InputStream input)
	{
		MemoryStream result = new MemoryStream();
		byte[] buffer = new byte[65536];
		try
		{
			try
			{
				int count;
				// InputStream.read returns -1 at the end; any positive count is appended.
				while ((count = input.read(buffer, 0, buffer.length)) > 0)
				{
					result.write(buffer, 0, count);
				}
			}
			finally
			{
				// input is closed even when reading fails.
				input.close();
			}
		}
		catch (IOException e)
		{
			throw new FileException(e.getMessage(), e);
		}
		// Rewound so the caller reads from the first byte.
		result.setPosition(0L);
		return result;
	}
}
