package com.aspose.barcode.internal.fileio;

import java.io.File;

/**
 * Directory queries on the local file system.
 */
public final class DirectoryHelper
{
	private DirectoryHelper()
	{
	}

	/**
	 * False for null, empty, a file or a missing path; it never throws.
	 */
	public static boolean exists(String path)
	{
		if (path == null || path.length() == 0)
			return false;
		try
		{
			return new File(path).isDirectory();
		}
		catch (SecurityException e)
		{
			return false;
		}
	}

	public static boolean directoryExists(String path)
	{
		return exists(path);
	}

	public static String getCurrentDirectory()
	{
		// An empty path resolves to the working directory.
		return new File("").getAbsolutePath();
	}
}
