/*
 * Describes one region of a source image (the full bitmap size, resolution, bounds, region index
 * and total region count) and maps barcode result corner points from region-local coordinates to
 * full-image coordinates by adding the bounds' left and top.
 */
package com.aspose.barcode.internal.imagesource;

import android.graphics.Rect;

import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.List;

public class RegionInfo {
    public IntSize size = new IntSize();
    public FloatSize resolution = new FloatSize();
    public Rect bounds = new Rect();
    public int index;
    public int count;

    /**
     * Rewrites each corner point of the result in place with its offset copy.
     */
    public final void transformItem(BarcodeResult result) {
        for(int index = 0; index < result.bounds.size(); ++index) {
            result.bounds.setPoint(index, this.offsetPoint(result.bounds.getPoint(index).copy()).copy());
        }

    }

    public final void transformAll(List<BarcodeResult> results) {
        for(int index = 0; index < results.size(); ++index) {
            this.transformItem(results.get(index));
        }

    }

    /**
     * With bounds left 30 and top 20, the point (5,7) maps to (35,27).
     */
    public final IntPoint offsetPoint(IntPoint point) {
        return new IntPoint(this.bounds.left + point.getX(), this.bounds.top + point.getY());
    }
}
