package com.aspose.barcode.internal.tracing;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * Slides a point along one axis over a binarized image while the next pixel is still dark, so a
 * point found on an edge is moved to the end of its dark run.
 */
public final class EdgeTracer {
    /**
     * Only static methods, so there are no instances.
     */
    private EdgeTracer() {
    }

    /**
     * Moves along x in the given direction (-1 or 1) while the next pixel is inside the image and
     * below the threshold; returns the last dark position reached, or the start point itself.
     */
    public static IntPoint traceHorizontal(IntPoint start, int direction, ByteBitmap image, int threshold) {
        return trace(start, direction, 0, image, threshold);
    }

    /**
     * Same as traceHorizontal, along y.
     */
    public static IntPoint traceVertical(IntPoint start, int direction, ByteBitmap image, int threshold) {
        return trace(start, 0, direction, image, threshold);
    }

    /**
     * direction must be nonzero: with 0, a dark start keeps testing the same pixel.
     */
    private static IntPoint trace(IntPoint start, int dx, int dy, ByteBitmap image, int threshold) {
        int x = start.getX();
        int y = start.getY();
        // Only the next pixel is tested, never the start, so a light start point still moves when
        // its neighbour is dark.
        while (isDark(image, x + dx, y + dy, threshold)) {
            x += dx;
            y += dy;
        }
        return new IntPoint(x, y);
    }

    private static boolean isDark(ByteBitmap image, int x, int y, int threshold) {
        // Bounds are checked before indexing the row-major data. & 0xFF reads a byte as 0..255,
        // and a pixel equal to the threshold counts as light.
        return x >= 0 && x < image.width && y >= 0 && y < image.height
                && (image.data[y * image.width + x] & 0xFF) < threshold;
    }
}
