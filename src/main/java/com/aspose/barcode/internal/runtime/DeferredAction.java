package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

/**
 * Base for an action that runs later as a task. schedule wraps this object in an AsyncTask, starts
 * it through AsyncRunner and returns the resulting Task. dispatch passes this object and a task to
 * AsyncRunner.complete.
 */
public abstract class DeferredAction extends ObjectReference {

    public abstract void execute(Task __local_current_task);

    public final Task schedule(final Task __local_current_task,
                               final DeferredAction deferredAction, Object object) {
        return AsyncRunner.start(new AsyncTask(this, deferredAction, object) {
            @Override
            public void execute() {
                // Runs the subclass's execute with the task that was handed to schedule, captured
                // at that call.
                DeferredAction.this.execute(__local_current_task);
            }
        });
    }

    public final void dispatch(final Task task) {
        AsyncRunner.complete(this, task);
    }
}
