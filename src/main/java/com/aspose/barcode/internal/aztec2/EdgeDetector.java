/*
 * Provides pixel measurements on a grayscale ByteBitmap: run lengths along a segment, the last
 * pixel of unchanged color when walking in one of four directions, and an estimate of module size
 * around a center point. computeModuleSize builds on findEdge: it steps just past the central
 * region's edges in all four directions and averages the first runs found outward from there.
 * Every color test compares the unsigned pixel value with a threshold, below meaning dark.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.numerics.IntList;

public class EdgeDetector {
    public static final int SPAN_SMALL = 5;
    public static final int SPAN_MEDIUM = 7;
    public static final int SPAN_LARGE = 9;
    public static final int SPAN_XLARGE = 13;

    /**
     * A negative threshold asks for an Otsu threshold computed between the two endpoints; the
     * result is the run lengths of alternating colors along the segment.
     */
    public static IntList sampleLine(IntPoint linePoint0, IntPoint linePoint1, int threshold, ByteBitmap image) {
        int x0 = linePoint0.getX();
        int x1 = linePoint1.getX();
        int y0 = linePoint0.getY();
        int y1 = linePoint1.getY();
        if (threshold < 0) {
            threshold = (BinarizationUtils.otsuThresholdBetween(image, x0, y0, x1, y1) & 0xFF);
        }
        return BinarizationUtils.runLengthsWithThreshold(
                image, new IntPoint(x0, y0),
                new IntPoint(x1, y1), threshold);
    }

    // Direction: 0 = left, 1 = up, 2 = right, 3 = down. Returns the last pixel before the color changes.
    public static IntPoint findEdge(IntPoint point, int direction, ByteBitmap image, int threshold) {
        // t is the binarized color of the start pixel (0 below threshold, else 255); the walk
        // stops at the first pixel of the other color.
        int t = (image.getValue(point) & 0xFF) < threshold ? 0 : 255;

        int i = 0;
        int limit = 0;
        switch (direction) {
            case 0: {
                limit = 0;
                i = point.getX();
                break;
            }
            case 1: {
                limit = 0;
                i = point.getY();
                break;
            }
            case 2: {
                limit = image.width - 1;
                i = point.getX();
                break;
            }
            case 3: {
                limit = image.height - 1;
                i = point.getY();
                break;
            }
        }
        // Left and up stop before index 0, right and down before the last column or row, so the
        // border pixel is never tested; reaching the limit without a change returns a default
        // IntPoint.
        while (true) {
            if (!(((direction != 3 && direction != 2) || i < limit) &&
                    ((direction != 1 && direction != 0) || i > limit))) {
                break;
            }
            int di = 0;
            int x = 0;
            int y = 0;
            switch (direction) {
                case 0: {
                    x = i;
                    y = point.getY();
                    di = -1;
                    break;
                }
                case 1: {
                    x = point.getX();
                    y = i;
                    di = -1;
                    break;
                }
                case 2: {
                    x = i;
                    y = point.getY();
                    di = 1;
                    break;
                }
                case 3: {
                    x = point.getX();
                    y = i;
                    di = 1;
                    break;
                }
            }
            int v = (image.getValue(x, y) & 0xFF) < threshold ? 0 : 255;
            if (v != t) {
                switch (direction) {
                    case 0: {
                        // Steps back one pixel against the walk, so the returned point still has
                        // the start color.
                        return new IntPoint(x + 1, y);
                    }
                    case 1: {
                        return new IntPoint(x, y + 1);
                    }
                    case 2: {
                        return new IntPoint(x - 1, y);
                    }
                    case 3: {
                        return new IntPoint(x, y - 1);
                    }
                }
            }
            i += di;
        }
        return new IntPoint();
    }

    /**
     * Finds the four edges of the central region, moves one pixel past each into the neighboring
     * region, and takes run lengths from there out to the image border.
     */
    public static float computeModuleSize(IntPoint center, ByteBitmap image, int threshold) {
        IntPoint top = findEdge(center.copy(), 1, image, threshold).copy();
        top.setY(top.getY() - 1);
        IntPoint bottom = findEdge(center.copy(), 3, image, threshold).copy();
        bottom.setY(bottom.getY() + 1);
        IntPoint left = findEdge(center.copy(), 0, image, threshold).copy();
        left.setX(left.getX() - 1);
        IntPoint right = findEdge(center.copy(), 2, image, threshold).copy();
        right.setX(right.getX() + 1);

        IntList top2Top = BinarizationUtils.runLengths(image, top.copy(), new IntPoint(top.getX(), 0));
        IntList left2Bottom = BinarizationUtils.runLengths(image, bottom.copy(), new IntPoint(bottom.getX(), image.height - 1));
        IntList left2Right = BinarizationUtils.runLengths(image, left.copy(), new IntPoint(0, left.getY()));
        IntList others2Right = BinarizationUtils.runLengths(image, right.copy(), new IntPoint(image.width - 1, left.getY()));

        // A thin leading run is removed when the runs after it are much wider, so it does not drag
        // down the averages below.
        dropFirstRunIfShort(top2Top);
        dropFirstRunIfShort(left2Bottom);
        dropFirstRunIfShort(left2Right);
        dropFirstRunIfShort(others2Right);
        // Each direction's estimate is the mean of its first three runs, or 0 when it has three
        // runs or fewer; runs 3, 3 and 4 give 3.33.
        float[] estimates = new float[]{
                top2Top.size() > 3 ? (top2Top.get(0) + top2Top.get(1) + top2Top.get(2)) / 3.0f : 0.0f,
                left2Bottom.size() > 3 ? (left2Bottom.get(0) + left2Bottom.get(1) + left2Bottom.get(2)) / 3.0f : 0.0f,
                left2Right.size() > 3 ? (left2Right.get(0) + left2Right.get(1) + left2Right.get(2)) / 3.0f : 0.0f,
                others2Right.size() > 3 ? (others2Right.get(0) + others2Right.get(1) + others2Right.get(2)) / 3.0f : 0.0f
        };

        // prefer a value shared by at least three of the four directions
        int length = estimates.length;
        // The passes with i = 0 and i = 1 together cover all four triples of directions; estimates
        // 3, 3, 5 and 3 return 3.
        for (int i = 0; i < length / 2; ++i) {
            if ((estimates[i] == estimates[(i + 1) % length] && estimates[i] == estimates[(i + 2) % length])
                    || (estimates[i] == estimates[(i + 1) % length] && estimates[i] == estimates[(i + 3) % length])
                    || (estimates[i] == estimates[(i + 2) % length] && estimates[i] == estimates[(i + 3) % length])) {

                return estimates[i];
            }
        }
        // Otherwise only the positive estimates are averaged, and zeros add nothing to the sum: 3,
        // 4, 0 and 5 give 12 / 3 = 4, and all zeros give 0.
        int count = 0;
        if (estimates[0] > 0.0f) {
            ++count;
        }
        if (estimates[1] > 0.0f) {
            ++count;
        }
        if (estimates[2] > 0.0f) {
            ++count;
        }
        if (estimates[3] > 0.0f) {
            ++count;
        }
        if (count == 0) {
            return 0.0f;
        }
        return (estimates[0] + estimates[1] + estimates[2] + estimates[3]) / count;
    }

    /**
     * Removes the first run only when it is at most 2 pixels, the list has more than 7 runs, the
     * runs summed by range(1, 7) reach 28 times it and those summed by range(1, 3) reach 9 times
     * it; for a first run of 1 those sums must be at least 28 and 9.
     */
    private static void dropFirstRunIfShort(IntList coeffs) {
        if (!(coeffs.get(0) <= 2 && coeffs.size() > 7 &&
                (coeffs.range(1, 7).sum() >= 4 * coeffs.get(0) * 7 &&
                        coeffs.range(1, 3).sum() >= 3 * coeffs.get(0) * 3))) {
            return;
        }
        coeffs.removeAt(0);
    }
}
