/*
 * Registers three integer constants with EnumBase under the names STA, MTA and Unknown, valued 0,
 * 1 and 2; the registration runs when the class is first initialized.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;

@ArrayMarker
public final class ThreadApartmentState extends EnumBase {
    static {
        register(new SimpleInfo(ThreadApartmentState.class, Integer.class) {
            {
                addValue("STA", STA);
                addValue("MTA", MTA);
                addValue("Unknown", UNKNOWN);
            }
        });
    }

    private ThreadApartmentState() {
    }

    public static final int STA = 0;
    public static final int MTA = 1;
    public static final int UNKNOWN = 2;

}
