/*
 * Declares the read and write access flags as int bit values and registers them with the EnumBase
 * flags registry under their display names. READ_WRITE is the bitwise OR, 1 | 2 = 3, and the
 * capitalized fields alias the upper-case ones.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
@ArrayMarker
public final class FileAccess extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.FlagsInfo(FileAccess.class, Integer.class)
		{
			{
				addValue("Read", READ);
				addValue("Write", WRITE);
				addValue("ReadWrite", READ_WRITE);
			}
		});
	}
	
	public static final int READ = 0x00000001;
	public static final int WRITE = 0x00000002;
	public static final int READ_WRITE = READ | WRITE;
	public static final int Read = READ;
	public static final int Write = WRITE;
	public static final int ReadWrite = READ_WRITE;
}
