/*
 * Runs a one-argument action asynchronously. beginInvoke starts an AsyncTask through AsyncRunner
 * that calls invoke with obj, which also serves as the task's state, and endInvoke completes the
 * returned Task. TimerWrapper calls invoke directly from its timer thread.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class SingleValueAction extends ObjectReference{
    public abstract void invoke(Object obj);

    public final Task beginInvoke(final Object obj, DeferredAction deferred) {
        return AsyncRunner.start(new AsyncTask(this, deferred, obj) {
            @Override
            public void execute() {
                SingleValueAction.this.invoke(obj);
            }
        });
    }

    public final void endInvoke(Task task) {
        AsyncRunner.complete(this, task);
    }
}
