/*
 * Gives each thread, on its first read, the one object passed to the constructor.
 */
package com.aspose.barcode.internal.conversion;

public class ThreadLocalValue<T> extends ThreadLocal<T> {

    T value;

    public ThreadLocalValue(T initialValue) {
        value = initialValue;
    }

    @Override
    protected T initialValue() {
        return value;
    }
}
