/*
 * Inflates data pulled on demand from a wrapped BaseStream. The first read sniffs two bytes to
 * choose between raw deflate and zlib framing. Each later read refills the inflater from the
 * wrapped stream in 8192-byte chunks until it yields output or the data ends. Only reading works;
 * the stream can't seek or report its length or position, and dispose ends the inflater and drops
 * the wrapped stream, which every later call treats as closed.
 */
package com.aspose.barcode.internal.compression;

import com.aspose.barcode.internal.fileio.BaseStream;
import com.aspose.barcode.internal.fileio.InvalidDataException;
import com.aspose.barcode.internal.fileio.Stream;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ObjectDisposedException;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads deflated data from another stream and yields it inflated. Raw deflate data is expected; a
 * zlib header, if present, is accepted. Unless leaveOpen is set, closing this stream closes the
 * other one.
 */
public class CompressionStream extends Stream
{
	/**
	 * The only mode: inflate what is read from the wrapped stream.
	 */
	public static final int DECOMPRESS = 1;

	private BaseStream base;
	private final boolean leaveOpen;
	private Inflater inflater;
	/**
	 * The header sniff and every refill share this buffer; it is refilled only once the inflater
	 * needs input.
	 */
	private final byte[] chunk = new byte[8192];

	public CompressionStream(BaseStream stream, int mode, boolean leaveOpen)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (mode != DECOMPRESS)
			throw new NotSupportedException("Only decompression is supported.");
		this.base = stream;
		this.leaveOpen = leaveOpen;
	}

	private BaseStream open()
	{
		if (base == null)
			throw new ObjectDisposedException(null, "Can not access a closed Stream.");
		return base;
	}

	@Override
	public boolean canRead()
	{
		return base != null;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return false;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public long getPosition()
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException("This operation is not supported.");
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException("Writing is not supported on this stream.");
	}

	@Override
	public void flush()
	{
		open();
	}

	/**
	 * Returns 0 once the deflated data or the wrapped stream ends.
	 */
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		BaseStream source = open();
		try
		{
			if (inflater == null)
				inflater = startInflater(source);
			while (true)
			{
				int n = inflater.inflate(buffer, offset, count);
				// Stopping on a count of 0, a finished stream or a dictionary request keeps the
				// loop from spinning when no output can come.
				if (n > 0 || count == 0 || inflater.finished() || inflater.needsDictionary())
					return n;
				if (inflater.needsInput())
				{
					int got = source.read(chunk, 0, chunk.length);
					// The end of the wrapped stream ends this one too, reported as 0.
					if (got <= 0)
						return 0;
					inflater.setInput(chunk, 0, got);
				}
			}
		}
		catch (DataFormatException e)
		{
			throw new InvalidDataException("The deflated data is corrupt.", e);
		}
	}

	/**
	 * Looks at the first two bytes for a zlib header before choosing the inflater.
	 */
	private Inflater startInflater(BaseStream source)
	{
		int got = source.read(chunk, 0, 2);
		// One more read covers a source that hands back the two header bytes separately.
		if (got == 1)
			got += source.read(chunk, 1, 1);
		// The header test needs compression method 8 in the low nibble and a big-endian 16-bit
		// pair divisible by 31; for example 0x78 0x9C gives 30876 = 31 × 996.
		boolean zlib = got == 2 && (chunk[0] & 0x0F) == 8 && (((chunk[0] & 0xFF) << 8) | (chunk[1] & 0xFF)) % 31 == 0;
		Inflater result = new Inflater(!zlib);
		// The sniffed bytes are fed to the inflater, so none of the data is skipped.
		if (got > 0)
			result.setInput(chunk, 0, got);
		return result;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (base != null)
		{
			try
			{
				if (inflater != null)
					inflater.end();
			}
			finally
			{
				if (!leaveOpen)
					base.close();
				// Clearing base makes a second dispose do nothing.
				base = null;
			}
		}
		super.dispose(disposing);
	}
}
