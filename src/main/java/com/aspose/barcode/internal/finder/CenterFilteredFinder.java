/*
 * Narrows the patterns from the region-based search to those centered near the middle of the
 * image. It runs the parent search between two termination checks, then keeps a pattern only when
 * both its horizontal and vertical distance from the image center are below the image dimension
 * times the scale factor.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CenterFilteredFinder extends RegionResultFinder {
    /**
     * Fraction of each image dimension that sets the half-width and half-height of the accepted
     * window around the center.
     */
    private final float scale;

    public CenterFilteredFinder(ByteBitmap image, int config, TerminationCheck terminationCheck, float scale) {
        super(image, config, terminationCheck);
        this.scale = scale;
    }

    @Override
    public List<LinePattern> findResults(PixelSourceIterable source) {
        this.terminationCheck.checkTerminated(true);
        List found = super.findResults(source);
        this.terminationCheck.checkTerminated(true);
        int centerX = this.image.width / 2;
        int centerY = this.image.height / 2;
        ArrayList results = new ArrayList();
        Iterator iterator = found.iterator();

        // Keep only patterns whose center lies near the image center
        while(iterator.hasNext()) {
            LinePattern pattern = (LinePattern)iterator.next();
            // Both tests are strict; for a 200x100 image and scale 0.25 the center is (100,50), so
            // a pattern at (140,60) passes (40<50, 10<25) while one at (160,50) fails on x (60 is
            // not below 50).
            if (MathUtils.abs(pattern.getCenter().getX() - centerX) < this.image.width * this.scale && MathUtils.abs(pattern.getCenter().getY() - centerY) < this.image.height * this.scale) {
                results.add(pattern);
            }
        }

        return results;
    }
}
