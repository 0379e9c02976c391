package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.matching.IndexPointGrid;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;

/**
 * Scans the image along horizontal and vertical axes
 * to find code edges.
 */
public class EdgeScanner implements Check {

    /// <summary>
    /// Scans the bitmap along specified direction.
    ///
    /// This method scans the bitmap line by line from the specified start line towards the specified end line,
    /// counting the number of pixels that are below a certain threshold. It then analyzes
    /// the counts to identify code edges or patterns.
    ///</summary>
    /// <param name="bitmap">The bitmap to be scanned.</param>
    /// <param name="start">The starting line for the scan.</param>
    /// <param name="end">The ending line for the scan.</param>
    /// <param name="forward">A boolean selecting the scan axis and on which side the edge list is extended.</param>
    /// <returns>A list of integers representing the identified code edges or patterns. Null if no edges/patterns are identified.</returns>
    public static IntList scanEdges(ByteBitmap bitmap, int start, int end, boolean forward) {
        // Length of a scan line along the chosen axis; the line count comes from the other axis.
        int width = BinarizationUtils.dimensionAlong(bitmap, forward);
        final float threshold = 128; //cut gray colors
        int[] counters = new int[width];
        float avg = 0;
        float max = 0;
        // min and max carry over across lines and are never read afterwards.
        float min = Integer.MAX_VALUE;

        int line = start;
        while (line != end) {
            // step first, so the start line itself is skipped and the end line is scanned
            line = end < start ? line - 1 : line + 1;

            // Only the upper bound is checked, so a start of 0 scanning downward would reach line
            // -1.
            if (line >= BinarizationUtils.dimensionAlong(bitmap, !forward)) {
                break;
            }

            avg = 0;
            // counters accumulate dark pixels per column over every line scanned so far, so each
            // pass sees the running projection.
            for (int column = 0; column < width; column++) { //column
                int shade = BinarizationUtils.pixelAt(bitmap, column, line, forward) & 0xFF;
                if (shade < threshold) {
                    counters[column]++;
                }

                avg += counters[column];

                if (max < counters[column]) {
                    max = counters[column];
                }
                if (min > counters[column]) {
                    min = counters[column];
                }
            }

            int c_len = 0;
            boolean b = false;

            // Mean of the accumulated counts across the line, used as the split between high and
            // low columns.
            avg = 1f * avg / width;

            int avg_diff = 0;
            int hits = 0;

            // Measures runs of columns above or below the mean; the last column always closes a
            // run so the final run counts.
            for (int i = 0; i < width; i++) { //column
                if (i == 0) {
                    b = counters[i] > avg;
                    c_len = 1;
                } else if (b == (counters[i] > avg) && i < width - 1) {
                    c_len++;
                } else {
                    c_len++;
                    avg_diff += c_len;
                    hits++;
                    b = counters[i] > avg;
                    c_len = 1;
                }
            }
            // Mean run length; for example runs of 4, 6 and 5 give 15 / 3 = 5, so k = 2 and the
            // smoothing window is 4 wide.
            avg_diff = (int) (1f * avg_diff / hits);
            int k = Math.round(avg_diff / 2);
            //box algorithm
            int s, len = k * 2;
            int[] sma = new int[width];
            s = 0;
            for (int i = 0; i < len; i++) {
                s += counters[i];
            }

            avg = 0;
            int head = s;
            // Left border: the window is shortened from the right so the first k columns still get
            // a value.
            for (int i = k - 1; i >= 0; i--) {
                head -= counters[i + k];
                sma[i] = head / k;
                avg += sma[i];
            }
            // Interior: the running sum drops counters[i - k] and adds counters[i + k], keeping it
            // centered on i.
            for (int i = k; i < width - k; i++) {
                s += -counters[i - k] + counters[i + k];
                sma[i] = s / k;
                avg += sma[i];
            }
            // Right border: the window is shrunk from the left, mirroring the left border.
            for (int i = s, j = width - k; j < width; j++) {
                i -= counters[j - k];
                sma[j] = i / k;
                avg += sma[j];
            }

            //remove last point;
            sma[width - 1] = 0;
            //average
            avg = 1f * avg / width;
            int num = 0; //size arr
            IntList minL = new IntList();

            //find first min pos
            int start_local_min = 0, pos_local_min = 0;
            int local_min_s = 0;
            int diff_avg = 0;
            int current = 0;
            // Walks the smoothed profile, recording the midpoint between each local minimum and
            // the following peak; diff_avg sums the gaps between recorded positions.
            for (int i = 1; i < width - 1; ++i) {
                if (sma[i - 1] < sma[i]) {
                    local_min_s = sma[i - 1];
                    pos_local_min = i - 1;
                }
                if (sma[i] > local_min_s) {
                    if (sma[i] > sma[i + 1]) {
                        num++;
                        local_min_s = sma[i + 1];
                        int pos_loc = Math.round(1f * (pos_local_min + i) / 2);
                        minL.add(pos_loc);
                        pos_local_min = i + 1;
                        current = pos_loc - start_local_min;
                        diff_avg += current;
                        start_local_min = pos_loc;
                    }
                }
                if (sma[i] < local_min_s) {
                    local_min_s = sma[i];
                    pos_local_min = i;
                }
            }
            // At least four positions are needed before their spacing is trusted.
            if (minL.size() > 3) {
                //check equal for some pixels
                avg_diff = diff_avg / minL.size();
                boolean equaly = true;
                for (int i = 0; i < minL.size() - 1; i++) {
                    diff_avg = minL.get(i + 1) - minL.get(i);
                    // Every gap must lie within 25% of the mean gap; for a mean of 20 that is 15
                    // to 25.
                    if (diff_avg < avg_diff - 0.25 * avg_diff
                            || diff_avg > avg_diff + 0.25 * avg_diff) {
                        equaly = false;
                        break;
                    }
                }
                // On the last line, uneven spacing is accepted so the scan still yields a result.
                if (equaly || line == end) {
                    start_local_min = minL.get(0);
                    IntList comp_local_min = new IntList();
                    // Adds the midpoint between each pair of neighbours, so the list holds about
                    // twice as many edges as found.
                    for (int i = 0; i < minL.size() - 1; i++) {
                        comp_local_min.add(minL.get(i));
                        pos_local_min = Math.round(1 * (minL.get(i + 1) + minL.get(i)) / 2);
                        comp_local_min.add(pos_local_min);
                    }
                    pos_local_min = minL.get(minL.size() - 1);
                    comp_local_min.add(pos_local_min);
                    // The extra half-gap edge is appended after the last position for one
                    // direction and before the first for the other.
                    if (!forward) {
                        comp_local_min.add(pos_local_min + avg_diff / 2);
                    } else {
                        comp_local_min.insert(0, start_local_min - avg_diff / 2);
                    }
                    return comp_local_min;
                }
            }
        }

        return null;
    }

