/*
 * Defines three URI output formats as int constants and registers their names through
 * EnumBase.SimpleInfo, not the FlagsInfo used for combinable flags.
 */
package com.aspose.barcode.internal.runtime;

public final class UriFormat extends EnumBase {
    public static final int URI_ESCAPED = 1;

    public static final int UNESCAPED = 2;

    public static final int SAFE_UNESCAPED = 3;

    private UriFormat() {
        /* empty */
    }

    static {
        EnumBase.register(new EnumBase.SimpleInfo(UriFormat.class, Integer.class) {
            {
                addValue("UriEscaped", 1L);
                addValue("Unescaped", 2L);
                addValue("SafeUnescaped", 3L);
            }
        });
    }
}
