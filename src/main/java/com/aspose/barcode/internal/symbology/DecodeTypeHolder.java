package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Base class for barcode type providers.
 */
abstract class DecodeTypeHolder {
    /**
     * Barcode type.
     */
    public SingleDecodeType decodeType = DecodeType.NONE;
}
