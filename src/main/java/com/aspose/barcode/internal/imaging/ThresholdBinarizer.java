package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Binarizer functions intended for use with barcodes.
 */
public class ThresholdBinarizer {

    /**
     * Produces step histogram
     *
     * @param image Input image
     * @return histogram
     */
    public static int[] histogram(ByteBitmap image) {
        // One bin per unsigned byte value; the & 0xFF maps Java's signed bytes -128..-1 to
        // 128..255.
        int[] hist = new int[256];
        byte[] byteData = image.data;
        int i, len = byteData.length;
        for (i = 0; i < len; i++) {
            hist[byteData[i] & 0xFF]++;
        }
        return hist;
    }

    /**
     * Otsu binarization threshold
     *
     * @param image Input image
     * @return threshold
     */
    public static byte otsuThreshold(ByteBitmap image) {
        // The histogram holds one bin per byte value, so the index found always fits in 0..255.
        return thresholdFromHistogram(histogram(image));
    }

    /**
     * Indices above 127 wrap to negative bytes; every caller in this class reads the threshold
     * back with & 0xFF.
     */
    public static byte thresholdFromHistogram(int[] hist) {
        return (byte) otsuIndex(hist);
    }

    /**
     * Returns the bin index that maximises between-class variance, treating bins up to and
     * including the index as background; an all-zero histogram returns 0.
     */
    public static int otsuIndex(int[] hist) {
        //Otsu's Method
        int i;
        int histSize = hist.length;
        float sum = 0, sumB = 0;
        float max = 0;
        int wB = 0;
        int wF = 0;
        int rMin = 0;

        //cumulative moment and number of pixels
        for (i = 0; i < histSize; i++) {
            sum += (float) i * hist[i];
            // total weight
            wF += hist[i];
        }

        // Example: 2 pixels at 10 and 3 at 200 give, at i = 10, class means 10 and 200 and a
        // variance of 190 * 190 * 2 * 3 = 216600; at i = 200 the foreground is empty, so 10 is
        // returned.
        for (i = 0; i < histSize; i++) {
            wB += hist[i];
            // Skips leading empty bins so the class means below never divide by zero.
            if (wB == 0) continue;
            wF = wF - hist[i];
            // Once every pixel is in the background class no split remains, so the best index
            // found so far is returned.
            if (wF == 0) {
                return rMin;
            }

            sumB += (float) i * hist[i];
            float t1 = sumB / wB;
            float t2 = (sum - sumB) / wF;
            // The comparison is strict, so on ties the lowest index wins; a histogram with a
            // single occupied bin returns 0.
            float interClassVariance = (t1 - t2) * (t1 - t2) * wB * wF;

            if (max < interClassVariance) {
                max = interClassVariance;
                rMin = i;
            }
        }
        return rMin;
    }

    /**
     * Applies a global threshold
     *
     * @param image Input image
     * @return Thresholded image
     */
    public static ByteBitmap applyThreshold(ByteBitmap image, byte threshold) {
        // Directly linking the class fields
        int inWidth = image.width;
        int inHeight = image.height;

        // Output pixels are only ever 0x00 or 0xFF, and the loop length comes from the input data.
        ByteBitmap out = new ByteBitmap(inWidth, inHeight);

        // Directly address the input byte array
        byte[] inByte = image.data;

        //Directly address the output byte array
        byte[] outByte = out.data;

        int inSize = inByte.length;

        for (int i = 0; i < inSize; i++) {
            outByte[i] = (byte) 0xFF;
            // Pixels equal to the threshold become black, so a threshold of 255 blackens the whole
            // image.
            if ((inByte[i] & 0xFF) <= (threshold & 0xFF))
                outByte[i] = 0x00;
        }
        return out;
    }

    /**
     * Applies Otsu binarization
     *
     * @param image Input image
     * @return Thresholded image
     */
    public static ByteBitmap binarizeOtsu(ByteBitmap image) {
        // Directly linking the class fields
        int inWidth = image.width;
        int inHeight = image.height;

        ByteBitmap out = new ByteBitmap(inWidth, inHeight);

        // Gives the same result as applyThreshold(image, otsuThreshold(image)).
        byte threshold = otsuThreshold(image);

        // Directly address the input byte array
        byte[] inByte = image.data;

        //Directly address the output byte array
        byte[] outByte = out.data;

        int inSize = inByte.length;

        for (int i = 0; i < inSize; i++) {
            outByte[i] = (byte) 0xFF;
            if ((inByte[i] & 0xFF) <= (threshold & 0xFF))
                outByte[i] = 0x00;
        }
        return out;
    }

