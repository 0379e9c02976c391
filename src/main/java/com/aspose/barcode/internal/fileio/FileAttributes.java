package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

/** Flag constants for file access attributes. */
@TypeMarker
@ArrayMarker
public final class FileAttributes extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.FlagsInfo(FileAttributes.class, Integer.class)
		{
			{
				// Also registers NONE, unlike FileAccess.
				addValue("None", NONE);
				addValue("Read", READ);
				addValue("Write", WRITE);
				addValue("ReadWrite", READ_WRITE);
				addValue("Delete", DELETE);
				addValue("Inheritable", INHERITABLE);
			}
		});
	}
	
    /**
     * Specifies no attributes.
     */
    public static final int NONE = 0;

    /**
     * Specifies attributes that permit read access.
     */
    public static final int READ = 1;

    /**
     * Specifies attributes that permit write access.
     */
    public static final int WRITE = 2;

    /**
     * Specifies attributes that permit read and write access.
     */
    public static final int READ_WRITE = READ | WRITE;

    /**
     * Specifies attributes that permit delete access.
     */
    public static final int DELETE = 4;

    /**
     * Indicates that the attributes are inheritable.
     */
    public static final int INHERITABLE = 16;
}
