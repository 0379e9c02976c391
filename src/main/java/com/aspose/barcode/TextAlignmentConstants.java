/*
 * Holds the integer codes 0, 1 and 2 for left, center and right alignment and registers them with
 * EnumBase under those names when the class loads.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Defines literal constants for use with the alignment settings.
 */
public final class TextAlignmentConstants {

    /**
     * Private, so the class is never instantiated.
     */
    private TextAlignmentConstants() {
    }

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    static {
        EnumBase.register(new EnumBase.SimpleInfo(TextAlignmentConstants.class, Integer.class) {
            {
                addConstant("LEFT", 0L);
                addConstant("CENTER", 1L);
                addConstant("RIGHT", 2L);
            }
        });
    }

}
