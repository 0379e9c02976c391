package com.aspose.barcode.internal.fileio;

/**
 * Thrown when a directory in a path does not exist.
 */
public class DirectoryNotFoundException extends FileException
{
	/**
	 * Used when there is no path to name; callers with a path pass their own message.
	 */
	public DirectoryNotFoundException()
	{
		super("Attempted to access a path that is not on the disk.");
	}

	public DirectoryNotFoundException(String message)
	{
		super(message);
	}
}
