/*
 * Abstract DoWork callback; subclasses implement onDoWork(sender, args). beginInvoke runs that
 * call asynchronously by starting an AsyncTask through AsyncRunner with the given callback and
 * state, and returns its Task. endInvoke passes the Task to AsyncRunner.complete to finish it.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class DoWorkHandler extends ObjectReference
{
    public abstract void onDoWork(final Object sender, final DoWorkArgs args);
	
    public final Task beginInvoke(final Object sender, final DoWorkArgs args, final DeferredAction callback, final Object state)
	{
        return AsyncRunner.start(new AsyncTask(this, callback, state)
		{
            @Override
            public void execute()
			{
                DoWorkHandler.this.onDoWork(sender, args);
            }
        });
	}
	
    public final void endInvoke(final Task task)
	{
        AsyncRunner.complete(this, task);
	}

}
