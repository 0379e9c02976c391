/*
 * Integer codes naming the kind of a series point, registered with EnumBase by name; Histogram
 * marks boundaries with MINIMUM or MAXIMUM and throws on any other kind.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class ExtremumKind extends EnumBase {
    private ExtremumKind() {
    }

    static {
        register(new SimpleInfo(ExtremumKind.class, Integer.class) {
            {
                addValue("Regular", 0L);
                addValue("Minimum", 1L);
                addValue("Maximum", 2L);
                addValue("Unknown", 3L);
            }
        });
    }

    public static final int REGULAR = 0;
    public static final int MINIMUM = 1;
    public static final int MAXIMUM = 2;
    public static final int UNKNOWN = 3;
}
