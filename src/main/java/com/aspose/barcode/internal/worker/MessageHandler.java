/*
 * Abstract message callback; subclasses implement dispatch(sender, args). beginInvoke runs
 * dispatch inside an AsyncTask started by AsyncRunner, forwarding the callback and state, and
 * returns the Task. endInvoke gives that Task to AsyncRunner.complete.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class MessageHandler extends ObjectReference
{

	public abstract void dispatch(Object sender, MessageArgs args);

	public final Task beginInvoke(final Object sender, final MessageArgs args, final DeferredAction callback, final Object state)
	{
		return AsyncRunner.start(new AsyncTask(this, callback, state)
		{
			@Override
			public void execute()
			{
				MessageHandler.this.dispatch(sender, args);
			}
		});
	}

	public final void endInvoke(final Task task)
	{
		AsyncRunner.complete(this, task);
	}
}
