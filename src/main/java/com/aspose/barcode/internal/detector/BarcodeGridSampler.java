/*
 * Turns a barcode whose modules span at most two pixels into a bit grid. The quad's corners define
 * a perspective transform, and the code picks one pixel row per grid row and one pixel column per
 * grid column before a BinaryGridSampler reads the modules where they cross. For each row or
 * column, the mapped centre line is compared with the lines one pixel to either side, and the line
 * with the strongest contrast against its neighbouring rows or columns is kept. Each trace feeds
 * its last choice back in as the neighbour of the next, so rows are settled top to bottom and
 * columns left to right.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;

/**
 * Grid barcode sampling.
 */
public class BarcodeGridSampler {

    /**
     * Returns null for a missing region or when either module size exceeds two pixels; sizes use
     * integer division, so a 45-pixel-wide quad over 20 columns gives 2 and still passes.
     */
    public static BitMatrix sampleGrid(ByteBitmap image, Quad region, int sourceWidth, int sourceHeight, int threshold) {
        if (region == null) {
            return null;
        }

        int xCellSize = MathUtils.abs(region.topRight.getX() - region.topLeft.getX()) / sourceWidth;
        int yCellSize = MathUtils.abs(region.bottomLeft.getY() - region.topLeft.getY()) / sourceHeight;

        // only small module sizes are sampled here
        if (xCellSize > 2 || yCellSize > 2) {
            return null;
        }

        // The traces below feed this transform cell coordinates such as x + 0.5, meaning the
        // middle of a module, and round the mapped point to whole pixels.
        ClampedTransform transform = region.toPerspectiveTransform(image, sourceWidth, sourceHeight);

        IntList yPoints = traceVerticalPath(image, sourceWidth, sourceHeight, transform);
        IntList xPoints = traceHorizontalPath(image, sourceWidth, sourceHeight, transform);

        BinaryGridSampler detector = new BinaryGridSampler();
        // The x list has one entry per grid column (sourceWidth entries) and the y list one per
        // grid row (sourceHeight entries).
        return detector.sample(image, sourceWidth, sourceHeight, threshold, xPoints, yPoints, false, xCellSize, yCellSize);
    }

