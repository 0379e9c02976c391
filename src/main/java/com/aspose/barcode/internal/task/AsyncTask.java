/*
 * Base for work run by AsyncRunner: a subclass implements execute, and the runner reports its
 * failures through the owner ExpressionNode. The context and state given at construction are held
 * unchanged and are only exposed through getters.
 */
package com.aspose.barcode.internal.task;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ExpressionNode;

public abstract class AsyncTask<T> {
    private final DeferredAction context;
    private final ExpressionNode owner;
    private final Object state;

    protected abstract void execute();

    protected AsyncTask(ExpressionNode owner, DeferredAction context, Object state) {
        this.owner = owner;
        this.context = context;
        this.state = state;
    }

    public DeferredAction getContext() {
        return this.context;
    }

    public Object getState() {
        return this.state;
    }

    public ExpressionNode getOwner() {
        return this.owner;
    }
}
