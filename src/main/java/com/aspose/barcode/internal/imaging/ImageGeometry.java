/*
 * Orientation helpers built around four bins, where bins 0 and 2 form one opposed pair and bins 1
 * and 3 the other. accumulateSamples adds 3x3 neighbourhood contrasts into such bins.
 * estimateOrientation turns four bins into an angle by taking the strongest bin and leaning toward
 * the strongest bin of the other pair. Both first subtract each pair's minimum, so only the
 * imbalance inside a pair counts. The remaining methods fold angles into a half-turn range and
 * test whether the largest value of an array is zero.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.List;

public class ImageGeometry {
    /**
     * Expects four bins and works on a clone, so the caller's array is not changed.
     */
    public static float estimateOrientation(float[] angles) {
        float[] values = angles.clone();
        float horizontalMinimum = MathUtils.min(values[0], values[2]);
        float[] fArr = values;
        fArr[0] = fArr[0] - horizontalMinimum;
        float[] fArr2 = values;
        fArr2[2] = fArr2[2] - horizontalMinimum;
        float verticalMinimum = MathUtils.min(values[1], values[3]);
        float[] fArr3 = values;
        fArr3[1] = fArr3[1] - verticalMinimum;
        float[] fArr4 = values;
        fArr4[3] = fArr4[3] - verticalMinimum;
        float maxValue = values[0];
        int maxIndex = 0;
        for (int valueIndex = 1; valueIndex < values.length; valueIndex++) {
            if (maxValue < values[valueIndex]) {
                maxValue = values[valueIndex];
                maxIndex = valueIndex;
            }
        }
        // When every bin is zero after the pair subtraction, there is no preferred direction and 0
        // is returned.
        if (values[maxIndex] == 0.0f) {
            return 0.0f;
        }
        // index paired with maxIndex (0 <-> 2, 1 <-> 3), excluded from the minor search
        int oppositeIndex = ((~maxIndex) & 2) | (maxIndex & 1);
        int minorIndex = 0;
        float minorValue = 0.0f;
        // The minor bin is the largest strictly positive bin of the other pair; if both are zero,
        // minorValue stays 0 and the result is exactly the base angle.
        for (int valueIndex2 = 0; valueIndex2 < values.length; valueIndex2++) {
            if (valueIndex2 != maxIndex && valueIndex2 != oppositeIndex && minorValue < values[valueIndex2]) {
                minorIndex = valueIndex2;
                minorValue = values[valueIndex2];
            }
        }
        float sign = 1.0f;
        float base = 0.0f;
        // Base angles are 0, π/4, π/2 and -π/4 for bins 0..3. The offset is π/8 times minor/max,
        // which is at most 1, so the result stays within π/8 of the base. Example: bins [10,4,2,1]
        // become [8,3,0,0], bin 0 is the maximum and bin 1 the minor, giving 0.3927 * 3/8 ≈ 0.147.
        switch (maxIndex) {
            case 0:
                if (3 == minorIndex) {
                    sign = -1.0f;
                }
                base = 0.0f;
                break;
            case 1:
                if (0 == minorIndex) {
                    sign = -1.0f;
                }
                base = 0.7853982f;
                break;
            case 2:
                if (1 == minorIndex) {
                    sign = -1.0f;
                }
                base = 1.5707964f;
                break;
            case 3:
                if (2 == minorIndex) {
                    sign = -1.0f;
                }
                base = -0.7853982f;
                break;
        }
        return base + (sign * (0.3926991f * (minorValue / values[maxIndex])));
    }

    /**
     * For each point at least one pixel inside every border, sums absolute differences from the
     * centre of its 3x3 neighbourhood in the row-major map. Bin 0 gets top and bottom, bin 2 left
     * and right, bin 1 top-left and bottom-right, and bin 3 top-right and bottom-left. Border
     * points are skipped, and accumulator needs four entries and is added to, not reset.
     */
    public static void accumulateSamples(List<IntPoint> points, ByteBitmap map, float[] accumulator) {
        byte[] bitsArray = map.data;
        int rowStride = map.width;
        int[] samples = new int[4];
        for (int pointIndex = 0; pointIndex < points.size(); pointIndex++) {
            int sampleX = points.get(pointIndex).getX();
            int sampleY = points.get(pointIndex).getY();
            if (sampleX > 0 && sampleY > 0 && map.width - 1 > sampleX && map.height - 1 > sampleY) {
                // The cursor walks the neighbourhood in reading order from (x-1, y-1); each stride
                // - 2 step moves from the right column of one row to the left column of the next.
                int topBorderOffset = ((sampleY - 1) * rowStride) + sampleX;
                int samplePixel = topBorderOffset - 1;
                samples[1] = bitsArray[samplePixel] & 255;
                int pixelOffset = samplePixel + 1;
                samples[0] = bitsArray[pixelOffset] & 255;
                int pixelOffset2 = pixelOffset + 1;
                samples[3] = bitsArray[pixelOffset2] & 255;
                int rowOffset = pixelOffset2 + (rowStride - 2);
                samples[2] = bitsArray[rowOffset] & 255;
                int rowOffset2 = rowOffset + 1;
                int centerValue = bitsArray[rowOffset2] & 255;
                samples[0] = MathUtils.abs(samples[0] - centerValue);
                samples[3] = MathUtils.abs(samples[3] - centerValue);
                samples[2] = MathUtils.abs(samples[2] - centerValue);
                samples[1] = MathUtils.abs(samples[1] - centerValue);
                int rowOffset3 = rowOffset2 + 1;
                samples[2] = samples[2] + MathUtils.abs((bitsArray[rowOffset3] & 255) - centerValue);
                int pixelCursor = rowOffset3 + (rowStride - 2);
                samples[3] = samples[3] + MathUtils.abs((bitsArray[pixelCursor] & 255) - centerValue);
                int pixelCursor2 = pixelCursor + 1;
                samples[0] = samples[0] + MathUtils.abs((bitsArray[pixelCursor2] & 255) - centerValue);
                samples[1] = samples[1] + MathUtils.abs((bitsArray[pixelCursor2 + 1] & 255) - centerValue);
                // Subtracting each pair's minimum keeps only the excess of the stronger member;
                // vertical sums of 120 and horizontal sums of 20 add 100 to bin 0 and 0 to bin 2.
                int horizontalMinimum = MathUtils.min(samples[0], samples[2]);
                samples[0] = samples[0] - horizontalMinimum;
                samples[2] = samples[2] - horizontalMinimum;
                int verticalMinimum = MathUtils.min(samples[1], samples[3]);
                samples[1] = samples[1] - verticalMinimum;
                samples[3] = samples[3] - verticalMinimum;
                for (int sampleIndex = 0; sampleIndex < samples.length; sampleIndex++) {
                    accumulator[sampleIndex] = accumulator[sampleIndex] + samples[sampleIndex];
                }
            }
        }
    }

    /**
     * Folds an angle into [0, π) with period π: atan(tan(a)) lands in (-π/2, π/2), and negative
     * results get π added, since π/2 + (π/2 - |t|) equals π + t, so -π/4 becomes 3π/4.
     */
    public static float normalizeAngle(float angle) {
        double ta = Math.atan(Math.tan(angle));
        if (ta < 0.0d) {
            ta = 1.5707963267948966d + (1.5707963267948966d - MathUtils.abs(ta));
        }
        return (float) ta;
    }

    /**
     * Folds into (-π/2, π/2) with period π, keeping negatives, so 3π/4 becomes -π/4.
     */
    public static float wrapAngle(float angle) {
        return (float) Math.atan(Math.tan(angle));
    }

    /**
     * Double-precision twin of the float normalizeAngle, with the same [0, π) result.
     */
    public static double normalizeAngle(double angle) {
        double ta = Math.atan(Math.tan(angle));
        if (ta < 0.0d) {
            ta = 1.5707963267948966d + (1.5707963267948966d - MathUtils.abs(ta));
        }
        return ta;
    }

    public static double wrapAngle(double angle) {
        return Math.atan(Math.tan(angle));
    }

    /**
     * True when the largest value is exactly 0, which for non-negative bins such as those
     * accumulated above means every bin is zero; values[0] is read unconditionally, so an empty
     * array throws.
     */
    public static boolean isAllZero(float[] values) {
        float maxValue = values[0];
        for (int index = 0; index < values.length; index++) {
            if (maxValue < values[index]) {
                maxValue = values[index];
            }
        }
        return 0.0f == maxValue;
    }
}
