/*
 * Registers scan directions with EnumBase under the names Forward (1), Reverse (2) and Both (3).
 * The value of Both is the bitwise OR of the other two.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class Direction extends EnumBase {
    public static final int FORWARD = 1;
    public static final int REVERSE = 2;
    public static final int BOTH = 3;

    private Direction() {
    }

    static {
        EnumBase.register(new SimpleInfo(Direction.class, Integer.class){
            {
                this.addValue("Forward", Direction.FORWARD);
                this.addValue("Reverse", Direction.REVERSE);
                this.addValue("Both", Direction.BOTH);
            }
        });
    }
}
