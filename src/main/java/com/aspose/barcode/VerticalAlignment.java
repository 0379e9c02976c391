/*
 * Defines int constants 0, 1 and 2 for vertical alignment and registers them with EnumBase as Top,
 * Middle and Bottom.
 */
package com.aspose.barcode;

/**
 * Specifies the vertical alignment.
 */
public final class VerticalAlignment {
    /**
     * Top alignment.
     */
    public static final int a = 0;
    /**
     * Middle alignment.
     */
    public static final int b = 1;
    /**
     * Bottom alignment.
     */
    public static final int c = 2;

    /**
     * Private, so no code outside the class can create an instance; only the constants and the
     * static registration are used.
     */
    private VerticalAlignment() {
    }

    static {
        com.aspose.barcode.internal.runtime.EnumBase.register(new com.aspose.barcode.internal.runtime.EnumBase.SimpleInfo(VerticalAlignment.class, Integer.class) {
            {
                addConstant("Top", 0L);
                addConstant("Middle", 1L);
                addConstant("Bottom", 2L);
            }
        });
    }
}
