/*
 * Turns a grayscale image into a block grid of directional responses and then into a mask of cells
 * where one direction stands out. buildSampleGrid fills a strength bitmap and four direction
 * bitmaps (horizontal, 45, vertical, 135) through a RowBandWorker run by ParallelExecutor.
 * removeNoise binarizes the strength and clears every cell whose binary value is 0.
 * computeFeatures then compares, for each cell with a non-zero mask, box means of the four
 * responses with those of opposite neighbour patches, through evaluatePatches, evaluateRange,
 * normalizeRow and computeSuppression. normalizeImage finally derives an inverted mask from the
 * primary response.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.IntegralImage;
import com.aspose.barcode.internal.imagefilter.ImageEnhancer;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.runtime.MathUtils;

class ImageThresholds
{
    // Index of the perpendicular direction (0 <-> 2, 1 <-> 3).
    public static int mapBits(int k)
    {
        // Keeps bit 0 and flips bit 1, since & binds tighter than |: for k = 1, ~1 & 2 is 2 and 1
        // & 1 is 1, giving 3.
        return ~k & 2 | k & 1;
    }

    /**
     * All five bitmaps share one grid size derived from the image size and blockSize. The worker
     * receives their own data arrays, and those same bitmaps are handed to the result.
     */
    public static OrientationField buildSampleGrid(ByteBitmap image, int blockSize, float delta, TerminationCheck cb)
    {
        cb.checkTerminated(true);
        int width = ImageOps.ceilDiv(image.width, blockSize);
        int height = ImageOps.ceilDiv(image.height, blockSize);
        FloatBitmap response0 = new FloatBitmap(width, height);
        FloatBitmap response45 = new FloatBitmap(width, height);
        FloatBitmap response90 = new FloatBitmap(width, height);
        FloatBitmap response135 = new FloatBitmap(width, height);
        FloatBitmap score = new FloatBitmap(width, height);
        float[] scoreData = score.data;
        float[] data0 = response0.data;
        float[] data45 = response45.data;
        float[] data90 = response90.data;
        float[] data135 = response135.data;
        cb.checkTerminated(true);
        RowBandWorker worker = new RowBandWorker();
        worker.image = image;
        worker.threshold = delta;
        worker.blockSize = blockSize;
        worker.columns = width;
        worker.width = height;
        worker.scoreA = scoreData;
        worker.scoreB = data0;
        worker.scoreC = data45;
        worker.scoreD = data90;
        worker.scoreE = data135;
        worker.cancelToken = cb;
        // The first argument is a third of the grid height with a floor of 1, so a height of 2 (2
        // / 3 = 0) gives 1.
        ParallelExecutor.defaultInstance.runParallel(MathUtils.max(height / 3, 1), worker);
        cb.checkTerminated(true);
        OrientationField result = new OrientationField(width, height, blockSize);
        result.setStrength(score);
        result.setHorizontal(response0);
        result.setDiagonal45(response45);
        result.setVertical(response90);
        result.setDiagonal135(response135);
        return result;
    }

    /**
     * Starts from the box mean of radius i at each pixel. For each of four neighbour pairs
     * (left/right at 2i, two diagonal pairs at i + 1, top/bottom at 2i), it averages that mean
     * with the neighbour means above half of it, clamping neighbour positions to the edges. The
     * largest of the four averages, clamped to 0..255, is stored; since best starts at the local
     * mean, the output is never below it unless clamped.
     */
    public static ByteBitmap smoothImage(ByteBitmap image, int i)
    {
        int height = image.height;
        int width = image.width;
        ByteBitmap image2 = new ByteBitmap(width, height);
        IntegralImage integralImage = new IntegralImage(image);
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                float localMean = integralImage.boxMean(x, y, i);
                float threshold = localMean / 2.0f;
                float best = localMean;
                float value = localMean;
                float count = 1.0f;

                float leftMean = integralImage.boxMean(MathUtils.max(x - i * 2, 0),
                        y,
                        i);
                if (threshold < leftMean)
                {
                    value += leftMean;
                    count++;
                }
                // Each neighbour value here is a single box mean, compared and averaged on its
                // own.
                float rightMean = integralImage.boxMean(MathUtils.min(x + i * 2, width - 1),
                        y, i);
                if (threshold < rightMean)
                {
                    value += rightMean;
                    count++;
                }
                // With local mean 100 (threshold 50), left 40 and right 130, only the right joins:
                // (100 + 130) / 2 = 115.
                value /= count;
                if (best < value)
                {
                    best = value;
                }

                // Each pair restarts from the local mean alone, so averages of different pairs
                // never mix.
                value = localMean;
                count = 1.0f;
                float nwMean = integralImage.boxMean(MathUtils.min(x + i + 1, width - 1),
                        MathUtils.max(y - i - 1, 0), i);
                if (threshold < nwMean)
                {
                    value += nwMean;
                    count++;
                }

                float seMean = integralImage.boxMean(MathUtils.max(x - i - 1, 0),
                        MathUtils.min(y + i + 1, height - 1), i);
                if (threshold < seMean)
                {
                    value += seMean;
                    count++;
                }

                value /= count;
                if (best < value)
                {
                    best = value;
                }
                value = localMean;
                count = 1.0f;
                float topMean = integralImage.boxMean(x, MathUtils.max(y - i * 2, 0), i);
                if (threshold < topMean)
                {
                    value += topMean;
                    count++;
                }

                float bottomMean = integralImage.boxMean(x, MathUtils.min(y + i * 2, height - 1), i);
                if (threshold < bottomMean)
                {
                    value += bottomMean;
                    count++;

                }
                value /= count;
                if (best < value)
                {
                    best = value;
                }

                value = localMean;
                count = 1.0f;
                float neMean = integralImage.boxMean(MathUtils.max(x - i - 1, 0),
                        MathUtils.max(y - i - 1, 0), i);
                if (threshold < neMean)
                {
                    value += neMean;
                    count++;
                }
                float swMean = integralImage.boxMean(MathUtils.min(x + i + 1, width - 1),
                        MathUtils.min(y + i + 1, height - 1), i);
                if (threshold < swMean)
                {
                    value += swMean;
                    count++;

                }
                value /= count;
                if (best < value)
                {
                    best = value;
                }

                // The clamp must come before the cast, because (byte) keeps only the low 8 bits:
                // 200 is stored as -56, whose unsigned value is 200.
                if (best < 0.0f)
                {
                    best = 0.0f;
                }
                if (255.0f < best)
                {
                    best = 255.0f;
                }
                image2.setValue(x, y, (byte) best);
            }
        }
        return image2;
    }

    /**
     * Stretches the strength map to bytes, smooths and blurs it with radius i, and binarizes it by
     * local mean. The field is changed in place: zero cells are cleared, and the binary image
     * becomes its mask. The loops assume that image has the field's width and height.
     */
    public static OrientationField removeNoise(OrientationField field, int i)
    {
        ByteBitmap image = ImageEnhancer.
                percentileStretch(field.getStrength(), 1024, 0.03f);

        int step = i;
        image = smoothImage(image, step);
        image = ImageOps.boxBlur(image, step);
        ByteBitmap matrix = ThresholdBinarizer.binarizeByLocalMean(image, 3);

        int height = field.getHeight();
        int width = field.getWidth();
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (0 == (matrix.getValue(x, y) & 0XFF))
                {
                    field.clearAt(x, y);
                }
            }
        }
        field.setMask(matrix);
        return field;
    }

    /**
     * Uses only rows[0], which must be non-empty. It is shifted in place so its minimum becomes 0;
     * outMin[0] gets the old minimum and outMax[0] the new maximum, which is the spread. For {3,
     * 7, 5} this gives {0, 4, 2}, min 3 and max 4.
     */
    public static void normalizeRow(float[][] rows, float[] outMin, float[] outMax)
    {
        outMin[0] = rows[0][0];
        for (int k = 1; k < rows[0].length; k++)
        {
            if (rows[0][k] < outMin[0])
            {
                outMin[0] = rows[0][k];
            }
        }

        for (int k = 0; k < rows[0].length; k++)
        {
            rows[0][k] = rows[0][k] - outMin[0];
        }

        outMax[0] = rows[0][0];
        for (int k = 1; k < rows[0].length; k++)
        {
            if (outMax[0] < rows[0][k])
            {
                outMax[0] = rows[0][k];
            }
        }
    }

    /**
     * Clamps both patch centres into the image. Each patch's four box means join the sums only if
     * their total reaches minRatio times baseTotal, and the sums are then averaged over the centre
     * and the accepted patches. After normalizeRow, the row replaces outRow[0], outMin and outMax
     * only if its spread beats outMax[0], so repeated calls keep the pair with the largest spread.
     */
    public static void evaluateRange(IntegralImage[] integralImages,
                                     int x1, int y1, int x2, int y2,
                                     int radius, int maxX, int maxY,
                                     float minRatio,
                                     float[] baseSums,
                                     float baseTotal,
                                     float[] outMin,
                                     float[] outMax,
                                     float[][] outRow)
    {

        // Negatives are raised to 0 before the upper clamp, so -3 becomes 0 and maxX + 2 becomes
        // maxX.
        int x10 = x1 < 0 ? 0 : x1;
        int x20 = x2 < 0 ? 0 : x2;
        int y10 = y1 < 0 ? 0 : y1;
        int y20 = y2 < 0 ? 0 : y2;


        x10 = maxX < x10 ? maxX : x10;
        x20 = maxX < x20 ? maxX : x20;
        y10 = maxY < y10 ? maxY : y10;
        y20 = maxY < y20 ? maxY : y20;

        float[] sums = new float[4];
        float denom = 1.0f;
        float total = 0.0f;
        float minValue = 0.0f;
        float[] patchSums = new float[4];
        for (int k = 0; k < sums.length; k++)
        {
            sums[k] = baseSums[k];
        }
        for (int k = 0; k < patchSums.length; k++)
        {
            patchSums[k] = integralImages[k].boxMean(x10, y10, radius);
        }

        for (int k = 0; k < patchSums.length; k++)
        {
            total += patchSums[k];
        }

        // With baseTotal 10 and minRatio 0.9, a total of 8 gives 0.8 and is skipped, while 12 is
        // added. If baseTotal is 0, a positive total gives infinity and passes, but 0 gives NaN
        // and fails.
        if (minRatio <= total / baseTotal)
        {
            for (int k = 0; k < sums.length; k++)
            {
                sums[k] += patchSums[k];
            }
            denom++;
        }

        for (int k = 0; k < patchSums.length; k++)
        {
            patchSums[k] = integralImages[k].boxMean(x20, y20, radius);
        }
        total = 0.0f;
        for (int k = 0; k < patchSums.length; k++)
        {
            total += patchSums[k];
        }
        if (minRatio <= total / baseTotal)
        {
            for (int k = 0; k < sums.length; k++)
            {
                sums[k] += patchSums[k];
            }
            denom++;
        }

        for (int k = 0; k < sums.length; k++)
        {
            sums[k] /= denom;
        }

        float[] minOut = new float[]{minValue};
        float[] maxOut = new float[]{0.0f};
        normalizeRow(new float[][]{sums}, minOut, maxOut);
        minValue = minOut[0];
        float maxValue = maxOut[0];

        // The comparison is strict: an equal spread keeps the earlier row, and a spread of 0 never
        // replaces the initial zeros.
        if (outMax[0] < maxValue)
        {
            outMax[0] = maxValue;
            outMin[0] = minValue;
            for (int k = 0; k < sums.length; k++)
            {
                outRow[0][k] = sums[k];
            }
        }
    }

    /**
     * Resets the outputs and computes the centre's four box means and their total. evaluateRange
     * then tests four opposite pairs: horizontal at 2 * radius, both diagonals at radius + 1, and
     * vertical at 2 * radius. Sizes are taken from the first integral image.
     */
    public static void evaluatePatches(OrientationField field,
                                       IntegralImage[] integralImages,
                                       int x, int y,
                                       int radius,
                                       float[] outMin,
                                       float[] outMax,
                                       float[][] outRow)
    {
        int maxX = integralImages[0].width() - 1;
        int maxY = integralImages[0].height() - 1;
        outMin[0] = 0.0f;
        outMax[0] = 0.0f;
        outRow[0] = new float[4];

        int x10;
        int x20;
        int y10;
        int y20;
        float contrast;
        float[] baseSums;
        float total = 0.0f;

        x10 = x - radius * 2;
        x20 = x + radius * 2;
        y10 = y;
        y20 = y;
        // A patch must carry at least 90% of the centre's total response to join the average.
        contrast = 0.9f;
        baseSums = new float[4];
        for (int k = 0; k < baseSums.length; k++)
        {
            baseSums[k] = integralImages[k].boxMean(x, y, radius);
        }
        for (int k = 0; k < baseSums.length; k++)
        {
            total += baseSums[k];
        }

        evaluateRange(integralImages, x10, y10, x20, y20, radius, maxX, maxY, contrast,
                baseSums, total, outMin, outMax, outRow);

        x10 = x + radius + 1;
        x20 = x - radius - 1;
        y10 = y - radius - 1;
        y20 = y + radius + 1;
        evaluateRange(integralImages, x10, y10, x20, y20, radius, maxX, maxY, contrast,
                baseSums, total, outMin, outMax, outRow);

        x10 = x;
        x20 = x;
        y10 = y - radius * 2;
        y20 = y + radius * 2;
        evaluateRange(integralImages, x10, y10, x20, y20, radius, maxX, maxY, contrast,
                baseSums, total, outMin, outMax, outRow);

        x10 = x - radius - 1;
        x20 = x + radius + 1;
        y10 = y - radius - 1;
        y20 = y + radius + 1;
        evaluateRange(integralImages, x10, y10, x20, y20, radius, maxX, maxY, contrast,
                baseSums, total, outMin, outMax, outRow);
    }

    /**
     * Adds to row[index] the largest entry among the two directions that are neither index nor its
     * perpendicular, but only when row[index] is at most three times that entry. For {10, 4, 1, 0}
     * at index 0, the perpendicular is 2 and the best remaining entry is 4; 10 <= 12 gives 14,
     * while 13 would stay 13. Negative entries never add, because secondBest starts at 0.
     */
    public static void computeSuppression(float[] row, int index, float[] outValue)
    {
        outValue[0] = 0.0f;
        int opRow = mapBits(index);
        float secondBest = 0.0f;
        int secondBestIndex = 0;
        for (int k = 0; k < row.length; k++)
        {
            if (k != index && k != opRow && secondBest < row[k])
            {
                secondBest = row[k];
                secondBestIndex = k;
            }
        }
        float value = row[index];

        if (value <= secondBest * 3.0f)
        {
            value += secondBest;
        }
        outValue[0] = value;
    }

    /**
     * Builds one integral image per direction. For every cell with a non-zero mask, it stores the
     * four shifted responses, the removed minimum as secondary, and the spread boosted by
     * computeSuppression as primary. Cells with a zero mask are not written. Termination is
     * checked before each integral image and each row.
     */
    public static ExtendedOrientationField computeFeatures(OrientationField source,
                                                           int K, TerminationCheck cb)
    {
        int height = source.getHeight();
        int width = source.getWidth();
        cb.checkTerminated(true);
        ExtendedOrientationField destination = new ExtendedOrientationField(
                width,
                height,
                source.getDepth());
        int x;
        int y;

        IntegralImage[] integralImages = new IntegralImage[4];
        cb.checkTerminated(true);
        integralImages[0] = new IntegralImage(source.getHorizontal());
        cb.checkTerminated(true);
        integralImages[1] = new IntegralImage(source.getDiagonal45());
        cb.checkTerminated(true);
        integralImages[2] = new IntegralImage(source.getVertical());
        cb.checkTerminated(true);
        integralImages[3] = new IntegralImage(source.getDiagonal135());

        for (y = 0; y < height; y++)
        {
            cb.checkTerminated(true);
            for (x = 0; x < width; x++)
            {
                if (0 != source.getMask().getValue(x, y))
                {
                    float[] row = null;
                    float[] value0 = new float[]{0.0f};
                    float[] value1 = new float[]{0.0f};
                    float[][] value2 = new float[][]{row};
                    evaluatePatches(source, integralImages, x, y, K,
                            value0, value1, value2);
                    float secondaryResponse = value0[0];
                    float primaryResponse = value1[0];
                    float[] orientationRaw = value2[0];


                    // After normalizeRow the spread equals the largest shifted entry, so this
                    // finds the first direction holding it; an all-zero row gives index 0.
                    int maxAngleIndex = 0;
                    for (int k = 0; k < orientationRaw.length; k++)
                    {
                        if (primaryResponse == orientationRaw[k])
                        {
                            maxAngleIndex = k;
                            break;
                        }
                    }

                    float[] value = new float[]{0.0f};
                    computeSuppression(orientationRaw, maxAngleIndex, value);
                    float primaryResponse2 = value[0];

                    destination.getPrimary().set(x, y, primaryResponse2);

                    destination.getHorizontal().set(x, y, orientationRaw[0]);
                    destination.getDiagonal45().set(x, y, orientationRaw[1]);
                    destination.getVertical().set(x, y, orientationRaw[2]);
                    destination.getDiagonal135().set(x, y, orientationRaw[3]);
                    destination.getSecondary().set(x, y, secondaryResponse);
                }
            }
        }
        return destination;
    }

    /**
     * Sums each direction over all cells and divides the largest sum by the other three plus 1:
     * sums 50, 5, 3 and 2 give 50 / 11, about 4.55. The +1 keeps the divisor non-zero when only
     * one direction responds.
     */
    protected static float computeContrast(ExtendedOrientationField source)
    {
        float[] horizontal = source.getHorizontal().data;
        float[] diagonal45 = source.getDiagonal45().data;
        float[] vertical = source.getVertical().data;
        float[] diagonal135 = source.getDiagonal135().data;
        int length = horizontal.length;

        float[] energalValues = new float[4];
        for (int x = 0; x < length; x++)
        {
            energalValues[0] += horizontal[x];
            energalValues[1] += diagonal45[x];
            energalValues[2] += vertical[x];
            energalValues[3] += diagonal135[x];
        }

        float maximum = 0.0f;
        float total = 0.0f;
        for (int k = 0; k < energalValues.length; k++)
        {
            if (maximum < energalValues[k])
            {
                maximum = energalValues[k];
            }
            total += energalValues[k];
        }
        return maximum / (total - maximum + 1.0f);
    }

    /**
     * Sets the mask of the given field and returns the same object. Fields under 200 * 200 cells
     * with contrast above 5 get a fresh mask and skip the steps below. Otherwise the mask comes
     * from the primary response, either by blurring and thresholding at 127 or by stretching,
     * blurring and Otsu binarization, and is then inverted.
     */
    public static ExtendedOrientationField normalizeImage(ExtendedOrientationField response, TerminationCheck tc)
    {
        ExtendedOrientationField weightedMeans = response;
        if (weightedMeans.getPrimary().data.length < 200 * 200)
        {
            if (5.0 < computeContrast(weightedMeans))
            {
                weightedMeans.setMask(new ByteBitmap(weightedMeans.getWidth(), weightedMeans.getHeight()));
                return weightedMeans;
            }
        }

        tc.checkTerminated(true);
        float normalizeMax = 5000.0f;
        ByteBitmap aux = ImageOps.
                        toByteBitmap(ImageEnhancer.
                        normalizeFloat(weightedMeans.getPrimary(), normalizeMax));
        if (hasDarkBorder(aux))
        {
            tc.checkTerminated(true);
            weightedMeans.setMask(ImageOps.boxBlur(aux, 2));
            tc.checkTerminated(true);
            weightedMeans.setMask(ThresholdBinarizer.applyThreshold(weightedMeans.getMask(), (byte) 127));
        } else
        {

            tc.checkTerminated(true);
            weightedMeans.setMask(ImageEnhancer.
                    percentileStretch(weightedMeans.getPrimary(), 1024, 0.15f));
            tc.checkTerminated(true);
            weightedMeans.setMask(ImageOps.boxBlur(weightedMeans.getMask(), 2));
            tc.checkTerminated(true);
            weightedMeans.setMask(ThresholdBinarizer.binarizeOtsu(weightedMeans.getMask()));

        }
        tc.checkTerminated(true);

        byte[] data = weightedMeans.getMask().data;
        for (int x = 0; x < data.length; x++)
        {
            // Because - binds tighter than &, this is (255 - b) & 0xFF: a stored -1 (unsigned 255)
            // gives 0, and 0 gives 255.
            data[x] = (byte) (255 - (int) (data[x]) & 0xFF);
        }

        return weightedMeans;
    }

    /**
     * Compares the share of pixels above 127 in an edge band of width min(width, height) / 10 with
     * the share inside it. It returns true when the band's share exceeds 50 times the inner share.
     */
    private static boolean hasDarkBorder(ByteBitmap maskIn)
    {
        int x;
        int y;
        int width = maskIn.width;
        int height = maskIn.height;
        int borderWidth = MathUtils.min(width, height) / 10;
        if (width < 2 * borderWidth || height < 2 * borderWidth) return false;

        float borderBlackRatio = 0.0f;
        float innerBlackRatio = 0.0f;

        int borderBlackPixels = 0;
        for (x = 0; x < width; x++)
        {
            for (y = 0; y < borderWidth; y++)
            {
                if ((maskIn.getValue(x, y) & 0XFF) > 127
                        || (maskIn.getValue(x, height - 1 - y) & 0XFF) > 127)
                {
                    borderBlackPixels++;
                }
            }
        }
        for (x = 0; x < borderWidth; x++)
        {
            for (y = borderWidth; y < height - 1 - borderWidth; y++)
            {
                if ((maskIn.getValue(x, y) & 0XFF) > 127
                        || (maskIn.getValue(width - 1 - x, y) & 0XFF) > 127)
                {
                    borderBlackPixels++;
                }
            }
        }

        // This is the band area, the whole image minus the inner rectangle: width 100 and height
        // 50 give a band of 5 and 2 * 5 * 150 - 4 * 25 = 1400, which is 5000 - 90 * 40.
        int maxBorderBlackPixels = 2 * borderWidth * (height + width) - 4 * borderWidth * borderWidth;
        // When the shorter side is under 10 the band width is 0, so this is 0 / 0 = NaN and the
        // method returns false.
        borderBlackRatio = (float) borderBlackPixels / (float) maxBorderBlackPixels;

        int innerBlackPixels = 0;
        for (x = borderWidth; x < width - 1 - borderWidth; x++)
        {
            for (y = borderWidth; y < height - 1 - borderWidth; y++)
            {
                if ((maskIn.getValue(x, y) & 0XFF) > 127)
                {
                    innerBlackPixels++;
                }
            }

        }
        innerBlackRatio = (float) innerBlackPixels / (float) ((width - 2 * borderWidth) * (height - 2 * borderWidth));


        // An inner share of 0 with a positive border share makes this infinity, which returns
        // true.
        float value = borderBlackRatio / innerBlackRatio;
        if (value > 50.0f)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
