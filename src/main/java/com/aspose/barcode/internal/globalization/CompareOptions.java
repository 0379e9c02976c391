/*
 * Bit flags selecting how CompareInfo compares and searches strings; callers combine them with
 * bitwise OR and CompareInfo tests each bit with a mask, though ORDINAL and ORDINAL_IGNORE_CASE
 * alone pick its ordinal path.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class CompareOptions extends EnumBase {
    public static final long NONE = 0L;
    public static final long IGNORE_CASE = 1L;
    public static final long IGNORE_NON_SPACE = 2L;
    public static final long IGNORE_SYMBOLS = 4L;
    public static final long IGNORE_KANA_TYPE = 8L;
    public static final long IGNORE_WIDTH = 16L;
    public static final long STRING_SORT = 536870912L;
    public static final long ORDINAL = 0x40000000L;
    public static final long ORDINAL_IGNORE_CASE = 0x10000000L;

    static {
        // FlagsInfo registration maps each bit to its display name for EnumBase.
        EnumBase.register(new EnumBase.FlagsInfo(CompareOptions.class, Long.class) {{
            addValue("None", NONE);
            addValue("IgnoreCase", IGNORE_CASE);
            addValue("IgnoreNonSpace", IGNORE_NON_SPACE);
            addValue("IgnoreSymbols", IGNORE_SYMBOLS);
            addValue("IgnoreKanaType", IGNORE_KANA_TYPE);
            addValue("IgnoreWidth", IGNORE_WIDTH);
            addValue("StringSort", STRING_SORT);
            addValue("Ordinal", ORDINAL);
            addValue("OrdinalIgnoreCase", ORDINAL_IGNORE_CASE);
        }});
    }
}
