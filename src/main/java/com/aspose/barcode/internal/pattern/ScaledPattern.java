/*
 * Adds one public float ratio, starting at zero, to BasePoint.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.config.BasePoint;

public class ScaledPattern extends BasePoint {
    public float moduleRatio = 0.0f;
}
