package com.aspose.barcode.internal.execution;

import com.aspose.barcode.internal.threading.ActionWithState;
import com.aspose.barcode.internal.threading.CompressedStack;
import com.aspose.barcode.internal.threading.ManagedThread;

/**
 * State carried by an execution context: the compressed stack that a thread inherits while it runs
 * work on behalf of another.
 */
public final class ExecutionState {
    private CompressedStack compressedStack;

    public ExecutionState() {
    }

    /**
     * Copies the parent's stack, so the two states can change independently.
     */
    public ExecutionState(ExecutionState parent) {
        // A parent with no stack leaves this one without a stack.
        if (parent.compressedStack != null) {
            this.compressedStack = parent.compressedStack.copy();
        }
    }

    public CompressedStack getCompressedStack() {
        return compressedStack;
    }

    public void setCompressedStack(CompressedStack value) {
        this.compressedStack = value;
    }

    public void dispose() {
        // Disposal only drops the reference; the stack itself is not touched.
        compressedStack = null;
    }

    /**
     * Runs the callback on the calling thread with the given state's stack installed in the
     * thread's own state, and puts the previous stack back afterwards.
     */
    public static void apply(ExecutionState executionState, ActionWithState callback, Object state) {
        ExecutionState current = ManagedThread.current().getExecutionContext().getState();
        // The previous stack is restored in finally, so a throwing callback does not leave the
        // given stack installed. The stack is shared, not copied.
        CompressedStack saved = current.compressedStack;
        current.compressedStack = executionState.compressedStack;
        try {
            callback.invoke(state);
        } finally {
            current.compressedStack = saved;
        }
    }
}
