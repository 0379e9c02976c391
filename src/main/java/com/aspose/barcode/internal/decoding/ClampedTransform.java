/*
 * Wraps another point transform and, after it maps an interleaved x,y array, pulls points lying
 * just outside a width-by-height area back onto the edge pixels. transformPoints runs the inner
 * transform first and then clamps in place, so setSize must be called beforehand; until then both
 * bounds are zero. Clamping only touches runs of points at the two ends of the array, and each run
 * stops at the first point that needs no change.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.runtime.InvalidOperationException;

public class ClampedTransform extends PointTransform {
    private final PointTransform inner;

    public ClampedTransform(PointTransform inner) {
        this.inner = inner;
    }

    private float width;

    /**
     * Bounds are truncated to int when clamping, so a width of 100.9 gives a largest valid x of
     * 99.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private float height;

    private void clampPoints(float[] points) {
        int maxX = (int) width;
        int maxY = (int) height;
        // Clamps points from the start while they lie one pixel outside the bounds
        int clamped = 1;
        int index = 0;
        while (index < points.length && clamped != 0) {
            // Casting truncates toward zero, so -0.5 becomes 0 and needs no clamp, while -1.2
            // becomes -1 and is set to 0.
            int x = (int) points[index];
            int y = (int) points[index + 1];

            // This pass allows one more pixel of slack on the high side: with width 100, an x of
            // 101.3 truncates to 101, is stepped back to 100 and is then written as 99.
            if (x > maxX) {
                --x;
            }

            if (y > maxY) {
                --y;
            }

            // A point still out of range ends the whole method, so the pass from the end is
            // skipped as well.
            if ((x < -1) || (x > maxX) || (y < -1) || (y > maxY)) {
                return;
            }

            // Only the coordinate that hit the border is overwritten; the other keeps its
            // fractional value.
            clamped = 0;
            if (x == -1) {
                points[index] = 0.0f;
                clamped = 1;
            } else if (x == maxX) {
                points[index] = (maxX - 1);
                clamped = 1;
            }
            if (y == -1) {
                points[index + 1] = 0.0f;
                clamped = 1;
            } else if (y == maxY) {
                points[index + 1] = (maxY - 1);
                clamped = 1;
            }

            index += 2;
        }
        // Same from the end; points further out are an error here
        int clampedFromEnd = 1;
        int reverseIndex = points.length - 2;
        while (reverseIndex >= 0 && clampedFromEnd != 0) {
            int x = (int) points[reverseIndex];
            int y = (int) points[reverseIndex + 1];

            // Nothing is stepped back here, so an x equal to maxX + 1 throws instead of being
            // clamped.
            if ((x < -1) || (x > maxX) || (y < -1) || (y > maxY)) {
                throw new InvalidOperationException();
            }

            clampedFromEnd = 0;
            if (x == -1) {
                points[reverseIndex] = 0.0f;
                clampedFromEnd = 1;
            } else if (x == maxX) {
                points[reverseIndex] = (maxX - 1);
                clampedFromEnd = 1;
            }
            if (y == -1) {
                points[reverseIndex + 1] = 0.0f;
                clampedFromEnd = 1;
            } else if (y == maxY) {
                points[reverseIndex + 1] = (maxY - 1);
                clampedFromEnd = 1;
            }

            reverseIndex -= 2;
        }
    }

    @Override
    public void transformPoints(float[] points) {
        inner.transformPoints(points);
        clampPoints(points);
    }
}
