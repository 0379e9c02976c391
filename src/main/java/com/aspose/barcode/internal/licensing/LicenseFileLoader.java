package com.aspose.barcode.internal.licensing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a licence file.
 */
public final class LicenseFileLoader
{
	private LicenseFileLoader()
	{
	}

	/** Opens the file for reading; the caller closes the stream. A null file gives null. */
	public static InputStream load(File licenseFile) throws IOException
	{
		// A missing or unreadable file throws FileNotFoundException rather than giving null.
		return licenseFile == null ? null : new FileInputStream(licenseFile);
	}
}
