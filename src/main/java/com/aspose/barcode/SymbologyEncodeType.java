package com.aspose.barcode;

/**
 * Encode type of a single symbology, as listed in {@link EncodeTypes}.
 */
public class SymbologyEncodeType extends BaseEncodeType {
    /**
     * Adds nothing to BaseEncodeType; all three arguments are passed straight through.
     */
    public SymbologyEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        super(typeIndex, typeName, classification);
    }
}
