package com.aspose.barcode.internal.threading;

/**
 * Starts with reset mode 1 (manual reset: waits leave the signal set) and the signaled state
 * given by the caller.
 */
public final class AutoResetEvent extends EventWaitHandle {
    /**
     * Initializes a new instance of the AutoResetEvent class.
     *
     * @param signal false to set the initial state to nonsignaled; true to set the initial state to signaled.
     */
    public AutoResetEvent(boolean signal) {
        super(signal, ResetMode.MANUAL_RESET);
    }

}
