/*
 * Plain data record holding a content string, four corner points that start at (0, 0), and a
 * mirrored flag.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.drawing.IntPoint;

class DetectionResult
{
    public String content = null;
    /**
     * An unset corner stays at (0, 0), the same as a corner really found at the origin.
     */
    public IntPoint topLeft = new IntPoint(0, 0);
    public IntPoint topRight = new IntPoint(0, 0);
    public IntPoint bottomLeft = new IntPoint(0, 0);
    public IntPoint bottomRight = new IntPoint(0, 0);
    public boolean mirrored = false;

};
