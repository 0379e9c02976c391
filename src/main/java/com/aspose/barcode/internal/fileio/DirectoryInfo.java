package com.aspose.barcode.internal.fileio;

import java.io.File;

/**
 * A directory path, resolved to its full form at construction.
 */
public final class DirectoryInfo extends FileSystemEntry
{
	public DirectoryInfo(String path)
	{
		checkPath(path);
		// Resolving once here means name, exists, delete and toString all use this absolute path,
		// even if the current directory changes later.
		fullPath = PathHelper.getFullPath(path);
		name = PathHelper.getFileName(fullPath);
	}

	@Override
	public boolean exists()
	{
		return DirectoryHelper.exists(fullPath);
	}

	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Nothing is cached: every query reads the file system.
	 */
	@Override
	public void refresh()
	{
	}

	/**
	 * Deletes the directory, which must exist and be empty.
	 */
	@Override
	public void delete()
	{
		if (!exists())
			throw new DirectoryNotFoundException("Could not find a part of the path \"" + fullPath + "\".");
		// File.delete removes a directory only when it is empty, so false covers both a non-empty
		// directory and a refused delete.
		if (!new File(fullPath).delete())
			throw new FileException("The directory is not empty or cannot be deleted: " + fullPath);
	}

	@Override
	public String toString()
	{
		return fullPath;
	}
}
