/*
 * Base for callbacks that take a sender and ActionArgs. A subclass supplies handle; schedule wraps
 * that call in an AsyncTask and passes it to AsyncRunner.start.
 */
package com.aspose.barcode.internal.routing;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ActionHandler extends ObjectReference {
    public abstract void handle(Object sender, ActionArgs args);

    public final Task schedule(final Object sender, final ActionArgs args, final DeferredAction action, final Object state) {
        return AsyncRunner.start(new AsyncTask(this, action, state) {
            @Override
            public void execute() {
                ActionHandler.this.handle(sender, args);
            }
        });
    }

    /**
     * Passes this handler and the given Task to AsyncRunner.complete; the Task may be the one
     * schedule returned.
     */
    public final void attach(final Task task) {
        AsyncRunner.complete(this, task);
    }
}
