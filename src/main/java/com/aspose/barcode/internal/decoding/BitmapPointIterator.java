/*
 * Adapts a PointIterator into a PixelValueIterator: positions, hasNext and reset all come from the
 * wrapped iterator, while pixel values are read from the bitmap at whatever point is passed in.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.NotImplementedException;

public class BitmapPointIterator implements PixelValueIterator {
    protected ByteBitmap bitmap;
    private final PointIterator source;

    /**
     * Initializes a new instance of the {@link BitmapPointIterator} class.
     */
    public BitmapPointIterator(PointIterator source, ByteBitmap bitmap) {
        this.bitmap = bitmap;
        this.source = source;
    }

    @Override
    public int getValueAt(IntPoint p) {
        // The mask turns the signed byte from getSafe into 0 to 255, so a stored -1 reads as 255.
        return bitmap.getSafe(p.getX(), p.getY()) & 0xFF;
    }

    @Override
    public IntPoint getPoint() {
        return source.getPoint();
    }

    @Override
    public void remove() {
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public void reset() {
        source.reset();
    }

    /**
     * The copy shares the same source iterator, so advancing or resetting either one moves both.
     */
    public BitmapPointIterator copy() {
        return new BitmapPointIterator(source, bitmap);
    }

    public void release() {
    }

    public Object current() {
        return getPoint();
    }

    /**
     * next and current both return getPoint, so progress through the points rests entirely on the
     * source; this class keeps no position of its own.
     */
    @Override
    public Object next() {
        return getPoint();
    }
}
