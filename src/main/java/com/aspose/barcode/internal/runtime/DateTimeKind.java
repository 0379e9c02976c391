/*
 * Enum-style long constants for whether a date-time is unspecified, UTC or local, registered with
 * EnumBase as simple, non-flag info when the class loads.
 */
package com.aspose.barcode.internal.runtime;

public final class DateTimeKind extends EnumBase {
    public static final long Unspecified = 0L;
    public static final long Utc = 1L;
    public static final long Local = 2L;

    // register simple info
    static {
        EnumBase.register(new SimpleInfo(DateTimeKind.class, Long.class) {
            {
                add("Unspecified", 0L);
                add("Utc", 1L);
                add("Local", 2L);
            }
        });
    }
}
