package com.aspose.barcode.internal.marker;

/**
 * Declares an empty annotation type with no elements.
 */
public @interface Marker {
}
