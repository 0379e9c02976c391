/*
 * Routing handler for FlagEventArgs. schedule builds an AsyncTask that holds this handler, the
 * DeferredAction and state, and whose execute calls handle with the captured sender and args. It
 * returns the Task that AsyncRunner.start gives back, and attach passes a Task to
 * AsyncRunner.complete.
 */
package com.aspose.barcode.internal.routing;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;
import com.aspose.barcode.internal.worker.FlagEventArgs;

public abstract class BindingHandler extends ObjectReference {
    public abstract void handle(Object sender, FlagEventArgs args);

    public final Task schedule(final Object sender, final FlagEventArgs args, final DeferredAction action, final Object state) {
        return AsyncRunner.start(new AsyncTask(this, action, state) {
            @Override
            public void execute() {
                BindingHandler.this.handle(sender, args);
            }
        });
    }

    public final void attach(final Task task) {
        AsyncRunner.complete(this, task);
    }
}
