/*
 * Lets a callback that takes a value and an ExceptionHolder run asynchronously. beginInvoke
 * captures both arguments in an AsyncTask, started by AsyncRunner with deferred and state.
 * endInvoke completes the returned Task through AsyncRunner with this callback.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class CallbackWithError extends ObjectReference{
    public abstract void invoke(Object obj, ExceptionHolder error);

    public final Task beginInvoke(final Object obj, final ExceptionHolder error, DeferredAction deferred, Object state) {
        return AsyncRunner.start(new AsyncTask(this, deferred, state) {
            @Override
            public void execute() {
                CallbackWithError.this.invoke(obj, error);
            }
        });
    }

    public final void endInvoke(Task task) {
        AsyncRunner.complete(this, task);
    }
}
