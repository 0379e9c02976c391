/*
 * Tests whether the area beside a region group looks like a border. It compares pixel samples from
 * the group's aligned quad with samples from a strip built by ScanLineBuilder.createLine.
 * isBorderRegion accepts if either test passes. isBimodalRegion counts strip samples above an Otsu
 * threshold taken from both histograms. hasBorderContrast compares four-bin statistics of the quad
 * and the strip, first by orientation offset, then by normalized value at the quad's peak bin.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.List;

class ScanRegionAnalyzer {
    public static boolean isDarkBorderRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final boolean vertical, final float size, final float histogramExtension, final float contrastExtension, final int step) {
        // Fixes the histogram threshold at 0.8, the contrast threshold at 0.6 and the angle
        // threshold at π/8.
        return isBorderRegion(regionGroup, byteBitmap, vertical, size, histogramExtension, contrastExtension, 0.8f, 0.6f, 0.39269908169872414, step);
    }

    public static boolean isBorderRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final boolean vertical, final float size, final float histogramExtension, final float contrastExtension, final float histogramThreshold, final float contrastThreshold, final double angleThreshold, final int step) {
        // The histogram test runs first, and the contrast test runs only if it fails.
        return isBimodalRegion(regionGroup, byteBitmap, vertical, size, histogramExtension, histogramThreshold, step) || hasBorderContrast(regionGroup, byteBitmap, vertical, size, contrastExtension, contrastThreshold, angleThreshold, step);
    }

    public static boolean hasBorderContrast(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final boolean vertical, final float size, final float extension, final float threshold, final double angleThreshold, final int step) {
        float startOffset = 0.0f;
        float endOffset = 0.0f;
        float height;
        float width;
        // The strip spans extension plus size, but at least size plus 1, along the scan direction.
        // Size 4 with extension 0 gives 5; with extension 6 it gives 10.
        if (vertical) {
            height = MathUtils.max(extension + size, size + 1.0f);
            width = size;
        }
        else {
            height = size;
            width = MathUtils.max(extension + size, size + 1.0f);
        }
        final Quad line = ScanLineBuilder.createLine(regionGroup, vertical, 0.0f, width, height, 10.0f);
        final ScanStats regionStats = collectScanStats(LineGeometry.alignLines(regionGroup.leftEdge, regionGroup.rightEdge), byteBitmap, step);
        final ScanStats borderStats = collectScanStats(line, byteBitmap, step);
        // Orientations that differ by more than angleThreshold alone mark a border.
        if (angleThreshold < PlaneGeometry.angleDifference(regionStats.offset, borderStats.offset)) {
            return true;
        }
        // Both value sets are normalized by their own pixel counts, so the different sample sizes
        // of quad and strip do not skew the ratio.
        final float ratioAtMinimum = ratioAtMinimum(normalizeValues(regionStats.values, regionStats.count), normalizeValues(borderStats.values, borderStats.count));
        return (double)ratioAtMinimum < threshold;
    }

    // Ratio of the second array to the first at the index where the first is largest.
    protected static float ratioAtMinimum(final float[] array, final float[] array2) {
        // The strict comparison keeps the first maximum on ties.
        int maxIndex = 0;
        float ratio = 0.0f;
        for (int i = 0; i < array.length; ++i) {
            if (array[maxIndex] < array[i]) {
                maxIndex = i;
            }
        }
        final float first = array[maxIndex];
        final float second = array2[maxIndex];
        // A non-positive peak returns 0, which passes any positive threshold in hasBorderContrast.
        if (first <= 0.0f) {
            return ratio;
        }
        ratio = second / first;
        return ratio;
    }

    protected static float[] normalizeValues(final float[] array, final int count) {
        // Works on a copy, so the caller's ScanStats values stay unchanged.
        final float[] adaptTo = ObjectConverter.adaptTo(NetArray.wrap(array).cloneArray(), float[].class);
        float min = adaptTo[0];
        for (int i = 0; i < adaptTo.length; ++i) {
            if (adaptTo[i] < min) {
                min = adaptTo[i];
            }
        }
        for (int j = 0; j < adaptTo.length; ++j) {
            adaptTo[j] -= min;
        }
        // A non-positive count returns the min-shifted values without division. For example,
        // [3,5,9,3] with count 2 gives [0,1,3,0].
        if (count <= 0) {
            return adaptTo;
        }
        for (int k = 0; k < adaptTo.length; ++k) {
            adaptTo[k] /= (float)count;
        }
        return adaptTo;
    }

    protected static ScanStats collectScanStats(final Quad quad, final ByteBitmap byteBitmap, final int step) {
        final ScanStats scanStats = new ScanStats();
        final float[] array = new float[4];
        // The loop advances by step, so only every step-th chord in the list is sampled.
        final List<Chord> sampleLines = LineGeometry.sampleLines(quad, step);
        int i = 0;
        while (i < sampleLines.size()) {
            final Chord chord = sampleLines.get(i);
            final List<IntPoint> bresenhamLine = BresenhamSampler.bresenhamLine(chord.start, chord.end);
            // count totals the pixels of the sampled chords and later scales the bins in
            // normalizeValues.
            scanStats.count += bresenhamLine.size();
            ImageGeometry.accumulateSamples(bresenhamLine, byteBitmap, array);
            i += step;
        }
        scanStats.values = ObjectConverter.adaptTo(NetArray.wrap(array).cloneArray(), float[].class);
        // offset is the negated, wrapped orientation estimated from the four accumulated bins.
        scanStats.offset = -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(array));
        return scanStats;
    }

    protected static int[] buildHistogramFromLines(final ByteBitmap byteBitmap, final List<Chord> list) {
        final int[] histogram = new int[256];
        for (int i = 0; i < list.size(); ++i) {
            final Chord chord = list.get(i);
            final byte[] samples = BresenhamSampler.sampleLine(byteBitmap, chord.start, chord.end, (byte)(-1)).data;
            for (int j = 0; j < samples.length; ++j) {
                // Masking turns signed bytes into bins 0 to 255, so byte -1 counts in bin 255.
                histogram[samples[j] & 0xFF]++;
            }
        }
        return histogram;
    }

    // True when the share of border samples above the Otsu threshold exceeds the given threshold.
    public static boolean isBimodalRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final boolean vertical, final float size, final float extension, final float threshold, final int step) {
        float startOffset = 0.0f;
        float endOffset = 0.0f;
        float height;
        float width;
        if (vertical) {
            height = MathUtils.max(extension + size, size + 1.0f);
            width = size;
        }
        else {
            height = size;
            width = MathUtils.max(extension + size, size + 1.0f);
        }
        final int[] borderHistogram = buildHistogramFromLines(byteBitmap, LineGeometry.sampleLines(ScanLineBuilder.createLine(regionGroup, vertical, 0.0f, width, height, 10.0f), step));
        // The Otsu split is taken over the strip and quad histograms combined, but only strip
        // samples are then counted.
        final int otsuIndex = ThresholdBinarizer.otsuIndex(addHistograms(borderHistogram, buildHistogram(byteBitmap, regionGroup, step)));
        int darkCount = 0;
        int brightCount = 0;
        for (int i = 0; i < borderHistogram.length; ++i) {
            if (i <= otsuIndex) {
                darkCount += borderHistogram[i];
            }
            else {
                brightCount += borderHistogram[i];
            }
        }
        // A strip with no samples is never treated as bimodal.
        if (brightCount + darkCount <= 0) {
            return false;
        }
        // For example, 30 bright samples out of 100 gives 0.3, which fails a threshold of 0.8.
        return threshold < (double)brightCount / (brightCount + darkCount);
    }

    protected static int[] buildHistogram(final ByteBitmap byteBitmap, final RegionGroup regionGroup, final int step) {
        return buildHistogramFromLines(byteBitmap, LineGeometry.sampleLines(LineGeometry.alignLines(regionGroup.leftEdge, regionGroup.rightEdge), step));
    }

    protected static int[] addHistograms(final int[] array, final int[] array2) {
        // The result has the length of the first array, which the second must at least match;
        // neither input is modified.
        final int[] array3 = array.clone();
        for (int i = 0; i < array3.length; ++i) {
            array3[i] += array2[i];
        }
        return array3;
    }

    protected static class ScanStats {
        /**
         * values holds the four accumulated bins, offset the orientation angle and count the
         * number of sampled pixels.
         */
        public float[] values;
        public double offset;
        public int count;

        public ScanStats() {
            this.values = new float[4];
            this.offset = 0.0;
            this.count = 0;
        }
    }
}
