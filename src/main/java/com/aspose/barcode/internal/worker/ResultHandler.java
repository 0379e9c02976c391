/*
 * Abstract completion callback for BackgroundWorker; subclasses implement onResult(sender, args).
 * beginInvoke runs onResult inside an AsyncTask started by AsyncRunner and returns the Task, and
 * endInvoke passes that Task to AsyncRunner.complete. Handlers that read args.getResult get an
 * exception when the run failed or was cancelled, because getResult calls throwIfError first.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

/**
 * Represents the method that will handle the RunWorkerCompleted event of a BackgroundWorker.
 */
public abstract class ResultHandler extends ObjectReference 
{
    public abstract void onResult(final Object sender, final ResultEventArgs args);

    public final Task beginInvoke(final Object sender, final ResultEventArgs args, final DeferredAction callback, final Object state) 
    {
        return AsyncRunner.start(new AsyncTask(this, callback, state) 
        {
            @Override
            public void execute() 
            {
                ResultHandler.this.onResult(sender, args);
            }
        });
    }

    public final void endInvoke(final Task task) 
    {
        AsyncRunner.complete(this, task);
    }

}
