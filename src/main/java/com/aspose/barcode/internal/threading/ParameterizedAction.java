/*
 * Base for callbacks that take one Object argument, with an asynchronous pair. beginExecute wraps
 * a call to execute(argument) in an AsyncTask and returns the Task from AsyncRunner.start.
 * endExecute passes that task back to AsyncRunner.complete. CallContext.postCallback calls execute
 * directly.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ParameterizedAction extends ObjectReference {
    public abstract void execute(Object argument);

    public final Task beginExecute(final Object argument, DeferredAction callback, Object state) {
        return AsyncRunner.start(new AsyncTask(this, callback, state) {
            @Override
            public void execute() {
                ParameterizedAction.this.execute(argument);
            }
        });
    }

    public final void endExecute(Task task) {
        AsyncRunner.complete(this, task);
    }
}
