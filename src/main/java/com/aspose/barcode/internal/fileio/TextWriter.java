package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ObjectDisposedException;

/**
 * Writes text to a stream or a file in an encoding (UTF-8 without a byte order mark by default).
 * Text is buffered until flush, close, or every write when auto-flush is on. The encoding's
 * preamble is written first when the stream is seekable and at position 0.
 */
public class TextWriter extends OutputWriter
{
	private BaseStream stream;
	private final CodePageEncoding encoding;
	private final StringBuilder pending = new StringBuilder();
	private boolean autoFlush;
	private boolean preambleChecked;

	public TextWriter(BaseStream stream)
	{
		this(stream, CodePageEncoding.utf8UnmarkedInstance());
	}

	public TextWriter(BaseStream stream, CodePageEncoding encoding)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (encoding == null)
			throw new ArgumentNullException("encoding");
		this.stream = stream;
		this.encoding = encoding;
	}

	/**
	 * Creates or truncates the file, or appends to it when append is set.
	 */
	public TextWriter(String path, boolean append, CodePageEncoding encoding)
	{
		this(new FileHandle(path, append ? FileMode.Append : FileMode.Create, FileAccess.WRITE), encoding);
	}

	public void setAutoFlush(boolean value)
	{
		autoFlush = value;
		// Turning auto-flush on writes out what was already buffered.
		if (value)
			flush();
	}

	private void checkOpen()
	{
		if (stream == null)
			throw new ObjectDisposedException(null, "Cannot write to a closed TextWriter.");
	}

	@Override
	public void write(char value)
	{
		checkOpen();
		pending.append(value);
		if (autoFlush)
			flush();
	}

	@Override
	public void write(char[] buffer, int index, int count)
	{
		checkOpen();
		pending.append(buffer, index, count);
		if (autoFlush)
			flush();
	}

	@Override
	public void write(String value)
	{
		checkOpen();
		if (value != null)
			pending.append(value);
		if (autoFlush)
			flush();
	}

	@Override
	public void flush()
	{
		checkOpen();
		writePending(false);
		stream.flush();
	}

	/**
	 * A trailing high surrogate waits for its partner unless the writer is closing.
	 */
	private void writePending(boolean closing)
	{
		if (!preambleChecked)
		{
			preambleChecked = true;
			byte[] preamble = encoding.getPreamble();
			// Checked only once, at the first write-out, so the mark goes only at position 0 of a
			// seekable stream, never into the middle of existing data.
			if (preamble.length > 0 && stream.canSeek() && stream.getPosition() == 0)
				stream.write(preamble, 0, preamble.length);
		}
		int count = pending.length();
		// Encoding a lone high surrogate would split a pair across two writes; it is held back for
		// the next char.
		if (!closing && count > 0 && Character.isHighSurrogate(pending.charAt(count - 1)))
			count--;
		if (count == 0)
			return;
		byte[] bytes = encoding.getBytes(pending.substring(0, count));
		// Only the encoded part is removed, leaving a held-back surrogate in place.
		pending.delete(0, count);
		stream.write(bytes, 0, bytes.length);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (stream != null)
		{
			try
			{
				writePending(true);
				stream.flush();
			}
			finally
			{
				// The stream is closed and dropped even if the last write fails, so the writer
				// ends closed either way.
				stream.close();
				stream = null;
			}
		}
		super.dispose(disposing);
	}
}
