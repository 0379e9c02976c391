package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.GridSize;
import com.aspose.barcode.internal.detector.PointUtil;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.structures.CoordinateMap;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.text.TextUtils;

import java.util.Iterator;

/**
 * Class for determining the grid size.
 */
public class GridLocator implements Check {

    /**
     * A map of valid sizes.
     */
    private static CoordinateMap<Boolean> validSizes = new CoordinateMap<Boolean>();

    // Static constructor is used to initialize the values of the valid code to point sizes.
    static {
        validSizes.put(8, 18, true);
        validSizes.put(8, 32, true);
        validSizes.put(12, 26, true);
        validSizes.put(12, 36, true);
        validSizes.put(16, 36, true);
        validSizes.put(16, 48, true);
    }

    /**
     * Checks that the specified context matches a grid locator.
     *
     * @param context the context to check
     * @return true if the context matches, false otherwise
     */
    @Override
    public final boolean matches(Context context) {
        context.reset(this);

        DetectorContext detectorContext = (DetectorContext) context.findInstance(DetectorContext.class);
        if (!context.isDone()) {
            return false;
        }
        // Single-element arrays act as out parameters for locateCorners.
        int xres = 0;
        int yres = 0;
        int[] xres_arr = new int[]{xres};
        int[] yres_arr = new int[]{yres};
        locateCorners(detectorContext.image, detectorContext.region, detectorContext.step, detectorContext.angle, detectorContext.threshold, xres_arr, yres_arr);
        xres = xres_arr[0];
        yres = yres_arr[0];
        context.add(new GridSize(xres, yres));
        return true;
    }

    /// <summary>
    /// Locates the corners of a grid in the image and determines the number of rows and columns.
    ///
    /// This method takes an image, a region of interest, and a step count as input,
    /// and returns the number of rows and columns in the grid.
    ///</summary>
    /// <param name="bitmap">The image to search for the grid corners.</param>
    /// <param name="region">The region of interest to search for the grid corners.</param>
    /// <param name="step">The step count to use when searching for the grid corners.</param>
    /// <param name="alpha">The rotation angle of the region.</param>
    /// <param name="threshold">The binarization threshold.</param>
    /// <param name="xres">The output parameter that receives the number of columns in the grid.</param>
    /// <param name="yres">The output parameter that receives the number of rows in the grid.</param>
    public static void locateCorners(ByteBitmap bitmap, Quad region, int step, float alpha, int threshold, int[] xres, int[] yres) {
        //Calc x and y res
        IntList columnRuns = BinarizationUtils.runLengthsWithThreshold(bitmap, region.topLeft, region.topRight, threshold);
        IntList rowRuns = BinarizationUtils.runLengthsWithThreshold(bitmap, region.bottomRight, region.topRight, threshold);

        //STEP 1 Check Common Edges Method
        xres[0] = countValidEdges(columnRuns);
        yres[0] = countValidEdges(rowRuns);

        // Fewer than 5 runs on one side suggests a broken edge, so the opposite side is tried
        // instead.
        if (xres[0] < 5) {
            columnRuns = BinarizationUtils.runLengthsWithThreshold(bitmap, region.bottomRight, region.bottomLeft, threshold);
            xres[0] = countValidEdges(columnRuns);
        }

        if (yres[0] < 5) {
            rowRuns = BinarizationUtils.runLengthsWithThreshold(bitmap, region.bottomLeft, region.topLeft, threshold);
            yres[0] = countValidEdges(rowRuns);
        }

        //if success return
        if (step <= 3 && xres[0] == yres[0] && xres[0] % 2 == 0) {
            return;
        }

        //STEP 2 Scan DP parts
        int len = step;
        // Dictionaries count how often each candidate size is seen; the edge estimates count as
        // one vote each.
        Dictionary xresList = new Dictionary();
        Dictionary yresList = new Dictionary();
        TextUtils.put(xresList, xres[0]);
        TextUtils.put(yresList, yres[0]);

        //scan directions for the rotation angle
        int[] x_a = new int[]{1};
        int[] y_a = new int[]{1};
        rotationDirection(alpha, x_a, y_a);

        int x_angle = x_a[0];
        int y_angle = y_a[0];

        // Starts the inner scans past the light margin, at most 5 pixels in, and only for the
        // unrotated direction.
        int offset = countSteps(bitmap, region.topLeft, x_angle, y_angle);

        // Each step moves the scan lines one pixel further inward, so step controls how many inner
        // lines are sampled.
        for (int i = 1 + offset; i <= len + offset; ++i) {

            IntPoint ptTopRight = new IntPoint();
            IntPoint ptBottomLeft = new IntPoint();
            int xr = -1;
            int yr = -1;

            IntPoint[] ptBottomLeft_arr = new IntPoint[]{ptBottomLeft};
            IntPoint[] ptTopRight_arr = new IntPoint[]{ptTopRight};

            //horisontal
            computeScanPoints(region, alpha, y_angle * i, true, ptBottomLeft_arr, ptTopRight_arr);
            ptBottomLeft_arr[0].copyTo(ptBottomLeft);
            ptTopRight_arr[0].copyTo(ptTopRight);

            IntList comp_local_min = BinarizationUtils.runLengthsWithThreshold(bitmap, ptBottomLeft, ptTopRight, threshold);

            if (comp_local_min != null) {
                //STEP 3 Filtr array
                if ((bitmap.getValue(ptBottomLeft) & 0xFF) >= threshold) {
                    comp_local_min.removeAt(0);
                }

                comp_local_min = normalizeRuns(comp_local_min);
                float avg_lm = estimateModuleSize(comp_local_min);
                xr = filterNoise(comp_local_min, avg_lm);
            }

            //vertical
            ptBottomLeft_arr[0] = ptBottomLeft;
            ptTopRight_arr[0] = ptTopRight;
            computeScanPoints(region, alpha, x_angle * i, false, ptBottomLeft_arr, ptTopRight_arr);
            ptBottomLeft_arr[0].copyTo(ptBottomLeft);
            ptTopRight_arr[0].copyTo(ptTopRight);

            comp_local_min = BinarizationUtils.runLengthsWithThreshold(bitmap, ptBottomLeft, ptTopRight, threshold);

            if (comp_local_min != null) {
                if ((bitmap.getValue(ptBottomLeft) & 0xFF) >= threshold) {
                    comp_local_min.removeAt(0);
                }
                comp_local_min = normalizeRuns(comp_local_min);

                float avg_lm = estimateModuleSize(comp_local_min);

                int comp_fix = filterNoise(comp_local_min, avg_lm);
                // Vertical counts also get +2 for each overlong run, counting merged modules as
                // extra pairs.
                yr = adjustCount(comp_fix, comp_local_min, avg_lm);
            }

            // A line's counts are kept only when both axes produced one.
            if (xr > 0 && yr > 0) {
                TextUtils.put(xresList, xr);
                TextUtils.put(yresList, yr);
            }
        }

        //matching pattern
        matchPatterns(region, xresList, yresList, xres, yres);
    }

