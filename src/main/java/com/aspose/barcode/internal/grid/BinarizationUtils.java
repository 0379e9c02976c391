/*
 * Turns greyscale pixels into dark/light decisions along segments and inside rectangles. Otsu's
 * method picks a threshold from a 256-bin histogram, taken over a rectangle in otsuThresholdInRect
 * or over the pixels that sampleLineValues reads along a segment in otsuThresholdBetweenPoints.
 * The run-length methods take that segment threshold and walk the same Bresenham stepping that
 * bresenhamLine uses, returning alternating dark and light run lengths. The remaining helpers
 * clamp or test points against the bitmap, measure the share of dark samples at given points, and
 * swap axes so one scan can go either way.
 */
package com.aspose.barcode.internal.grid;

public class BinarizationUtils {

    // ----- Bresenham -----

    public static java.util.List<com.aspose.barcode.internal.drawing.IntPoint> bresenhamLine(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.drawing.IntPoint p1, com.aspose.barcode.internal.drawing.IntPoint p2) {
        // Both ends are clamped first, so every point lies inside the bitmap. Each pass stores the
        // current point, then the error term decides a step in x, y or both; the end is appended
        // after the loop, giving max(dx, dy) + 1 points. From (0,0) to (3,1): dx 3, dy 1, err 2,
        // and the points are (0,0), (1,0), (2,1), (3,1).
        com.aspose.barcode.internal.drawing.IntPoint c1 = clampToMatrix(bitmap, p1);
        com.aspose.barcode.internal.drawing.IntPoint c2 = clampToMatrix(bitmap, p2);
        int x1 = c1.getX();
        int y1 = c1.getY();
        int x2 = c2.getX();
        int y2 = c2.getY();

        int dx = com.aspose.barcode.internal.runtime.MathUtils.abs(x2 - x1);
        int dy = com.aspose.barcode.internal.runtime.MathUtils.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        java.util.List<com.aspose.barcode.internal.drawing.IntPoint> pixels = new java.util.ArrayList<com.aspose.barcode.internal.drawing.IntPoint>(dx + dy);

        int err = dx - dy;
        while (x1 != x2 || y1 != y2) {
            pixels.add(new com.aspose.barcode.internal.drawing.IntPoint(x1, y1));
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y1 += sy;
            }
        }
        pixels.add(new com.aspose.barcode.internal.drawing.IntPoint(x2, y2));
        return pixels;
    }

    // ----- Otsu's method -----

    public static byte otsuThreshold(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap) {
        return otsuThresholdInRect(bitmap, new com.aspose.barcode.internal.drawing.IntRect(0, 0, bitmap.width, bitmap.height));
    }

    public static byte otsuThresholdInQuad(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.grid.Quad region) {
        // The box starts at topLeft, takes its width from topRight and its height from
        // bottomRight; bottomLeft is not read, so the quad is treated as axis-aligned.
        com.aspose.barcode.internal.drawing.IntRect rect = new com.aspose.barcode.internal.drawing.IntRect(
                region.topLeft.getX(), region.topLeft.getY(),
                region.topRight.getX() - region.topLeft.getX(),
                region.bottomRight.getY() - region.topLeft.getY());
        return otsuThresholdInRect(bitmap, rect);
    }

    public static byte otsuThresholdInRect(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.drawing.IntRect region) {
        // if either dimension is zero, fall back to line-based thresholding
        if (region.getWidth() == 0) {
            // The zero-size box becomes a segment whose ends share an x (here) or a y (below), and
            // for such segments sampleLineValues reads the whole column or row.
            return otsuThresholdBetweenPoints(bitmap,
                    region.getLocation(),
                    new com.aspose.barcode.internal.drawing.IntPoint(region.getLocation().getX(), region.getLocation().getY() + region.getHeight()));
        } else if (region.getHeight() == 0) {
            return otsuThresholdBetweenPoints(bitmap,
                    region.getLocation(),
                    new com.aspose.barcode.internal.drawing.IntPoint(region.getLocation().getX() + region.getWidth(), region.getLocation().getY()));
        }

        int startX = region.getX() + 0;
        int startY = region.getY() + 0;
        int endX = startX + region.getWidth();
        int endY = startY + region.getHeight();

        int levels = 256;
        int[] hist = new int[levels];

        // getValue takes x first, so j walks columns; the ranges are half-open, so column endX and
        // row endY are not read.
        for (int i = startY; i < endY; ++i) {
            for (int j = startX; j < endX; ++j) {
                hist[bitmap.getValue(j, i) & 0xFF]++;
            }
        }

        // compute weighted intensity sum and pixel count
        double mean = 0.0;
        int total = 0;
        for (int i = 0; i < 256; ++i) {
            mean += (double) i * hist[i];
            total += hist[i];
        }

        double sigmaMax = -1.0;
        // Stays 1 when no split exists, as when all pixels share one value: the first non-empty
        // bin fills wb to total and the break fires before any variance is stored.
        byte threshold = 1;
        int wb = 0;
        double sb = 0.0;

        // t is a byte, so it is masked with 0xFF to read 0..254 instead of negative values; wb and
        // sb hold the count and intensity sum of pixels at or below t.
        for (byte t = 0; (t & 0xFF) < 255; ++t) {
            wb += hist[t & 0xFF];
            if (wb == 0) {
                continue;
            }
            int wf = total - wb;
            if (wf == 0) {
                break;
            }
            sb += (double) (t & 0xFF) * hist[t & 0xFF];
            double mb = sb / wb;
            double mf = (mean - sb) / wf;
            // Between-class variance left unnormalised, which keeps the same best t since total is
            // fixed; the strict > keeps the lowest t on ties.
            double sig = (double) wb * wf * (mb - mf) * (mb - mf);
            if (sig > sigmaMax) {
                sigmaMax = sig;
                threshold = t;
            }
        }

        // smooth from gaps
        byte start = (byte) ((threshold & 0xFF) + 1);
        byte k;
        // Moves the cut to the middle of the empty bins above it: the scan runs from threshold + 1
        // to the first used bin, stopping at 255. For threshold 100 with bins 101..109 empty and
        // 110 used, start is 101, k is 110 and the result is 105; if bin 101 is used, the result
        // is 101.
        for (k = start; (k & 0xFF) < hist.length; ++k) {
            if (hist[k & 0xFF] != 0 || (k & 0xFF) == 255) {
                break;
            }
        }
        threshold = (byte) (((start & 0xFF) + (k & 0xFF)) / 2);
        return threshold;
    }

    /**
     * This and the next two overloads only build IntPoints from int arguments and defer to
     * otsuThresholdBetweenPoints.
     */
    public static byte otsuThresholdAt(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, int guidingX1, int guidingY1, com.aspose.barcode.internal.drawing.IntPoint localB) {
        return otsuThresholdBetweenPoints(bitmap, new com.aspose.barcode.internal.drawing.IntPoint(guidingX1, guidingY1), localB);
    }

    public static byte otsuThresholdTo(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.drawing.IntPoint localA, int guidingX2, int guidingY2) {
        return otsuThresholdBetweenPoints(bitmap, localA, new com.aspose.barcode.internal.drawing.IntPoint(guidingX2, guidingY2));
    }

    public static byte otsuThresholdBetween(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, int guidingX1, int guidingY1, int guidingX2, int guidingY2) {
        return otsuThresholdBetweenPoints(bitmap,
                new com.aspose.barcode.internal.drawing.IntPoint(guidingX1, guidingY1),
                new com.aspose.barcode.internal.drawing.IntPoint(guidingX2, guidingY2));
    }

    public static byte otsuThresholdBetweenPoints(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, com.aspose.barcode.internal.drawing.IntPoint pa, com.aspose.barcode.internal.drawing.IntPoint pb) {
        pa = clampToMatrix(bitmap, pa);
        pb = clampToMatrix(bitmap, pb);
        byte[] samples = sampleLineValues(bitmap, pa, pb);
        int startIdx = 0;
        int sizeToUse = samples.length;
        int histBins = 256;
        int[] hist = new int[histBins];
        for (int i = 0; i < sizeToUse; ++i) {
            hist[samples[i + startIdx] & 0xFF]++;
        }
        // compute weighted intensity sum and sample count
        double mean = 0.0;
        int total = 0;
        for (int i = 0; i < histBins; ++i) {
            mean += (double) i * hist[i];
            total += hist[i];
        }
        double sigmaMax = -1.0;
        int wb = 0, wf = 0;
        double sb = 0.0;
        // Dark means bins 0..t, so t + 1 is returned to fit runLengthsWithThreshold, which treats
        // a value as dark when strictly below the threshold. With no split, as when all samples
        // are equal, this stays 1 and the result is 2; the largest result, 255, is -1 as a signed
        // byte, and the run-length callers mask it with & 0xFF to get 255 back.
        int tresholdIdx = 1;
        for (int t = 0; t < histBins - 1; ++t) {
            wb += hist[t];
            if (wb == 0) {
                continue;
            }
            wf = total - wb;
            if (wf == 0) {
                break;
            }
            sb += (double) t * hist[t];
            double mb = sb / wb;
            double mf = (mean - sb) / wf;
            double sig = (double) wb * wf * (mb - mf) * (mb - mf);

            if (sig <= sigmaMax) {
                continue;
            }
            sigmaMax = sig;
            tresholdIdx = t + 0;
        }
        return (byte) (tresholdIdx + 1);
    }

    // ----- Run-length encoding -----

    public static com.aspose.barcode.internal.numerics.IntList runLengths(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint start, com.aspose.barcode.internal.drawing.IntPoint end) {
        // The threshold is taken over the clamped segment, while the walk uses start and end as
        // given.
        return runLengthsWithThreshold(matrix, start, end, otsuThresholdBetweenPoints(matrix, start, end) & 0xFF);
    }

    public static com.aspose.barcode.internal.numerics.IntList collapseSingleRuns(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint start, com.aspose.barcode.internal.drawing.IntPoint end) {
        com.aspose.barcode.internal.numerics.IntList rawRuns = runLengthsWithThreshold(matrix, start, end, otsuThresholdBetweenPoints(matrix, start, end) & 0xFF);
        com.aspose.barcode.internal.numerics.IntList result = new com.aspose.barcode.internal.numerics.IntList();
        // Each run of length one is added, together with the run after it, to the previous entry.
        // Raw runs [3, 1, 2, 4] give [6, 4]; [1, 5, 2] first opens a zero entry and gives [6, 2].
        // The sum of the runs is unchanged.
        for (int i = 0; i < rawRuns.size(); ++i) {
            // Runs of length one are merged into the previous entry, or into a new zero entry when
            // the list is empty. The run that follows a single run is merged into the same entry.
            if (rawRuns.get(i).intValue() == 1) {
                if (result.size() == 0) {
                    result.add(Integer.valueOf(0));
                }
                result.set(result.size() - 1, result.get(result.size() - 1).intValue() + rawRuns.get(i).intValue());
                if (i + 1 < rawRuns.size()) {
                    result.set(result.size() - 1, result.get(result.size() - 1).intValue() + rawRuns.get(++i).intValue());
                    continue;
                }
                continue;
            }
            result.add(rawRuns.get(i));
        }
        return result;
    }

    /**
     * Same as runLengths with the start given as ints; the next two overloads do the same for the
     * end or for both points.
     */
    public static com.aspose.barcode.internal.numerics.IntList runLengthsFromPoint(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, int startX, int startY, com.aspose.barcode.internal.drawing.IntPoint end) {
        com.aspose.barcode.internal.drawing.IntPoint start = new com.aspose.barcode.internal.drawing.IntPoint(startX, startY);
        return runLengthsWithThreshold(matrix, start, end, otsuThresholdBetweenPoints(matrix, start, end) & 0xFF);
    }

    public static com.aspose.barcode.internal.numerics.IntList runLengthsToPoint(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint start, int endX, int endY) {
        com.aspose.barcode.internal.drawing.IntPoint end = new com.aspose.barcode.internal.drawing.IntPoint(endX, endY);
        return runLengthsWithThreshold(matrix, start, end, otsuThresholdBetweenPoints(matrix, start, end) & 0xFF);
    }

    public static com.aspose.barcode.internal.numerics.IntList runLengthsBetween(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, int startX, int startY, int endX, int endY) {
        com.aspose.barcode.internal.drawing.IntPoint start = new com.aspose.barcode.internal.drawing.IntPoint(startX, startY);
        com.aspose.barcode.internal.drawing.IntPoint end = new com.aspose.barcode.internal.drawing.IntPoint(endX, endY);
        return runLengthsWithThreshold(matrix, start, end, otsuThresholdBetweenPoints(matrix, start, end) & 0xFF);
    }

    /**
     * Uses the stepping of bresenhamLine without clamping and counts a pixel as dark when its
     * value is below conversionThreshold. The entries alternate between the two classes, the first
     * being the start pixel's class, and sum to max(dx, dy) + 1. Pixels dark, dark, light, dark
     * give [2, 1, 1].
     */
    public static com.aspose.barcode.internal.numerics.IntList runLengthsWithThreshold(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint start, com.aspose.barcode.internal.drawing.IntPoint end, int conversionThreshold) {
        int x1 = start.getX();
        int y1 = start.getY();
        int x2 = end.getX();
        int y2 = end.getY();

        int dx = com.aspose.barcode.internal.runtime.MathUtils.abs(x2 - x1);
        int dy = com.aspose.barcode.internal.runtime.MathUtils.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;

        int count = 0;
        com.aspose.barcode.internal.numerics.IntList result = new com.aspose.barcode.internal.numerics.IntList();
        ++count;

        int idx = x1 + y1 * matrix.width;
        boolean black = idx >= 0 && idx < matrix.data.length &&
                (matrix.data[idx] & 0xFF) < conversionThreshold;

        while (x1 != x2 || y1 != y2) {
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y1 += sy;
            }

            idx = x1 + y1 * matrix.width;
            boolean blackNext = idx >= 0 && idx < matrix.data.length &&
                    ((matrix.data[idx] & 0xFF) < conversionThreshold);
            // Any step outside the bitmap counts as light, even when its flat index falls inside
            // the data array.
            if (x1 < 0 || x1 >= matrix.width || y1 < 0 || y1 >= matrix.height) {
                blackNext = false;
            }

            // A class change closes the current run and the new pixel opens the next one, counted
            // by the ++ below.
            if (blackNext != black) {
                result.add(count);
                count = 0;
                black = blackNext;
            }
            ++count;
        }
        if (count == 0) {
            count = 1;
        }
        result.add(count);
        return result;
    }

    // ----- Line sampling -----

    public static byte[] sampleLineValues(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint start, com.aspose.barcode.internal.drawing.IntPoint end) {
        java.util.List<Byte> pixels = new java.util.ArrayList<Byte>();
        // When the ends share an x, including when they are equal, the whole column from row 0 to
        // height - 1 is read, and a shared y reads the whole row; only a sloped segment is limited
        // to its own pixels.
        if (start.getX() == end.getX()) {
            for (int y = 0; y < matrix.height; ++y) {
                pixels.add(matrix.getValue(start.getX(), y));
            }
        } else if (start.getY() == end.getY()) {
            for (int x = 0; x < matrix.width; ++x) {
                pixels.add(matrix.getValue(x, start.getY()));
            }
        } else {
            java.util.List<com.aspose.barcode.internal.drawing.IntPoint> pts = bresenhamLine(matrix, start, end);
            for (int i = 0; i < pts.size(); ++i) {
                pixels.add(matrix.getValue(pts.get(i).getX(), pts.get(i).getY()));
            }
        }
        byte[] result = new byte[pixels.size()];
        for (int i = 0; i < pixels.size(); ++i) {
            result[i] = pixels.get(i).byteValue();
        }
        return result;
    }

    public static com.aspose.barcode.internal.drawing.IntPoint clampToMatrix(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint p) {
        // Each coordinate is clamped on its own; in a 100 x 200 bitmap, (-5, 300) becomes (0,
        // 199).
        com.aspose.barcode.internal.drawing.IntPoint result = p.copy();
        if (result.getX() < 0) result.setX(0);
        if (result.getX() >= matrix.width) result.setX(matrix.width - 1);
        if (result.getY() < 0) result.setY(0);
        if (result.getY() >= matrix.height) result.setY(matrix.height - 1);
        return result;
    }

    public static boolean isInside(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, com.aspose.barcode.internal.drawing.IntPoint p) {
        return p.getX() >= 0 && p.getX() < matrix.width && p.getY() >= 0 && p.getY() < matrix.height;
    }

    public static boolean isInside(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, int x, int y) {
        return x >= 0 && x < matrix.width && y >= 0 && y < matrix.height;
    }

    // ----- Sampling helpers -----

    public static float fractionBelowThreshold(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, java.util.List<com.aspose.barcode.internal.drawing.IntPoint> nodes, int sampleCount, boolean horizontal, int direction, int threshold) {
        // For each node, reads sampleCount pixels at distances 1..sampleCount, along x when
        // horizontal is true and along y otherwise, signed by direction. Four nodes, sampleCount 3
        // and 6 dark samples give 6 / 12 = 0.5; no nodes or a sampleCount of 0 gives 0f / 0f,
        // which is NaN.
        int below = 0;
        int total = 0;
        for (int i = 0; i < nodes.size(); ++i) {
            com.aspose.barcode.internal.drawing.IntPoint node = nodes.get(i);
            for (int j = 1; j <= sampleCount; ++j) {
                ++total;
                int sx = horizontal ? node.getX() + direction * j : node.getX();
                int sy = horizontal ? node.getY() : node.getY() + direction * j;
                if ((matrix.getSafe(sx, sy) & 0xFF) < threshold) {
                    ++below;
                }
            }
        }
        return (float) below / (float) total;
    }

    public static float fractionDarkerThan(com.aspose.barcode.internal.bitmap.ByteBitmap matrix, java.util.List<com.aspose.barcode.internal.drawing.IntPoint> nodes, byte threshold) {
        // Points outside the bitmap never count as darker but stay in the denominator; an empty
        // list gives NaN.
        int darker = 0;
        for (int i = 0; i < nodes.size(); ++i) {
            com.aspose.barcode.internal.drawing.IntPoint pt = nodes.get(i);
            if (isInside(matrix, pt) && (matrix.getValue(pt) & 0xFF) < (threshold & 0xFF)) {
                ++darker;
            }
        }
        return (float) darker / (float) nodes.size();
    }

    public static byte pixelAt(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, int primary, int perp, boolean vertical) {
        // With vertical set, primary is y and perp is x, so one loop over (primary, perp) can scan
        // columns as well as rows; dimensionAlong gives the length of the primary axis.
        if (!vertical) {
            return bitmap.getValue(primary, perp);
        }
        return bitmap.getValue(perp, primary);
    }

    public static int dimensionAlong(com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, boolean vertical) {
        return vertical ? bitmap.height : bitmap.width;
    }
}
