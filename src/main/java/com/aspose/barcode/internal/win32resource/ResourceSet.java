/*
 * Contract for a resource collection that is also a handle, can be closed, and enumerates its
 * entries as dictionary key/value pairs.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.queue.IDictionaryEnumerator;
import com.aspose.barcode.internal.queue.NetCollection;
import com.aspose.barcode.internal.runtime.ResourceHandle;

public interface ResourceSet extends ResourceHandle, NetCollection {
    void close();
    IDictionaryEnumerator getEnumerator3();
}
