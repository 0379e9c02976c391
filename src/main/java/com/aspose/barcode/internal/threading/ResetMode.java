/*
 * Two int constants, 0 for auto reset and 1 for manual reset, registered with EnumBase by name in
 * a static initializer.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class ResetMode extends EnumBase {
    public static final int AUTO_RESET = 0;
    public static final int MANUAL_RESET = 1;

    private ResetMode() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleInfo(ResetMode.class, Integer.class) {{
            addValue("AutoReset", 0L);
            addValue("ManualReset", 1L);
        }});
    }
}
