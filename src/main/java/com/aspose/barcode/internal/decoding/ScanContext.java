/*
 * Holds the source bitmap and the scan options (requested types, mirrored, tryHarder,
 * multipleResults) that the decoding checks read from the shared Context.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;

class ScanContext {
    public boolean multipleResults;
    public BaseDecodeType decodeType;
    public boolean mirrored;
    public boolean tryHarder;
    private ByteBitmap bitmap;

    public final ByteBitmap getBitmap() {
        return bitmap;
    }

    /**
     * The setter is private, so the bitmap is fixed once a constructor sets it.
     */
    private void setBitmap(ByteBitmap value) {
        bitmap = value;
    }

    public ScanContext(ByteBitmap image, BaseDecodeType type, boolean mirror, boolean harder,
                       boolean multiple) {
        this.setBitmap(image);
        multipleResults = multiple;
        decodeType = type;
        mirrored = mirror;
        tryHarder = harder;
    }

    /**
     * Leaves decodeType null and all flags false.
     */
    public ScanContext(ByteBitmap image) {
        setBitmap(image);
    }

}
