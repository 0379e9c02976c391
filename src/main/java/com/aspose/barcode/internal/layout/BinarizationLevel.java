/*
 * Registers the two binarization levels, classic (0) and balanced (1), as named integer values
 * with EnumBase, so they can be looked up by name.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class BinarizationLevel extends EnumBase {
    public static final int CLASSIC = 0;
    public static final int BALANCED = 1;

    private BinarizationLevel() {
    }

    static {
        EnumBase.register(new SimpleInfo(BinarizationLevel.class, Integer.class){
            {
                this.addValue("blClassic", BinarizationLevel.CLASSIC);
                this.addValue("blBalanced", BinarizationLevel.BALANCED);
            }
        });
    }
}
