/*
 * Holds two int codes, RAP as 0 and COLUMN as 1, and registers each with EnumBase under a display
 * name when the class loads.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.runtime.EnumBase;

final class RowIndicatorMode extends EnumBase {

    // Public static constants
    
    public static final int RAP = 0;

    public static final int COLUMN = 1;

    static {
        EnumBase.register(new EnumBase.SimpleInfo(RowIndicatorMode.class, Integer.class) {
            {
                this.addValue("RAP", RowIndicatorMode.RAP);
                // The registered name is "Column", not the constant's upper-case spelling.
                this.addValue("Column", RowIndicatorMode.COLUMN);
            }
        });
    }

    // Private constructors

    private RowIndicatorMode() {
    }
}
