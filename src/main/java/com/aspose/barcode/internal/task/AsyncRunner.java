/*
 * Runs an AsyncTask either on the thread pool or on the calling thread and returns an
 * AsyncTaskResult as the Task to wait on. On both paths a RuntimeException is recorded on the
 * task's owner before the result is completed, and complete(owner, task) waits on that result
 * before ending the owner.
 */
package com.aspose.barcode.internal.task;

import com.aspose.barcode.internal.async.AsyncTaskResult;
import com.aspose.barcode.internal.runtime.ExpressionNode;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.threading.SingleValueCallback;
import com.aspose.barcode.internal.threading.ThreadPoolManager;

public class AsyncRunner {
    private static boolean useAsync = true;

    /**
     * useAsync is true as declared, so tasks go to ThreadPoolManager unless the flag is changed.
     */
    public static Task start(AsyncTask task) {
        AsyncTaskResult completionCallback = new AsyncTaskResult(task);
        if (useAsync) {
            runAsync(task, completionCallback);
        } else {
            runSync(task, completionCallback);
        }
        return completionCallback;
    }

    private static void runSync(final AsyncTask task, AsyncTaskResult completion) {
        try {
            task.execute();
        } catch (RuntimeException ex) {
            task.getOwner().setException(ex);
        } finally {
            // Completing in finally releases waiters even when execute fails.
            completion.complete();
        }
    }

    private static void runAsync(final AsyncTask task, final AsyncTaskResult completion) {
        ThreadPoolManager.submit(new SingleValueCallback() {
            @Override
            public void invoke(Object state) {
                try {
                    task.execute();
                } catch (RuntimeException ex) {
                    task.getOwner().setException(ex);
                } finally {
                    completion.complete();
                }
            }
        });
    }

    public static void complete(ExpressionNode owner, Task task) {
        // Blocks the calling thread until the task's wait handle is signalled, so owner.end runs
        // only after the task has completed.
        task.getWaitHandle().waitOne();
        owner.end();
    }
}
