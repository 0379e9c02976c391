package com.aspose.barcode.internal.threading;

/**
 * Uses reference count 0, so waits consume the signal.
 */
public final class ResetEvent extends ResetEvent2 {
    public ResetEvent(boolean defaultState) {
        super(defaultState, 0);
    }
}
