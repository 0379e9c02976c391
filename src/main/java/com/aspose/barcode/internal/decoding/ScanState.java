/*
 * Integer constants for a scan's state, running from initial through completed, error, end of file
 * and closed. They are registered with EnumBase under their display names, and the private
 * constructor prevents instantiation.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.runtime.EnumBase;

final class ScanState extends EnumBase {
    public final static int INITIAL = 0;
    public final static int SCAN_COMPLETED = 1;
    public final static int ERROR = 2;
    public final static int END_OF_FILE = 3;
    public final static int CLOSED = 4;


    static {
        register(new SimpleInfo(ScanState.class, Integer.class) {{
            addValue("Initial", (long) INITIAL);
            addValue("ScanCompleted", (long) SCAN_COMPLETED);
            addValue("Error", (long) ERROR);
            addValue("EndOfFile", (long) END_OF_FILE);
            addValue("Closed", (long) CLOSED);
        }});
    }

    private ScanState() {
    }

}
