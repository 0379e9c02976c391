/*
 * Keeps one CallContext per thread in a static ThreadLocal and hands callbacks to the thread pool.
 * getCurrent returns null on a thread until setCurrent or the copying constructor stores a context
 * there. copy goes through that constructor, so it also makes the source the calling thread's
 * current context.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.NativeInt;
import com.aspose.barcode.internal.runtime.NotImplementedException;

public class CallContext {
    private boolean active;

    /**
     * Shared by every instance, but each thread sees only the value it set itself.
     */
    static ThreadLocal<CallContext> current = new ThreadLocal<CallContext>();

    public CallContext() {
    }

    CallContext(CallContext from) {
        current.set(from);
    }

    public static CallContext getCurrent() {
        return current.get();
    }

    public CallContext copy() {
        return new CallContext(this);
    }

    public void enter() {
    }

    public void exit() {
    }

    /**
     * The callback runs later on a pool thread and receives state as its argument; this method
     * returns without waiting for it.
     */
    public void postCallback(final ParameterizedAction callback, Object state) {
        ThreadPoolManager.submit(new SingleValueCallback() {
            @Override
            public void invoke(Object argument) {
                callback.execute(argument);
            }
        }, state);
    }

    public static void setCurrent(CallContext callContext) {
        current.set(callContext);
    }

    public int invoke(NativeInt[] args, boolean isArm, int flags) {
        return invokeCore(args, isArm, flags);
    }

    protected static int invokeCore(NativeInt[] args, boolean isArm, int flags) {
        throw new NotImplementedException();
    }

}
