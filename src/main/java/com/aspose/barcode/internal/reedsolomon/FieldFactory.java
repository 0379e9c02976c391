package com.aspose.barcode.internal.reedsolomon;

/**
 * Shared Galois fields by symbology.
 */
public final class FieldFactory {
    private FieldFactory() {
    }

    /** GF(113) with generator 3, the DotCode field. */
    public static GaloisField createDotCodeField() {
        // Delegates to GaloisField.getField113, as gf113 and GaloisFields.getField113 also do.
        return GaloisField.getField113();
    }
}
