/*
 * Identifies a resource by name or by number, depending on which constructor was used. hasName and
 * toString tell the two apart by testing name for null. A null name therefore makes the key read
 * as Id(0).
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.runtime.StringUtil;

/**
 Identifies a resource either by name or by numeric id.
*/
class ResourceKey {
    private String name;
    private int id;

    public ResourceKey(String name) {
        this.name = name;
    }

    public ResourceKey(int id) {
        this.id = id;
    }

    public boolean hasName() {
        return name != null;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        if (name != null)
            return StringUtil.concat(new String[]{"Name(", name, ")"});
        else return StringUtil.concat(new Object[]{"Id(", id, ")"});
    }
}
