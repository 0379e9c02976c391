package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.Binarizer3;

public class RotateTransform implements PointTransform {
    @Override
    public ByteBitmap apply(ByteBitmap image) {
        // Binarizes with the default local thresholding.
        return Binarizer3.binarizeLocalDefault(image);
    }
}
