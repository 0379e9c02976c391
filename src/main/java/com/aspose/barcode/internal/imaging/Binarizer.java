/*
 * Turns a grayscale ByteBitmap into a two-level image, using thresholds taken from a 256-level
 * intensity histogram. Each binarizer allocates a new bitmap of the same size and writes 255 (byte
 * -1) only for pixels it judges light. It leaves every other pixel as the new bitmap was
 * allocated. The shorter overloads supply a histogram from ThresholdBinarizer.histogram, a default
 * factor, or both. computeMean and computeStdDev provide the statistics, and buildHistogram
 * collects a histogram from lines sampled across a quad.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;

public class Binarizer {
   public static ByteBitmap binarizeByDeviation(ByteBitmap image) {
      return binarizeByDeviation(image, ThresholdBinarizer.histogram(image));
   }

   public static ByteBitmap binarizeByDeviation(ByteBitmap image, float factor) {
      return binarizeByDeviation(image, ThresholdBinarizer.histogram(image), factor);
   }

   public static ByteBitmap binarizeByDeviation(ByteBitmap image, int[] histogram) {
      return binarizeByDeviation(image, histogram, 0.05F);
   }

   /**
    * The threshold is recomputed for each pixel from that pixel's deviation from the histogram
    * mean. Example with mean 100 and factor 0.05: a pixel of 150 has deviation 50, and 50/205 - 1
    * = -0.756. The threshold is then 100 * |1 - 0.038| + 0.5 = 96.7, so the pixel becomes 255. A
    * pixel of 50 gets threshold 94.7 and is left unset.
    */
   public static ByteBitmap binarizeByDeviation(ByteBitmap image, int[] histogram, float factor) {
      float mean = (float)computeMean(histogram);
      byte[] sourceData = image.data;
      ByteBitmap result = new ByteBitmap(image.width, image.height);
      byte[] resultData = result.data;

      for (int y = 0; y < image.height; y++) {
         for (int x = 0; x < image.width; x++) {
            int index = y * image.width + x;
            float value = (float)((int)sourceData[index] & 255);
            // Black (0) is skipped and white (255) is set directly, so the formula only runs for
            // levels 1..254. A threshold capped at 255 could never let 255 pass the test anyway.
            if (value != 0.0F) {
               if (value == 255.0F) {
                  resultData[index] = -1;
               } else {
                  // For a histogram of non-negative counts the mean is at least 0, and value is at
                  // most 254 here. That keeps deviation at or below 254, so 255 - deviation stays
                  // positive.
                  float deviation = value - mean;
                  float threshold = mean * MathUtils.abs(1.0F + factor * (deviation / (255.0F - deviation) - 1.0F)) + 0.5F;
                  if (255.0F < threshold) {
                     threshold = 255.0F;
                  }

                  if (threshold < value) {
                     resultData[index] = -1;
                  }
               }
            }
         }
      }

      return result;
   }

   public static ByteBitmap binarizeAdaptive(ByteBitmap image) {
      return binarizeAdaptive(image, ThresholdBinarizer.histogram(image));
   }

   public static ByteBitmap binarizeAdaptive(ByteBitmap image, float factor) {
      return binarizeAdaptive(image, ThresholdBinarizer.histogram(image), factor);
   }

   public static ByteBitmap binarizeAdaptive(ByteBitmap image, int[] histogram) {
      return binarizeAdaptive(image, histogram, 0.5F);
   }

   /**
    * One global threshold is applied to every pixel. Example with factor 0.5, mean 120 and
    * standard deviation 64: 64/128 - 1 = -0.5, so threshold = (int)(120 * 0.75 + 0.5) = 90. With a
    * positive factor, a spread above 128 lifts the threshold over the mean.
    */
   public static ByteBitmap binarizeAdaptive(ByteBitmap image, int[] histogram, float factor) {
      double mean = (float)computeMean(histogram);
      double stdDev = (float)computeStdDev(histogram, mean);
      int threshold = MathUtils.min((int)(mean * MathUtils.abs(1.0 + factor * (stdDev / 128.0 - 1.0)) + 0.5), 255);
      byte[] sourceData = image.data;
      ByteBitmap result = new ByteBitmap(image.width, image.height);
      byte[] resultData = result.data;

      for (int y = 0; y < image.height; y++) {
         for (int x = 0; x < image.width; x++) {
            int index = y * image.width + x;
            if (threshold < ((int)sourceData[index] & 255)) {
               resultData[index] = -1;
            }
         }
      }

      return result;
   }

   public static ByteBitmap binarizeByMean(ByteBitmap image, int[] histogram) {
      return binarizeByMean(image, histogram, 0.9F);
   }

   public static ByteBitmap binarizeByMean(ByteBitmap image, int[] histogram, float factor) {
      // Worked example: a mean of 150 with the default factor 0.9 gives (int)135.5 = 135, and the
      // result is capped at 255.
      int threshold = MathUtils.min((int)((double)(float)computeMean(histogram) * factor + 0.5), 255);
      byte[] sourceData = image.data;
      ByteBitmap result = new ByteBitmap(image.width, image.height);
      byte[] resultData = result.data;

      for (int y = 0; y < image.height; y++) {
         for (int x = 0; x < image.width; x++) {
            int index = y * image.width + x;
            if (threshold < ((int)sourceData[index] & 255)) {
               resultData[index] = -1;
            }
         }
      }

      return result;
   }

   /**
    * Each level index is weighted by its count. An empty or all-zero histogram divides by
    * max(count, 1) and yields 0 instead of NaN.
    */
   public static double computeMean(int[] histogram) {
      double sum = 0.0;
      int count = 0;

      for (int level = 0; level < histogram.length; level++) {
         int frequency = histogram[level];
         if (0 != frequency) {
            count += frequency;
            sum += (double)level * frequency;
         }
      }

      return sum / (double)MathUtils.max(count, 1);
   }

   /**
    * This is the population form: it divides by the total count, not count - 1. An all-zero
    * histogram returns 0.
    */
   public static double computeStdDev(int[] histogram, double mean) {
      double sum = 0.0;
      int count = 0;

      for (int level = 0; level < histogram.length; level++) {
         int frequency = histogram[level];
         if (0 != frequency) {
            count += frequency;
            sum += (mean - (double)level) * (mean - (double)level) * frequency;
         }
      }

      sum /= MathUtils.max(count, 1);
      return MathUtils.sqrt(sum);
   }

   public static int[] buildHistogram(ByteBitmap image, Quad quad) {
      return buildHistogram(image, quad, 20);
   }

   // Samples between opposite edges of the quad, first the left/right pair, then the top/bottom pair.
   public static int[] buildHistogram(ByteBitmap image, Quad quad, int steps) {
      // There is one bin per byte level. Both passes add into this same array, so both sets of
      // sampled lines are counted together.
      int[] histogram = new int[256];
      LineSampler.accumulateHistogram(LineSampler.sampleBetween(new Chord(quad.topLeft, quad.bottomLeft), new Chord(quad.topRight, quad.bottomRight), steps), image, histogram);
      LineSampler.accumulateHistogram(LineSampler.sampleBetween(new Chord(quad.topLeft, quad.topRight), new Chord(quad.bottomLeft, quad.bottomRight), steps), image, histogram);
      return histogram;
   }
}