    /**
     * Computes a global percentile threshold
     *
     * @param image    Input image
     * @param coverage Fraction of pixels that must be white
     * @return threshold
     */
    public static byte percentileThreshold(ByteBitmap image, double coverage) {
        // Passing the real pixel count lets percentileIndex skip re-summing the histogram.
        return percentileIndex(histogram(image), coverage, image.data.length);
    }

    public static byte percentileIndex(int[] histogram, double coverage, int pixelCount) {
        //get total number of pixels
        int intensitySum = pixelCount;
        // A zero or negative count is taken as "unknown" and rebuilt from the histogram.
        if (intensitySum <= 0) {
            for (int i = 0; i < histogram.length; i++) {
                intensitySum += histogram[i];
            }
        }

        //find maximum where pixels with smaller intencity cover required percent
        int targetCohorder = (int) (intensitySum * coverage);
        int counter = 0;
        int threshold = 0;
        // Example: 1000 pixels with coverage 0.25 give a target of 250; bins holding 100, 100 and
        // 100 reach counts of 100, 200 and 300, so the result is 1. With coverage 1 or more the
        // count never passes the target, and the result is the last bin.
        for (int pix = 0; pix < histogram.length; pix++) {
            counter += histogram[pix];
            // Stops at the first bin that pushes the count past the target; if bin 0 already does
            // so, the result is 0.
            if (!(targetCohorder < counter)) {
                threshold = pix;
            } else {
                break;
            }
        }
        // Results above 127 come back as negative bytes, so callers must read them with & 0xFF.
        return (byte) threshold;
    }

    /**
     * Radius 5 gives an 11 x 11 window, from radius * 2 + 1.
     */
    public static ByteBitmap binarizeDefault(ByteBitmap image) {
        return binarizeByLocalRange(image, 5);
    }

    /**
     * Decides each pixel from its window's mid (average of min and max) and range (max - min),
     * with Otsu thresholds taken over the distribution of both across the image.
     */
    public static ByteBitmap binarizeByLocalRange(ByteBitmap image, int radius) {
        // Directly linking the class fields
        int inWidth = image.width;
        int inHeight = image.height;

        ByteBitmap output = new ByteBitmap(inWidth, inHeight);

        PixelMatrix mtrx = new PixelMatrix(image, radius * 2 + 1);
        int[] data = mtrx.getData();

        int[] midHist = new int[256];
        int[] rangeHist = new int[256];
        int[] midRangeMtr = new int[data.length];

        for (int i = 0; i < data.length; i++) {
            //min and max
            int minMax = data[i] & 0xFFFF;
            // Each PixelMatrix entry packs the window minimum in the low byte and the maximum in
            // the next byte; for example, 51240 gives min 40 and max 200.
            int min = minMax & 0xFF;
            int max = (minMax & 0xFF00) >> 8;

            // Example: min 40 and max 200 give mid 120, range 160 and a packed value of 160 * 256
            // + 120 = 41080.
            int mid = (max + min) / 2;
            int range = max - min;
            // Packs range into the high byte and mid into the low byte; both fit in 0..255, so the
            // pair fits in 16 bits.
            int midRange = (range << 8) + mid;
            midHist[mid]++;
            rangeHist[range]++;
            midRangeMtr[i] = midRange & 0xFFFF;
        }

        //thresholds
        byte midThreshold = thresholdFromHistogram(midHist);
        // Both thresholds are global: one Otsu split over all local mids and one over all local
        // ranges.
        byte rangeThreshold = thresholdFromHistogram(rangeHist);

        // Directly address the input byte array
        byte[] inByte = image.data;

        //Directly address the output byte array
        byte[] outByte = output.data;

        // i indexes data, inByte and outByte alike, so PixelMatrix must give one entry per pixel
        // in image order.
        for (int i = 0; i < data.length; i++) {
            //mid and range
            int midRange = midRangeMtr[i] & 0xFFFF;
            int mid = midRange & 0xFF;
            int range = (midRange & 0xFF00) >> 8;

            //point value
            int pixelVal = inByte[i] & 0xFF;

            //output candidate color
            outByte[i] = (byte) 0xFF;
            // Black stays black. Pixels at or below the local mid go black when the window has
            // strong contrast, and pixels below the global mid threshold go black in flat windows.
            if (pixelVal == 0x00) {
                outByte[i] = 0x00;
            } else if (pixelVal <= mid && range > (rangeThreshold & 0xFF)) {
                outByte[i] = 0x00;
            } else if (mid < (midThreshold & 0xFF) && pixelVal < (midThreshold & 0xFF) && range <= (rangeThreshold & 0xFF)) {
                outByte[i] = 0x00;
            }
        }
        return output;
    }

