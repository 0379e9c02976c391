package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.decoding.BitMatrix;

import java.util.List;

/**
 Represents an area to be scanned.
 */
public class ScanFrame extends BitMatrix {
    /**
     Sample bitmap.
     */
    public com.aspose.barcode.internal.bitmap.ByteBitmap bitmap;

    /**
     Scan rows.
     */
    public List<Segment> segments;

    /**
     Rows.
     */
    public int cellWidth;

    /**
     Columns.
     */
    public int cellHeight;

    /**
     Actual points traversed by scan.
     */
    public PointGrid grid;

    /**
     * Square frame; the side length goes to BitMatrix. segments, grid, cellWidth and cellHeight stay
     * unset until assigned.
     */
    public ScanFrame(int size) {
        super(size);
    }

    public ScanFrame(int width, int height) {
        super(width, height);
    }
}