    /**
     * Contrast between two columns: the sum over all rows of the absolute grey difference
     * between column previous and column candidate. Higher means the columns belong to
     * different modules.
     */
    public static int scanForward(ByteBitmap bitmap, int previous, int candidate) {
        return lineContrast(bitmap, previous, candidate, true);
    }

    /**
     * Contrast between two rows, as scanForward does for columns.
     */
    public static int scanBackward(ByteBitmap bitmap, int previous, int candidate) {
        return lineContrast(bitmap, previous, candidate, false);
    }

    private static int lineContrast(ByteBitmap bitmap, int previous, int candidate, boolean columns) {
        int length = BinarizationUtils.dimensionAlong(bitmap, columns);
        int limit = BinarizationUtils.dimensionAlong(bitmap, !columns);
        // A line outside the bitmap has no contrast to offer.
        if (previous < 0 || candidate < 0 || previous >= limit || candidate >= limit) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int a = BinarizationUtils.pixelAt(bitmap, previous, i, !columns) & 0xFF;
            int b = BinarizationUtils.pixelAt(bitmap, candidate, i, !columns) & 0xFF;
            sum += Math.abs(a - b);
        }
        return sum;
    }

    /**
     * Scans the context image from both sides and adds the found grid indices to the context.
     *
     * @param context the context to check
     * @return true if the context matches, false otherwise
     */
    @Override
    public final boolean matches(Context context) {
        // Resets the context for this check before looking up the detector state; a context not
        // done after the lookup fails the match.
        context.reset(this);

        DetectorContext detectorContext = (DetectorContext) context.findInstance(DetectorContext.class);
        if (!context.isDone()) {
            return false;
        }

        ByteBitmap bitmap = detectorContext.image;
        int centerX = bitmap.width / 2;

        // Scans from the first line to the middle, then from the last line back to the middle,
        // each side on its own axis.
        IntList columnEdges = scanEdges(bitmap, 0, centerX, false);
        IntList rowEdges = scanEdges(bitmap, bitmap.width - 1, bitmap.width - centerX, true);

        // The grid is added only when both sides gave edges, yet the check passes either way.
        if (columnEdges != null && rowEdges != null) {
            IndexPointGrid indexPointGrid = new IndexPointGrid();
            indexPointGrid.columnIndices = columnEdges;
            indexPointGrid.rowIndices = rowEdges;
            context.add(indexPointGrid);
        }
        return true;
    }

}
