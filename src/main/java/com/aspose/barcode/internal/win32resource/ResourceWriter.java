/*
 * Contract for collecting named resource objects, writing them out with generate, then closing.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.runtime.ResourceHandle;

public interface ResourceWriter extends ResourceHandle {
    void addResource(String name, Object o);
    void generate();
    void close();
}