    /**
     * Same decision rules as binarizeByLocalRange, with the rounded box mean in place of the mid
     * and |pixel - mean| in place of the range.
     */
    public static ByteBitmap binarizeByLocalMean(ByteBitmap image, int radius) {
        // Directly linking the class fields
        int inWidth = image.width;
        int inHeight = image.height;

        ByteBitmap output = new ByteBitmap(inWidth, inHeight);

        IntegralImage integi = new IntegralImage(image);
        int pos = 0;
        byte[] imageData = image.data;

        final int m256 = 256;
        int[] meanHist = new int[m256];
        int[] diffHist = new int[m256];
        int[] meanDiffMtr = new int[imageData.length];
        {
            // pos advances in row-major order, so meanDiffMtr lines up with image.data for the
            // second loop's index i.
            for (int j = 0; j < inHeight; j++) {
                for (int i = 0; i < inWidth; i++) {
                    // The + 0.5f rounds the mean, and the clamp keeps it a valid index into
                    // meanHist.
                    int mean = (int) ((integi.boxMean(i, j, radius)) + 0.5f);//mean value
                    if (255 < mean) {
                        mean = 255;
                    }
                    if (mean < 0) {
                        mean = 0;
                    }
                    // The difference is at most 255 because both values lie in 0..255, so diffHist
                    // cannot overflow its bounds.
                    int diff = MathUtils.abs((imageData[pos] & 0xff) - mean);//difference between mean value and pixel intensity

                    meanHist[mean]++;
                    diffHist[diff]++;
                    // Example: diff 30 and mean 100 pack to 30 * 256 + 100 = 7780; both fit in one
                    // byte, so the & 0xFFFF drops nothing.
                    meanDiffMtr[pos] = ((diff << 8) + mean) & 0xFFFF;
                    pos++;
                }
            }
        }
        //thresholds
        byte meanThreshold = thresholdFromHistogram(meanHist);
        byte diffThreshold = thresholdFromHistogram(diffHist);

        byte[] inByte = image.data;
        byte[] outByte = output.data;

        for (int i = 0; i < imageData.length; i++) {
            //mean and difference
            int meanDiff = meanDiffMtr[i] & 0xFFFF;
            int mean = meanDiff & 0xFF;
            int diff = (meanDiff & 0xFF00) >> 8;

            //point value
            int pixelVal = inByte[i] & 0xFF;

            //output candidate color
            outByte[i] = (byte) 0xFF;
            if (pixelVal == 0x00) {
                outByte[i] = 0x00;
            } else if (pixelVal <= mean && diff > (diffThreshold & 0xFF)) {
                outByte[i] = 0x00;
            } else if (mean < (meanThreshold & 0xFF) && pixelVal < (meanThreshold & 0xFF) && diff <= (diffThreshold & 0xFF)) {
                outByte[i] = 0x00;
            }
        }

        return output;
    }

    public static ByteBitmap binarizeLocalDefault(ByteBitmap image) {
        // For example, with k = 0.05 and radius 22, a pixel equal to its local mean gets a
        // threshold of mean * 0.95 + 0.5.
        return binarizeAdaptiveWithCallback(image, 0.05f, 22, new NoTermination());
    }

    /**
     * Same k 0.05 and radius 22 as binarizeLocalDefault, but with the caller's termination check.
     */
    public static ByteBitmap binarizeWithCallback(ByteBitmap image, TerminationCheck check) {
        return binarizeAdaptiveWithCallback(image, 0.05f, 22, check);
    }

    /**
     * Calculates the adaptive threshold at each pixel from the local mean
     *
     * @param image  Input image
     * @param k      Parameter k
     * @param radius Window radius
     * @return Thresholded image
     */
    public static ByteBitmap binarizeAdaptive(ByteBitmap image, float k,
                                              int radius) {
        return binarizeAdaptiveWithCallback(image, k, radius, new NoTermination());
    }

