package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;
import com.aspose.barcode.internal.threading.ParameterizedAction;

/**
 * Executes an operation on a separate thread.
 */
public class BackgroundWorker
{
    /**
     * Non-null exactly while an operation runs; isBusy relies on this.
     */
    private CompletionToken operation;
    private volatile boolean cancellationPending;
    private boolean reportsProgress = false;
    private boolean supportsCancellation = false;
    private boolean ended = false;

    DoWorkHandler doWorkHandler;

    /**
     * DoWork event occurs when RunWorkerAsync is called.
     */
    public final NamedItemList<DoWorkHandler> doWorkHandlers = new NamedItemList<DoWorkHandler>()
    {{
        // The dispatcher reads the list on each call, so handlers added after construction still
        // run.
        doWorkHandler = new DoWorkDispatcher(this);
    }};
    
    ProgressHandler progressHandler;

    /**
     * ProgressChanged event occurs when ReportProgress is called.
     */
    public final NamedItemList<ProgressHandler> progressHandlers = new NamedItemList<ProgressHandler>()
    {{
        progressHandler = new ChainedEventHandler(this);
    }};
    
    ResultHandler completedHandler;

    /**
     * RunWorkerCompleted event occurs when the background operation has completed, has been cancelled, or has raised an exception.
     */
    public final NamedItemList<ResultHandler> completedHandlers = new NamedItemList<ResultHandler>()
    {{
        completedHandler = new ChainedAsyncHandler(this);
    }};

    /**
     * Gets a value indicating whether the application has requested cancellation of a background operation.
     *
     * @return Boolean value that is true if the application has called CancelAsync; otherwise, false.
     */
    public boolean getCancellationPending() 
    {
        return this.cancellationPending;
    }

    /**
     * Gets a value indicating whether the BackgroundWorker is running an asynchronous operation.
     *
     * @return Boolean value that is true if the BackgroundWorker is busy running an asynchronous operation; otherwise, false.
     */
    public boolean isBusy() 
    {
        return this.operation != null;
    }

    /**
     * Gets or sets a value indicating whether the BackgroundWorker can report progress updates.
     *
     * @return Boolean value that is true if the BackgroundWorker supports progress updates; otherwise, false. The default is false.
     */
    public boolean getReportsProgress() 
    {
        return this.reportsProgress;
    }

    public void setReportsProgress(boolean reportsProgress) 
    {
        this.reportsProgress = reportsProgress;
    }

    /**
     * Gets or sets a value indicating whether the BackgroundWorker supports asynchronous cancellation.
     *
     * @return Boolean value that is true if the BackgroundWorker supports cancellation; otherwise, false. The default is false.
     */
    public boolean getSupportsCancellation() 
    {
        return this.supportsCancellation;
    }

    public void setSupportsCancellation(boolean supportsCancellation) 
    {
        this.supportsCancellation = supportsCancellation;
    }

    /**
     * Creates a new BackgroundWorker instance.
     */
    public BackgroundWorker() 
    {
    }

    /**
     * Signals the BackgroundWorker that it should stop running.
     */
    public void cancelAsync() 
    {
        if (!this.supportsCancellation)
        {
            throw new InvalidOperationException("This background worker does not support cancellation.");
        }
        if (!this.isBusy())
        {
            return;
        }

        // Only sets a flag; the DoWork handler has to poll getCancellationPending and stop by
        // itself.
        this.cancellationPending = true;
    }
    
    /**
     * Raises the ProgressChanged event.
     *
     * @param percentProgress   The percentage of the background operation that is complete.
     */
    public void reportProgress(int percentProgress)
    {
        reportProgressWithState(percentProgress, null);
    }

    /**
     * Raises the ProgressChanged event with a user-supplied state object.
     *
     * @param percentProgress  The percentage of the background operation that is complete.
     * @param userState        A user-supplied state object.
     */
    public void reportProgressWithState(int percentProgress, Object userState)
    {
        if (!this.getReportsProgress())
        {
            throw new InvalidOperationException("This background worker does not report progress.");
        }
        // Reports are refused after the completion callback has run until startAsync is called
        // again.
        if (this.ended)
        {
            throw new InvalidOperationException("The background worker has ended.");
        }

        ProgressArgs args = new ProgressArgs(percentProgress, userState);

        // With no operation running, handlers run at once on the caller's thread; otherwise the
        // report is posted through the token's context.
        if (this.operation == null)
        {
            this.onProgressChanged(args);
        }
        else
        {
            this.operation.post(new ParameterizedAction()
            {
                @Override
                public void execute(final Object state)
                {
                    final ProgressArgs progressArgs = ObjectConverter.castTo(state, ProgressArgs.class );
                    BackgroundWorker.this.onProgressChanged(progressArgs);
                }
            }, args);
        }
    }

