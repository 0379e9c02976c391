/*
 * Int constants 0, 1 and 2 for none, may-fail and success outcomes; a static initializer registers
 * each one's name and value with EnumBase when the class is initialized.
 */
package com.aspose.barcode.internal.reliability;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class ReliabilityOutcome extends EnumBase {
    public static final int none = 0;
    public static final int mayFail = 1;
    public static final int success = 2;

    static {
        EnumBase.register(new EnumBase.SimpleInfo(ReliabilityOutcome.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("MayFail", 1L);
                addValue("Success", 2L);
            }
        });
    }
}
