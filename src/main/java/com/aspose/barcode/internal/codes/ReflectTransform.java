package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.Binarizer3;

public class ReflectTransform implements PointTransform {
    @Override
    public ByteBitmap apply(ByteBitmap image) {
        // Binarizes with Otsu's global threshold.
        return Binarizer3.binarizeOtsu(image);
    }
}
