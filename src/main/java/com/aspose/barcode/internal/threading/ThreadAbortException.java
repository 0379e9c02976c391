/*
 * Exception with a fixed message; its package-private constructor limits creation to this package.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public final class ThreadAbortException extends BaseException {

    ThreadAbortException() {
        super("Thread was being aborted");
    }
}
