/*
 * Enumerable collection that exposes its size, read-only flag, sync root and array copying.
 */
package com.aspose.barcode.internal.queue;

public interface NetList<T> extends NetCollection<T> {

    int size();

    boolean isReadOnly2();

    Object getSyncRoot();

    void copyTo(com.aspose.barcode.internal.runtime.NetArray array, int index);
}
