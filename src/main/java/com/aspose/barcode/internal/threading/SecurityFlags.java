/*
 * Names three integer flags, None 0, Execution 1 and Security 2, and registers them with EnumBase;
 * ContextRestorer switches on EXECUTION and SECURITY.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class SecurityFlags extends EnumBase {
    static {
        register(new SimpleInfo(SecurityFlags.class, Integer.class) {
            {
                addValue("None", 0);
                addValue("Execution", 1);
                addValue("Security", 2);
            }
        });
    }

    private SecurityFlags() {
    }

    public static final int NONE = 0;
    public static final int EXECUTION = 1;
    public static final int SECURITY = 2;

}
