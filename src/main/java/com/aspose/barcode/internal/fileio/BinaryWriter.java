package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

/**
 * Writes bytes and little-endian values to a seekable stream.
 */
public class BinaryWriter
{
	private SeekableStream stream;
	/**
	 * The scratch buffer is shared by all calls, so the writer is for one thread at a time.
	 */
	private final byte[] scratch = new byte[4];

	/**
	 * The encoding is the one text would be written in; this writer only writes binary values, so
	 * it is checked and not kept.
	 */
	public BinaryWriter(SeekableStream stream, CodePageEncoding encoding)
	{
		if (stream == null)
			throw new ArgumentNullException("output");
		if (encoding == null)
			throw new ArgumentNullException("encoding");
		this.stream = stream;
	}

	public SeekableStream getStream()
	{
		// Pending data is flushed before the stream is handed out.
		flush();
		return stream;
	}

	public void flush()
	{
		stream.flush();
	}

	public void writeBytes(byte[] buffer)
	{
		if (buffer == null)
			throw new ArgumentNullException("buffer");
		stream.write(buffer, 0, buffer.length);
	}

	public void writeShort(short value)
	{
		// Little-endian: 0x1234 is written as 0x34 0x12.
		scratch[0] = (byte)value;
		scratch[1] = (byte)(value >> 8);
		stream.write(scratch, 0, 2);
	}

	public void writeInt(int value)
	{
		scratch[0] = (byte)value;
		scratch[1] = (byte)(value >> 8);
		scratch[2] = (byte)(value >> 16);
		scratch[3] = (byte)(value >> 24);
		stream.write(scratch, 0, 4);
	}

	/**
	 * The low 32 bits of value, as an unsigned 32-bit number.
	 */
	public void writeUInt32(long value)
	{
		// Bits above 31 are dropped; for example, 0x1FFFFFFFFL is written as FF FF FF FF.
		writeInt((int)value);
	}

	/**
	 * Closes the underlying stream too.
	 */
	public void close()
	{
		if (stream != null)
		{
			stream.close();
			stream = null;
		}
	}
}
