package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Reads bytes and little-endian values from a stream.
 */
public class BinaryReader
{
	private BaseStream stream;

	public BinaryReader(BaseStream stream)
	{
		if (stream == null)
			throw new ArgumentNullException("input");
		this.stream = stream;
	}

	public BaseStream getStream()
	{
		return stream;
	}

	public int read(byte[] buffer, int offset, int count)
	{
		return stream.read(buffer, offset, count);
	}

	/**
	 * Two bytes, low byte first, as an unsigned value 0..65535.
	 */
	public int readUInt16()
	{
		int low = stream.readByte();
		int high = stream.readByte();
		if (high < 0)
			throw new FileException("Unable to read beyond the end of the stream.");
		// For example, bytes 0x34 0x12 give 0x1234.
		return low | (high << 8);
	}

	/**
	 * Closes the underlying stream too.
	 */
	public void close()
	{
		if (stream != null)
		{
			stream.close();
			// Cleared so a second close does nothing.
			stream = null;
		}
	}
}
