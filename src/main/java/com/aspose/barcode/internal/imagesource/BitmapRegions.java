/*
 * Wraps an Android bitmap together with a list of rectangular regions of interest, clamping each
 * requested rectangle into the bitmap and falling back to the whole bitmap when no region remains.
 * Every constructor sets the bitmap before the regions, because clipping reads the bitmap's size.
 * Callers then read region counts, RegionInfo descriptors or per-region copies of the pixel bytes
 * by index, with index -1 standing for the full bitmap.
 */
package com.aspose.barcode.internal.imagesource;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.NetArray;

import java.nio.ByteBuffer;

public class BitmapRegions {
    protected Object lock = new Object();
    protected Bitmap bitmap;
    protected ItemList<Rect> regions;
    protected IntSize bitmapSize = new IntSize();
    /**
     * Fixed default of 300 by 300; nothing shown here changes it, so every RegionInfo reports this
     * resolution.
     */
    protected FloatSize resolution = new FloatSize(300.0F, 300.0F);

    /**
     * Clamps left and top into the last valid column and row, forces right and bottom to be at
     * least one past them, then caps them at the bitmap size; for a 100x80 bitmap, (-5,90,50,95)
     * becomes (0,79,50,80), a single row.
     */
    public final Rect clipRect(Rect rect) {
        int top = rect.top;
        int left = rect.left;
        if (top < 0) {
            top = 0;
        }

        if (left < 0) {
            left = 0;
        }

        if (this.bitmap.getHeight() <= top) {
            top = this.bitmap.getHeight() - 1;
        }

        if (this.bitmap.getWidth() <= left) {
            left = this.bitmap.getWidth() - 1;
        }

        int right = rect.right;
        int bottom = rect.bottom;
        if (bottom <= top) {
            bottom = top + 1;
        }

        if (right <= left) {
            right = left + 1;
        }

        if (this.bitmap.getWidth() < right) {
            right = this.bitmap.getWidth();
        }

        if (this.bitmap.getHeight() < bottom) {
            bottom = this.bitmap.getHeight();
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Replaces any previous list; each input rectangle is clipped and kept only with positive
     * width and height.
     */
    protected final void setRegions(ItemList<Rect> rects) {
        this.regions = new ItemList<>();

        for(int index = 0; index < rects.size(); ++index) {
            Rect clipped = this.clipRect(rects.getItem(index));
            if (clipped.width() > 0 && clipped.height() > 0) {
                this.regions.addItem(clipped);
            }
        }

        // Fall back to the whole bitmap when no usable region remains
        if (this.regions.size() <= 0) {
            this.regions.addItem(new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()));
        }

    }

    protected final void setRegion(Rect rect) {
        ItemList rects = new ItemList<>();
        rects.addItem(rect);
        this.setRegions(rects);
    }

    protected final void setBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            throw new BarCodeRecognitionException("Bitmap cannot be null");
        } else {
            this.bitmap = bitmap;
            this.bitmapSize = new IntSize(this.bitmap.getWidth(), this.bitmap.getHeight());
        }
    }

    /**
     * Index -1 yields a fresh full-bitmap rectangle built from the cached size; any other index is
     * looked up in the region list.
     */
    protected final Rect getRegionAt(int index) {
        return -1 == index ? new Rect(0, 0, this.bitmapSize.getWidth(), this.bitmapSize.getHeight()) : this.regions.getItem(index);
    }

    /**
     * setBitmap runs first, so a null bitmap throws BarCodeRecognitionException before
     * bitmap.getWidth is reached.
     */
    public BitmapRegions(Bitmap bitmap) {
        this.setBitmap(bitmap);
        this.setRegion(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    public BitmapRegions(Bitmap bitmap, Rect rect) {
        this.setBitmap(bitmap);
        this.setRegion(rect);
    }

    public BitmapRegions(Bitmap bitmap, ItemList<Rect> rects) {
        this.setBitmap(bitmap);
        this.setRegions(rects);
    }

    public BitmapRegions(Bitmap bitmap, Rect[] rects) {
        this.setBitmap(bitmap);
        ItemList list = new ItemList<>();
        list.addRange(NetArray.asList(rects));
        this.setRegions(list);
    }

    public final int getRegionCount() {
        return this.regions.size();
    }

    public final IntSize getSize() {
        return this.bitmapSize;
    }

    public final FloatSize getResolution() {
        return this.resolution;
    }

    public final Rect getRegion(int index) {
        return this.getRegionAt(index);
    }

    /**
     * The count is always the number of stored regions, even when index is -1.
     */
    public final RegionInfo getRegionInfo(int index) {
        RegionInfo info = new RegionInfo();
        this.getSize().copyTo(info.size);
        this.getResolution().copyTo(info.resolution);
        info.bounds = this.getRegionAt(index);
        info.index = index;
        info.count = this.regions.size();
        return info;
    }

    /**
     * Fills a BitmapData for one region, where -1 means the whole bitmap, by copying that region's
     * pixels into a byte array in the bitmap's own pixel format.
     */
    public BitmapData getBitmapData(int regionIndex) {
        BitmapData data = new BitmapData();
        data.regionIndex = regionIndex;
        Rect region = this.getRegionAt(regionIndex);
        data.size = new IntSize(region.width(), region.height());
        // Only the region's pixels are copied, so that size and stride describe them.
        Bitmap source = region.width() == this.bitmap.getWidth() && region.height() == this.bitmap.getHeight()
                ? this.bitmap : Bitmap.createBitmap(this.bitmap, region.left, region.top, region.width(), region.height());
        // The buffer is sized by the source's byte count, so it holds every row, including any
        // padding counted in getRowBytes.
        ByteBuffer buffer = ByteBuffer.allocate(source.getByteCount());
        source.copyPixelsToBuffer(buffer);
        data.config = source.getConfig();
        // The pixels are copied into a new array of the same length as the buffer's backing array.
        data.pixels = new byte[buffer.array().length];

        // Row length in bytes as laid out by the bitmap's own pixel format
        data.stride = source.getRowBytes();
        System.arraycopy(buffer.array(), 0, data.pixels, 0, buffer.array().length);
        return data;
    }

}
