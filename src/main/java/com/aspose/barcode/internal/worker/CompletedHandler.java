/*
 * Abstract callback that takes a sender and CompletedEventArgs; subclasses implement onCompleted.
 * beginInvoke wraps that call in an AsyncTask started by AsyncRunner, passes the callback and
 * state through, and returns the Task. endInvoke hands the Task back to AsyncRunner.complete. The
 * handler, args and progress types in this package follow the same pattern.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

/**
 * Represents the method that will handle the completion of an asynchronous operation.
 */
public abstract class CompletedHandler extends ObjectReference
{
    public abstract void onCompleted(final Object sender, final CompletedEventArgs args);

    public final Task beginInvoke(final Object sender, final CompletedEventArgs args, final DeferredAction callback, final Object state) 
    {
        return AsyncRunner.start(new AsyncTask(this, callback, state) 
        {
            @Override
            public void execute()
            {
                CompletedHandler.this.onCompleted(sender, args);
            }
        });
    }

    public final void endInvoke(final Task task)
    {
        AsyncRunner.complete(this, task);
    }
}
