/*
 * Holds a thread's ExecutionState, which is created lazily on first getState, plus suspended and
 * copied flags. ManagedThread keeps one context per thread. The static helpers act on that context
 * or on one passed in: resumeContext clears the calling thread's suspended flag, and applyState
 * hands a context's state to ExecutionState.apply with a callback.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.execution.ExecutionState;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.serialization.ISerializable;
import com.aspose.barcode.internal.serialization.SerializationInfo;
import com.aspose.barcode.internal.serialization.StreamingContext;

@ArrayMarker
public final class ExecutionContext implements ResourceHandle, ISerializable {
    private ExecutionState state;
    private boolean suspended;
    private boolean copied;

    ExecutionContext() {
    }

    /**
     * The child gets its own ExecutionState built from the parent's, or none when the parent never
     * created one. It keeps the parent's suspended flag and is marked as copied.
     */
    ExecutionContext(ExecutionContext parent) {
        if (parent.state != null) {
            this.state = new ExecutionState(parent.state);
        }
        this.suspended = parent.suspended;
        this.copied = true;
    }

    ExecutionContext(SerializationInfo info, StreamingContext context) {
        throw new NotImplementedException();
    }

    @Override
    public void dispose() {
        if (state != null) {
            state.dispose();
        }
    }

    @Override
    public void getObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null)
            throw new ArgumentNullException("info");

        throw new NotImplementedException();
    }


    /**
     * Created on first use, so this never returns null, and later calls return the same state
     * object.
     */
    public ExecutionState getState() {
        if (state == null)
            state = new ExecutionState();
        return state;
    }

    boolean isSuspended() {
        return suspended;
    }

    void setSuspended(boolean value) {
        this.suspended = value;
    }

    /**
     * Works on the calling thread's context from ManagedThread and throws
     * InvalidOperationException unless setSuspended(true) was called on it first.
     */
    public static void resumeContext() {
        ExecutionContext ec = ManagedThread.current().getExecutionContext();

        if(!ec.isSuspended()) {
            throw new InvalidOperationException();
        }
        ec.setSuspended(false);
    }

    public static void applyState(ExecutionContext executionContext, ActionWithState cb, Object state) {
        if(executionContext == null)
            throw new InvalidOperationException("Null ExecutionContext");
        // getState creates the state when the context has none, so the callback gets a non-null
        // state.
        ExecutionState.apply(executionContext.getState(), cb, state);
    }

}
