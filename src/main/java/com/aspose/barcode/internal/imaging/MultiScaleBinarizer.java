package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Static stages of a multi-scale binarizer; bitmap bytes are read as unsigned 0..255 values
 * throughout.
 */
public class MultiScaleBinarizer {
    /// <summary>
    /// Calculates max-min channel and binarizes it.
    /// </summary>
    /// <param name="L">gray image.</param>
    /// <param name="boxRadius">filter radius.</param>
    /// <returns>inverted binarized max-min channel.</returns>
    protected static ByteBitmap computeChannelMap(final ByteBitmap L, final int boxRadius) {
        final int width = L.width;
        final int height = L.height;
        ByteBitmap outL = new ByteBitmap(width, height);

        final PixelMatrix minMax = new PixelMatrix(L, (2 * boxRadius + 1));
        final int[] minMaxData = minMax.getData();
        byte[] outLdata = outL.data;
        // Each packed entry carries the window minimum in its low byte and the window maximum in
        // the next byte; the window side is 2 * boxRadius + 1, so radius 1 gives a 3x3 window.
        for (int i = 0; i < minMaxData.length; ++i) {
            int val = minMaxData[i];
            // Bits above the second byte are ignored by both masks.
            int min = val & 0xFFFF;
            min = min & 0xFF;
            int max = val & 0xFFFF;
            max = max & 0xFF00;
            max = max >> 8;
            // Normalized local contrast (max - min) / (max + min), scaled to 0..255 and rounded.
            // The 0.001 keeps an all-black window (max = min = 0) from dividing by zero. Example:
            // max 200, min 50 gives 150 / 250 * 255 + 0.5 = 153.5, stored as 153.
            float result =
                    ((float) (max - min) / (max + min + 0.001f) * 255f) + 0.5f;
            // The float-to-byte cast goes through int and keeps the low 8 bits, so the cap stops
            // 256 or more from wrapping to a small value.
            outLdata[i] = (byte) (255f < result ? 255f : result);
        }
        ByteBitmap outputImg = ThresholdBinarizer.binarizeOtsu(outL);
        byte[] bytes = outputImg.data;
        // Inverts the Otsu result, so later code that tests for 0 picks out the pixels on the
        // opposite side of the Otsu threshold.
        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) (255 - (bytes[i] & 0xff));
        }
        return outputImg;
    }

    /// <summary>
    /// Performs per-pixel adaptive thresholding.
    /// </summary>
    /// <param name="L">gray image.</param>
    /// <param name="boxRadius">filter radius of the max-min channel.</param>
    /// <param name="k">coefficient of the minimal pixel count threshold.</param>
    /// <param name="nBoxRadius">mask box radius.</param>
    /// <param name="outputData">output threshold image.</param>
    /// <returns>barcode data bandwidth mask.</returns>
    protected static ByteBitmap adaptiveThreshold(final ByteBitmap L, final int boxRadius, final float k,
                                                  final int nBoxRadius, ByteBitmap[] outputData) {
        final int width = L.width;
        final int height = L.height;
        // boxRadius sets only the channel-map window; every box below uses nBoxRadius.
        final ByteBitmap imageMaxMinMatrix = computeChannelMap(L, boxRadius);
        byte[] bytes = L.data;
        byte[] imageMaxMinMatrixData = imageMaxMinMatrix.data;
        ShortBitmap mask = new ShortBitmap(width, height);
        int pos = 0;
        short[] maskData = mask.getData();
        // Sums over the channel map, from which each box's count of 0-valued pixels is recovered.
        final IntegralImage maxMinIntegralImage = new IntegralImage(imageMaxMinMatrix);
        // fill area mask
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                IntegralImage.BoxStats currentStats =
                        maxMinIntegralImage.boxStats(x, y, nBoxRadius);
                // The box area minus the count of 255-valued mask pixels (sum / 255) gives the
                // number of 0-valued mask pixels in the box. That count divides later sums, so it
                // is clamped to at least 1.
                float th = currentStats.area - currentStats.sum / 255f + 0.5f;
                // The count is stored as a short, so it must stay at or below 32767; a 61 x 61 box
                // from radius 30 holds 3721 pixels.
                short radiusFromCorner = (short) (int) th;
                if (radiusFromCorner <= 0) {
                    radiusFromCorner = 1;
                }
                maskData[pos++] = radiusFromCorner;
            }
        }

        // calculate mask matrix
        // fill image matrix without filed labels
        FloatBitmap imageMatrix = null;
        imageMatrix = new FloatBitmap(width, height);
        float[] imageMatrixData = imageMatrix.data;
        // Only pixels whose channel-map value is 0 contribute intensity; all others stay 0, so the
        // box sums below cover just those pixels.
        for (int i = 0; i < imageMatrixData.length; i++) {
            if (imageMaxMinMatrixData[i] == 0) {
                imageMatrixData[i] = (bytes[i] & 0xff) / 255f;
            }
        }
        final IntegralImage integralImage = new IntegralImage(imageMatrix);
        // Cleared so these arrays can be collected before the next full-size allocations.
        imageMatrixData = null;
        imageMatrix = null;
        FloatBitmap maskImage = new FloatBitmap(width, height);
        float[] maskImageData = maskImage.data;
        pos = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // The sum covers only the pixels copied above, since all others are 0.
                float sum = integralImage.boxStats(x, y, nBoxRadius).sum;
                // The mean over the counted pixels: pos has already been advanced, so pos - 1 is
                // the current pixel. The divisor is never 0 because the count was clamped to 1.
                maskImageData[pos++] = sum / maskData[pos - 1];
            }
        }
        // calculate include area image
        FloatBitmap sdevImage = null;
        sdevImage = new FloatBitmap(width, height);
        float[] sdevImageData = sdevImage.data;
        // Squared deviation from the local mean, kept only for the same counted pixels; its box
        // mean feeds the local standard deviation.
        for (int i = 0; i < sdevImageData.length; i++) {
            if (imageMaxMinMatrixData[i] == 0) {
                float px = (bytes[i] & 0xff) / 255f;
                float powData = px - maskImageData[i];
                // The deviation is taken from the local mean at this pixel, in 0..1 units.
                sdevImageData[i] = powData * powData;
            }
        }
        bytes = null;
        IntegralImage ii = new IntegralImage(sdevImage);
        // mean plus half of the local standard deviation
        float[] k5PlusImageData = maskImageData;
        pos = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                float s = ii.boxMean(x, y, nBoxRadius);
                // The update is in place, so the plain mean is lost; the loop below reads the
                // raised threshold.
                k5PlusImageData[pos++] += (float) MathUtils.sqrt(s) / 2.0f;
            }
        }
        sdevImageData = null;
        // A box needs at least k * r^2 counted pixels, and never fewer than 3, before its
        // threshold is used. Example: k = 0.1, r = 30 gives max(90, 3) = 90.
        float minCounter = MathUtils.max(k * (nBoxRadius * nBoxRadius), 3);
        ByteBitmap include = new ByteBitmap(width, height);
        byte[] includeData = include.data;
        // Reads L again because bytes was cleared above.
        byte[] imageMatrixDataB = L.data;
        for (int i = 0; i < includeData.length; i++) {
            float counter = maskData[i];
            final float mean = k5PlusImageData[i];
            final float val = (imageMatrixDataB[i] & 0xff) / 255f;
            // Every pixel defaults to 255 with a threshold of 0. A pixel is marked 0 only when its
            // box has enough counted pixels and it is no brighter than the local threshold.
            includeData[i] = (byte) 0xff;
            k5PlusImageData[i] = 0f;
            if (minCounter <= counter) {
                // Both sides are in 0..1 units; mean can exceed 1 once the deviation term is
                // added.
                if (val <= mean) {
                    includeData[i] = (byte) 0x00;
                    // The threshold is stored back in 0..255 units so that outputData[0] can hold
                    // it as a byte image.
                    k5PlusImageData[i] = mean * 255f;
                }
            }
        }
        maskData = null;
        maskImageData = null;
        imageMatrixData = null;

        // The caller passes a one-element array whose slot receives the threshold image.
        outputData[0] = new ByteBitmap(width, height);
        byte[] maskImageDataImg = outputData[0].data;
        for (int i = 0; i < maskImageDataImg.length; i++) {
            // Pixels left at a threshold of 0 give 0.5 here and are stored as 0.
            float result = k5PlusImageData[i]+0.5f;
            // A threshold above 1 maps above 255, so it is capped before the byte cast.
            if(255f<result)result = 255f;
            maskImageDataImg[i] = (byte) (result);
        }

        return include;
    }

    /// <summary>
    /// Downscales grayscale image by averaging square blocks.
    /// </summary>
    /// <param name="L">original grayscale image.</param>
    /// <param name="boxRadius">block size.</param>
    /// <returns>downscaled grayscale image.</returns>
    protected static ByteBitmap binarizeLocalBoost(final ByteBitmap L, final int boxRadius) {
        // Integer division drops trailing rows and columns that do not fill a whole block.
        // boxRadius is used as the block side, not a radius; 0 would throw on division.
        final int height = L.height / boxRadius;
        final int width = L.width / boxRadius;
        final ByteBitmap outImg = new ByteBitmap(width, height, (byte) 0xFF);
        // calculate mean matrix
        final byte[] grayData = L.data;
        // fill matrix
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // calculate average pixel in subblock
                int avg = 0;
                int counter = 0;
                for (int sy = 0; sy < boxRadius; sy++) {
                    // Start of the block row in the source; rows are L.width apart, not width.
                    int addr = ((y * boxRadius + sy) * L.width) + x * boxRadius;
                    for (int sx = 0; sx < boxRadius; sx++) {
                        avg += grayData[addr + sx] & 0xff;
                        ++counter;
                    }
                }
                // Unreachable for boxRadius >= 1, since each block then has boxRadius^2 samples.
                if (counter == 0) {
                    counter = 1;
                }
                // Integer division truncates: with block side 2, samples summing 1021 give 255.
                avg /= counter;
                outImg.setValue(x, y, (byte) avg);
            }
        }
        return outImg;
    }

    /// <summary>
    /// Apply contrast balancing method to image.
    /// </summary>
    /// <param name="L">input gray level image.</param>
    /// <param name="alpha">coefficient for contrast difference.</param>
    /// <param name="boxRadius">box filter radius.</param>
    /// <param name="barcodeAreaMaskOut">output contrast balanced grayscale image.</param>
    /// <returns>binary mask.</returns>
    protected static ByteBitmap enhanceContrast(ByteBitmap L, float alpha, int boxRadius, ByteBitmap[] barcodeAreaMaskOut) {
        final int width = L.width;
        final int height = L.height;
        ByteBitmap barcodeAreaMask = new ByteBitmap(width, height);
        barcodeAreaMaskOut[0] = new ByteBitmap(width, height);
        // calculate mean matrix
        final IntegralImage integralImage = new IntegralImage(L);
        final byte[] binData = barcodeAreaMask.data;
        final byte[] grayData = L.data;
        final byte[] graynData = barcodeAreaMaskOut[0].data;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int addr = y * width + x;
                float avg = integralImage.boxMean(x, y, boxRadius);
                float origPix = grayData[addr] & 0xff;
                float offset = origPix - avg;
                // offset / (255 - offset) becomes infinite when offset is 255 and flips sign
                // beyond it. The absolute value below keeps the scaled mean non-negative, and the
                // clamp caps the result at 255.
                float offset1 = 1.0f + alpha * ((offset / (255f - offset)) - 1.0f);
                // Example: alpha 0.52, pixel 150, mean 100 gives offset 50 and 1 + 0.52 * (50 /
                // 205 - 1), about 0.607, so ct is about 60.7 and the pixel is marked 255.
                float ct = MathUtils.abs(offset1) * avg;
                float result = ct + 0.5f;
                if(255f < result)result = 255f;
                graynData[addr] = (byte) (result);
                // A pixel is marked 255 when it is brighter than its contrast-adjusted local
                // value; every other pixel keeps the 0 from allocation.
                if (result < origPix) {
                    binData[addr] = (byte) 0xff;
                }
            }
        }
        return barcodeAreaMask;
    }

    /// <summary>
    /// Apply contrast balancing method to image.
    /// </summary>
    /// <param name="L">input gray level image.</param>
    /// <param name="alpha">coefficient for contrast difference.</param>
    /// <param name="boxRadius">box filter radius.</param>
    /// <param name="barcodeAreaMaskOut">output contrast balanced grayscale image.</param>
    /// <returns>binary mask.</returns>
    protected static ByteBitmap applyLocalBoost(final ByteBitmap L, float alpha, int boxRadius, ByteBitmap[] barcodeAreaMaskOut) {
        final int width = L.width;
        final int height = L.height;
        ByteBitmap barcodeAreaMask = new ByteBitmap(width, height);
        barcodeAreaMaskOut[0] = new ByteBitmap(width, height);
        // calculate mean matrix
        final IntegralImage integralImage = new IntegralImage(L);
        // The window side is 2 * boxRadius + 1; radius 30 gives 61.
        final PixelMatrix minMax = new PixelMatrix(L, (2 * boxRadius + 1));
        final int[] minMaxData = minMax.getData();
        final byte[] grayData = L.data;
        final byte[] binData = barcodeAreaMask.data;
        final byte[] graynData = barcodeAreaMaskOut[0].data;
        for (int y = 0; y < L.height; ++y) {
            for (int x = 0; x < L.width; ++x) {
                int addr = y * width + x;
                float avg = integralImage.boxMean(x, y, boxRadius);
                float origPix = grayData[addr] & 0xff;
                // Same packing as in computeChannelMap: low byte is the local minimum, next byte
                // the local maximum.
                int pixel = minMaxData[addr] & 0xFFFF;
                int max = pixel & 0xFF00;
                max = max >> 8;
                float offset = max - (pixel & 0xFF);
                // Adds local contrast weighted by darkness to the box mean, so darker pixels get a
                // higher threshold. Example: alpha 0.52, avg 100, offset 80, pixel 55 gives 0.52 *
                // (100 + 80 * 200 / 255) + 0.5, about 85.1.
                float ct = alpha * (avg + offset * (255f - origPix) / 255f) + 0.5f;
                if (255.0f<ct)ct = 255.0f;
                // ct already carries the +0.5, so the cast rounds to nearest.
                graynData[addr] = (byte) (ct);
                if (ct < origPix) {
                    binData[addr] = (byte) 0xff;
                }
            }
        }
        return barcodeAreaMask;
    }

    /// <summary>
    /// One channel flood fill algorithm.
    /// </summary>
    /// <param name="_data">initial data.</param>
    /// <param name="initPoint">start point</param>
    /// <param name="result">collection of all changed pixels</param>
    /// <returns>filed pixels quantity</returns>
    protected static int floodFill(final ByteBitmap _data, final IntPoint initPoint, ItemList<IntPoint> result) {
        ItemList<IntPoint> current = new ItemList<IntPoint>();
        byte[] data = _data.data;
        // The seed is marked before expansion, so the seed pixel is always counted once, even if
        // it was not 0.
        _data.setValue(initPoint.getX(), initPoint.getY(), (byte) 0xFF);
        current.add(initPoint.copy());
        int area = 0;
        final int width = _data.width;
        final int height = _data.height;
        // Breadth-first fill over 8-neighbours. Each pixel is set to 255 as soon as it is queued,
        // so it is never queued twice; the returned area equals the number of points appended to
        // result.
        while (0 < current.size()) {
            area += current.size();
            result.addAll(current);
            // Pixels found in this pass form the next layer, so the fill proceeds ring by ring.
            ItemList<IntPoint> added = new ItemList<IntPoint>();
            for (final IntPoint point : current) {
                final int x = point.getX();
                final int y = point.getY();
                // Edge pixels shrink the neighbour window so that addr never leaves the image. The
                // centre pixel itself is rechecked, but it is already 255.
                int xMin = 1;
                if (0 == x) {
                    xMin = 0;
                }
                final int xMax = (width - 1 == x) ? 0 : 1;
                int yMin = 1;
                if (0 == y) {
                    yMin = 0;
                }
                final int yMax = (height - 1 == y) ? 0 : 1;
                for (int yl = -yMin; yl <= yMax; ++yl) {
                    int img_start = (y + yl) * width + x;
                    for (int xl = -xMin; xl <= xMax; ++xl) {
                        int addr = img_start + xl;
                        // Only 0 counts as unfilled; any other value, including the 255 written
                        // here, stops the fill.
                        if (data[addr] == 0) {
                            data[addr] = (byte) 0xFF;
                            added.add(new IntPoint(x + xl, y + yl));
                        }
                    }
                }
            }
            current = added;
        }
        return area;
    }

    /// <summary>
    /// Erases connected areas whose square is outside the given range and writes the color into the fill mask.
    /// </summary>
    /// <param name="inputData">bandwidth data mask.</param>
    /// <param name="minThreshold">inclusive lower square limit of kept areas.</param>
    /// <param name="maxThreshold">inclusive upper square limit of kept areas.</param>
    /// <param name="fillMask">mask receiving the color of erased areas.</param>
    /// <param name="baseLineColor">color written into the fill mask.</param>
    protected static void fillSmallRegions(final ByteBitmap inputData, final int minThreshold, final int maxThreshold, ByteBitmap fillMask, byte baseLineColor) {
        final int width = inputData.width;
        final int height = inputData.height;
        // The fill runs on a copy, because floodFill overwrites visited pixels with 255; the input
        // is only changed for regions that fail the size test.
        final ByteBitmap data = new ByteBitmap(inputData);
        byte[] inputDataData = inputData.data;
        byte[] fillMaskData = fillMask.data;
        byte[] dataData = data.data;
        for (int y = 0; y < height; ++y) {
            int adr = y * width;
            for (int x = 0; x < width; adr++, ++x) {
                // Pixels of an already flooded region read 255 in the copy, so each region is
                // filled once.
                if (dataData[adr] == 0) {
                    ItemList<IntPoint> currentGroup = new ItemList<IntPoint>();
                    int fieldedCount = floodFill(data, new IntPoint(x, y), currentGroup);
                    // Regions whose pixel count lies outside [minThreshold, maxThreshold] are
                    // erased to 255, and their pixels in fillMask are set to baseLineColor.
                    if ((fieldedCount < minThreshold) || (maxThreshold < fieldedCount)) {
                        for (int i = 0; i < currentGroup.size(); ++i) {
                            final IntPoint point = currentGroup.get(i);
                            // The copy has the same width as inputData, so its points address the
                            // same pixels here.
                            int fieldedAddr = point.getY() * width + point.getX();
                            inputDataData[fieldedAddr] = (byte) 0xFF;
                            fillMaskData[fieldedAddr] = baseLineColor;
                        }
                    }
                }
            }
        }
    }

    /// <summary>
    /// Erases connected areas whose square is outside the given range.
    /// </summary>
    /// <param name="inputData">inversed bandwidth mask.</param>
    /// <param name="minThreshold">inclusive lower square limit of kept areas.</param>
    /// <param name="maxThreshold">inclusive upper square limit of kept areas.</param>
    protected static void removeSmallRegions(final ByteBitmap inputData, final int minThreshold, final int maxThreshold) {
        final int width = inputData.width;
        final int height = inputData.height;
        // Works on a copy for the same reason as fillSmallRegions.
        final ByteBitmap data = new ByteBitmap(inputData);
        byte[] dataData = data.data;
        byte[] inputDataData = inputData.data;
        for (int y = 0; y < height; ++y) {
            int adr = y * width;
            for (int x = 0; x < width; adr++, ++x) {
                if (dataData[adr] == 0) {
                    ItemList<IntPoint> currentGroup = new ItemList<IntPoint>();
                    int fieldedCount = floodFill(data, new IntPoint(x, y), currentGroup);
                    // Same size test as fillSmallRegions, but it only erases regions and writes no
                    // fill color.
                    if ((fieldedCount < minThreshold) || (maxThreshold < fieldedCount)) {
                        for (int i = 0; i < currentGroup.size(); ++i) {
                            final IntPoint point = currentGroup.get(i);
                            inputDataData[point.getY() * width + point.getX()] = (byte) 0xFF;
                        }
                    }
                }
            }
        }
    }

    /// <summary>
    /// Writes the fill color of each unmasked cell of the downscaled mask into a scale x scale block of the input.
    /// </summary>
    protected static void expandBlocks(final ByteBitmap input, final ByteBitmap mask, final ByteBitmap fillData, final int scaleFactor) {
        // Loops over the downscaled mask; each cell maps to a scale x scale block of input.
        // scaleFactor is the linear factor, not its log2.
        final int width = mask.width;
        final int height = mask.height;
        final int filedLabel = 0;
        int scale = scaleFactor;
        byte[] inputDataData = input.data;
        byte[] maskData = mask.data;
        byte[] fillDataData = fillData.data;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Only cells equal to 0 are painted; every other cell leaves its block of input as
                // it was.
                if (maskData[y * width + x] == filedLabel) {
                    byte colorId = fillDataData[y * width + x];
                    for (int yes = 0; yes < scale; ++yes) {
                        // input must be at least mask.width * scale wide and mask.height * scale
                        // tall; source pixels beyond that stay unpainted.
                        int addrout = (y * scale + yes) * input.width + x * scale;
                        for (int xes = 0; xes < scale; ++xes) {
                            inputDataData[addrout + xes] = colorId;
                        }
                    }
                }
            }
        }

    }

    /// <summary>
    /// Marks pixels where the original value is greater than the scaled one.
    /// </summary>
    protected static ByteBitmap maskDifference(final ByteBitmap originalMask, final ByteBitmap scaledMask) {
        final int width = originalMask.width;
        final int height = originalMask.height;
        // The new bitmap starts at 0, so only strictly brighter pixels become 255; equal values
        // stay 0.
        ByteBitmap difference = new ByteBitmap(width, height);

        byte[] originalMaskData = originalMask.data;
        byte[] scaledMaskData = scaledMask.data;
        byte[] differenceData = difference.data;

        for (int i = 0; i < originalMaskData.length; i++) {
            if ((float) (scaledMaskData[i] & 0xff) < (float) (originalMaskData[i] & 0xff)) {
                differenceData[i] = (byte) 0xff;
            }
        }
        return difference;
    }

    /**
     * applyLocalBoost and enhanceContrast share the same signature; this entry point selects
     * applyLocalBoost.
     */
    protected static ByteBitmap boostContrast(final ByteBitmap input, final float alpha, final int boxRadius, ByteBitmap[] filedMask) {
        return applyLocalBoost(input, alpha, boxRadius, filedMask);
    }

    public static ByteBitmap binarize(final ByteBitmap data) {
        // Defaults: alpha 0.52, box radius 30, scale 1, threshold k 0.1, downscale factor 2 per
        // level, depth 3 (two downscaled levels).
        return binarizeMultiScale(data, 0.52f, 30, 1, 0.1f, 2, 3);
    }

    /// <summary>
    /// Binarizes image using multiscale detection algorithm.
    /// Algorithm is mix of LBoost, locally adapted bitwise contrast enhancement and advanced local area binarizer for barcodes.
    /// </summary>
    /// <param name="sourceImage">source scanned barcode image.</param>
    /// <param name="alpha">scale for local contrast enhancement.</param>
    /// <param name="nBoxRadius0">box filter radius.</param>
    /// <param name="latoK0">threshold parameter for adaptive thresholding algorithm.</param>
    /// <param name="lBoostScale">downscale factor of each level.</param>
    /// <param name="depth">multiscaling depth.</param>
    /// <returns>extracted barcode bandwidth mask.</returns>
    public static ByteBitmap binarizeMultiScale(final ByteBitmap sourceImage, final float alpha, int nBoxRadius0, int scale, float latoK0, final int lBoostScale, final int depth) {
        final int width = sourceImage.width;
        final int height = sourceImage.height;
        ByteBitmap outputData = new ByteBitmap(width, height);
        ByteBitmap imageIter = null;
        float includeDetectionRadius = (2 * nBoxRadius0 + 1);
        int totalDetectedAreaCount = 0;
        // Area limits start from the detection window size. Example: radius 30 gives a 61x61
        // window and 0.7 * 3721 = 2604.7 pixels.
        float minAreaDetectionThreshold = 0.7f * includeDetectionRadius * includeDetectionRadius;
        int correctThreshold0 = nBoxRadius0;
        ByteBitmap[] includeDataHelper = {imageIter};
        // Only the threshold image written into includeDataHelper[0] is used; it becomes
        // filedData, which every level then paints over.
        ByteBitmap includeData = adaptiveThreshold(sourceImage,
                1, latoK0, correctThreshold0, includeDataHelper);
        // filedData starts as the full-resolution threshold image; the levels then overwrite
        // blocks of it in place.
        final ByteBitmap filedData = includeDataHelper[0];
        includeData = null;
        // Each level downscales the previous level, not the source.
        imageIter = sourceImage;
        ByteBitmap greyScaleExtenderOutput = null;

        int scaleIter = 1;
        // With depth 1 no level runs, so the result compares the source only with the adaptive
        // threshold.
        for (int e = 0; e < depth - 1; ++e) {
            // Each pass divides both sides by lBoostScale and drops remainders, so 1001 pixels
            // wide becomes 500, then 250.
            imageIter = binarizeLocalBoost(imageIter, lBoostScale);
            // The two limits are computed crosswise: the lower size bound comes from the previous
            // limit shrunk to the new scale, and the upper bound grows by scale^2. On the last
            // level the upper bound becomes the full source area.
            float maxAreaDetectionThreshold = 0.9f * minAreaDetectionThreshold / (lBoostScale * lBoostScale);
            // With radius 30 and factor 2 the first level keeps regions of 586 to 10418 cells; the
            // next lower limit is 0.9 * 10418.8 / 4, about 2344.
            minAreaDetectionThreshold = minAreaDetectionThreshold * lBoostScale * lBoostScale;
            if (e == depth - 2) {
                // A downscaled region can never reach the full source area, so on the last level
                // no region is dropped for being too large.
                minAreaDetectionThreshold = sourceImage.width * sourceImage.height;
            }
            ByteBitmap[] greyScaleExtenderOutputWrapper = {greyScaleExtenderOutput};
            // nBoxRadius0 is used unchanged at every level, so the box covers ever more source
            // pixels as the image shrinks.
            final ByteBitmap enhancedImageIter = boostContrast(imageIter, alpha,
                    nBoxRadius0, greyScaleExtenderOutputWrapper);
            greyScaleExtenderOutput = greyScaleExtenderOutputWrapper[0];
            // scaleIter is the total factor back to source pixels. With factor 2 it is 2, then 4,
            // so a downscaled cell covers a scaleIter x scaleIter source block.
            scaleIter *= lBoostScale;
            // The value named max is passed as the lower limit and the one named min as the upper
            // limit.
            removeSmallRegions(enhancedImageIter, (int) maxAreaDetectionThreshold,
                    (int) minAreaDetectionThreshold);
            // Cells of regions kept at this level copy their boosted gray value into the matching
            // block of the threshold image.
            expandBlocks(filedData, enhancedImageIter, greyScaleExtenderOutput,
                    scaleIter);
        }
        greyScaleExtenderOutput = null;
        imageIter = null;

        // The final mask is 255 wherever a source pixel is brighter than the threshold image built
        // across all levels.
        return maskDifference(sourceImage, filedData);

    }
}
