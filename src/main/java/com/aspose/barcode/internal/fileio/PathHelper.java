package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

/**
 * Path string helpers. Both '/' and the platform separator count as directory separators.
 */
public final class PathHelper
{
	private PathHelper()
	{
	}

	private static boolean isSeparator(char c)
	{
		return c == '/' || c == File.separatorChar;
	}

	private static int lastSeparator(String path)
	{
		for (int i = path.length() - 1; i >= 0; i--)
		{
			if (isSeparator(path.charAt(i)))
				return i;
		}
		return -1;
	}

	/**
	 * An absolute second path replaces the first; an empty one leaves the first as it is.
	 */
	public static String combine(String path1, String path2)
	{
		if (path1 == null)
			throw new ArgumentNullException("path1");
		if (path2 == null)
			throw new ArgumentNullException("path2");
		if (path2.length() == 0)
			return path1;
		// A second path starting with a separator counts as rooted even where File.isAbsolute says
		// no, e.g. "\a" on Windows.
		if (path1.length() == 0 || new File(path2).isAbsolute() || isSeparator(path2.charAt(0)))
			return path2;
		if (isSeparator(path1.charAt(path1.length() - 1)))
			return path1 + path2;
		// e.g. ("a", "b") gives "a/b" where the separator is '/'.
		return path1 + File.separatorChar + path2;
	}

	/**
	 * The directory part without a trailing separator: "" for a bare name, null for null or a
	 * root.
	 */
	public static String getDirectoryName(String path)
	{
		if (path == null)
			return null;
		int index = lastSeparator(path);
		if (index < 0)
			return "";
		// A lone separator is the root: "/" gives null.
		if (index == path.length() - 1 && index == 0)
			return null;
		// A path directly under the root keeps the root: "/a" gives "/"; "a/b" gives "a".
		return index == 0 ? path.substring(0, 1) : path.substring(0, index);
	}

	/**
	 * The extension with its dot, e.g. ".png"; "" when the name has none.
	 */
	public static String getExtension(String path)
	{
		if (path == null)
			return null;
		int dot = path.lastIndexOf('.');
		// A dot before the last separator belongs to a directory ("a.b/c" has no extension), and a
		// trailing dot counts as none.
		if (dot <= lastSeparator(path) || dot == path.length() - 1)
			return "";
		return path.substring(dot);
	}

	public static String getFileName(String path)
	{
		if (path == null)
			return null;
		// With no separator lastSeparator is -1, so this is the whole path.
		return path.substring(lastSeparator(path) + 1);
	}

	/**
	 * The absolute form of path, with "." and ".." resolved against the current directory.
	 */
	public static String getFullPath(String path)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		if (path.trim().length() == 0)
			throw new ArgumentException("The path is not of a legal form.");
		try
		{
			// normalize removes "." and ".." by text alone, without reading the file system.
			return Paths.get(path).toAbsolutePath().normalize().toString();
		}
		catch (InvalidPathException e)
		{
			throw new ArgumentException("Illegal characters in path.");
		}
	}

	/**
	 * Splits a list of paths at the platform's path list separator (':' or ';').
	 */
	public static String[] split(String pathList)
	{
		if (pathList == null)
			return null;
		// Quoted because String.split takes a regular expression.
		return pathList.split(java.util.regex.Pattern.quote(File.pathSeparator));
	}

	/**
	 * A name with the characters a URI path cannot hold percent-escaped, e.g. "a b" gives "a%20b".
	 */
	public static String escape(String name)
	{
		if (name == null)
			return null;
		try
		{
			// The multi-argument URI constructor quotes illegal path characters; getRawPath
			// returns them still escaped.
			return new URI(null, null, name, null).getRawPath();
		}
		catch (URISyntaxException e)
		{
			throw new ArgumentException(e.getMessage());
		}
	}
}
