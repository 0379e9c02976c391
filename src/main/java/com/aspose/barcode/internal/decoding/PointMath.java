package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Math functions for points
 */
public class PointMath {
    /**
     * Gets the distance between the specified points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return The distance between the points.
     */
    public static double distance(IntPoint p1, IntPoint p2) {
        int xDiff = p2.getX() - p1.getX();
        int yDiff = p2.getY() - p1.getY();
        // The squares are computed in int, so very large coordinate differences overflow before
        // the square root.
        return MathUtils.sqrt(yDiff * yDiff + xDiff * xDiff);
    }

    /**
     * Gets the squared distance between the specified points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return The squared distance between the points.
     */
    public static int squaredDistance(IntPoint p1, IntPoint p2) {
        int xDiff = p2.getX() - p1.getX();
        int yDiff = p2.getY() - p1.getY();
        return yDiff * yDiff + xDiff * xDiff;
    }


    /**
     * Checks if a point is in the bounds of a bitmap and is of the specified color.
     *
     * @param point         The point.
     * @param darkness      if set to <c>true</c> [check for black side].
     * @param bitmap        The bitmap.
     * @param thresholdHint The threshold hint.
     * @return Result: The point is not outside the bitmap and has the specified color.
     */
    public static boolean isInBoundsWithColor(IntPoint point, boolean darkness, ByteBitmap bitmap, int thresholdHint) {
        // Get dimensions.
        int w = bitmap.width;
        int h = bitmap.height;

        // Get coordinate.
        int x = point.getX();
        int y = point.getY();

        // Check if in bounds.
        if ((x < 0) || (y < 0) || (x >= w) || (y >= h)) {
            return false;
        }

        return PixelFilter.isDarkPixel(point.copy(), bitmap, thresholdHint) == darkness;
    }

    /**
     * Changes the x of the caller's point before tracing from it.
     */
    public static IntPoint shiftAndTraceX(IntPoint point, int offset, int direction, ByteBitmap bitmap, int threshold) {
        {
            point.setX(point.getX() + offset);
        }
        return traceVertical(point, direction, bitmap, threshold);
    }

    /**
     * Follows pixels of the start pixel's color in the y direction, allowing one-pixel diagonal
     * sidesteps. It returns the last point reached before the color changes or the bitmap edge is
     * hit.
     */
    public static IntPoint traceVertical(IntPoint start, int directionY, ByteBitmap bitmap, int threshold) {
        IntPoint check = new IntPoint(start.getX(), start.getY());
        boolean darkness = PixelFilter.isDarkPixel(check.copy(), bitmap, threshold);
        IntPoint center = new IntPoint(check.getX(), check.getY() + directionY);
        IntPoint left = new IntPoint();

        while (true) {
            {
                center.setX(check.getX());
            }
            {
                center.setY(check.getY() + directionY);
            }
            {
                left.setX(check.getX());
            }
            {
                left.setY(check.getY() + directionY);
            }
            if (isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                check.setX(center.getX());
                check.setY(center.getY());
                continue;
            }
            // Try a diagonal step to the lower x side
            left.setX(check.getX() - 1);
            // A diagonal step is taken only if the side pixel on the same row is also that color.
            // This keeps the path 4-connected.
            if (isInBoundsWithColor(left.copy(), darkness, bitmap, threshold)) {
                center.setX(check.getX() - 1);
                center.setY(check.getY());
                if (isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                    check.setX(left.getX());
                    check.setY(left.getY());
                    continue;
                }
            }
            // Try a diagonal step to the higher x side
            left.setX(check.getX() + 1);
            if (!isInBoundsWithColor(left.copy(), darkness, bitmap, threshold)) {
                return check;
            }
            center.setX(check.getX() + 1);
            center.setY(check.getY());
            if (!isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                break;
            }
            check.setX(left.getX());
            check.setY(left.getY());
        }
        return check;
    }

    /**
     * Mirror of traceVertical with the axes swapped. It steps in x and sidesteps in y.
     */
    public static IntPoint traceHorizontal(IntPoint start, int directionX, ByteBitmap bitmap, int threshold) {
        IntPoint check = new IntPoint(start.getX(), start.getY());
        boolean darkness = PixelFilter.isDarkPixel(check.copy(), bitmap, threshold);
        IntPoint center = new IntPoint(check.getX() + directionX, check.getY());
        IntPoint left = new IntPoint();

        while (true) {
            {
                center.setX(check.getX() + directionX);
            }
            {
                center.setY(check.getY());
            }
            {
                left.setX(check.getX() + directionX);
            }
            {
                left.setY(check.getY());
            }
            if (isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                check.setX(center.getX());
                check.setY(center.getY());
                continue;
            }
            // Try a diagonal step to the lower y side
            left.setY(check.getY() - 1);
            if (isInBoundsWithColor(left.copy(), darkness, bitmap, threshold)) {
                center.setX(check.getX());
                center.setY(check.getY() - 1);
                if (isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                    check.setX(left.getX());
                    check.setY(left.getY());
                    continue;
                }
            }
            // Try a diagonal step to the higher y side
            left.setY(check.getY() + 1);
            if (!isInBoundsWithColor(left.copy(), darkness, bitmap, threshold)) {
                return check;
            }
            center.setX(check.getX());
            center.setY(check.getY() + 1);
            if (!isInBoundsWithColor(center.copy(), darkness, bitmap, threshold)) {
                break;
            }
            check.setX(left.getX());
            check.setY(left.getY());
        }
        return check;
    }
}
