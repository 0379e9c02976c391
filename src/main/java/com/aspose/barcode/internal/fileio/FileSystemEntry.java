/*
 * Abstract base for file-system entries. Subclasses supply existence, name, refresh and delete,
 * and set fullPath, which stays null from the protected constructor until they do. getEscapedName
 * escapes whatever getName returns, and checkPath gives subclasses a shared check for null and
 * blank paths.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.StringUtil;

@ArrayMarker
public abstract class FileSystemEntry 
{
    static private com.aspose.barcode.internal.runtime.DateTime MIN_DATE = new com.aspose.barcode.internal.runtime.DateTime(1601, 1, 1);

    protected String fullPath;
    
    protected String name;
    
    boolean  checked = false;

    public abstract boolean exists();
    public abstract String getName();

    public String getFullPath()
	{ 
    	return fullPath; 
	}

    public String getEscapedName()
    {
    	return PathHelper.escape(getName());    		
    }
    
    public abstract void refresh();

    public abstract void delete();

    protected FileSystemEntry()
    {
    	fullPath = null;
    }
    
    protected void checkPath(String path)
    {
        if (path == null) 
        	throw new ArgumentNullException("path");
        
        // Trimming makes a whitespace-only path such as "   " count as empty.
        if (StringUtil.trim(path).length() == 0)
        	throw new ArgumentException("An empty file name is not valid.");
    }
}
