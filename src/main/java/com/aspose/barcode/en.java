package com.aspose.barcode;

/**
 * Specifies the type of software license.
 */
public final class en extends com.aspose.barcode.internal.dl.bd {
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

    private en() {
    }

    static {
        // Registered names 0-2; the name of value 0 is used as it stands.
        com.aspose.barcode.internal.dl.bd.register(new com.aspose.barcode.internal.dl.bd.e(en.class, Integer.class) {
            {
                a("NoVenture", 0L);
                a("Evaluation", 1L);
                a("Licensed", 2L);
            }
        });
    }
}
