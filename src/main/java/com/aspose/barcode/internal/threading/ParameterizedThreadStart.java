/*
 * Start action for a ManagedThread that takes one argument, which the thread reads from
 * start(Object). beginExecute runs execute(argument) as an AsyncTask through AsyncRunner.start and
 * returns its Task. endExecute hands that Task to AsyncRunner.complete.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ParameterizedThreadStart extends ObjectReference {
    public abstract void execute(Object argument);

    public final Task beginExecute(final Object argument, DeferredAction callback, Object state) {
        return AsyncRunner.start(new AsyncTask(this, callback, state) {
            @Override
            public void execute() {
                ParameterizedThreadStart.this.execute(argument);
            }
        });
    }

    public final void endExecute(Task task) {
        AsyncRunner.complete(this, task);
    }
}
