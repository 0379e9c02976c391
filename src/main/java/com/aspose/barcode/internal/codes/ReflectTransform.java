/*
 * Binarizes an image by delegating to ThresholdBinarizer.binarizeOtsu and keeps no state of its
 * own.
 */
package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;

public class ReflectTransform implements PointTransform {
    @Override
    public ByteBitmap apply(ByteBitmap image) {
        return ThresholdBinarizer.binarizeOtsu(image);
    }
}
