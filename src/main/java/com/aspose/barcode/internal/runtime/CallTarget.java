package com.aspose.barcode.internal.runtime;

/**
 * Marks an object on which a call handler invokes a call.
 */
public interface CallTarget {
}
