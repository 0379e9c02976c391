package com.aspose.barcode.internal.runtime;

/**
 * An object that can make a copy of itself.
 */
public interface NetEnumerable {

    Object copy();

    /**
     * Another name for copy.
     */
    default Object deepClone() {
        // Gives exactly what copy gives, however deep that copy is.
        return copy();
    }
}
