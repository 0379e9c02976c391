package com.aspose.barcode.internal.generic;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * A resettable enumerator over elements of type T that may hold resources to dispose.
 */
public interface NetGenericEnumerator<T> extends NetEnumerator<T>, ResourceHandle {
}
