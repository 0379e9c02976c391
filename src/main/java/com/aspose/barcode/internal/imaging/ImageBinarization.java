/*
 * Static helpers over 1-D arrays of 8-bit gray samples, always read unsigned through & 255. They
 * pick a global threshold from a histogram, resize linearly or to the nearest sample, apply three
 * local adaptive thresholds, and mark run boundaries. The adaptive thresholds share one pattern: a
 * PrefixSums built over the input gives a window mean per index for the given radius, and each
 * sample is compared with a threshold derived from that mean. Thresholding writes only 0 (dark) or
 * -1, which is 255 unsigned (light). Every array-returning method allocates a new array and leaves
 * its input unchanged.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Arrays;

public class ImageBinarization {
    /**
     * Two passes over the input: one to choose a single global threshold, one to split every
     * sample against it.
     */
    public static byte[] binarize(byte[] input) {
        return thresholdByValue(input, computeOtsuThreshold(input));
    }

    /**
     * Builds a 256-bin histogram of unsigned bytes; the threshold itself comes from ThresholdBinarizer.
     */
    public static byte computeOtsuThreshold(byte[] input) {
        int[] histogram = new int[256];
        for (int index = 0; index < input.length; index++) {
            // The & 255 mask maps signed bytes to bins 0..255, so byte -1 is counted in bin 255
            // instead of giving a negative index.
            histogram[input[index] & 255] = histogram[input[index] & 255] + 1;
        }
        return ThresholdBinarizer.thresholdFromHistogram(histogram);
    }

    public static byte[] thresholdByValue(byte[] input, byte threshold) {
        byte[] output = new byte[input.length];
        for (int index = 0; index < input.length; index++) {
            // Each sample starts light and turns dark only when it is at or below the threshold,
            // both compared unsigned; with threshold 128, a 128 becomes 0 and a 129 becomes 255.
            output[index] = -1;
            if ((input[index] & 255) <= (threshold & 255)) {
                output[index] = 0;
            }
        }
        return output;
    }

    /**
     * Equal length returns a copy, an empty input gives all zeros, and a single sample is repeated
     * across the whole output.
     */
    public static byte[] resizeLinear(byte[] input, int outputSize) {
        if (outputSize == input.length) {
            return Arrays.copyOf(input, input.length);
        }
        if (input.length == 0) {
            return new byte[outputSize];
        }
        if (input.length == 1) {
            byte[] result = new byte[outputSize];
            byte fill = input[0];
            for (int index = 0; index < result.length; index++) {
                result[index] = fill;
            }
            return result;
        }
        byte[] output = new byte[outputSize];
        // Output index i maps back to offset i * input.length / outputSize; for 4 inputs and 8
        // outputs, index 3 maps to 1.5 and mixes input[1] and input[2] half and half.
        float scale = (float) input.length / outputSize;
        for (int index2 = 0; index2 < output.length; index2++) {
            float offset = scale * index2;
            int lowerIndex = (int) offset;
            float fraction = offset - lowerIndex;
            // The upper neighbour is clamped to the last input so the tail never reads past the
            // end; index 7 in that example maps to 3.5 and both neighbours are input[3]. The (int)
            // cast truncates rather than rounds.
            int nextIndex = input.length - 1 <= lowerIndex ? lowerIndex : lowerIndex + 1;
            output[index2] = (byte) (int) (((input[lowerIndex] & 255) * (1.0f - fraction)) + ((input[nextIndex] & 255) * fraction));
        }
        return output;
    }

    public static byte[] resizeNearest(byte[] input, int outputSize) {
        if (outputSize == input.length) {
            return Arrays.copyOf(input, input.length);
        }
        if (input.length == 0) {
            return new byte[outputSize];
        }
        if (input.length == 1) {
            byte[] result = new byte[outputSize];
            byte fill = input[0];
            for (int index = 0; index < result.length; index++) {
                result[index] = fill;
            }
        }
        byte[] output = new byte[outputSize];
        // Output index i reads input[(int) (i * input.length / outputSize)], picking the nearest
        // lower sample by truncation.
        float scale = (float) input.length / outputSize;
        for (int index2 = 0; index2 < output.length; index2++) {
            output[index2] = input[(int) (scale * index2)];
        }
        return output;
    }

    /**
     * Samples 0 and 255 skip the test and stay 0 and 255; any other sample turns light only when
     * it is above a threshold scaled from its window mean by the deviation term below, and
     * otherwise stays 0.
     */
    public static byte[] sauvolaThreshold(byte[] input, int radius, float sensitivity) {
        byte[] output = new byte[input.length];
        PrefixSums sums = new PrefixSums(input);
        float[] localMeans = new float[input.length];
        for (int index = 0; index < input.length; index++) {
            localMeans[index] = sums.rangeMean(index, radius);
        }
        for (int index2 = 0; index2 < input.length; index2++) {
            float value = input[index2] & 255;
            if (value != 0.0f) {
                if (value == 255.0f) {
                    output[index2] = -1;
                } else {
                    float deviation = value - localMeans[index2];
                    // With sensitivity 0.5, a sample of 100 equal to its mean gives deviation 0,
                    // base -0.5 and threshold 100 * 0.5 + 0.5 = 50.5, so it turns light; the + 0.5
                    // rounds, and the cap keeps the threshold within the byte range.
                    float base = sensitivity * ((deviation / (255.0f - deviation)) - 1.0f);
                    float threshold = (localMeans[index2] * MathUtils.abs(1.0f + base)) + 0.5f;
                    if (255.0f < threshold) {
                        threshold = 255.0f;
                    }
                    if (threshold < value) {
                        output[index2] = -1;
                    }
                }
            }
        }
        return output;
    }

    /**
     * The absolute deviation from the local mean is itself averaged over the same radius, and each
     * threshold scales the mean by how that smoothed spread compares with the largest one.
     */
    public static byte[] deviationThreshold(byte[] input, int radius, float sensitivity) {
        byte[] output = new byte[input.length];
        PrefixSums sums = new PrefixSums(input);
        float[] localMeans = new float[input.length];
        for (int index = 0; index < input.length; index++) {
            localMeans[index] = sums.rangeMean(index, radius);
        }
        float[] deviations = new float[input.length];
        for (int index2 = 0; index2 < input.length; index2++) {
            float deviation = (input[index2] & 255) - localMeans[index2];
            if (deviation < 0.0f) {
                deviation = -deviation;
            }
            deviations[index2] = deviation;
        }
        float[] smoothed = new float[input.length];
        PrefixSums deviationSums = new PrefixSums(deviations);
        float maxDeviation = 0.0f;
        for (int index3 = 0; index3 < input.length; index3++) {
            smoothed[index3] = deviationSums.rangeMean(index3, radius);
            if (maxDeviation < smoothed[index3]) {
                maxDeviation = smoothed[index3];
            }
        }
        // The reference spread is clamped to 30..128 after the search, so in a flat image where
        // every smoothed deviation is small the ratio below stays small and thresholds fall well
        // under the mean.
        if (128.0f < maxDeviation) {
            maxDeviation = 128.0f;
        }
        if (maxDeviation < 30.0f) {
            maxDeviation = 30.0f;
        }
        for (int index4 = 0; index4 < input.length; index4++) {
            // The factor is |1 + (smoothed / maxDeviation - 1) * sensitivity|, so at the maximum
            // spread the threshold equals the mean; with mean 100, smoothed 3, maxDeviation 30 and
            // sensitivity 0.5 it is 100 * 0.55 = 55, and a sample of 60 turns light.
            float adjustedThreshold = localMeans[index4] * MathUtils.abs(1.0f + (((smoothed[index4] / maxDeviation) - 1.0f) * sensitivity));
            output[index4] = -1;
            if ((input[index4] & 255) <= adjustedThreshold) {
                output[index4] = 0;
            }
        }
        return output;
    }

    public static byte[] localMeanThreshold(byte[] input, int radius, float sensitivity) {
        byte[] output = new byte[input.length];
        PrefixSums sums = new PrefixSums(input);
        for (int index = 0; index < input.length; index++) {
            // The threshold is the window mean times sensitivity; mean 200 with sensitivity 0.9
            // gives 180, so 180 becomes dark and 181 light.
            float adjustedThreshold = sums.rangeMean(index, radius) * sensitivity;
            output[index] = -1;
            if ((input[index] & 255) <= adjustedThreshold) {
                output[index] = 0;
            }
        }
        return output;
    }

    /**
     * Treats the input as binary (0 versus non-zero). A foreground pixel is marked when exactly
     * one neighbour differs from it, and marked pixels are flipped. With a dark foreground,
     * [255,0,0,0,255] becomes [255,255,0,255,255], while a lone 0 between two 255s, whose
     * neighbours agree, survives.
     */
    public static byte[] markEdges(byte[] input, boolean assumeDarkForeground) {
        byte[] output = Arrays.copyOf(input, input.length);
        // Arrays of two or fewer samples come back as an unchanged copy.
        if (output.length <= 2) {
            return output;
        }
        byte[] markers = new byte[output.length];
        if (assumeDarkForeground) {
            for (int index = 0; index < output.length; index++) {
                if ((output[index] & 255) == 0) {
                    int left = index - 1;
                    // At either end the missing neighbour is clamped to the pixel itself, so an
                    // end pixel is marked when its one inner neighbour differs from it.
                    if (left < 0) {
                        left = 0;
                    }
                    boolean leftInside = 0 < (output[left] & 255);
                    int right = index + 1;
                    if (output.length <= right) {
                        right = output.length - 1;
                    }
                    if (leftInside ^ (0 < (output[right] & 255))) {
                        markers[index] = 1;
                    }
                }
            }
        } else {
            // Mirror case for a light foreground: a non-zero pixel is marked when exactly one
            // neighbour is 0.
            for (int index2 = 0; index2 < output.length; index2++) {
                if (0 < (output[index2] & 255)) {
                    int left2 = index2 - 1;
                    if (left2 < 0) {
                        left2 = 0;
                    }
                    boolean leftBackground = 0 == (output[left2] & 255);
                    int right2 = index2 + 1;
                    if (output.length <= right2) {
                        right2 = output.length - 1;
                    }
                    if (leftBackground ^ (0 == (output[right2] & 255))) {
                        markers[index2] = 1;
                    }
                }
            }
        }
        // of two adjacent markers only the right one is kept
        for (int index3 = 0; index3 < markers.length; index3++) {
            int right3 = index3 + 1;
            if (output.length <= right3) {
                right3 = output.length - 1;
            }
            // For a two-pixel run such as [255,0,0,255], both dark pixels are marked; clearing the
            // left one gives [255,0,255,255], so short runs shrink instead of vanishing.
            if (0 < (markers[index3] & 255) && 0 < (markers[right3] & 255)) {
                markers[index3] = 0;
            }
        }
        // Marked pixels take the background value: light when the foreground is dark, dark
        // otherwise.
        if (assumeDarkForeground) {
            for (int index4 = 0; index4 < output.length; index4++) {
                if (0 < (markers[index4] & 255)) {
                    output[index4] = -1;
                }
            }
        } else {
            for (int index5 = 0; index5 < output.length; index5++) {
                if (0 < (markers[index5] & 255)) {
                    output[index5] = 0;
                }
            }
        }
        return output;
    }
}
