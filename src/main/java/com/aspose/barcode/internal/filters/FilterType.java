/*
 * Defines the four kinds of filter data as int constants and registers the same names and numbers
 * with EnumBase. The names in the static block and the constants below must stay in step.
 */
package com.aspose.barcode.internal.filters;

import com.aspose.barcode.internal.runtime.EnumBase;

/// <summary>
/// Specifies the kind of filter data.
/// </summary>
public final class FilterType extends EnumBase {
    static {
        // Registers each name with its number; the values 0 to 3 match the constants declared
        // below.
        register(new SimpleInfo(FilterType.class, Integer.class) {
            {
                addValue("FilterSpecific", 0L);
                addValue("ByteBitmap", 1L);
                addValue("Histogram", 2L);
                addValue("ARGBBitmap", 3L);
            }
        });
    }

    /**
     Filter-specific data.
     */
    public static final int FILTER_SPECIFIC = 0;

    /**
     Byte bitmap.
     */
    public static final int BYTE_BITMAP = 1;

    /**
     Histogram.
     */
    public static final int HISTOGRAM = 2;

    /**
     ARGB bitmap.
     */
    public static final int ARGB_BITMAP = 3;

    /**
     * The private constructor allows no instances, so only the static members are used.
     */
    private FilterType() {
    }
}
