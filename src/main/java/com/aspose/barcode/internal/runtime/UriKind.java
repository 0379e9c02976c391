/*
 * Names whether a URI string may be relative, absolute or either, and registers the names with
 * EnumBase. Uri's string constructor parses with ABSOLUTE.
 */
package com.aspose.barcode.internal.runtime;

public final class UriKind extends EnumBase {
    public static final int RELATIVE_OR_ABSOLUTE = 0;

    public static final int ABSOLUTE = 1;

    public static final int RELATIVE = 2;

    static {
        EnumBase.register(new EnumBase.SimpleInfo(UriKind.class, Integer.class) {
            {
                addValue("RelativeOrAbsolute", 0L);
                addValue("Absolute", 1L);
                addValue("Relative", 2L);
            }
        });
    }
}
