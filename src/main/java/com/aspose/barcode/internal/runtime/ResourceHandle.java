package com.aspose.barcode.internal.runtime;

/**
 * An object that holds resources to release when it is no longer used. close and dispose lead to
 * releaseResources; objects that hold nothing beyond memory keep the defaults, which have nothing
 * to release.
 */
public interface ResourceHandle {

    default void releaseResources() {
    }

    default void dispose() {
        // Overriding dispose alone bypasses releaseResources, and close still goes through
        // dispose.
        releaseResources();
    }

    default void close() {
        dispose();
    }
}
