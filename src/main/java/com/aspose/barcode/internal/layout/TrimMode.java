/*
 * Registers trim modes with EnumBase under the names None (0), Start (1), End (2) and Both (3).
 * The value of Both is the bitwise OR of Start and End.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class TrimMode extends EnumBase {
    public static final int NONE = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int BOTH = 3;

    private TrimMode() {
    }

    static {
        EnumBase.register(new SimpleInfo(TrimMode.class, Integer.class){
            {
                this.addValue("None", TrimMode.NONE);
                this.addValue("Start", TrimMode.START);
                this.addValue("End", TrimMode.END);
                this.addValue("Both", TrimMode.BOTH);
            }
        });
    }
}
