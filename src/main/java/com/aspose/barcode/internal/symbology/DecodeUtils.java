package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.symbols.SymbolFormatter;

/**
 * Shared methods.
 */
class DecodeUtils {

    /**
     * Compares two Integer arrays.
     */
    public static boolean arraysEqual(Integer[] a, Integer[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i=0; i<a.length; i++) {
            if (false == a[i].equals(b[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the list of segment modulus counts.
     */
    public static Integer[] toValues(java.util.List<RegionGroup> segments) {
        Integer[] v = new Integer[segments.size()];
        for (int i = 0; i < segments.size(); i++) {
            v[i] = segments.get(i).pass;
        }
        return v;
    }

    /**
     * The method detects if at least one of dictionaries has one of keys.<br>
     * The method does not check first and last array elements.
     * @param values Input items. Usually the list of segment modulus counts.
     * @param a A dictionary, where keys are corresponded to values.
     * @param b A dictionary, where keys are corresponded to values.
     * @return true if at least one dictionary has any key discovered in values list. Otherwise returns false.
     */
    public static boolean containsAnyKey(
            Integer[] values,
            Dictionary<Integer, Integer> a,
            Dictionary<Integer, Integer> b) {
        // With fewer than three values there are no inner elements to test.
        if (3 > values.length) {
            return false;
        }
        for (int i = 1; i < values.length-1; i++) {
            if (null != a) {
                if (a.containsKey(values[i])) {
                    return true;
                }
            }
            if (null != b) {
                if (b.containsKey(values[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes values from input list with keys discovered in any dictionaries.<br>
     * The method does not remove first and last elements.
     * @param values Input list. Usually the list of segment modulus counts.
     * @param a A dictionary, where keys are corresponded to values.
     * @param b A dictionary, where keys are corresponded to values.
     * @return The list of modified items.
     */
    public static Integer[] removeKeys(
            Integer[] values,
            Dictionary<Integer, Integer> a,
            Dictionary<Integer, Integer> b) {
        if (values.length < 3) {
            // Short arrays are returned as a copy, so the caller never shares the input array.
            return ObjectConverter.cast(NetArray.wrap((Object) values).cloneArray(), Integer[].class);
        }
        java.util.List<Integer> results = new java.util.ArrayList<Integer>();
        results.add(values[0]);
        for (int i = 1; i < values.length-1; i++) {
            if (null != a) {
                if (a.containsKey(values[i])) {
                    continue;
                }
            }
            if (null != b) {
                if (b.containsKey(values[i])) {
                    continue;
                }
            }
            results.add(values[i]);
        }
        results.add(values[values.length-1]);
        return results.toArray(new Integer[0]);
    }

    /**
     * Creates and fills an array of segment modulus counts
     * associated with detected segments amended
     * with one additional element loaded from input args.
     * @param segments Input segments, which values should be used for an array initialization.
     * @param atBegin When true the additional item is placed at the end of the array, otherwise at its start.
     * @param nextValue An additional item, which must be contained in the result array.
     */
    public static Integer[] withExtraValue(java.util.List<RegionGroup> segments, boolean atBegin, int nextValue) {
        // Note that atBegin=true puts the extra value last and false puts it first.
        final Integer[] values = new Integer[segments.size() + 1];
        if (atBegin) {
            for (int i = 0; i < segments.size(); i++) {
                values[i] = segments.get(i).pass;
            }
            values[values.length - 1] = nextValue;
        }
        else {
            for (int i = 0; i < segments.size(); i++) {
                values[i + 1] = segments.get(i).pass;
            }
            values[0] = nextValue;
        }
        return values;
    }

    public static Quad getBoundingRegion(java.util.List<RegionGroup> segments) {
        if (0 >= segments.size()) {
            return null;
        }
        // The region is spanned by the first segment's left edge and the last segment's right
        // edge.
        return LineGeometry.alignLines(segments.get(0).leftEdge, segments.get(segments.size() - 1).rightEdge);
    }

    public static double computeAngle(Quad region) {
        if (null == region) {
            return 0.0;
        }
        // compute angle over top edge
        return angleBetween(region.topLeft.copy(), region.topRight.copy());
    }

    public static float averageQuality(java.util.List<RegionGroup> segments) {
        if (0 >= segments.size()) {
            return 0.0f;
        }
        double result = 0.0;
        for (int i=0; i<segments.size(); i++) {
            result += segments.get(i).angle;
        }
        return (float) (result / segments.size());
    }

    public static float averageSegmentCount(java.util.List<RegionGroup> segments) {
        if (0 >= segments.size()) {
            return 0.0f;
        }
        double result = 0.0;
        for (int i=0; i<segments.size(); i++) {
            result += segments.get(i).regions.size();
        }
        return (float) (result / segments.size());
    }

    public static float averageModuleSize(java.util.List<RegionGroup> segments) {
        if (0 >= segments.size()) {
            return 0.0f;
        }
        double result = 0.0;
        for (int i=0; i<segments.size(); i++) {
            result += segments.get(i).extent;
        }
        return (float) (result / segments.size());
    }

    public static float maxQuality(java.util.List<RegionGroup> segments) {
        if (0 >= segments.size()) {
            return 0.0f;
        }
        float best = segments.get(0).angle;
        for (int i=0; i<segments.size(); i++) {
            // Keeps the largest angle value (the match quality) seen.
            best = MathUtils.max(segments.get(i).angle, best);
        }
        return best;
    }

    public static void fillResult(RecognizedBarcode result, java.util.List<RegionGroup> segments) {
        result.location = getBoundingRegion(segments);
        result.rotationAngle = DecodeUtils.computeAngle(result.location);
        result.averageQuality = DecodeUtils.averageQuality(segments);
        result.minQuality = DecodeUtils.maxQuality(segments);
        result.moduleSize = DecodeUtils.averageModuleSize(segments);
    }

    protected static double angleBetween(IntPoint a, IntPoint b) {
        // reference point horizontally to the right of a
        IntPoint fake = new IntPoint(a.getX() + 100, a.getY());
        // orientation of the triangle a, reference, b
        boolean clockwise = PlaneGeometry.isCounterClockwise(a, fake, b);
        // compute angle
        double angle = PlaneGeometry.absAngleAtVertex(a, fake, b);
        // Angles up to about 5 degrees (0.0873 rad) are returned unsigned; larger ones are mapped
        // to 2π minus the angle when the orientation test is false, giving a 0..2π range.
        if (0.087266462599716474 < angle) {
            // if above 5', correct when not CW
            if (false == clockwise) {
                angle = 6.283185307179586 - angle;
            }
        }
        return angle;
    }

    public static int parseRowNumber(RecognizedBarcode operand) {
        String input = SymbolFormatter.format(operand.symbols);
        // Symbols are parsed as a base-10 integer (10 is the base, not a type code).
        return Integer.parseInt(input, 10);
    }

    public static void scaleAll(java.util.List<RecognizedBarcode> operand, int scale) {
        for (int i=0; i<operand.size(); i++) {
            scaleResult(operand.get(i), scale);
        }
    }

    public static void scaleResult(RecognizedBarcode operand, int scale) {
        // Only the angle and the four corners are scaled; other fields keep their values.
        operand.moduleSize *= (float) scale;
        // Each corner is scaled on a copy and written back into the existing point.
        scalePoint(operand.location.topLeft.copy(), scale, 0, 0).copyTo(operand.location.topLeft);
        scalePoint(operand.location.topRight.copy(), scale, 0, 0).copyTo(operand.location.topRight);
        scalePoint(operand.location.bottomLeft.copy(), scale, 0, 0).copyTo(operand.location.bottomLeft);
        scalePoint(operand.location.bottomRight.copy(), scale, 0, 0).copyTo(operand.location.bottomRight);
    }

    public static IntPoint scalePoint(IntPoint operand, int scale, int offsetX, int offsetY) {
        return new IntPoint(operand.getX() * scale + offsetX, operand.getY() * scale + offsetY);
    }

    /**
     * Estimates average and standard deviation image pixel intensity within a given 4-points region.
     *
     * @param region An area to be analyzed.
     * @param image Source image that to be processed.
     * @return A pair with 2 decimal values: average and standard deviation intensities.
     */
    public static Pair<Double, Double> estimateModuleSize(Quad region,
                                                          ByteBitmap image) {
        int[] histogram = Binarizer.buildHistogram(
                image,
                region);

        double avgIntensity = Binarizer.computeMean(histogram);
        double stdDevIntensity = Binarizer.computeStdDev(
                histogram,
                avgIntensity);

        return new Pair<Double, Double>(
                avgIntensity,
                stdDevIntensity);
    }
}
