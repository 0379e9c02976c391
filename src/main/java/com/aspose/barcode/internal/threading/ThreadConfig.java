/*
 * Holds a NativePointer, which starts at -1 and is replaced by setTaskKey, and an owning
 * WaitHandle set through setOwner.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.NativePointer;

public final class ThreadConfig {
    private NativePointer stackSize = new NativePointer(-1L);

    private WaitHandle owner = null;

    public ThreadConfig() {

    }

    void setTaskKey(NativePointer value) {
        stackSize = value;
    }

    void setOwner(WaitHandle value) {
        this.owner = value;
    }
}
