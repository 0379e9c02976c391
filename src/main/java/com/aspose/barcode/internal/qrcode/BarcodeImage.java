package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.detector2.PatternSet;

/**
 * Three pattern sets with point, count and flag state; the copy constructor gives a copy that
 * shares no point objects with its source.
 */
public class BarcodeImage {
    public PatternSet first;
    public PatternSet second;
    public PatternSet third;

    public int count = 0;
    public boolean flagged = false;

    public com.aspose.barcode.internal.drawing2.FloatPoint startPoint;
    public com.aspose.barcode.internal.drawing2.FloatPoint endPoint;

    public com.aspose.barcode.internal.drawing2.FloatPoint controlPoint;

    public com.aspose.barcode.internal.drawing2.FloatPoint midPoint;

    public com.aspose.barcode.internal.drawing2.FloatPoint offsetPoint;
    public boolean closed = false;

    /**
     * The five points start at the origin and closed is false; count and flagged keep their field
     * defaults of 0 and false.
     */
    public BarcodeImage(PatternSet first, PatternSet second, PatternSet third) {
        this.startPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.endPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.controlPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.midPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.offsetPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.closed = false;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every point is freshly allocated and then filled with copyTo, so later edits to one
     * instance's points leave the other's alone. Null point fields in bandImage throw here.
     */
    public BarcodeImage(BarcodeImage bandImage) {
        this.startPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.endPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.controlPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.midPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.offsetPoint = new com.aspose.barcode.internal.drawing2.FloatPoint(0.0f, 0.0f);
        this.closed = false;
        this.first = new PatternSet(bandImage.first);
        this.second = new PatternSet(bandImage.second);
        this.third = new PatternSet(bandImage.third);
        this.count = bandImage.count;
        this.flagged = bandImage.flagged;
        bandImage.startPoint.copyTo(this.startPoint);
        bandImage.endPoint.copyTo(this.endPoint);
        bandImage.controlPoint.copyTo(this.controlPoint);
        bandImage.midPoint.copyTo(this.midPoint);
        bandImage.offsetPoint.copyTo(this.offsetPoint);
        this.closed = bandImage.closed;
    }

    static class GridInfo {
        /**
         * All three fields stay -1 when built with the no-argument constructor.
         */
        public int row = -1;
        public int column = -1;
        public int index = -1;

        public GridInfo() {
        }

        public GridInfo(int row, int column, int index) {
            this.row = row;
            this.column = column;
            this.index = index;
        }
    }
}
