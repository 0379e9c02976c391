/*
 * Defines the two alignment values as int constants, Side = 0 and Center = 1, and registers their
 * names with EnumBase so each value has a name.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class Alignment extends EnumBase {
    public static final int SIDE = 0;
    public static final int CENTER = 1;

    private Alignment() {
    }

    static {
        register(new SimpleInfo(Alignment.class, Integer.class) {
            {
                addValue("Side", SIDE);
                addValue("Center", CENTER);
            }
        });
    }
}
