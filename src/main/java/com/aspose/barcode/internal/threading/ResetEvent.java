package com.aspose.barcode.internal.threading;

/**
 * Uses reset mode 0 (auto reset), so waits consume the signal.
 */
public final class ResetEvent extends EventWaitHandle {
    public ResetEvent(boolean defaultState) {
        super(defaultState, ResetMode.AUTO_RESET);
    }
}
