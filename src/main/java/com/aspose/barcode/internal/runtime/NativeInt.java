package com.aspose.barcode.internal.runtime;

/**
 * A native-sized integer passed to or returned from a native call.
 */
public final class NativeInt {
    /**
     * A long, so 64-bit native values fit.
     */
    private final long value;

    public NativeInt(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
