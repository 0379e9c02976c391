package com.aspose.barcode.internal.fileio;

/**
 * Reads characters; read returns -1 at the end. Subclasses supply read and readLine.
 */
public abstract class InputReader
{
	public abstract int read();

	/**
	 * The next line without its terminator ("\n", "\r" or "\r\n"), or null at the end.
	 */
	public abstract String readLine();

	public void close()
	{
		dispose(true);
	}

	/**
	 * dispose and close do the same; subclasses release resources only in dispose(boolean).
	 */
	public void dispose()
	{
		close();
	}

	protected void dispose(boolean disposing)
	{
	}
}
