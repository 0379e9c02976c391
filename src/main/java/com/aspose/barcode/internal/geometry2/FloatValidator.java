package com.aspose.barcode.internal.geometry2;

/**
 * Decides whether a value may be stored in a measured property.
 */
public interface FloatValidator {
    /**
     * The validators in this package throw on a rejected value instead of returning false.
     */
    boolean isValid(float value);
}
