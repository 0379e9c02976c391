package com.aspose.barcode.internal.reedsolomon;

/**
 * Shared Galois fields by symbology.
 */
public final class GaloisFields {
    private GaloisFields() {
    }

    /** GF(113) with generator 3, the DotCode field. */
    public static GaloisField getField113() {
        // Delegates to GaloisField.getField113, as createDotCodeField and gf113 also do.
        return GaloisField.getField113();
    }
}
