/*
 * Adapts an action taking a state object and a boolean flag for asynchronous use. beginInvoke
 * starts an AsyncTask through AsyncRunner that calls invoke with both values and also gives the
 * state to the task. endInvoke completes the returned Task.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class FlaggedAction extends ObjectReference{
    public abstract void invoke(final Object state, final boolean flag);

    public final Task beginInvoke(final Object state, final boolean flag, DeferredAction deferred) {
        return AsyncRunner.start(new AsyncTask(this, deferred, state) {
            @Override
            public void execute() {
                FlaggedAction.this.invoke(state, flag);
            }
        });

    }

    public final void endInvoke(Task task) {
        AsyncRunner.complete(this, task);
    }
}
