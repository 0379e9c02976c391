/*
 * Wraps a one-argument action for asynchronous use. beginInvoke starts an AsyncTask through
 * AsyncRunner that calls invoke(arg), passing deferred and state to the task. endInvoke hands the
 * returned Task back to AsyncRunner.complete with this action.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ActionWithState extends ObjectReference{
    public abstract void invoke(Object arg);

    public final Task beginInvoke(final Object arg, DeferredAction deferred, Object state) {
        return AsyncRunner.start(new AsyncTask(this, deferred, state) {
            @Override
            public void execute() {
                ActionWithState.this.invoke(arg);
            }
        });
    }

    public final void endInvoke(Task task) {
        AsyncRunner.complete(this, task);
    }
}
