/*
 * Int constants from 0 to 3 ranking how far a failure may corrupt state, from the whole process
 * down to none; a static initializer registers each one's name and value with EnumBase.
 */
package com.aspose.barcode.internal.reliability;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class StateCorruptionLevel extends EnumBase {
    public static final int mayCorruptProcess = 0;
    public static final int mayCorruptAppDomain = 1;
    public static final int mayCorruptInstance = 2;
    public static final int willNotCorruptState = 3;

    static {
        EnumBase.register(new EnumBase.SimpleInfo(StateCorruptionLevel.class, Integer.class) {
            {
                addValue("MayCorruptProcess", 0L);
                addValue("MayCorruptAppDomain", 1L);
                addValue("MayCorruptInstance", 2L);
                addValue("WillNotCorruptState", 3L);
            }
        });
    }
}
