package com.aspose.barcode.internal.async;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncTask;
import com.aspose.barcode.internal.threading.EventWaitHandle;
import com.aspose.barcode.internal.threading.ResetMode;
import com.aspose.barcode.internal.threading.WaitHandle;

/**
 * The Task handed out for an AsyncTask: complete() marks it done, releases every waiter on its
 * handle and then calls the task's completion callback, if any, with this result.
 */
public class AsyncTaskResult implements Task {
    private final AsyncTask task;
    /**
     * Reset mode MANUAL_RESET keeps the handle signaled once set, so later waits return at once.
     */
    private final EventWaitHandle waitHandle = new EventWaitHandle(false, ResetMode.MANUAL_RESET);
    private volatile boolean completed;

    public AsyncTaskResult(AsyncTask task) {
        this.task = task;
    }

    public void complete() {
        // completed is set before the handle, so a thread woken by the handle already reads
        // isCompleted as true.
        completed = true;
        waitHandle.set();
        DeferredAction callback = task.getContext();
        if (callback != null) {
            // The callback runs on the thread that called complete, after the waiters are
            // released, so it can overlap their work.
            callback.execute(this);
        }
    }

    @Override
    public WaitHandle getWaitHandle() {
        return waitHandle;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public Object getAsyncState() {
        return task.getState();
    }
}
