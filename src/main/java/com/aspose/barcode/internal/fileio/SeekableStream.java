package com.aspose.barcode.internal.fileio;

/**
 * A stream that can be positioned; the short forms position() and seek(long) work on the absolute
 * position.
 */
public abstract class SeekableStream extends Stream
{
	public long position()
	{
		return getPosition();
	}

	/**
	 * Same as setPosition: the value is absolute, with no origin.
	 */
	public void seek(long position)
	{
		setPosition(position);
	}
}
