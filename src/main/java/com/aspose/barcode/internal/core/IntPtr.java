package com.aspose.barcode.internal.core;

/**
 * A native pointer or handle value; two are equal when their values are.
 */
public final class IntPtr {
    public static final IntPtr ZERO = new IntPtr(0L);

    private final long value;

    public IntPtr(long value) {
        this.value = value;
    }

    public long toInt64() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntPtr && ((IntPtr) obj).value == value;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, giving the same value as Long.hashCode, so
        // equal pointers hash alike.
        return (int) value ^ (int) (value >> 32);
    }
}
