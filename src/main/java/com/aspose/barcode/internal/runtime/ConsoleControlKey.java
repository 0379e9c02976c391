/*
 * Enum-style long constants for console control keys, registered with EnumBase as flags info when
 * the class loads.
 */
package com.aspose.barcode.internal.runtime;

public final class ConsoleControlKey extends EnumBase {
    public static final long ControlC = 0L;
    public static final long ControlBreak = 1L;

    // register flags info
    static {
        EnumBase.register(new FlagsInfo(ConsoleControlKey.class, Long.class) {
        {
            add("ControlC", 0L);
            add("ControlBreak", 1L);
        }
    });
    }
}
