/*
 * Binarizes an image by passing the threshold byte given to the constructor to
 * ThresholdBinarizer.applyThreshold on every call.
 */
package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;

class ShiftTransform implements  PointTransform {
    /**
     * The only constructor assigns shift, so this initial value is always replaced.
     */
    protected byte shift = (byte) 0xff;
    @Override
    public ByteBitmap apply(ByteBitmap image) {
        return ThresholdBinarizer.applyThreshold(image, shift);
    }

    public ShiftTransform(byte shift){
        this.shift = shift;
    }
}
