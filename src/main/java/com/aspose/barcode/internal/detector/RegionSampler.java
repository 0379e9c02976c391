/*
 * Reads module values from an image region in two ways. sampleBits maps each module centre through
 * the region's perspective transform and thresholds one pixel. computeSamplePoints and sampleImage
 * instead lay an evenly spaced axis-aligned lattice over the region and hand it to
 * BinaryGridSampler. As a Check, matches takes the image, threshold, region and grid size from the
 * context and adds a Match holding the bits, region and angle. GridSampler also uses
 * computeSamplePoints for its tiles.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.matching.Match;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.GridSize;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.grid.Quad;

public class RegionSampler implements Check
{
    /// <inheritdoc/>
    @Override
    public final boolean matches(Context context) {
        //Sample bitmap
        context.reset(this);
        DetectorContext details = (DetectorContext)context.findInstance(DetectorContext.class);
        GridSize size = (GridSize)context.findInstance(GridSize.class);
        if (!context.isDone()) {
            return false;
        }
        
        // No Match is added, and false is returned, when the context is not done or sampleBits
        // gives null.
        BitMatrix bits = sampleBits(details.image, size.x, size.y, details.threshold, details.region);
        if (bits == null) {
          return false;
        }
        
        context.add(new Match(bits, details.region, details.angle));
        return true;
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="width">Width.</param>
    /// <param name="height">Height.</param>
    /// <param name="threshold">Threshold.</param>
    /// <param name="region">Region.</param>
    /// <returns>Bit matrix.</returns>
    public static BitMatrix sampleBits(final ByteBitmap image, final int width, final int height, final int threshold, final Quad region)
    {
        final ClampedTransform perspective = region.toPerspectiveTransform(image, width, height);
        final BitMatrix bits = new BitMatrix(width, height);
        // Only the length of points is used, which is 2 × width; x steps by 2 so that x >> 1 is
        // the module column. For example, width 3 gives x = 0, 2, 4 and centres 0.5, 1.5, 2.5.
        final float[] points = new float[width << 1];
        for (int y = 0; y < height; y++) {
            final int max = points.length;
            final float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                float jValue = ((x >> 1) + 0.5f);

                int[] valx = new int[] { 0 };
                int[] valy = new int[] { 0 };
                // The module centre goes through the transform, and integer pixel coordinates come
                // back through the two holders.
                PointUtil.roundPoint(perspective, jValue, iValue, valx, valy);

                final int pValue = image.getValue(valx[0], valy[0]) & 0xFF;
                // A pixel darker than threshold sets the bit; the call passes the row index first.
                if (pValue < threshold) {
                    bits.set(y, x >> 1);
                }
            }
        }

        return bits;
    }

    /// <param name="image">GrayImage.</param>
    /// <param name="width">Width.</param>
    /// <param name="height">Height.</param>
    /// <param name="region">Quad.</param>
    /// <param name="px">Points.</param>
    /// <param name="py">Points.</param>
    public static void computeSamplePoints(ByteBitmap image, int width, int height, Quad region, IntList[] px, IntList[] py)
    {
        // Only topLeft.x, topRight.x, topRight.y and bottomLeft.y are read, so the quad is treated
        // as an axis-aligned rectangle.
        int top = region.topRight.getY();
        int bottom = region.bottomLeft.getY();
        int left = region.topLeft.getX();
        int right = region.topRight.getX();
        
        px[0] = new IntList();
        // px collects height vertical positions at module centres. With top 10, bottom 50 and
        // height 4, the exact offsets are 5, 15, 25 and 35, and 0.5 is added before
        // ObjectConverter.toInt converts each one.
        while (px[0].size() < height) {
            int ppx = ObjectConverter.toInt((1.0f * (bottom - top) * (0.5f + px[0].size()) / height) + 0.5f, 13);
            px[0].addItem(top + ppx);
        }
        
        py[0] = new IntList();
        // py does the same horizontally, with width entries between left and right.
        while (py[0].size() < width) {
            int ppy = ObjectConverter.toInt((1.0f * (right - left) * (0.5f + py[0].size()) / width) + 0.5f, 13);
            py[0].addItem(left + ppy);
        }
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="width">Width.</param>
    /// <param name="height">Height.</param>
    /// <param name="region">Quad.</param>
    /// <returns>Scan frame.</returns>
    public static ScanFrame sampleImage(ByteBitmap image, int width, int height, Quad region)
    {
        IntList px[] = new IntList[] { null };
        IntList py[] = new IntList[] { null };
        computeSamplePoints(image, width, height, region, px, py);
        IntList sx = px[0];
        IntList sy = py[0];
        // The horizontal list and its size go first, as in GridSampler, at level 128.
        return new BinaryGridSampler().sample(image, sy.size(), sx.size(), 128, sy, sx, false, 0, 0);
    }
}
