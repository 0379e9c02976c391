package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Writes text. Subclasses supply write(char); values are written in their invariant text form,
 * format strings go through StringUtil.format, and each writeLine is a single write.
 */
public abstract class OutputWriter
{
	protected static final String NEW_LINE = System.lineSeparator();

	public abstract void write(char value);

	public void write(char[] buffer)
	{
		if (buffer != null)
			write(buffer, 0, buffer.length);
	}

	/**
	 * Each char goes through write(char), so a subclass that overrides only that still receives
	 * every char.
	 */
	public void write(char[] buffer, int index, int count)
	{
		for (int i = 0; i < count; i++)
			write(buffer[index + i]);
	}

	public void write(String value)
	{
		if (value != null)
			write(value.toCharArray());
	}

	/**
	 * Numbers, booleans, Decimal and other objects; null writes nothing.
	 */
	public void write(Object value)
	{
		if (value != null)
			write(ObjectConverter.toText(value));
	}

	public void write(String format, Object... args)
	{
		write(StringUtil.format(format, args));
	}

	public void writeLine()
	{
		write(NEW_LINE);
	}

	public void writeLine(char value)
	{
		// Text and separator are joined first so each writeLine is one write call, and a
		// synchronized writer keeps the line whole.
		write(value + NEW_LINE);
	}

	public void writeLine(char[] buffer)
	{
		write((buffer == null ? "" : new String(buffer)) + NEW_LINE);
	}

	public void writeLine(char[] buffer, int index, int count)
	{
		write(new String(buffer, index, count) + NEW_LINE);
	}

	public void writeLine(String value)
	{
		write((value == null ? "" : value) + NEW_LINE);
	}

	public void writeLine(Object value)
	{
		write((value == null ? "" : ObjectConverter.toText(value)) + NEW_LINE);
	}

	public void writeLine(String format, Object... args)
	{
		write(StringUtil.format(format, args) + NEW_LINE);
	}

	public void flush()
	{
	}

	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		close();
	}

	protected void dispose(boolean disposing)
	{
	}

	/**
	 * A writer over the given one whose writes, flushes and close hold one lock, so lines from
	 * several threads do not interleave.
	 */
	public static OutputWriter synchronize(OutputWriter writer)
	{
		if (writer == null)
			throw new com.aspose.barcode.internal.runtime.ArgumentNullException("writer");
		// An already synchronized writer is returned as it is, avoiding a second wrapper.
		return writer instanceof SyncWriter ? writer : new SyncWriter(writer);
	}

	/**
	 * Only these overloads are overridden: every other write and writeLine ends in one of them, so
	 * each call takes the lock once.
	 */
	private static final class SyncWriter extends OutputWriter
	{
		private final OutputWriter inner;

		SyncWriter(OutputWriter inner)
		{
			this.inner = inner;
		}

		@Override
		public synchronized void write(char value)
		{
			inner.write(value);
		}

		@Override
		public synchronized void write(char[] buffer, int index, int count)
		{
			inner.write(buffer, index, count);
		}

		@Override
		public synchronized void write(String value)
		{
			inner.write(value);
		}

		@Override
		public synchronized void flush()
		{
			inner.flush();
		}

		@Override
		protected synchronized void dispose(boolean disposing)
		{
			// Closing the wrapper closes the writer it wraps.
			inner.close();
		}
	}
}
