package com.aspose.barcode.internal.runtime;

/**
 * An object whose resources are released by dispose.
 */
public interface Disposable {

    /**
     * Releases what the object holds; the interface says nothing about calls after it.
     */
    void dispose();
}