    /**
     * Counts the diagonal steps from the specified point until a dark pixel is reached.
     *
     * @param bitmap the bitmap to search
     * @param point  the top-left point of the region to search
     * @param dx     the x-axis step
     * @param dy     the y-axis step
     * @return the number of steps, at most 5
     */
    private static int countSteps(ByteBitmap bitmap, IntPoint point, int dx, int dy) {
        // Starts at -1 so the first step inward counts as zero; returns 0 for any direction other
        // than (1, 1).
        int count = 0;
        if (dx == 1 && dy == 1) {
            int x = point.getX();
            int y = point.getY();
            count--;
            while (true) {
                x += dx;
                y += dy;
                if (x >= bitmap.width || y >= bitmap.height) {
                    break;
                }
                count++;
                // A pixel below 200 counts as dark here, a fixed value separate from the context
                // threshold.
                if ((bitmap.getValue(x, y) & 0xFF) < 200) {
                    break;
                }
                if (count >= 5) {
                    count = 5;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Filters noise from a list of runs.
     *
     * @param values    the list of runs
     * @param thresh_hold the threshold for filtering
     * @return the number of runs left after filtering
     */
    private static int filterNoise(IntList values, float thresh_hold) {

        // Lists shorter than four runs are counted as they are.
        if (values.size() < 4) {
            return values.size();
        }

        int size = values.size();
        for (int i = 0; i < values.size() - 2; i++) {
            // Three consecutive runs shorter together than 1.3 module widths are taken as noise
            // and count as a single run, so the count drops by 2.
            if (values.get(i) + values.get(i + 1) + values.get(i + 2) < 1.3f * thresh_hold) {
                size -= 2;
                i += 2;
            }
        }

        return size;
    }

    /**
     * Estimates the module size from the most frequent run lengths.
     */
    private static float estimateModuleSize(IntList comp_lm) {

        // Histogram of run lengths, used to pick the three most frequent lengths.
        Dictionary<Integer, Integer> freq = new Dictionary<Integer, Integer>();
        for (int i = 0; i < comp_lm.size(); ++i) {
            int count = comp_lm.get(i);
            if (!freq.containsKey(count)) {
                freq.putIfAbsent(count, 0);
            }
            freq.set(count, freq.get(count) + 1);
        }

        int m1 = -1; //max
        int m2 = -1; //second
        int m3 = -1;
        Iterator iterator = freq.keys().iterator();
        try {
            while (iterator.hasNext()) {
                int i = ObjectConverter.requireNonNull(iterator.next(), int.class);
                // Keeps m1 as the most frequent length; m2 and m3 are only loosely ordered and
                // compared by value, not frequency.
                if (m1 != -1 && freq.get(i) < freq.get(m1)) {
                    if (m1 != -1 && i < m2) {
                        if (m1 != -1 && i < m3) {
                            continue;
                        }
                        m3 = i;
                    } else {
                        m3 = m2;
                        m2 = i;
                    }
                } else {
                    m2 = m1;
                    m1 = i;
                }
            }
        } finally {
            if (ObjectConverter.isInstanceOf(iterator, ResourceHandle.class)) {
                ((ResourceHandle) iterator).dispose();
            }
        }

        int m1c;
        int m2c;
        int m3c;
        m1c = -1;
        m2c = -1;
        m3c = -1;

        if (m1 != -1) {
            m1c = freq.get(m1);
        }

        if (m2 != -1) {
            m2c = freq.get(m2);
        }

        if (m3 != -1) {
            m3c = freq.get(m3);
        }

        boolean isFixed = false;

        // If any two leading lengths differ more than tenfold, the top one alone is used instead
        // of a mix.
        if ((1f * m1 / m2) > 10f || (1f * m1 / m2) < 0.1) {
            isFixed = true;
        }
        if ((1f * m1 / m3) > 10f || (1f * m1 / m3) < 0.1) {
            isFixed = true;
        }
        if ((1f * m2 / m3) > 10f || (1f * m2 / m3) < 0.1) {
            isFixed = true;
        }

        if (isFixed) {
            return m1;
        }

        // Frequency-weighted mean of the three lengths; for example 3×4 + 2×5 + 1×6 over 6 runs
        // gives 4.67.
        int size = m1c * m1 + m2c * m2 + m3c * m3;
        int count = m1c + m2c + m3c;
        return 1f * size / count;
    }

    /**
     * Computes the scan points for a given region, angle, and offset.
     *
     * @param region the region to scan
     * @param angle  the angle of the region
     * @param pos    the offset to scan
     * @param dir    the direction to scan (true for horizontal, false for vertical)
     * @param pt1_arr    receives the first scan point
     * @param pt2_arr    receives the second scan point
     */
    private static void computeScanPoints(Quad region, float angle, int pos, boolean dir, IntPoint[] pt1_arr, IntPoint[] pt2_arr) {
        int offset = pos;

        if (dir) //horisontal
        {
            // Rotated by 90 or 270, the region's axes are swapped, so the offset is applied to x
            // instead of y.
            if (angle == 0 || angle == 180) {
                pt1_arr[0] = new IntPoint(region.topLeft.getX(), region.topLeft.getY() + offset);
                pt2_arr[0] = new IntPoint(region.topRight.getX(), region.topRight.getY() + offset);
            } else if (angle == 90 || angle == 270) {
                pt1_arr[0] = new IntPoint(region.topLeft.getX() - offset, region.topLeft.getY());
                pt2_arr[0] = new IntPoint(region.topRight.getX() - offset, region.topRight.getY());
            } else {
                pt1_arr[0] = new IntPoint(region.topLeft.getX(), region.topLeft.getY() + offset);
                pt2_arr[0] = new IntPoint(region.topRight.getX(), region.topRight.getY() + offset);
            }
        } else { //vertical
            if (angle == 0 || angle == 180) {
                pt1_arr[0] = new IntPoint(region.bottomRight.getX() - offset, region.bottomRight.getY());
                pt2_arr[0] = new IntPoint(region.topRight.getX() - offset, region.topRight.getY());
            } else if (angle == 90 || angle == 270) {
                pt1_arr[0] = new IntPoint(region.bottomRight.getX(), region.bottomRight.getY() + offset);
                pt2_arr[0] = new IntPoint(region.topRight.getX(), region.topRight.getY() + offset);
            } else {
                pt1_arr[0] = new IntPoint(region.bottomRight.getX() - offset, region.bottomRight.getY());
                pt2_arr[0] = new IntPoint(region.topRight.getX() - offset, region.topRight.getY());
            }
        }
    }

    /**
     * Matches patterns in the specified region and stores the number of rows and columns in the specified variables.
     *
     * @param region  the region to match patterns in
     * @param xresList the list of X-axis results
     * @param yresList the list of Y-axis results
     * @param xres_arr    the variable to store the number of columns in
     * @param yres_arr    the variable to store the number of rows in
     */
    private static void matchPatterns(Quad region, Dictionary<Integer, Integer> xresList, Dictionary<Integer, Integer> yresList, int[] xres_arr, int[] yres_arr) {
        ItemList<Integer> xresHits = new ItemList<>();
        ItemList<Integer> yresHits = new ItemList<>();

        boolean matched = false;
        int mx = MathUtils.abs(region.getWidth());
        int my = MathUtils.abs(region.getHeight());

        int[] my_arr = new int[]{my};
        int[] mx_arr = new int[]{mx};
        // Orders the sides so that mx is never larger than my and the ratio stays at or below 1.
        PointUtil.swapIfGreater(mx_arr, my_arr);

        mx = mx_arr[0];
        my = my_arr[0];
        float ratio = 1f * mx / my;
        // True for clearly elongated regions, with a short-to-long ratio below about 0.69.
        boolean isElongated = ratio < 0.6900000000000001;

        Dictionary comp = new Dictionary();

        // Votes in both directions so that a size seen on both axes scores the sum of its counts.
        accumulateVotes(comp, xresList, yresList);
        accumulateVotes(comp, yresList, xresList);

        int maxFreq = -1;
        int maxRow = -1;
        int fc = 0;
        Iterator iterator = comp.keys().iterator();
        while (iterator.hasNext()) {

            int i = (Integer) iterator.next();
            // Keeps the size with the most votes; sizes held at zero are counted in fc.
            if ((Integer) comp.get(i) > maxFreq) {
                maxFreq = (Integer) comp.get(i);
                maxRow = i;
            }

            if ((Integer) comp.get(i) == 0) {
                fc++;
            }
        }

        if (maxFreq > 0) {
            matched = true;
            xres_arr[0] = (maxRow);
            yres_arr[0] = (maxRow);
        }

        // For elongated regions, the pair from the valid-size table whose aspect ratio best fits
        // the region wins.
        if (isElongated)
        {
            float minDeviation = 1f;
            iterator = xresList.keys().iterator();
            while (iterator.hasNext()) {
                int i = (Integer) iterator.next();

                Iterator j0 = yresList.keys().iterator();
                while (j0.hasNext()) {
                    int j = (Integer) j0.next();
                    float dev;
                    int[] xt_arr = new int[]{i};
                    int[] yt_arr = new int[]{j};
                    PointUtil.swapIfGreater(xt_arr, yt_arr);
                    if (validSizes.contains(xt_arr[0], yt_arr[0])) {
                        dev = Math.abs(ratio - 1f * xt_arr[0] / yt_arr[0]);
                        if (dev < minDeviation) {
                            minDeviation = dev;
                            xres_arr[0] = (i);
                            yres_arr[0] = (j);
                            matched = true;
                        }
                    }
                }
            }
        }

        if (!matched) {
            // With no match, a single zero-vote size is still used as a square result.
            if (maxFreq == 0 && fc == 1) {
                xres_arr[0] = (maxRow);
                yres_arr[0] = (maxRow);
            }
        }
    }

    /**
     * Accumulates votes in the specified dictionary.
     *
     * @param comp   the dictionary to accumulate votes in
     * @param listX  the list of X-axis values
     * @param otherX the list of Y-axis values
     */
    private static void accumulateVotes(Dictionary<Integer, Integer> comp, Dictionary<Integer, Integer> listX, Dictionary<Integer, Integer> otherX) {
        Iterator iterator = listX.keys().iterator();
        int k;
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            k = i;
            int counts = (int) listX.get(i);
            // A size seen twice on one axis is recorded with zero votes, marking it as a candidate
            // even without support from the other axis.
            if (counts >= 2) {
                TextUtils.put(comp, k, 0);
            }

            // A size found on both axes gets the sum of both counts, replacing any zero.
            if (counts >= 1 && otherX.containsKey(k)) {
                int c2 = (int) otherX.get(k);
                if (c2 > 0) {
                    TextUtils.put(comp, k, counts + c2);
                }
            }
        }
    }

    /**
     * Sets the scan direction based on the angle.
     *
     * @param angle the rotation angle
     * @param x_a   receives the X-axis direction
     * @param y_a   receives the Y-axis direction
     */
    private static void rotationDirection(float angle, int[] x_a, int[] y_a) {
        // Gives scan signs for the quarter turns; any other angle leaves the caller's (1, 1).
        if (angle == 90f) {
            x_a[0] = -1;
            y_a[0] = 1;
        } else if (angle == 180f) {
            x_a[0] = -1;
            y_a[0] = -1;
        } else if (angle == 270f) {
            x_a[0] = 1;
            y_a[0] = -1;

        } else if (angle == 360f) {
            x_a[0] = 1;
            y_a[0] = 1;

        }
    }

    /**
     * Counts valid edges in the provided {@link IntList} values.
     *
     * @param values the {@link IntList} to be filtered.
     * @return the count of valid edges.
     */
    private static int countValidEdges(final IntList values) {
        // Needs a non-empty list; an empty one fails on get(0).
        float avg = 1f * values.sum() / values.size();

        int size = values.size();
        // An end run under half or over twice the mean, as computed by sum, is treated as margin
        // and not counted.
        if (values.get(0) < avg / 2 || values.get(0) > 2 * avg) {
            size--;
        }
        if (values.get(values.size() - 1) < avg / 2 || values.get(values.size() - 1) > 2 * avg) {
            size--;
        }
        return size;
    }

    /**
     * Normalizes the given runs of {@link IntList} values.
     *
     * @param runs the {@link IntList} to normalize.
     * @return the normalized {@link IntList}.
     */
    private static IntList normalizeRuns(IntList runs) {

        // If the list is empty or has only one element, return it as is
        if (runs.size() <= 1) {
            return runs;
        }
        // If the average run in runs is < 3, return runs as is
        if (runs.average() < 3) {
            return runs;
        }
        // Remove leading and trailing runs with a length of 1
        while (true) {
            // Strips single-pixel runs from both ends; a list of only 1s would run empty and fail
            // on get(0).
            if (runs.get(0) == 1 || runs.get(runs.size() - 1) == 1) {
                if (runs.get(0) == 1) {
                    runs.removeAt(0);
                }
                if (runs.get(runs.size() - 1) == 1) {
                    runs.removeAt(runs.size() - 1);
                }
            } else {
                break;
            }
        }
        // Merge each inner run with a length of 1 with its neighbours into a single run
        for (int i = 2; i < runs.size() - 2; i++) {
            if (runs.get(i) == 1) {
                int l1l = runs.get(i - 2) + runs.get(i - 1) + runs.get(i);
                int l2l = runs.get(i - 1) + runs.get(i) + runs.get(i + 1);
                int l3l = runs.get(i) + runs.get(i + 1) + runs.get(i + 2);

                // Merge runs based on the lengths of the combined runs
                if (l2l <= l1l && l2l <= l3l) {
                    runs.set(i, l2l);
                    runs.removeAt(i + 1);
                    runs.removeAt(i - 1);
                } else if (l1l <= l2l && l1l <= l3l) {
                    runs.set(i - 1, l1l);
                    runs.removeAt(i + 1);
                    runs.removeAt(i);
                } else {
                    runs.set(i + 1, l3l);
                    runs.removeAt(i + 2);
                    runs.removeAt(i);
                }
                // Reset the index to account for the merged runs
                i--;
            }
        }
        return runs;
    }

    /**
     * Adds 2 to the count for every run longer than 2.5 times the module size.
     */
    private static int adjustCount(int count, IntList runs, float thresh_hold) {

        int result = count;

        for (int i = 0; i < runs.size(); i++) {
            // The factor 2.5 is measured against the estimated module size.
            if (runs.get(i) > 2.5f * thresh_hold) {
                result += 2;
            }
        }

        return result;
    }
}
