/*
 * Tracks one asynchronous operation against a CallContext. The constructor calls exit on the
 * context, and the matching enter happens in complete, or in finalize if complete never ran. post
 * forwards callbacks to the context until completion. postAndComplete posts once and then
 * completes, after which any further post or complete throws InvalidOperationException.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.threading.CallContext;
import com.aspose.barcode.internal.threading.ParameterizedAction;

/**
 * Represents the logical task and operation lifetime of an asynchronous operation.
 */
public final class CompletionToken 
{
    private CallContext context;
    private Object userState;
    private boolean completed;

    CompletionToken(CallContext context, Object userState) 
    {
        this.context = context;
        this.userState = userState;
        // This exit is balanced by the single enter in complete or finalize. A null context fails
        // here with NullPointerException.
        this.context.exit();
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Only a token that was never completed re-enters its context, so enter is not run twice
        // when the object is collected.
        if (!this.completed && this.context != null)
        {
            this.context.enter();
        }

		super.finalize();
    }

    public CallContext getContext() 
    {
        return this.context;
    }

    public Object getUserState() 
    {
        return this.userState;
    }

    public void complete() 
    {
        // A second complete throws instead of calling enter again, which keeps exit and enter
        // paired once per token.
        if (completed)
        {
            throw new InvalidOperationException("This task is already completed. Multiple call to OperationCompleted is not allowed.");
        }

        this.context.enter();
        // Set after enter, so if enter throws, the token still counts as incomplete.
        this.completed = true;
    }

    public void post(ParameterizedAction callback, Object state) 
    {
        if (callback == null)
        {
            throw new ArgumentNullException("d");
        }
        if (this.completed)
        {
            throw new InvalidOperationException("This task is already completed. Multiple call to Post is not allowed.");
        }
        
        this.context.postCallback(callback, state);
    }

    public void postAndComplete(ParameterizedAction callback, Object state) 
    {
        if (callback == null)
        {
            throw new ArgumentNullException("d");
        }
        if (this.completed)
        {
            throw new InvalidOperationException("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");
        }

        // post repeats the completed check, and complete then runs enter exactly once.
        this.post(callback, state);
        this.complete();
    }
}
