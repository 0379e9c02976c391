package com.aspose.barcode.internal.geometry;

/**
 * Told the name of a property after its value changed.
 */
public interface PropertyListener {
    /**
     * Called after the change, so the new value can already be read.
     */
    void onPropertyChanged(String propertyName);
}