    /**
     * Starts execution of a background operation.
     */
    public void runWorkerAsync()
    {
        startAsync(null);
    }

    /**
     * Any exception from DoWork is caught and passed on as the result's error instead of
     * propagating on the worker thread.
     */
    private void runWorker(Object argument, CompletionToken token, ParameterizedAction completed)
    {
        Exception error = null;
        DoWorkArgs args = new DoWorkArgs(argument);

        try
        {
            this.onDoWork(args);
        }
        catch (Exception ex)
        {
            error = ex;
            // Clears the flag that becomes the cancelled value, so a failure is not also reported
            // as cancelled.
            args.setEnabled(false);
        }

        // The completion callback gets a pair: the result args first, then the token.
        completed.execute(new Object[]{ new ResultEventArgs(args.getResult(), error, args.getEnabled()), token });
    }

    private void onWorkerCompleted(final Object state)
    {
        // Expects the two-element array built by runWorker, args at index 0 and token at index 1.
        Object[] results = ObjectConverter.adaptTo(state, Object[].class );
        ResultEventArgs args = ObjectConverter.castTo(results[0], ResultEventArgs.class );
        ObjectConverter.castTo(results[1], CompletionToken.class )
            .postAndComplete(new ParameterizedAction()
            {
                @Override
                public void execute(final Object completedState)
                {
                    // Cleared inside the posted callback, so isBusy stays true until completion
                    // handlers run in the operation's context.
                    BackgroundWorker.this.operation = null;
                    BackgroundWorker.this.ended = true;
                    BackgroundWorker.this.onRunWorkerCompleted(
                            ObjectConverter.castTo(completedState, ResultEventArgs.class )
                    );
                }
            }, args);
        // Reset right after posting, so it can be false before the completion handlers run.
        this.cancellationPending = false;
    }

    /**
     * Raises the DoWork event.
     *
     * @param args  A DoWorkArgs that contains the event data.
     */
    protected void onDoWork(DoWorkArgs args)
    {
        // Always set by the handler list initializer; the check only guards subclasses.
        if (doWorkHandler != null)
        {
            doWorkHandler.onDoWork(this, args);
        }
    }

    /**
     * Raises the ProgressChanged event.
     *
     * @param args  A ProgressArgs that contains the event data.
     */
    protected void onProgressChanged(ProgressArgs args)
    {
        if (progressHandler != null)
        {
        	progressHandler.onProgress(this, args);
        }
    }

    /**
     * Raises the RunWorkerCompleted event.
     *
     * @param args  A ResultEventArgs that contains the event data.
     */
    protected void onRunWorkerCompleted(ResultEventArgs args)
    {
        if (completedHandler != null)
        {
        	completedHandler.onResult(this, args);
        }
    }

    /**
     * Starts the execution of a background operation.
     *
     * @param argument  Parameter used by the operation to complete its work.
     */
    public void startAsync(Object argument)
    {
        // Only one operation at a time; the token must be cleared by the completion callback
        // before another start.
        if (this.isBusy())
        {
            throw new InvalidOperationException("The background worker is busy.");
        }

        // The worker itself is the token's user state.
        this.operation = AsyncOperationManager.createToken(this);
        this.ended = false;

        WorkerOperation doWorker = new WorkerOperation()
        {
            @Override
            public void execute(Object argument, CompletionToken token, ParameterizedAction completed)
            {
            	BackgroundWorker.this.runWorker(argument, token, completed);
            }
        };
        
        // Runs runWorker asynchronously; completion goes through the ParameterizedAction, not the
        // DeferredAction, which is null.
        doWorker.beginInvoke(argument, this.operation, new ParameterizedAction()
        {
            @Override
            public void execute(Object state)
            {
            	BackgroundWorker.this.onWorkerCompleted(state);
            }
        }, null, (Object) null);
    }

    /**
     * Adapts runWorker to AsyncRunner so it runs as an AsyncTask.
     */
    abstract static class WorkerOperation extends ObjectReference
	{
		public abstract void execute(final Object argument, final CompletionToken token, final ParameterizedAction completed);

		public final Task beginInvoke(final Object argument, final CompletionToken token, final ParameterizedAction completed, final DeferredAction callback, final Object state)
		{
			return AsyncRunner.start(new AsyncTask(this, callback, state)
			{
				@Override
				public void execute()
				{
					WorkerOperation.this.execute(argument, token, completed);
				}
			});
		}

		public final void endInvoke(final Task task)
		{
			AsyncRunner.complete(this, task);
		}
	}

}
