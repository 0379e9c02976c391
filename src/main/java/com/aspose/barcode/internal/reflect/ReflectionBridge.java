package com.aspose.barcode.internal.reflect;

import java.lang.reflect.Method;

/**
 * Hooks through which callers supply their own way of calling reflected Java methods.
 */
public final class ReflectionBridge {

    /**
     * Never instantiated; the class only holds the nested hook type.
     */
    private ReflectionBridge() {
    }

    /**
     * Calls the method on the target with the prepared arguments; any exception it throws is
     * wrapped in TargetInvocationException by the caller.
     */
    public interface MethodInvoker {
        /**
         * Checked exceptions may pass straight out; the caller wraps them.
         */
        Object invoke(Method method, Object target, Object[] args) throws Exception;
    }
}
