/*
 * Contract for mapping one ByteBitmap to another, implemented by binarizers.
 */
package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public interface PointTransform {

    ByteBitmap apply(ByteBitmap image);
}
