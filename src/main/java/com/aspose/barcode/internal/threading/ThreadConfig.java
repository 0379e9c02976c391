package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.NativeInt;

/**
 * Stack size defaults to -1, kept as a marker that no size has been set.
 */
public final class ThreadConfig {
    private NativeInt stackSize = new NativeInt(-1L);

    private WaitHandle owner = null;

    public ThreadConfig() {

    }

    void setStackSize(NativeInt value) {
        stackSize = value;
    }

    void setOwner(WaitHandle value) {
        this.owner = value;
    }
}
