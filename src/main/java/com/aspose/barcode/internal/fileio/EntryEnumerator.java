package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a stream or a file, line by line or char by char. A byte order mark at the start
 * selects UTF-8 or UTF-16 and is skipped; otherwise the given encoding (UTF-8 by default) is used.
 */
public class EntryEnumerator extends InputReader
{
	private BufferedReader reader;

	/**
	 * Opens an existing file for reading; a missing file raises FileNotFoundError.
	 */
	public EntryEnumerator(String path)
	{
		this(new FileHandle(path, FileMode.Open, FileAccess.READ), StandardCharsets.UTF_8);
	}

	public EntryEnumerator(BaseStream stream)
	{
		this(stream, StandardCharsets.UTF_8);
	}

	public EntryEnumerator(BaseStream stream, CodePageEncoding encoding)
	{
		this(stream, CodePageEncoding.getCharset(encoding));
	}

	private EntryEnumerator(BaseStream stream, Charset charset)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		if (charset == null)
			throw new ArgumentNullException("encoding");
		try
		{
			// Three bytes of pushback fit the longest byte order mark, so every byte read while
			// sniffing can be put back.
			PushbackInputStream input = new PushbackInputStream(stream.toInputStream(), 3);
			reader = new BufferedReader(new InputStreamReader(input, detectCharset(input, charset)));
		}
		catch (IOException e)
		{
			throw new FileException(e.getMessage(), e);
		}
	}

	private static Charset detectCharset(PushbackInputStream input, Charset charset) throws IOException
	{
		byte[] head = new byte[3];
		int n = 0;
		int r;
		// read may return fewer bytes than asked, so this loops until three are in hand or the
		// stream ends; a short stream leaves n below 3.
		while (n < 3 && (r = input.read(head, n, 3 - n)) > 0)
			n += r;
		// -1 stands for a missing byte, so a stream shorter than a mark never matches one.
		int b0 = n > 0 ? head[0] & 0xFF : -1;
		int b1 = n > 1 ? head[1] & 0xFF : -1;
		int b2 = n > 2 ? head[2] & 0xFF : -1;
		// The whole UTF-8 mark is consumed; nothing is unread.
		if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF)
			return StandardCharsets.UTF_8;
		if (b0 == 0xFF && b1 == 0xFE)
		{
			// A UTF-16 mark is two bytes; a third byte already read belongs to the text and goes
			// back.
			if (n > 2)
				input.unread(head, 2, n - 2);
			return StandardCharsets.UTF_16LE;
		}
		if (b0 == 0xFE && b1 == 0xFF)
		{
			if (n > 2)
				input.unread(head, 2, n - 2);
			return StandardCharsets.UTF_16BE;
		}
		// No mark: every byte read goes back so the fallback charset sees the whole text.
		if (n > 0)
			input.unread(head, 0, n);
		return charset;
	}

	private BufferedReader open()
	{
		if (reader == null)
			throw new com.aspose.barcode.internal.runtime.ObjectDisposedException(null, "Cannot read from a closed TextReader.");
		return reader;
	}

	@Override
	public int read()
	{
		try
		{
			return open().read();
		}
		catch (IOException e)
		{
			throw new FileException(e.getMessage(), e);
		}
	}

	@Override
	public String readLine()
	{
		try
		{
			return open().readLine();
		}
		catch (IOException e)
		{
			throw new FileException(e.getMessage(), e);
		}
	}

	/**
	 * The next char without taking it, or -1 at the end.
	 */
	private int peek()
	{
		try
		{
			BufferedReader r = open();
			// A mark limit of 1 is enough to reset after the single read.
			r.mark(1);
			int c = r.read();
			r.reset();
			return c;
		}
		catch (IOException e)
		{
			throw new FileException(e.getMessage(), e);
		}
	}

	/**
	 * True when no more characters can be read.
	 */
	public boolean isEnd()
	{
		// Peeks rather than reads, so the char is still there for next.
		return peek() < 0;
	}

	/**
	 * The next line; used with isEnd to walk a file's lines.
	 */
	public String next()
	{
		return readLine();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
				throw new FileException(e.getMessage(), e);
			}
			finally
			{
				// Cleared even when close fails, so later reads raise ObjectDisposedException and
				// a second dispose does nothing.
				reader = null;
			}
		}
		super.dispose(disposing);
	}
}
