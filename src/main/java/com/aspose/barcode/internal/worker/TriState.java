/*
 * Three-valued int enumeration registered with EnumBase at class load, mapping the names No, Yes
 * and Default to 0, 1 and 2.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class TriState extends EnumBase {
    static {
        EnumBase.register(new SimpleInfo(TriState.class, Integer.class) {
            {
                addValue("No", NO);
                addValue("Yes", YES);
                // DEFAULT is a third value of its own, 2, not an alias for NO or YES.
                addValue("Default", DEFAULT);
            }
        });
    }

    public static final int NO = 0;
    public static final int YES = 1;
    public static final int DEFAULT = 2;
}
