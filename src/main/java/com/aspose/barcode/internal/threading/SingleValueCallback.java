/*
 * Runs a one-argument callback asynchronously. beginInvoke starts an AsyncTask through AsyncRunner
 * that passes state both to the task and to invoke, and endInvoke completes the Task.
 * ThreadPoolManager.submit calls invoke directly inside a pool task.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class SingleValueCallback extends ObjectReference{
    public abstract void invoke(Object value);

    public final Task beginInvoke(final Object state, DeferredAction deferred) {
        return AsyncRunner.start(new AsyncTask(this, deferred, state) {
            @Override
            public void execute() {
                SingleValueCallback.this.invoke(state);
            }
        });
    }

    public final void endInvoke(Task task) {
        AsyncRunner.complete(this, task);
    }
}
