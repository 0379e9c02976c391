/*
 * Abstract progress callback; subclasses implement onProgress(sender, args). beginInvoke runs
 * onProgress inside an AsyncTask started by AsyncRunner with the given callback and state, and
 * returns the Task. endInvoke hands the Task to AsyncRunner.complete to finish the call.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class ProgressHandler extends ObjectReference
{

    public abstract void onProgress(final Object sender, final ProgressArgs args);

    public final Task beginInvoke(final Object sender, final ProgressArgs args, final DeferredAction callback, final Object state)
    {
        return AsyncRunner.start(new AsyncTask(this, callback, state)
        {
            @Override
            public void execute()
            {
                ProgressHandler.this.onProgress(sender, args);
            }
        });
    }

    public final void endInvoke(final Task task)
    {
        AsyncRunner.complete(this, task);
    }

}
