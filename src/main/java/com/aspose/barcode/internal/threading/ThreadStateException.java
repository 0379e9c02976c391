/*
 * Exception carrying either the fixed message Thread State Error or a message supplied by the
 * caller.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public class ThreadStateException extends BaseException {
    public ThreadStateException() {
        super("Thread State Error");
    }

    public ThreadStateException(String message) {
        super(message);
    }
}
