/*
 * Walks integer lines between two pixel positions with Bresenham's error stepping, either
 * collecting the visited coordinates or reading a one-row strip of bitmap bytes along them.
 * lineLength gives the visited-point count, max(|Δx|,|Δy|)+1, and both walkers size their output
 * with it so each step fills one slot. pointAlongLine and pointsAlongLine interpolate with integer
 * division rather than the error walk.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class BresenhamSampler {


    /**
     * Each pass emits the current point before stepping, so the loop stops on reaching p2 without
     * emitting it; the final add supplies it, and it is the only point when p1 equals p2.
     */
    public static ItemList<IntPoint> bresenhamLine(IntPoint p1, IntPoint p2) {
        ItemList<IntPoint> points = new ItemList<IntPoint>(lineLength(p1, p2));
        int x = p1.getX();
        int y = p1.getY();
        int x2 = p2.getX();
        int y2 = p2.getY();

        final int dx = MathUtils.abs(x2 - x);
        final int dy = MathUtils.abs(y2 - y);
        final int dx1 = (x < x2) ? 1 : -1;
        final int dy1 = (y < y2) ? 1 : -1;

        // Doubling error and comparing it against -dy and dx decides whether x, y or both advance.
        // Example (0,0)→(3,1): dx=3, dy=1, error 2 emits (0,0), (1,0), (2,1), then (3,1).
        int error = dx - dy;
        while (x != x2 || y != y2) {
            points.add(new IntPoint(x, y));
            final int error2 = error * 2;
            if (error2 > -dy) {
                error -= dy;
                x += dx1;
            }
            if (error2 < dx) {
                error += dx;
                y += dy1;
            }
        }
        points.add(new IntPoint(x2, y2));  //- last pixel

        return points;
    }

    /**
     * Reads bytes along the same walk as bresenhamLine into a lineLength×1 bitmap. i and j move in
     * lockstep with x and y and form the read index, and pixels outside the bitmap get defValue.
     */
    public static ByteBitmap sampleLine(ByteBitmap inByteMtr, IntPoint p1, IntPoint p2, byte defValue) {
        int x = p1.getX();
        int y = p1.getY();
        int x2 = p2.getX();
        int y2 = p2.getY();

        int w = lineLength(p1, p2);
        ByteBitmap out = new ByteBitmap(w, 1);
        int iOut = 0;
        byte[] outByte = out.data;
        int inWidth = inByteMtr.width;
        byte[] inData = inByteMtr.data;

        int i = x;
        int j = y;
        boolean isInside = true;
        // When both endpoints are inside, each walked pixel lies between them on both axes and so
        // is inside too, which lets the first loop skip per-pixel bounds checks.
        if (i < 0 || j < 0 || inByteMtr.width <= i || inByteMtr.height <= j) {
            isInside = false;
        }
        if (x2 < 0 || y2 < 0 || inByteMtr.width <= x2 || inByteMtr.height <= y2) {
            isInside = false;
        }

        final int dx = MathUtils.abs(x2 - x);
        final int dy = MathUtils.abs(y2 - y);
        final int dx1 = (x < x2) ? 1 : -1;
        final int dy1 = (y < y2) ? 1 : -1;


        //sampling modes: inside only, over available only
        int error = dx - dy;
        if (isInside) {
            while (x != x2 || y != y2) {
                outByte[iOut++] = inData[j * inWidth + i];
                final int error2 = error << 1;
                if (error2 > -dy) {
                    error -= dy;
                    x += dx1;
                    i += dx1;
                }
                if (error2 < dx) {
                    error += dx;
                    y += dy1;
                    j += dy1;
                }
            }
        } else {
            while (x != x2 || y != y2) {
                if (0 <= x && 0 <= y && x < inByteMtr.width && y < inByteMtr.height) {
                    outByte[iOut++] = inData[j * inWidth + i];
                } else {
                    outByte[iOut++] = defValue;
                }
                final int error2 = error << 1;
                if (error2 > -dy) {
                    error -= dy;
                    x += dx1;
                    i += dx1;
                }
                if (error2 < dx) {
                    error += dx;
                    y += dy1;
                    j += dy1;
                }
            }
        }
        // The last pixel
        if (0 <= x && 0 <= y && x < inByteMtr.width && y < inByteMtr.height) {
            outByte[iOut++] = inData[j * inWidth + i];
        } else {
            outByte[iOut++] = defValue;
        }
        return out;
    }


    /**
     * Counts pixels inclusively on the longer axis, e.g. (0,0)→(3,1) gives max(4,2)=4.
     */
    public static int lineLength(final IntPoint p1, final IntPoint p2) {
        return MathUtils.max(MathUtils.abs(p2.getX() - p1.getX()) + 1, MathUtils.abs(p2.getY() - p1.getY()) + 1);
    }

    /**
     * Splits the longer axis into numPoints steps and scales the signed spans by truncating
     * integer division, so ind 0 gives p1 and ind numPoints-1 gives p2. Example (0,0)→(3,1), ind
     * 2: dx=4, dy=2, numPoints=4, giving (2,1).
     */
    public static IntPoint pointAlongLine(final IntPoint p1, final IntPoint p2, int ind) {
        // Not a drawn line, just a line, sampled at every step horizontally or vertically
        int dx = MathUtils.abs(p2.getX() - p1.getX()) + 1;
        int dy = MathUtils.abs(p2.getY() - p1.getY()) + 1;
        final int numPoints = MathUtils.max(dx, dy);

        dx *= MathUtils.signum(p2.getX() - p1.getX());
        dy *= MathUtils.signum(p2.getY() - p1.getY());
        return new IntPoint(p1.getX() + dx * ind / numPoints, p1.getY() + dy * ind / numPoints);
    }

    /**
     * Same formula as pointAlongLine, with numPoints and the signed spans computed once; the
     * output matches steps in order and length.
     */
    public static IntPoint[] pointsAlongLine(final IntPoint p1, final IntPoint p2, final int[] steps) {
        // Not a drawn line, just a line, sampled at every step horizontally or vertically
        int dx = MathUtils.abs(p2.getX() - p1.getX()) + 1;
        int dy = MathUtils.abs(p2.getY() - p1.getY()) + 1;
        final int numPoints = MathUtils.max(dx, dy);

        dx *= MathUtils.signum(p2.getX() - p1.getX());
        dy *= MathUtils.signum(p2.getY() - p1.getY());

        IntPoint[] out = new IntPoint[steps.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = new IntPoint(p1.getX() + dx * steps[i] / numPoints, p1.getY() + dy * steps[i] / numPoints);
        }
        return out;
    }
}
