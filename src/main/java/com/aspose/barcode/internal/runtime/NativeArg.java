package com.aspose.barcode.internal.runtime;

/**
 * One argument of a native call: a native-sized value.
 */
public final class NativeArg {
    /**
     * A long, so 64-bit native values fit.
     */
    private final long value;

    public NativeArg(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
