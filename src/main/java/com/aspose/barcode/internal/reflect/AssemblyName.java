/*
 * Holds an assembly's name and version and formats them as a display name whose culture is always
 * neutral.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.Version;

public class AssemblyName {

    private String name;

    private Version version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Example: name Foo with a version whose string form is 1.2 gives "Foo, Version=1.2,
     * Culture=neutral, PublicKeyToken=null".
     */
    @Override
    public String toString() {
        // No public key token is kept, so it is reported as null.
        return StringUtil.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}", new Object[] {
                this.name, this.version, "neutral", "null"
        });
    }
}
