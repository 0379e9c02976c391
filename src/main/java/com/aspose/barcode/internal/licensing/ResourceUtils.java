/*
 * Helpers for the licence code: opening a buffered file stream, Base64 decoding that throws on
 * invalid input, and finding the directory holding a class's classpath root.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.codec.Base64Decoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceUtils
{
	public static InputStream openFile(File file) throws FileNotFoundException
    {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static byte[] decode(String cert)
    {
		byte[] resmod = Base64Decoder.decode(cert);
		if(resmod == null)
        {
			throw new RuntimeException("The string contains invalid characters");
		}
		return resmod;
	}

	public static String getClassLocation( Class cls)
    {
		String res = "/" + cls.getName().replace('.', '/') + ".class";
		String url = cls.getResource(res).toString();
		// Removes the class file's own resource path from its URL, leaving the URL of the
		// classpath root it was loaded from.
		return url.substring(0, url.length() - res.length());
	}

	public static String getClassDirectory(Class cls)
    {
		String loc = getClassLocation(cls);
		// Drops the text up to the first '/' and from the last '/', so file:/a/b/c gives a/b.
		return loc.substring(loc.indexOf('/') + 1, loc.lastIndexOf('/'));
	}

}
