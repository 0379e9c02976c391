/*
 * Cuts a byte bitmap into one-pixel-high horizontal lines, starting at row 1 and then every
 * stepSize rows, and hands them out one at a time as pixel sources. The constructor and reset set
 * the position to 0, but hasNext increments before it compares. A hasNext/next loop therefore
 * starts at the second line, while getSource called before any hasNext returns the first.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.scanning.ScanStep;

public class LineScanIterator implements PixelSourceIterable {
    private final int stepSize;
    private final ItemList<RegionBitmap> lines;
    private int index = -1;

    public LineScanIterator(ByteBitmap bitmap, int step) {
        // A step outside ScanStep's range falls back to the default instead of failing.
        stepSize = ((step >= ScanStep.MIN) && (step <= ScanStep.MAX)) ? step : ScanStep.DEFAULT;

        lines = new ItemList<RegionBitmap>();

        // Row 0 is never scanned, and each RegionBitmap gets the same row as its top and its
        // bottom.
        for (int row = 1; row < bitmap.height; row += stepSize) {
            lines.add(new RegionBitmap(0, row, bitmap.width, row, bitmap));
        }

        index = 0;
    }

    public LineScanIterator(ByteBitmap bitmap) {
        this(bitmap, ScanStep.DEFAULT);
    }

    @Override
    public PixelSource getSource() {
        try {
            // A position past the end yields null instead of an exception.
            return lines.get(index);
        } catch (RuntimeException exc) {
            return null;
        }
    }

    @Override
    public void remove() {
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext() {
        index++;
        return index < lines.size();
    }

    @Override
    public void reset() {
        index = 0;
    }

    @Override
    public void close() {

    }

    @Override
    public PixelSource next() {
        return getSource();
    }
}
