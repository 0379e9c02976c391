package com.aspose.barcode.internal.runtime;

/**
 * Base of callable objects whose calls can also run asynchronously: the call stores its result
 * with setValue, or its exception with setException, and end rethrows that exception once the
 * call has completed.
 */
public abstract class ExpressionNode {
    /**
     * Volatile so a value or exception stored by the thread running the call is seen by the thread
     * that calls end.
     */
    private volatile Object value;
    private volatile RuntimeException exception;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getResult() {
        // Shares the field with getValue, so either setter replaces what both getters return.
        return value;
    }

    public void setResult(Object value) {
        this.value = value;
    }

    public void setException(RuntimeException exception) {
        this.exception = exception;
    }

    /**
     * Completes an asynchronous call: an exception stored by it is thrown here, once.
     */
    public void end() {
        RuntimeException stored = exception;
        // Cleared before throwing so a second end on the same call does not throw again.
        exception = null;
        if (stored != null) {
            throw stored;
        }
    }

    /**
     * The callables this one invokes, in order.
     */
    public abstract ExpressionNode[] getInvocationList();

    protected abstract ExpressionNode combine(ExpressionNode node);

    protected abstract ExpressionNode remove(ExpressionNode node);
}
