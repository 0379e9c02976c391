/*
 * Routing handler for ValueWrapper arguments with the same schedule and attach flow as the other
 * handlers in this package: handle is abstract, and scheduling goes through AsyncRunner.
 */
package com.aspose.barcode.internal.routing;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ValueHandler extends ObjectReference {
    public abstract void handle(Object sender, ValueWrapper args);

    /**
     * Sender and args are captured when schedule is called, so execute passes exactly those
     * objects to handle.
     */
    public final Task schedule(final Object sender, final ValueWrapper args, final DeferredAction action, final Object state) {
        return AsyncRunner.start(new AsyncTask(this, action, state) {
            @Override
            public void execute() {
                ValueHandler.this.handle(sender, args);
            }
        });
    }

    public final void attach(final Task task) {
        AsyncRunner.complete(this, task);
    }
}
