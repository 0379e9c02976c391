/*
 * Thrown by WaitHandle.waitOne when the waiting thread is interrupted, carrying that
 * interruption's message; the default constructor supplies a fixed message instead.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public class ThreadInterruptedException extends BaseException {
    public ThreadInterruptedException() {
        super("Thread interrupted");
    }

    public ThreadInterruptedException(String message) {
        super(message);
    }
}
