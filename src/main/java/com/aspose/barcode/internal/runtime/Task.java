package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.threading.WaitHandle;

/**
 * The state of an operation started asynchronously.
 */
public interface Task {

    /**
     * Signalled once the operation has completed.
     */
    WaitHandle getWaitHandle();

    /**
     * Once this is true, the wait handle is signalled.
     */
    boolean isCompleted();

    /**
     * The state object given when the operation was started.
     */
    Object getAsyncState();
}
