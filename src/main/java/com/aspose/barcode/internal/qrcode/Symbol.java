/*
 * Stores a source bitmap, a scale, and the four corners of a quadrangle converted to integer pixel
 * points.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.imaging.Quadrangle;

class Symbol {
    public com.aspose.barcode.internal.bitmap.ByteBitmap source;

    public double scale = 0.0d;
    public com.aspose.barcode.internal.drawing.IntPoint topLeft;
    public com.aspose.barcode.internal.drawing.IntPoint topRight;
    public com.aspose.barcode.internal.drawing.IntPoint bottomRight;
    public com.aspose.barcode.internal.drawing.IntPoint bottomLeft;

    /**
     * Each coordinate is cast to int, which truncates toward zero, so 12.9 becomes 12 and -0.5
     * becomes 0. The origin points assigned first are replaced by these. scale is stored
     * unchanged.
     */
    public Symbol(com.aspose.barcode.internal.bitmap.ByteBitmap source, Quadrangle quad, double scale) {
        this.topLeft = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);
        this.topRight = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);
        this.bottomRight = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);
        this.bottomLeft = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);
        this.source = source;
        this.scale = scale;
        this.topLeft = new com.aspose.barcode.internal.drawing.IntPoint((int) quad.topLeft.getX(), (int) quad.topLeft.getY());
        this.topRight = new com.aspose.barcode.internal.drawing.IntPoint((int) quad.topRight.getX(), (int) quad.topRight.getY());
        this.bottomLeft = new com.aspose.barcode.internal.drawing.IntPoint((int) quad.bottomLeft.getX(), (int) quad.bottomLeft.getY());
        this.bottomRight = new com.aspose.barcode.internal.drawing.IntPoint((int) quad.bottomRight.getX(), (int) quad.bottomRight.getY());
    }
}
