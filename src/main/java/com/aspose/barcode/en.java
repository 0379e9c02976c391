/*
 * Defines int constants 0, 1 and 2 and registers them with EnumBase under the names NoVenture,
 * Evaluation and Licensed when the class is initialized.
 */
package com.aspose.barcode;

/**
 * Specifies the type of software license.
 */
public final class en extends com.aspose.barcode.internal.runtime.EnumBase {
    /**
     * Unlicensed mode.
     */
    public static final int a = 0;
    /**
     * Evaluation mode.
     */
    public static final int b = 1;
    /**
     * Licensed mode.
     */
    public static final int c = 2;

    /**
     * Private, so no code outside the class can create an instance; callers use the constants.
     */
    private en() {
    }

    static {
        com.aspose.barcode.internal.runtime.EnumBase.register(new com.aspose.barcode.internal.runtime.EnumBase.SimpleInfo(en.class, Integer.class) {
            {
                addConstant("NoVenture", 0L);
                addConstant("Evaluation", 1L);
                addConstant("Licensed", 2L);
            }
        });
    }
}
