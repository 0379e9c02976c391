/*
 * Runs the subclass's compare on a task started through AsyncRunner and stores the result as a
 * boxed Integer in the inherited reference value. endCompare passes the returned Task to
 * AsyncRunner.complete, then unboxes that stored value as an int.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Unboxing;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class AsyncComparer<T> extends ObjectReference {
    public abstract int compare(T x, T y);

    public final Task compareAsync(final T x, final T y, DeferredAction action, Object state) {
        return AsyncRunner.start(new AsyncTask(this, action, state) {
            @Override
            public void execute() {
                AsyncComparer.this.setValue(Integer.valueOf(AsyncComparer.this.compare(x, y)));
            }
        });
    }

    public final int endCompare(Task asyncTask) {
        AsyncRunner.complete(this, asyncTask);
        return Unboxing.unbox(getValue(), int.class).intValue();
    }
}
