/*
 * Holds the integer codes for the ways a file can be opened. The static block registers each code
 * with its name in EnumBase.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * How FileHandle opens or creates a file; the values run from CreateNew to Append.
 */
public final class FileMode extends EnumBase
{
	public static final int CreateNew = 1;
	public static final int Create = 2;
	public static final int Open = 3;
	public static final int OpenOrCreate = 4;
	public static final int Truncate = 5;
	public static final int Append = 6;

	/**
	 * Runs on class load, so the names resolve once FileMode is first touched.
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleInfo(FileMode.class, Integer.class)
		{
			{
				addValue("CreateNew", CreateNew);
				addValue("Create", Create);
				addValue("Open", Open);
				addValue("OpenOrCreate", OpenOrCreate);
				addValue("Truncate", Truncate);
				addValue("Append", Append);
			}
		});
	}

	private FileMode()
	{
	}
}
