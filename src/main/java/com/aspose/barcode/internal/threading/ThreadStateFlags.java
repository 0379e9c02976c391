/*
 * Registers thread state values through FlagsInfo so they can be combined. Every nonzero constant
 * is a distinct power of two from 1 to 256, and Running is 0, meaning no flag is set.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
@ArrayMarker
public final class ThreadStateFlags extends EnumBase {
    static {
        register(new FlagsInfo(ThreadStateFlags.class, Integer.class) {
            {
                addValue("Running", RUNNING);
                addValue("StopRequested", STOP_REQUESTED);
                addValue("SuspendRequested", SUSPEND_REQUESTED);
                addValue("Background", BACKGROUND);
                addValue("Unstarted", UNSTARTED);
                addValue("Stopped", STOPPED);
                addValue("WaitSleepJoin", WAIT_SLEEP_JOIN);
                addValue("Suspended", SUSPENDED);
                addValue("AbortRequested", ABORT_REQUESTED);
                addValue("Aborted", ABORTED);
            }
        });
    }

    private ThreadStateFlags() {
    }

    /**
     * Because RUNNING is 0 it cannot be tested with a bitwise AND; a state is running only when
     * the whole value is 0. For example, WAIT_SLEEP_JOIN | BACKGROUND is 36, and 36 & STOPPED is
     * 0.
     */
    public static final int RUNNING = 0;
    public static final int STOP_REQUESTED = 1;
    public static final int SUSPEND_REQUESTED = 2;
    public static final int BACKGROUND = 4;
    public static final int UNSTARTED = 8;
    public static final int STOPPED = 16;
    public static final int WAIT_SLEEP_JOIN = 32;
    public static final int SUSPENDED = 64;
    public static final int ABORT_REQUESTED = 128;
    public static final int ABORTED = 256;

}