    /**
     * Calculates the adaptive threshold at each pixel from the local mean
     *
     * @param image  Input image
     * @param k      Parameter k
     * @param radius Window radius
     * @return Thresholded image
     */
    public static ByteBitmap binarizeAdaptiveWithCallback(ByteBitmap image, float k,
                                                          int radius, TerminationCheck checker) {
        // The termination check runs before each costly step and once per row, so a long
        // binarization can be stopped partway.
        checker.checkTerminated(true);

        // Linking fields directly
        int inWidth = image.width;
        int inHeight = image.height;

        // Create the output image
        ByteBitmap output = new ByteBitmap(inWidth, inHeight);

        checker.checkTerminated(true);

        // Create an integral image
        IntegralImage integi = new IntegralImage(image);

        // Directly address the output byte array data
        byte[] outByte = output.data;

        byte[] inByte = image.data;

        // pos = j * inWidth + i takes image.data as row-major with no row padding.
        for (int j = 0; j < inHeight; j++) {
            checker.checkTerminated(true);
            for (int i = 0; i < inWidth; i++) {
                int pos = j * inWidth + i;
                float pixel = (inByte[pos] & 0xFF);
                // The output starts as all zeros, so black pixels need no write; pure white is
                // copied straight through without computing the mean.
                if (pixel == 0.0f) {
                    continue;
                }
                if (pixel == 255.0f) {
                    outByte[pos] = (byte) 0xFF;
                    continue;
                }
                //local threshold formula
                float mean = integi.boxMean(i, j, radius);
                // Example with k 0.05: mean 100 and pixel 120 give s 20 and a factor of 1 + 0.05 *
                // (20 / 235 - 1), about 0.954, so the threshold is about 95.9 and the pixel turns
                // white.
                float s = pixel - mean;
                // s ranges over -255..254, so 255 - s is never zero. The abs keeps the scale
                // factor from going negative.
                float threshold = (mean * MathUtils.abs(1 + k * ((s / (255 - s)) - 1.0f)) + 0.5f);
                if (255.0f < threshold) {
                    threshold = 255.0f;
                }
                // A pixel above its threshold turns white; otherwise it keeps the zero it started
                // with.
                if (threshold < pixel) {
                    outByte[pos] = (byte) 0xFF;
                }
            }
        }
        return output;
    }

    public static ByteBitmap binarizeWindowedDefault(ByteBitmap image, int radius) {
        return binarizeWindowed(image, radius, 0.9f);
    }

    /**
     * Smooths twice, taking the box mean of the box-mean image. Example with k 0.9: a smoothed
     * mean of 150 gives a threshold of 135, so pixel 135 turns black and 136 stays white.
     */
    public static ByteBitmap binarizeWindowed(ByteBitmap image, int r, float k) {
        //get image size
        int inHeight = image.height;
        int inWidth = image.width;

        //directly address the mean image data
        FloatBitmap outXi2 = new FloatBitmap(image.width, image.height);

        float[] outByteFloat = outXi2.data;

        //directly address the input data
        byte[] inByte = image.data;

        //Calculate the integral of the input
        IntegralImage integi = new IntegralImage(image);

        //Compute the mean image
        {
            int pos;
            for (int j = 0; j < inHeight; j++) {
                for (int i = 0; i < inWidth; i++) {
                    pos = j * inWidth + i;
                    outByteFloat[pos] = integi.boxMean(i, j, r);
                }
            }
        }

        //Compute the binary image
        ByteBitmap output = new ByteBitmap(image.width, image.height, (byte) 0xFF);//new bitmap

        byte[] outByte = output.data;

        //update integral with outXi2
        integi = new IntegralImage(outXi2);

        {
            int pos;
            float mean;
            float threshold;
            for (int j = 0; j < inHeight; j++) {
                for (int i = 0; i < inWidth; i++) {
                    mean = integi.boxMean(i, j, r);
                    threshold = mean * k;
                    pos = j * inWidth + i;
                    // The output starts white, so only pixels at or below k times the smoothed
                    // mean are written black.
                    if ((inByte[pos] & 0xFF) <= threshold) {
                        outByte[pos] = (byte) 0x00;
                    }
                }
            }
        }
        return output;
    }

    public static ByteBitmap binarizeWindowedHalf(ByteBitmap image, int radius) {
        return binarizeWindowedKWithCallback(image, radius, 0.5f, new NoTermination());
    }


    /**
     * Fixed radius 7 and k 0.5; binarizeCombined uses this variant.
     */
    public static ByteBitmap binarizeWindowedSeven(ByteBitmap image) {
        return binarizeWindowedKWithCallback(image, 7, 0.5f, new NoTermination());
    }

    public static ByteBitmap binarizeWindowedK(ByteBitmap image, int radius, float k) {
        return binarizeWindowedKWithCallback(image, radius, k, new NoTermination());
    }

    public static ByteBitmap binarizeWindowedWithCallback(
            ByteBitmap image, int radius, TerminationCheck checker) {
        return binarizeWindowedKWithCallback(image, radius, 0.5f, checker);
    }

    public static ByteBitmap binarizeWindowedSevenWithCallback(ByteBitmap image, TerminationCheck checker) {
        return binarizeWindowedKWithCallback(image, 7, 0.5f, checker);
    }

