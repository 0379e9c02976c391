package com.aspose.barcode.internal.geometry;

/**
 * Decides whether a value may be stored in a measured property.
 */
public interface FloatValidator {
    /**
     * Implementations here throw for a rejected value rather than return false.
     */
    boolean isValid(float value);
}
