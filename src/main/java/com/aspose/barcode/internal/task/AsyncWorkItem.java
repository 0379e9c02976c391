package com.aspose.barcode.internal.task;

import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ExpressionNode;

/**
 * Work item handed to AsyncRunner by callers outside this package; it runs like any AsyncTask.
 */
public abstract class AsyncWorkItem extends AsyncTask {
    /**
     * Protected, so only subclasses create work items; all three arguments go unchanged to
     * AsyncTask.
     */
    protected AsyncWorkItem(ExpressionNode owner, DeferredAction context, Object state) {
        super(owner, context, state);
    }
}
