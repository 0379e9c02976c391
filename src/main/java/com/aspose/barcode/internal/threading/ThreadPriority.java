/*
 * Registers five priority levels with EnumBase as consecutive integers, from Lowest 0 to Highest
 * 4. A larger value names a higher level, and the values are plain ordinals rather than bit flags.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;

@ArrayMarker
public final class ThreadPriority extends EnumBase {
    static {
        register(new SimpleInfo(ThreadPriority.class, Integer.class) {
            {
                addValue("Lowest", LOWEST);
                addValue("BelowNormal", BELOW_NORMAL);
                addValue("Normal", NORMAL);
                addValue("AboveNormal", ABOVE_NORMAL);
                addValue("Highest", HIGHEST);
            }
        });
    }

    private ThreadPriority() {
    }

    public static final int LOWEST = 0;
    public static final int BELOW_NORMAL = 1;
    public static final int NORMAL = 2;
    public static final int ABOVE_NORMAL = 3;
    public static final int HIGHEST = 4;

}
