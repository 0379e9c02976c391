package com.aspose.barcode.internal.reedsolomon;

/**
 * Shared Galois fields by symbology.
 */
public final class GaloisFieldFactory {
    private GaloisFieldFactory() {
    }

    /** GF(113) with generator 3, the DotCode field. */
    public static GaloisField gf113() {
        // Delegates to GaloisField.getField113, as createDotCodeField and GaloisFields.getField113
        // also do.
        return GaloisField.getField113();
    }
}
