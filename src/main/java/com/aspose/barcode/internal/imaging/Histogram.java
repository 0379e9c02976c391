/*
 * Statistics over 8-bit grayscale bitmaps and integer series: value histograms, per-row and
 * per-column sums and gradient sums, Otsu thresholding, percentiles, smoothing, run lengths and
 * local-extremum boundaries. Most bitmap methods read ByteBitmap.data directly as row-major
 * unsigned bytes, width by height. binarizeHistogramWith chains normalizeHistogram, countValues,
 * otsuThreshold and maskAbove, each feeding the next. computeBoundaries fills caller-supplied
 * one-element arrays with HistogramPoint entries and ExtremumKind-tagged boundaries, and uses
 * boundaryValue to classify the two series ends.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.SystemException;

public class Histogram {

    /**
     * Counts how often each byte value occurs; masking with 0xFF turns Java's signed bytes into
     * indexes 0..255.
     */
    public static int[] histogram(ByteBitmap bitmap) {
        int[] result = new int[256];
        byte[] d = bitmap.data;
        for (int i = 0; i < d.length; i++) {
            result[(d[i] & 0xFF)]++;
        }
        return result;
    }

    /**
     * Sums the unsigned pixel values of each row into one entry per row; a row of 255s in a bitmap
     * of width w gives 255*w.
     */
    public static int[] rowSums(ByteBitmap bitmap) {
        int[] result = new int[bitmap.height];

        int w = bitmap.width;
        int h = bitmap.height;
        byte[] d = bitmap.data;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                result[i] += (d[i * w + j] & 0xFF);
            }
        }
        return result;
    }

    /**
     * Sums the unsigned pixel values of each column; here j walks rows and i walks columns.
     */
    public static int[] columnSums(ByteBitmap bitmap) {
        int[] result = new int[bitmap.width];

        int w = bitmap.width;
        int h = bitmap.height;
        byte[] d = bitmap.data;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                result[i] += (d[j * w + i] & 0xFF);
            }
        }
        return result;
    }

    /**
     * Picks the Otsu threshold: the bin index t that maximizes the between-class variance
     * wB*wF*(mB-mF)^2 when bins 0..t form the background and the rest the foreground. Ties keep
     * the first t, and an empty histogram or one with all counts in a single bin gives 0. Example:
     * [2,0,2] scores 16 at both t=0 and t=1, so 0 is returned.
     */
    public static int otsuThreshold(int[] histogram) {
        int length = histogram.length;

        float sum = 0;
        int total = 0;
        for (int t = 0; t < length; t++) {
            sum += t * histogram[t];
            total += histogram[t];
        }

        float sumB = 0;

        int wB = 0;
        int wF;

        float varMax = 0;
        int threshold = 0;

        for (int t = 0; t < length; t++) {
            wB += histogram[t];
            // Leading empty bins leave the background empty, so no split is scored yet.
            if (0 == wB) {
                continue;
            }

            wF = total - wB;
            // Once every count is in the background no split remains, so later bins cannot change
            // the result.
            if (0 == wF) {
                break;
            }

            sumB += (t * histogram[t]);
            float mB = sumB / wB;
            float mF = (sum - sumB) / wF;
            // Casting wF makes the whole product float rather than int.
            float varBetween = wB * (float)wF * (mB - mF) * (mB - mF);

            if (varBetween > varMax) {
                varMax = varBetween;
                threshold = t;
            }
        }

        return threshold;
    }

    /**
     * Scales entries so the largest maps to maxValue, rounding half up; [10,5,0] with 63 gives
     * [63,32,0]. An all-zero or all-negative histogram returns zeros.
     */
    public static int[] normalizeHistogram(int[] histogram, int maxValue) {
        int[] result = new int[histogram.length];
        // find the maximum
        int max = 0;
        for (int i = 0; i < result.length; i++) {
            if (max < histogram[i]) {
                max = histogram[i];
            }
        }
        if (0 == max) {
            return result;
        }

        for (int i = 0; i < result.length; i++) {
            int t = (int)((histogram[i] / (float)max) * maxValue + .5f);
            // Keeps float rounding from pushing the largest entry past maxValue.
            if (maxValue < t) {
                t = maxValue;
            }
            result[i] = t;
        }

        return result;
    }

    /**
     * Uses 64 normalized levels (0..63) and marks the selected entries with 255.
     */
    public static int[] binarizeHistogram(int[] histogram) {
        return binarizeHistogramWith(histogram, 63, 255);
    }

    /**
     * Builds a histogram of source; every entry must lie in 0..maxValue or the array index fails.
     */
    public static int[] countValues(int[] source, int maxValue) {
        int[] histogramCount = new int[maxValue + 1];
        for (int i = 0; i < source.length; i++) {
            histogramCount[source[i]]++;
        }
        return histogramCount;
    }

    /**
     * Sets value where an entry strictly exceeds threshold and 0 elsewhere.
     */
    public static int[] maskAbove(int[] series, int threshold, int value) {
        int[] result = new int[series.length];
        for (int i = 0; i < series.length; i++) {
            if (threshold < series[i]) {
                result[i] = value;
            }
        }
        return result;
    }

    /**
     * Splits entries into low and high groups: entries are scaled to 0..maxNormalized, the scaled
     * levels are counted, Otsu picks a cut between levels, and entries whose level lies above the
     * cut become maxBinarized while the rest become 0.
     */
    public static int[] binarizeHistogramWith(
            int[] histogram,
            int maxNormalized,
            int maxBinarized) {
        int[] histoNormalized = normalizeHistogram(histogram, maxNormalized);
        int[] histoCount = countValues(histoNormalized, maxNormalized);
        int th = otsuThreshold(histoCount);
        int[] binarized = maskAbove(histoNormalized, th, maxBinarized);

        return binarized;
    }

    /**
     * Replaces each entry by PrefixSums.rangeMean(i, winSize), rounded half up by adding 0.5
     * before truncation.
     */
    public static int[] smoothSeries(int[] series, int winSize) {
        int[] result = new int[series.length];
        PrefixSums w = new PrefixSums(series);
        for (int i = 0; i < result.length; i++) {
            result[i] = (int)(w.rangeMean(i, winSize) + 0.5f);
        }
        return result;
    }

    /**
     * Mirrors each entry against the series maximum, taken as at least 0, so [2,5,3] becomes
     * [3,0,2].
     */
    public static int[] invert(int[] series) {
        int[] result = new int[series.length];
        int max = 0;
        for (int i = 0; i < result.length; i++) {
            if (max < series[i]) {
                max = series[i];
            }
        }
        for (int i = 0; i < result.length; i++) {
            result[i] = max - series[i];
        }
        return result;
    }

    /**
     * One run from runLengths: its reported value, how many entries it covers and its first index.
     */
    public static class Run {
        public int value;
        public int length;
        public int start;

        public Run(int value, int length, int start) {
            this.value = value;
            this.length = length;
            this.start = start;
        }
    }

    /**
     * Splits values into alternating runs of zeros and non-zero entries, reporting non-zero runs
     * with firstValue instead of their actual values; values must hold at least one entry.
     * Example: [5,5,0,3] with firstValue 1 gives runs (1,2,0), (0,1,2) and (1,1,3).
     */
    public static ItemList<Histogram.Run> runLengths(int[] values, int firstValue) {
        ItemList<Run> runs = new ItemList();

        int length = 1;
        int start = 0;
        boolean expectFirst = true;
        // The first entry decides which kind of run is open; a negative value never ends a run of
        // either kind.
        if (values[0] == 0) {
            expectFirst = false;
        }
        for (int i = 1; i < values.length; i++) {
            if (expectFirst && values[i] == 0) {
                runs.add(new Run(firstValue, length, start));
                expectFirst = false;
                length = 1;
                start = i;
            } else if ((!expectFirst) && 0 < values[i]) {
                runs.add(new Run(0, length, start));
                expectFirst = true;
                length = 1;
                start = i;
            } else {
                length++;
            }
        }
        // left-overs
        if (0 < length) {
            if (expectFirst) {
                runs.add(new Run(firstValue, length, start));
            } else {
                runs.add(new Run(0, length, start));
            }
        }
        return runs;
    }


    /**
     * Sums, per row, the absolute differences between each pixel and the pixel below it. The last
     * row has no row below, so it pairs with the row above and repeats the previous row's sum; the
     * bitmap needs at least two rows.
     */
    public static int[] verticalGradientSums(ByteBitmap bitmap) {
        int[] result = new int[bitmap.height];
        int w = bitmap.width;
        int h = bitmap.height;
        byte[] d = bitmap.data;
        for (int i = 0; i < h - 1; i++) {
            for (int j = 0; j < w; j++) {
                result[i] += MathUtils.abs(
                        (d[i * w + j] & 0xFF) - (d[(i + 1) * w + j] & 0xFF)
                );
            }
        }
        int i = h - 1;
        for (int j = 0; j < w; j++) {
            result[i] += MathUtils.abs(
                    (d[i * w + j] & 0xFF) - (d[(i - 1) * w + j] & 0xFF)
            );
        }

        return result;
    }

    /**
     * Sums, per column, the absolute differences between horizontally adjacent pixels; the last
     * column pairs with the one to its left and repeats the previous column's sum, so the bitmap
     * needs at least two columns.
     */
    public static int[] horizontalGradientSums(ByteBitmap bitmap) {
        int[] result = new int[bitmap.width];
        int w = bitmap.width;
        int h = bitmap.height;
        byte[] d = bitmap.data;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w - 1; i++) {
                result[i] += MathUtils.abs(
                        (d[j * w + i] & 0xFF) - (d[j * w + i + 1] & 0xFF)
                );
            }
        }
        int i = w - 1;
        for (int j = 0; j < h; j++) {
            result[i] += Math.abs((d[j * w + i] & 0xFF) - (d[j * w + i - 1] & 0xFF));
        }
        return result;
    }


    /**
     * Finds the series value at a percentile: values are scaled to 0..maxValue and counted, the
     * bin where the running count first reaches round(length*percentile) is chosen, and the
     * smallest original value that scales into that bin is returned. Values must be non-negative.
     * Example: [0,10,20,30,40], maxValue 4, percentile 0.5 puts one value in each bin, needs 3,
     * chooses bin 2 and returns 20.
     */
    public static int percentileValue(
            int[] series,
            int maxValue,
            double percentile) {
        int sourceMax = 0;
        for (int i = 0; i < series.length; i++) {
            if (sourceMax < series[i]) {
                sourceMax = series[i];
            }
        }
        // An empty or all-non-positive series gives no scale, so 0 is returned.
        if (sourceMax <= 0) {
            return 0;
        }

        double factor = maxValue / (double)sourceMax;
        // counts array will hold the occurrence count of corresponding
        // values of <series> when they are normalized by multiplying to <factor>
        int[] counts = new int[maxValue + 1];
        // scales and counts
        for (int i = 0; i < series.length; i++) {
            counts[(int)(series[i] * factor + 0.5)]++;
        }

        int pixel2Take = (int)(series.length * percentile + .5);

        int count = 0;
        int pixelValue = 0;
        // If the target is never reached the last bin is kept, and that bin always holds
        // sourceMax.
        for (int i = 0; i < counts.length; i++) {
            pixelValue = i;
            count += counts[i];
            if (pixel2Take <= count) {
                break;
            }
        }

        // When the chosen bin is empty, as with a target of 0 and nothing in bin 0, sourceMax is
        // returned.
        int minValue = sourceMax;
        for (int i = 0; i < series.length; i++) {
            int tp = (int)(series[i] * factor + .5);
            if (tp == pixelValue) {
                if (series[i] < minValue) {
                    minValue = series[i];
                }
            }
        }

        return minValue;
    }

    /**
     * Adds 255 minus each value read by getValue(j, i) into result[j], with i ranging over the
     * rows.
     */
    public static int[] inverseColumnSums(ByteBitmap bitmap) {
        int[] result = new int[bitmap.width];
        for (int i = 0; i < bitmap.height; i++) {
            for (int j = 0; j < bitmap.width; j++) {
                result[j] += ((255 - (bitmap.getValue(j, i) & 0xFF)));
            }
        }
        return result;
    }

    /**
     * Marks every strict local maximum and minimum of series, plateaus included, then classifies
     * both ends. series2[0] receives one HistogramPoint per entry and boundaries[0] receives
     * Boundary entries in index order. A plateau counts only when the values on both sides of it
     * are lower, or both higher. Example: [1,3,2,2,4] gives MINIMUM at 0, MAXIMUM at 1, MINIMUM at
     * 2 and 3, and MAXIMUM at 4.
     */
    public static void computeBoundaries(
            int[] series,
            HistogramPoint[][] series2,
            ItemList<Boundary>[] boundaries) {
        int lastExtremum;
        // mark the points of every local maximum or minimum, plateaus included
        series2[0] = new HistogramPoint[series.length];
        for (int i = 0; i < series2[0].length; i++) {
            series2[0][i] = new HistogramPoint();
        }

        boundaries[0] = new ItemList<Boundary>();

        series2[0][0].index = 0;
        series2[0][0].value = series[0];
        // lastExtremum holds the index just before the plateau containing i; a plateau is judged
        // by comparing it with that earlier value and with the next one.
        lastExtremum = 0;

        for (int i = 1; i < series.length - 1; i++) {

            series2[0][i].index = i;
            series2[0][i].value = series[i];
            // delta stays 0 on points that repeat the previous value.
            if (series[i] != series[i - 1]) {
                lastExtremum = i - 1;
                series2[0][i].delta = series[i] - series[i - 1];
            }
            if (series[i] > series[i + 1]) {
                if (series[i] > series[lastExtremum]) {
                    for (int j = lastExtremum + 1; j < i + 1; j++) {
                        boundaries[0].add(
                                new Boundary(series2[0][j], ExtremumKind.MAXIMUM)
                        );
                    }
                }
            } else if (series[i] < series[i + 1]) {
                if (series[i] < series[lastExtremum]) {
                    for (int j = lastExtremum + 1; j < i + 1; j++) {
                        boundaries[0].add(
                                new Boundary(series2[0][j], ExtremumKind.MINIMUM)
                        );
                    }
                }
            }
        }
        // A series with no interior extremum, such as a constant or monotonic one, returns here
        // with the last point's fields left at their defaults.
        if (null == boundaries || boundaries.length == 0 || boundaries[0].size() == 0) {
            return;
        }

        int last = series2[0].length - 1;
        series2[0][last].index = last;
        series2[0][last].value = series[last];
        series2[0][last].delta = series[last] - series[last - 1];
        // An end point takes the kind of the nearest boundary when their values match, and the
        // opposite kind otherwise.
        int kind = boundaryValue(
                series2[0][0],
                boundaries[0].get(0)
        );
        boundaries[0].insert(0, new Boundary(series2[0][0], kind));
        // Points equal to the first one form a leading plateau and get the same kind; a differing
        // value must exist because an interior extremum was found.
        for (int i = 1; series2[0][0].value == series2[0][i].value; i++) {
            boundaries[0].insert(i, new Boundary(series2[0][i], kind));
        }
        kind = boundaryValue(
                series2[0][last],
                boundaries[0].get(boundaries[0].size() - 1)
        );
        boundaries[0].insert(boundaries[0].size(), new Boundary(series2[0][last], kind));
        // Inserting each earlier plateau point at this fixed index pushes the later ones right,
        // which keeps the trailing plateau in ascending index order.
        int index = boundaries[0].size() - 1;
        for (int i = last - 1; series2[0][last].value == series2[0][i].value; i--) {
            boundaries[0].insert(index, new Boundary(series2[0][i], kind));
        }

    }

    /**
     * Collects the smallest and largest point values; max starts at 0 so negatives never raise it,
     * and an empty array leaves min at Integer.MAX_VALUE. The limits are fixed at 0 and
     * Integer.MAX_VALUE.
     */
    public static ValueRange rangeOf(HistogramPoint[] points) {
        ValueRange range = new ValueRange();
        range.setMax(0);
        range.setMin(Integer.MAX_VALUE);
        range.setMinLimit(0);
        range.setMaxLimit(Integer.MAX_VALUE);

        for (int i = 0; i < points.length; i++) {
            HistogramPoint point = points[i];
            if (point.value > range.getMax()) {
                range.setMax(point.value);
            }
            if (point.value < range.getMin()) {
                range.setMin(point.value);
            }
        }
        return range;
    }

    /**
     * Returns the kind an end point takes next to boundary: the same kind for an equal value,
     * otherwise the opposite of MINIMUM or MAXIMUM; any other kind throws SystemException.
     */
    public static int boundaryValue(HistogramPoint point, Boundary boundary) {
        if (point.value == boundary.value) {
            return boundary.kind;
        }
        if (boundary.kind == ExtremumKind.MAXIMUM) {
            return ExtremumKind.MINIMUM;
        } else if (boundary.kind == ExtremumKind.MINIMUM) {
            return ExtremumKind.MAXIMUM;
        } else {
            throw new SystemException("Histogram: unknown boundary type");
        }
    }

}
