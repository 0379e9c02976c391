/*
 * Base for one Win32 resource, identified by a kind, a name and a language; kind and name are
 * ResourceKeys, which may carry a name instead of a numeric id. Subclasses supply the body through
 * writeTo, and toString labels the resource by its kind's ResourceType name and its name key.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.fileio.SeekableStream;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.StringUtil;

abstract class Win32Resource {
    private ResourceKey kind;
    private ResourceKey name;
    private int language;

    Win32Resource(ResourceKey kind, ResourceKey name, int language) {
        this.kind = kind;
        this.name = name;
        this.language = language;
    }

    /**
     * Wraps numeric ids in ResourceKeys; VersionInfoResource calls this with kind 16.
     */
    Win32Resource(int kind, int name, int language) {
        this.kind = new ResourceKey(kind);
        this.name = new ResourceKey(name);
        this.language = language;
    }

    public int getKindId() {
        // A kind identified by name maps to -1 rather than reading an id that is not there.
        if (this.kind.hasName()) {
            return -1;
        }
        return this.kind.getId();
    }

    public ResourceKey getName() {
        return this.name;
    }

    public ResourceKey getKind() {
        return this.kind;
    }

    public int getLanguage() {
        return this.language;
    }

    public abstract void writeTo(SeekableStream seekableStream);

    @Override // java.lang.Object
    public String toString() {
        Object[] objArr = new Object[5];
        objArr[0] = "Win32Resource (Kind=";
        // A named kind reaches the ResourceType lookup as -1, and the language is not shown.
        objArr[1] = EnumBase.getName(ResourceType.class, getKindId());
        objArr[2] = ", Name=";
        objArr[3] = this.name;
        objArr[4] = ")";
        return StringUtil.concat(objArr);
    }
}