    /**
     * Per-pixel threshold is mean * |1 + k * (deviation / 128 - 1)|, with the mean and deviation
     * taken over the same radius. The output starts white, and only pixels at or below the
     * threshold turn black.
     */
    public static ByteBitmap binarizeWindowedKWithCallback(
            ByteBitmap image, int radius, float k, TerminationCheck checker) {
        //image size
        final int height = image.height;
        final int width = image.width;

        byte[] inByte = image.data;
        checker.checkTerminated(true);

        //integral image
        IntegralImage integImage = new IntegralImage(image);

        checker.checkTerminated(true);

        //mean image
        FloatBitmap outXi = new FloatBitmap(image.width, image.height);
        //directly address the mean image data
        float[] outByteMean = outXi.data;

        //Compute the mean image
        int pos;

        for (int j = 0; j < height; j++) {
            checker.checkTerminated(true);
            for (int i = 0; i < width; i++) {
                pos = j * width + i;
                outByteMean[pos] = integImage.boxMean(i, j, radius);
            }
        }
        checker.checkTerminated(true);

        //squared difference image
        FloatBitmap outXi2 = new FloatBitmap(image.width, image.height);

        float[] outByteSqDif = outXi2.data;

        for (int j = 0; j < height; j++) {
            checker.checkTerminated(true);
            for (int i = 0; i < width; i++) {
                pos = j * width + i;
                float val = (inByte[pos] & 0xFF);
                float mean = outByteMean[pos];
                // The abs keeps the later square root defined when the mean squared exceeds the
                // pixel squared.
                outByteSqDif[pos] = MathUtils.abs((val * val) - (mean * mean));
            }
        }
        checker.checkTerminated(true);

        //mean sq dif image
        integImage = new IntegralImage(outXi2);//update integral with outXi2

        // Box means are read into a double before the square root, then stored back as float.
        double mean = 0;
        for (int j = 0; j < height; j++) {
            checker.checkTerminated(true);
            for (int i = 0; i < width; i++) {
                mean = integImage.boxMean(i, j, radius);
                // The box mean of these differences acts as a local variance; its square root is
                // the local deviation.
                outByteSqDif[j * width + i] = (float) MathUtils.sqrt(mean);
            }
        }

        ByteBitmap output = new ByteBitmap(image.width, image.height, (byte) 0xFF);
        byte[] outByte = output.data;
        float s;
        float t;
        float ak2 = 128.0f;
        for (int j = 0; j < height; j++) {
            checker.checkTerminated(true);
            for (int i = 0; i < width; i++) {
                pos = j * width + i;
                // Deviation is normalised by 128. At a deviation of 128 the factor is 1 and the
                // threshold equals the local mean; lower deviation lowers the threshold by up to
                // k.
                s = 1 + k * ((outByteSqDif[pos] / ak2) - 1);
                // Example: mean 100, deviation 64 and k 0.5 give s = 0.75 and t = 75, so pixel 75
                // turns black and 76 stays white.
                t = (outByteMean[pos] * MathUtils.abs(s));
                if ((inByte[pos] & 0xFF) > t) {
                    continue;
                }
                outByte[pos] = (byte) 0x00;
            }

        }
        return output;
    }

    /**
     * Applies Otsu binarization and windowed adaptive thresholding
     *
     * @param image Input image
     * @return Thresholded image
     */
    public static ByteBitmap binarizeCombined(ByteBitmap image) {
        // Both full binarizations are computed first; a pixel is black when either one marks it
        // black and its source value passes the brightness test below.
        ByteBitmap otsu = binarizeOtsu(image);
        ByteBitmap windowed = binarizeWindowedSeven(image);


        /// Get the width of the input image
        int inWidth = image.width;
        /// Get the height of the input image
        int inHeight = image.height;

        ByteBitmap out = new ByteBitmap(inWidth, inHeight);
        int i;
        int j;

        // i is x and j is y for getValue and setValue; each pixel is decided on its own, so loop
        // order does not change the result.
        for (i = 0; i < out.width; i++) {
            for (j = 0; j < out.height; j++) {
                // Pixels of 250 or brighter stay white even when either method marks them black,
                // which keeps near-white noise out of the result.
                if ((image.getValue(i, j) & 0xFF) < 250 && (((otsu.getValue(i, j) & 0xFF) == 0) || ((windowed.getValue(i, j) & 0xFF) == 0))) {
                    out.setValue(i, j, (byte) 0x00);
                    continue;
                }
                out.setValue(i, j, (byte) 0xFF);
            }
        }
        return out;
    }
}
