/*
 * Base for parameterless work that subclasses put in execute. Instances are handed to new
 * ManagedThread objects by ThreadPoolManager and HandleScheduler. beginExecute runs execute
 * asynchronously through AsyncRunner, and endExecute completes the resulting Task.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ThreadAction extends ObjectReference{
    public abstract void execute();

    public final Task beginExecute(DeferredAction deferred, Object state) {
        return AsyncRunner.start(new AsyncTask(this, deferred, state) {
            @Override
            public void execute() {
                ThreadAction.this.execute();
            }
        });
    }

    public final void endExecute(Task task) {
        AsyncRunner.complete(this, task);
    }
}