    /**
     * Builds one pixel y per grid row by scoring three candidate lines across every module in that
     * row and keeping the best one.
     */
    public static IntList traceVerticalPath(ByteBitmap image, int width, int height, ClampedTransform transform) {
        IntList yPoints = new IntList();
        for (int y = 0; y < height; y++) {
            // The three totals score the unshifted centre line, the line one pixel lower and the
            // line one pixel higher, summed over the whole row.
            int whiteCount = 0;
            int whiteCountNext = 0;
            int whiteCountPrev = 0;
            int centerX = 0;
            int centerY = 0;

            for (int x = 0; x < width; x++) {
                int[] x1 = { 0 }, y1 = { 0 };
                PointUtil.roundPoint(transform, x + 0.5f, y - 0.5f, x1, y1);
                int prevX = x1[0];
                int prevY = y1[0];

                // The previous module's centre is passed in as the starting output value of the
                // rounding.
                int[] x2 = { centerX }, y2 = { centerY };
                PointUtil.roundPoint(transform, x + 0.5f, y + 0.5f, x2, y2);
                centerX = x2[0];
                centerY = y2[0];

                int[] x3 = { 0 }, y3 = { 0 };
                PointUtil.roundPoint(transform, x + 0.5f, y + 1.5f, x3, y3);
                int nextX = x3[0];
                int nextY = y3[0];

                // the position chosen for the previous row replaces the mapped one
                if (yPoints.size() > 0) {
                    prevY = yPoints.get(yPoints.size() - 1);
                }

                // Contrast of the unshifted line: the absolute differences between the next-row
                // and previous-row pixels and the centre pixel, all read at centerX; masking with
                // 0xFF reads bytes as 0..255.
                int nextDelta = (image.getValue(centerX, nextY) & 0xFF) - (image.getValue(centerX, centerY) & 0xFF);
                int prevDelta = (image.getValue(centerX, prevY) & 0xFF) - (image.getValue(centerX, centerY) & 0xFF);
                whiteCount += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);

                // Same score with the centre moved down one pixel.
                nextDelta = (image.getValue(centerX, nextY) & 0xFF) - (image.getValue(centerX, centerY + 1) & 0xFF);
                prevDelta = (image.getValue(centerX, prevY) & 0xFF) - (image.getValue(centerX, centerY + 1) & 0xFF);
                whiteCountNext += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);

                // Same score with the centre moved up one pixel.
                nextDelta = (image.getValue(centerX, nextY) & 0xFF) - (image.getValue(centerX, centerY - 1) & 0xFF);
                prevDelta = (image.getValue(centerX, prevY) & 0xFF) - (image.getValue(centerX, centerY - 1) & 0xFF);
                whiteCountPrev += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);
            }

            // The highest total wins, and ties favour the unshifted line, then the lower one. For
            // example, totals of 120, 150 and 90 record centerY + 1. The offset is applied to
            // centerY as mapped for the row's last module.
            if (whiteCount >= whiteCountNext && whiteCount >= whiteCountPrev) {
                yPoints.add(Integer.valueOf(centerY));
            } else if (whiteCountNext >= whiteCount && whiteCountNext >= whiteCountPrev) {
                yPoints.add(Integer.valueOf(centerY + 1));
            } else if (whiteCountPrev >= whiteCountNext && whiteCountPrev >= whiteCount) {
                yPoints.add(Integer.valueOf(centerY - 1));
            } else {
                yPoints.add(Integer.valueOf(centerY));
            }
        }
        return yPoints;
    }

    /**
     * Mirror of traceVerticalPath that yields one pixel x per grid column, scoring candidate lines
     * against the columns to the left and right.
     */
    public static IntList traceHorizontalPath(ByteBitmap image, int width, int height, ClampedTransform transform) {
        IntList xPoints = new IntList();
        for (int x = 0; x < width; x++) {
            int whiteCount = 0;
            int whiteCountNext = 0;
            int whiteCountPrev = 0;
            int centerX = 0;
            int centerY = 0;

            for (int y = 0; y < height; y++) {
                int[] x1 = { 0 }, y1 = { 0 };
                PointUtil.roundPoint(transform, x - 0.5f, y + 0.5f, x1, y1);
                int prevX = x1[0];
                int prevY = y1[0];

                int[] x2 = { centerX }, y2 = { centerY };
                PointUtil.roundPoint(transform, x + 0.5f, y + 0.5f, x2, y2);
                centerX = x2[0];
                centerY = y2[0];

                int[] x3 = { 0 }, y3 = { 0 };
                PointUtil.roundPoint(transform, x + 1.5f, y + 0.5f, x3, y3);
                int nextX = x3[0];
                int nextY = y3[0];

                // the position chosen for the previous column replaces the mapped one
                if (xPoints.size() > 0) {
                    prevX = xPoints.get(xPoints.size() - 1);
                }

                // Horizontal contrast: pixels in the next and previous columns are compared with
                // the centre along centerY.
                int nextDelta = (image.getValue(nextX, centerY) & 0xFF) - (image.getValue(centerX, centerY) & 0xFF);
                int prevDelta = (image.getValue(prevX, centerY) & 0xFF) - (image.getValue(centerX, centerY) & 0xFF);
                whiteCount += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);

                nextDelta = (image.getValue(nextX, centerY) & 0xFF) - (image.getValue(centerX + 1, centerY) & 0xFF);
                prevDelta = (image.getValue(prevX, centerY) & 0xFF) - (image.getValue(centerX + 1, centerY) & 0xFF);
                whiteCountNext += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);

                nextDelta = (image.getValue(nextX, centerY) & 0xFF) - (image.getValue(centerX - 1, centerY) & 0xFF);
                prevDelta = (image.getValue(prevX, centerY) & 0xFF) - (image.getValue(centerX - 1, centerY) & 0xFF);
                whiteCountPrev += MathUtils.abs(nextDelta) + MathUtils.abs(prevDelta);
            }

            // Same tie order as the row trace: unshifted first, then the line one pixel to the
            // right.
            if (whiteCount >= whiteCountNext && whiteCount >= whiteCountPrev) {
                xPoints.add(Integer.valueOf(centerX));
            } else if (whiteCountNext >= whiteCount && whiteCountNext >= whiteCountPrev) {
                xPoints.add(Integer.valueOf(centerX + 1));
            } else if (whiteCountPrev >= whiteCountNext && whiteCountPrev >= whiteCount) {
                xPoints.add(Integer.valueOf(centerX - 1));
            } else {
                xPoints.add(Integer.valueOf(centerX));
            }
        }
        return xPoints;
    }
}
