/*
 * Enumeration of two binding modes as int constants, registered by name with EnumBase.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class BindingMode extends EnumBase {
    static {
        // Runs at class load; ONE_WAY and TWO_WAY are compile-time constants, so they are usable
        // here before their declarations.
        EnumBase.register(new SimpleInfo(BindingMode.class, Integer.class) {
            {
                addValue("OneWay", ONE_WAY);
                addValue("TwoWay", TWO_WAY);
            }
        });
    }

    public static final int ONE_WAY = 0;
    public static final int TWO_WAY = 1;
}
