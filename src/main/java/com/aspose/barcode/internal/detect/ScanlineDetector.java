/*
 * Straightens bar edges in a sampled BitMatrix using dark scanlines found in a grayscale bitmap.
 * alignBars turns the region size into pixels per matrix cell. scanLines thresholds sampled rows
 * and columns at 128 and keeps the mostly dark ones, and removeWeakLines cuts each cluster of
 * close lines down to one. averageGap converts the remaining lines into a typical spacing in
 * modules, which drives fillVerticalGaps and fillHorizontalGaps. These find a first run of unset
 * cells on a matrix edge, follow matching runs with traceRun one module step further each time,
 * and shift the overlapping cells by one position; runtime exceptions in averageGap, scanLines and
 * both fill methods end that step early instead of propagating.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.SegmentRefiner;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Iterator;

public class ScanlineDetector {
    public static void alignBars(ByteBitmap bitmap, IntRect box, BitMatrix matrix) {
        // Pixels per matrix cell; e.g. a 200-pixel-wide box over a 20-column matrix gives 10.0,
        // and the float cast keeps any fraction.
        float moduleWidth = (float) box.getWidth() / matrix.getWidth();
        float moduleHeight = (float) box.getHeight() / matrix.getHeight();

        // Vertical lines are sampled column by column across the width, so they step by module
        // width; horizontal lines step by module height.
        ItemList<SegmentRefiner> verticalLines = scanLines(
            bitmap, box.copy(), false, moduleWidth
        );
        ItemList<SegmentRefiner> horizontalLines = scanLines(
            bitmap, box.copy(), true, moduleHeight
        );

        float averageVerticalGap = averageGap(verticalLines, false);

        float averageHorizontalGap = averageGap(horizontalLines, true);
        // Rounds the pixel spacing to whole modules, e.g. 47 / 10.0 + 0.5 = 5.2, which truncates
        // to 5; both fill methods ignore any value below 10.
        int verticalGapInModules = (int)(averageVerticalGap / moduleWidth + 0.5f);
        int horizontalGapInModules = (int)(averageHorizontalGap / moduleHeight + 0.5f);

        // The last argument limits each fill to two module steps past its start.
        fillVerticalGaps(matrix, verticalGapInModules, 2);
        fillHorizontalGaps(matrix, horizontalGapInModules, 2);
    }

    /**
     * Mean spacing between consecutive lines, taken from the first point's y for horizontal lines
     * and x otherwise. The differences telescope, so the result is (last − first) / (count − 1):
     * lines at x = 10, 30, 50 give 40 / 2 = 20.
     */
    private static float averageGap(ItemList<SegmentRefiner> lines, boolean horizontal) {
        try {
            float sum = 0;
            if (horizontal) {
                for (int i = 0; i < lines.size() - 1; i++) {
                    sum += lines.get(i + 1).first.getY() - lines.get(i).first.getY();
                }
            } else {
                for (int i = 0; i < lines.size() - 1; i++) {
                    sum += lines.get(i + 1).first.getX() - lines.get(i).first.getX();
                }
            }

            return sum / (lines.size() - 1);
        } catch (RuntimeException e) {
            // A spacing of 0 rounds to 0 modules, which makes both fill methods return at once.
            return 0;
        }
    }

    // Keeps one line out of each group of close neighbours and removes all others.
    private static void removeWeakLines(ItemList<SegmentRefiner> segs, float moduleSize, IntList values) {
        // Holds the coordinates of the group being built; cleared after each group.
        IntList neighborLines = new IntList();

        // Every line starts marked for deletion, so a line with no neighbour within 2 × moduleSize
        // is removed as well.
        boolean[] toDel = new boolean[segs.size()];
        for (int i = 0; i < toDel.length; i++) {
            toDel[i] = true;
        }

        for (int i = 0; i < segs.size() - 1; i++) {
            boolean ok = false;

            // Extends the group while the next coordinate lies within 2 × moduleSize, advancing i;
            // ok ensures the first member is added only once. This relies on values being
            // ascending and parallel to segs.
            while (i + 1 < values.size() && values.get(i + 1) - values.get(i) <= 2 * moduleSize) {
                if (!ok) {
                    neighborLines.addItem(values.get(i));
                }
                neighborLines.addItem(values.get(i + 1));

                i++;
                ok = true;
            }

            if (neighborLines.size() > 0) {
                // The group ends at index i and has n members, so this keeps the member ceil(n/2)
                // places after the group's start: values 10, 12, 14 with moduleSize 2 give i = 2,
                // n = 3 and keep index 3 − 1 = 2; four members at 0..3 keep index 2.
                int delIndex = i + 1 - (int)(neighborLines.size() * .5);
                toDel[delIndex] = false;

                neighborLines.clear();
            }
        }

        // Removes from the end so the indexes still to be checked stay valid while the list
        // shrinks.
        for (int i = toDel.length - 1; i >= 0; i--) {
            if (toDel[i]) {
                segs.removeAt(i);
            }
        }
    }

    /**
     * Samples every moduleSize / 2 pixels (at least 1) across the region, records a full-length
     * segment at each qualifying sample, then thins clusters with removeWeakLines.
     */
    private static ItemList<SegmentRefiner> scanLines(ByteBitmap bitmap, IntRect roi, boolean horizontal,
                                                      float moduleSize) {
        ItemList<SegmentRefiner> lines = new ItemList<SegmentRefiner>();
        try {
            int threshold = 128;
            if (horizontal) {
                int maxY = roi.getHeight();
                for (int y = 0; y < maxY; y += MathUtils.max(1, (int)(moduleSize / 2))) {
                    boolean[] detected = { false };
                    float sum = sumRow(bitmap, roi.copy(), y, threshold, detected);
                    boolean inTransition = detected[0];
                    // Divides by the row length, so the average is the mean pixel value of the
                    // row.
                    float averageValue = sum / roi.getWidth();

                    // The sum counts only bright pixels, each as 255, so the average is 255 ×
                    // bright fraction. A row qualifies below 38.4 (about 15% bright), or below
                    // 76.8 (about 30% bright) when sumRow saw a long dark run; e.g. 100 pixels
                    // with 20 bright give 51, which passes only with such a run.
                    if (averageValue < threshold * 0.3 || (averageValue < threshold * 0.6 && inTransition)) {
                        IntPoint start = new IntPoint(roi.getLeft(), roi.getTop() + y);
                        IntPoint end = new IntPoint(roi.getLeft() + roi.getWidth(), roi.getTop() + y);
                        lines.add(new SegmentRefiner(start.copy(), end.copy()));
                    }
                }

                // Coordinates are gathered in scan order and so are ascending, which
                // removeWeakLines depends on.
                IntList yValues = new IntList();
                Iterator iterator = lines.getIterator();
                while (iterator.hasNext()) {
                    yValues.add(((SegmentRefiner) iterator.next()).first.getY());
                }

                removeWeakLines(lines, moduleSize, yValues);
            } else {
                int maxX = roi.getWidth();
                // Same sampling along x, using the thresholded mean of each column.
                for (int x = 0; x < maxX; x += MathUtils.max(1, (int)(moduleSize / 2))) {
                    boolean detected[] = {false};
                    float sum = sumColumn(bitmap, roi.copy(), x, threshold, detected);
                    boolean inTransition = detected[0];
                    float averageValue = sum / roi.getHeight();

                    if (averageValue < threshold * 0.3 || (averageValue < threshold * 0.6 && inTransition)) {
                        IntPoint start = new IntPoint(roi.getLeft() + x, roi.getTop());
                        IntPoint end = new IntPoint(roi.getLeft() + x, roi.getTop() + roi.getHeight());
                        lines.add(new SegmentRefiner(start.copy(), end.copy()));
                    }
                }

                IntList xValues = new IntList();
                Iterator iterator = lines.getIterator();
                while (iterator.hasNext()) {
                    xValues.add(((SegmentRefiner) iterator.next()).first.getX());
                }

                removeWeakLines(lines, moduleSize, xValues);
            }
        } catch (RuntimeException e) {
            // on failure the lines found so far are returned
        }
        return lines;
    }

    /**
     * Adds 255 for each pixel above threshold in column x of rect, with x measured from its left
     * edge. overThreshold[0] reports whether a run of dark pixels grew longer than a third of
     * rect's width; a bright pixel resets the run, and once the flag is set dark pixels are no
     * longer counted.
     */
    private static float sumColumn(ByteBitmap bitmap, IntRect rect, int x, int threshold, boolean[] overThreshold) {
        overThreshold[0] = false;
        float sum = 0;
        int size = 0;
        for (int y = rect.getTop(); y < rect.getTop() + rect.getHeight(); y++) {
            // Masking with 0xff keeps the low eight bits, giving a value from 0 to 255.
            int pixelValue = bitmap.getValue(rect.getLeft() + x, y) & 0xff;
            if (pixelValue > threshold) {
                sum += 0xff;
                size = 0;
            } else if (!overThreshold[0]) {
                ++size;

                if (size > rect.getWidth() / 3.0f) {
                    overThreshold[0] = true;
                }
            }
        }
        return sum;
    }

    /**
     * Row counterpart of sumColumn; here the dark run is compared with a third of rect's height.
     */
    private static float sumRow(ByteBitmap bitmap, IntRect rect, int y, int threshold, boolean[] overThreshold) {
        overThreshold[0] = false;
        float sum = 0;
        int size = 0;
        for (int x = rect.getLeft(); x < rect.getLeft() + rect.getWidth(); x++) {
            int pixelValue = bitmap.getValue(x, rect.getTop() + y) & 0xff;
            if (pixelValue > threshold) {
                sum += 0xff;
                size = 0;
            } else if (!overThreshold[0]) {
                ++size;

                if (size > rect.getHeight() / 3.0f) {
                    overThreshold[0] = true;
                }
            }
        }
        return sum;
    }

    public static void fillHorizontalGaps(BitMatrix result, int moduleSize, int maxHeight) {
        // Spacings under 10 modules are left alone, which includes the 0 returned by a failed
        // averageGap.
        if (moduleSize < 10) {
            return;
        }
        try {
            int currX = 0;
            IntPoint currY = new IntPoint(-1, -1);
            for (int i = 0; i < result.getHeight(); i++) {
                if (!result.get(i, currX)) {
                    currY = new IntPoint(currX, i);
                    break;
                }
            }
            if (IntPoint.areEqual(currY,  new IntPoint(-1, -1))) {
                return;
            }
            IntPoint end = new IntPoint();
            int y = currY.getY();
            // Walks to the first set cell after the start, or to the matrix height.
            do {
                y++;
            } while (!result.get(y, currX) && y != result.getHeight());
            end = new IntPoint(currX, y);
            // Runs of three cells or fewer are not followed.
            if (end.getY() - currY.getY() <= 3) {
                return;
            }


            int startY = currY.getY();
            int nextX = currY.getX() + moduleSize + 1;
            IntPoint start2 = new IntPoint();
            IntPoint end2 = new IntPoint();
            int size = end.getY() - currY.getY();
            IntPoint[] start2Ref = {start2};
            IntPoint[] end2Ref = {end2};

            int lastStartY = startY;
            // traceRun writes its result into the one-element arrays, which are read back on each
            // pass.
            while (traceRun(result, nextX, lastStartY, size, start2Ref, end2Ref, true)) {
                start2 = start2Ref[0];
                end2 = end2Ref[0];
                size = end2.getY() - start2.getY();
                // Stops after maxHeight steps: with moduleSize 10, maxHeight 2 and a start at 0,
                // the passes at nextX 11 and 21 fill, and 31 > 21 ends the loop.
                if (nextX > currY.getX() + maxHeight * moduleSize + 1) {
                    return;
                }
                // Only the overlap of the first run and the traced run is changed; the bounds of
                // the first run stay fixed across passes.
                int start = MathUtils.max(startY, start2.getY());
                int finish = MathUtils.min(end.getY(), end2.getY());
                for (int i = start; i <= finish; ++i) {
                    for (int j = currX; j <= currX + moduleSize; ++j) {
                        // j ascends, so each cell reads its neighbour at j + 1 before that
                        // neighbour is overwritten; the block of moduleSize + 1 cells moves one
                        // position toward lower j.
                        result.setValue(i, j, result.get(i, j + 1));
                    }
                }
                // The next trace starts from the start of this run.
                lastStartY = start2.getY();
                nextX += moduleSize;
                currX += moduleSize;
            }
        } catch (RuntimeException e) {
            // on failure filling stops here
        }
    }

    /**
     * Mirror of fillHorizontalGaps with the two indexes swapped: it finds the first unset cell at
     * second index 0, measures the run along the first index, and traces in steps along the second
     * index.
     */
    public static void fillVerticalGaps(BitMatrix result, int moduleSize, int maxWidth) {
        if (moduleSize < 10) {
            return;
        }
        try {
            int currY = 0;
            IntPoint currX = new IntPoint(-1, -1);
            for (int i = 0; i < result.getWidth(); i++) {
                if (!result.get(i, currY)) {
                    currX = new IntPoint(i, currY);
                    break;
                }
            }
            IntPoint end = new IntPoint();
            if (!currX.equals(new IntPoint(-1, -1))) {
                int x = currX.getX();
                // Stops at the first set cell or when x reaches the matrix height.
                while (x <= result.getHeight()) {
                    x++;
                    if (result.get(x, currY) || x == result.getHeight()) {
                        end = new IntPoint(x, currY);
                        break;
                    }
                }
            }
            if (end.getX() - currX.getX() <= 3) {
                return;
            }

            int startX = currX.getX();
            int nextY = currX.getY() + moduleSize + 1;
            IntPoint start2 = new IntPoint();
            IntPoint end2 = new IntPoint();
            int size = end.getX() - currX.getX();
            IntPoint[] start2Ref = {start2};
            IntPoint[] end2Ref = {end2};

            int lastStartX = startX;
            while (traceRun(result, lastStartX, nextY, size, start2Ref, end2Ref, false)) {
                start2 = start2Ref[0];
                end2 = end2Ref[0];
                size = end2.getX() - start2.getX();
                if (nextY > currX.getY() + maxWidth * moduleSize + 1) {
                    return;
                }
                int start = MathUtils.max(startX, start2.getX());
                int finish = MathUtils.min(end.getX(), end2.getX());
                for (int i = start; i <= finish; ++i) {
                    for (int j = currY; j <= currY + moduleSize; ++j) {
                        // Copies from i + 1 with i ascending, moving the overlap one position
                        // toward lower i.
                        result.setValue(i, j, result.get(i + 1, j));
                    }
                }
                lastStartX = start2.getX();
                nextY += moduleSize;
                currY += moduleSize;
            }
        } catch (RuntimeException e) {
            // on failure filling stops here
        }
    }

    /**
     * Looks for a run of set cells, reading each cell as get(additionCoord, mainCoord). It walks
     * back from the given start to find the run's first cell and forward from start + size / 2 to
     * find its end. Reaching index 0 or the last index fails, as does a span under 4. Both output
     * slots are reset first, so a failure leaves default points.
     */
    public static boolean traceRun(BitMatrix result, int mainCoord, int additionCoord, int size, IntPoint[] outStart, IntPoint[] outEnd, boolean horizontal) {
        outStart[0] = new IntPoint();
        outEnd[0] = new IntPoint();

        if (mainCoord >= result.getHeight() || additionCoord >= result.getWidth()) {
            return false;
        }
        if (horizontal) {
            // The forward search starts half the previous run length past the start, e.g. start 20
            // with size 12 gives 26.
            int center = additionCoord + size / 2;
            while (additionCoord >= 0 && result.get(additionCoord, mainCoord)) {
                --additionCoord;
                if (additionCoord == 0) {
                    return false;
                }
            }
            outStart[0] = new IntPoint(mainCoord, additionCoord + 1);
            additionCoord = center;
            while (additionCoord < result.getHeight() && result.get(additionCoord, mainCoord)) {
                ++additionCoord;
                if (additionCoord == result.getHeight() - 1) {
                    return false;
                }
            }
            // The span is end index minus start index; e.g. start 20 with the forward walk
            // stopping at 24 gives 23 − 20 = 3, which fails.
            if (additionCoord - 1 - outStart[0].getY() < 4) {
                return false;
            }
            outEnd[0] = new IntPoint(mainCoord, additionCoord - 1);
        } else {
            // Same search along mainCoord, so the resulting points carry the run position in x.
            int center = mainCoord + size / 2;
            while (mainCoord >= 0 && result.get(additionCoord, mainCoord)) {
                --mainCoord;
                if (mainCoord == 0) {
                    return false;
                }
            }
            outStart[0] = new IntPoint(mainCoord + 1, additionCoord);
            mainCoord = center;
            while (mainCoord < result.getWidth() && result.get(additionCoord, mainCoord)) {
                ++mainCoord;
                if (mainCoord == result.getWidth() - 1) {
                    return false;
                }
            }
            if (mainCoord - 1 - outStart[0].getX() < 4) {
                return false;
            }
            outEnd[0] = new IntPoint(mainCoord - 1, additionCoord);
        }
        return true;
    }
}
