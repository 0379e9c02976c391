/*
 * Holds one candidate symbol made of three pattern sets, four corner points, an anchor point, a
 * score and two flags. The three-argument constructor stores the given pattern sets in argument
 * order as top-left, top-right and bottom-left. The copy constructor gives an independent copy
 * that later code can change without touching its source.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.detector.PatternSet;

/**
 * Three pattern sets with point, score and flag state; the copy constructor gives a copy that
 * shares no point objects with its source.
 */
public class BarcodeImage {
    public PatternSet topLeftPattern;
    public PatternSet topRightPattern;
    public PatternSet bottomLeftPattern;

    public int score = 0;
    public boolean flipped = false;

    public com.aspose.barcode.internal.drawing.FloatPoint topLeft;
    public com.aspose.barcode.internal.drawing.FloatPoint topRight;

    public com.aspose.barcode.internal.drawing.FloatPoint bottomLeft;

    public com.aspose.barcode.internal.drawing.FloatPoint bottomRight;

    public com.aspose.barcode.internal.drawing.FloatPoint anchor;
    public boolean anchored = false;

    /**
     * The five points start at the origin and anchored is false; score and flipped keep their field
     * defaults of 0 and false.
     */
    public BarcodeImage(PatternSet first, PatternSet second, PatternSet third) {
        this.topLeft = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.topRight = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.bottomLeft = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.bottomRight = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.anchor = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.anchored = false;
        this.topLeftPattern = first;
        this.topRightPattern = second;
        this.bottomLeftPattern = third;
    }

    /**
     * Points are first created at the origin because copyTo writes into an existing object. The
     * pattern sets are duplicated through PatternSet's own copy constructor. bandImage and all
     * five of its points must be non-null.
     */
    public BarcodeImage(BarcodeImage bandImage) {
        this.topLeft = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.topRight = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.bottomLeft = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.bottomRight = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.anchor = new com.aspose.barcode.internal.drawing.FloatPoint(0.0f, 0.0f);
        this.anchored = false;
        this.topLeftPattern = new PatternSet(bandImage.topLeftPattern);
        this.topRightPattern = new PatternSet(bandImage.topRightPattern);
        this.bottomLeftPattern = new PatternSet(bandImage.bottomLeftPattern);
        this.score = bandImage.score;
        this.flipped = bandImage.flipped;
        bandImage.topLeft.copyTo(this.topLeft);
        bandImage.topRight.copyTo(this.topRight);
        bandImage.bottomLeft.copyTo(this.bottomLeft);
        bandImage.bottomRight.copyTo(this.bottomRight);
        bandImage.anchor.copyTo(this.anchor);
        this.anchored = bandImage.anchored;
    }

    /**
     * Symbol parameters. The no-argument constructor leaves version, error level and mask pattern
     * at -1, while the other constructor sets all three.
     */
    static class GridInfo {
        public int version = -1;
        public int errorLevel = -1;
        public int maskPattern = -1;

        public GridInfo() {
        }

        public GridInfo(int version, int errorLevel, int maskPattern) {
            this.version = version;
            this.errorLevel = errorLevel;
            this.maskPattern = maskPattern;
        }
    }
}
