/*
 * Runs the subclass's convert on a task started through AsyncRunner and keeps the output in the
 * inherited reference value of this object. endConvert passes the Task to AsyncRunner.complete,
 * then returns that value cast to TOutput.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class AsyncConverter<TInput, TOutput> extends ObjectReference {
    public abstract TOutput convert(TInput input);


    public final Task convertAsync(final TInput input, DeferredAction action, Object state) {
        return AsyncRunner.start(new AsyncTask(this, action, state) {
                    @Override
                    public void execute() {
                        AsyncConverter.this.setValue(AsyncConverter.this.convert(input));
                    }
                }
        );
    }

    public final TOutput endConvert(Task asyncTask) {
        AsyncRunner.complete(this, asyncTask);
        return (TOutput) getValue();
    }
}
