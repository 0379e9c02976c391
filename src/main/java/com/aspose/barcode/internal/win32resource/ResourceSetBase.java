package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.fileio.BaseStream;
import com.aspose.barcode.internal.fileio.MemoryStream;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The resources of one culture, by name. Subclasses fill the table from their source.
 */
public abstract class ResourceSetBase {
    /**
     * Insertion order is kept, so the case-blind search finds the earliest name added.
     */
    protected final Map<String, Object> table = new LinkedHashMap<String, Object>();

    /**
     * The value stored under name, or null; with ignoreCase the first name equal but for case
     * matches.
     */
    public Object getObject(String name, boolean ignoreCase) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // An exact match wins even with ignoreCase; without ignoreCase a missing name gives null.
        if (table.containsKey(name) || !ignoreCase) {
            return table.get(name);
        }
        for (Map.Entry<String, Object> entry : table.entrySet()) {
            // The first entry in insertion order whose name matches wins.
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public String getString(String name, boolean ignoreCase) {
        Object value = getObject(name, ignoreCase);
        // A missing resource comes back as null; only a non-String value throws.
        if (value != null && !(value instanceof String)) {
            throw new InvalidOperationException("Resource '" + name + "' was not a String - call getObject instead.");
        }
        return (String) value;
    }

    /**
     * A stream or byte array resource as a read-only stream at position 0, or null.
     */
    public BaseStream getResourceFile(String name, boolean ignoreCase) {
        Object value = getObject(name, ignoreCase);
        if (value == null) {
            return null;
        }
        // Only byte[] values become streams; any other type throws.
        if (!(value instanceof byte[])) {
            throw new InvalidOperationException("Resource '" + name + "' was not a Stream - call getObject instead.");
        }
        return new MemoryStream((byte[]) value, false);
    }
}
