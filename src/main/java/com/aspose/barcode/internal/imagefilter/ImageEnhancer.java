package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ImageOps;

/**
 * Contrast and tone adjustments for grayscale bitmaps.
 */
public class ImageEnhancer {

    /**
     * Percentile stretch.
     *
     * @param bmp
     *            the bitmap
     * @param bins
     *            number of histogram bins the values are quantized into
     * @param percent
     *            fraction of values on each side treated as outliers
     * @return the stretched byte bitmap
     */
    public static ByteBitmap percentileStretch(FloatBitmap bmp, int bins, float percent) {
        float minVal = bmp.data[0];
        float maxVal = bmp.data[0];
        short val2;

        float[] data = bmp.data;

        for (float val : data) {
            if (val < minVal) {
                minVal = val;
            }
            if (val > maxVal) {
                maxVal = val;
            }
        }

        float range = maxVal - minVal;
        // A constant image has zero range and would divide by zero below, so it is only converted
        // to bytes.
        if (range <= 0) {
            return ImageOps.toByteBitmap(bmp);
        }

        ShortBitmap m2 = new ShortBitmap(bmp.width, bmp.height);

        short[] out = m2.getData();

        float val;
        for (int i = 0; i < data.length; i++) {
            // Scales into 0..bins; the maximum maps to exactly bins and is clamped to bins - 1
            // below. For example, bins 100, min 0, max 10 and value 5 give bin 50.
            val = bins * (data[i] - minVal) / range;

            if (val < 0) {
                val = 0;
            }
            if (val > bins - 1) {
                val = bins - 1;
            }

            val2 = (short) val;

            out[i] = val2;
        }

        // histogram
        int low = bins - 1;
        int high = 0;
        int cum;
        int[] counts = new int[bins];

        for (short bin : out) {
            counts[bin]++;
        }

        // find low/high values for superbin range.
        int superbin = (int) MathUtils.max(bmp.width * bmp.height * percent, 1);

        cum = 0;
        for (int i = 0; i < counts.length; i++) {
            cum += counts[i];
            // The low bin is the first one where the cumulative count from the dark end reaches
            // superbin.
            low = i;
            if (cum >= superbin) {
                break;
            }
        }

        cum = 0;
        for (int i = counts.length - 1; i >= 0; i--) {
            cum += counts[i];
            // The high bin is found the same way, counting from the bright end.
            high = i;
            if (cum >= superbin) {
                break;
            }
        }

        // keep from range bins, and clip distribution for the rest
        // create the new byte bitmap
        int range2 = high - low;

        // If the trimmed range collapses to a single bin, there is nothing to stretch, so the
        // plain byte conversion is returned.
        if (range2 <= 0) {
            return ImageOps.toByteBitmap(bmp);
        }

        ByteBitmap e2 = new ByteBitmap(bmp.width, bmp.height);

        byte[] byteData = e2.data;

        for (int i = 0; i < out.length; i++) {
            val2 = out[i];
            // Bins below low go negative and bins above high exceed 255, so both are clamped. For
            // example, low 10, high 60 and bin 35 give 127.
            int newVal = ((int) val2 - low) * 255 / range2;
            if (newVal < 0) {
                newVal = 0;
            }
            if (newVal > 255) {
                newVal = 255;
            }
            byteData[i] = (byte) newVal;
        }

        return e2;
    }

    /**
     * Normalize transform.
     *
     * @param bmp
     *            the bitmap
     * @param maxRange
     *            upper limit for the value range used; ignored when not positive
     * @return the normalized float bitmap
     */
    public static FloatBitmap normalizeFloat(FloatBitmap bmp, float maxRange) {
        FloatBitmap m2 = new FloatBitmap(bmp.width, bmp.height);

        float minVal = bmp.data[0];
        float maxVal = bmp.data[0];

        float[] data = bmp.data;
        float[] out = m2.data;

        for (float val : data) {
            if (val < minVal) {
                minVal = val;
            }
            if (val > maxVal) {
                maxVal = val;
            }
        }

        float range = maxVal - minVal;
        // A constant image would divide by zero, so a copy is returned unchanged.
        if (range <= 0) {
            return (FloatBitmap) bmp.copy();
        }

        // Capping the range makes values more than maxRange above the minimum exceed 255, and the
        // clamp below saturates them.
        if (maxRange > 0 && range > maxRange) {
            range = maxRange;
        }

        float val;
        for (int i = 0; i < data.length; i++) {
            val = 255 * (data[i] - minVal) / range;
            if (val > 255) {
                val = 255;
            }
            out[i] = val;
        }

        return m2;
    }

    /**
     * Normalize transform.
     *
     * @param bmp
     *            the bitmap
     * @return the normalized short bitmap
     */
    public static ShortBitmap normalizeShort(ShortBitmap bmp) {
        ShortBitmap m2 = new ShortBitmap(bmp.getWidth(), bmp.getHeight());

        short minVal = bmp.getData()[0];
        short maxVal = bmp.getData()[0];

        short[] data = bmp.getData();
        short[] out = m2.getData();

        for (short val : data) {
            if (val < minVal) {
                minVal = val;
            }
            if (val > maxVal) {
                maxVal = val;
            }
        }

        short range = (short) (maxVal - minVal);
        // The range is the short difference; a zero range returns a copy to avoid division by
        // zero.
        if (range <= 0) {
            return (ShortBitmap) bmp.copy();
        }

        short val;
        for (int i = 0; i < data.length; i++) {
            // Maps min to 0 and max to 255 through integer division, so the result is truncated.
            val = (short) (255 * (data[i] - minVal) / range);
            out[i] = val;
        }

        return m2;
    }

    /**
     * Normalize transform.
     *
     * @param e1
     *            the bitmap
     * @return the normalized byte bitmap
     */
    public static ByteBitmap normalizeBitmap(ByteBitmap e1) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);

        byte[] thisData = e1.data;
        byte[] newData = e2.data;

        int minVal = thisData[0] & 0xff;
        int maxVal = thisData[0] & 0xff;

        for (byte val : thisData) {
            if ((val & 0xff) < minVal) {
                minVal = val & 0xff;
            }
            if ((val & 0xff) > maxVal) {
                maxVal = val & 0xff;
            }
        }

        // The byte range is read back unsigned through 0xff, which is exact because maxVal -
        // minVal stays within 0..255.
        byte range = (byte) (maxVal - minVal);
        // Unsigned, so this holds only when every pixel has the same value.
        if ((range & 0xff) <= 0) {
            return (ByteBitmap) e1.copy();
        }

        int val;
        for (int i = 0; i < thisData.length; i++) {
            val = ((thisData[i] & 0xff) - minVal);
            val *= 255;
            val = val / (range & 0xff);
            newData[i] = (byte) val;
        }

        return e2;
    }

    /**
     * Gets the histogram.
     *
     * @param bmp
     *            the bitmap
     * @return the histogram array
     */
    public static int[] histogram(ByteBitmap bmp) {
        int[] counts = new int[256];

        byte[] data = bmp.data;
        for (int i = 0; i < data.length; i++) {
            counts[data[i] & 0xff]++;
        }

        return counts;
    }

    /**
     * Gets the histogram of a region.
     *
     * @param bmp
     *            the bitmap
     * @param roi
     *            the region of interest
     * @return the histogram array
     */
    public static int[] regionHistogram(ByteBitmap bmp, IntRect roi) {
        if (bmp == null) {
            throw new BarCodeRecognitionException("Null bitmap excpetion");
        }

        int[] counts = new int[256];

        byte[] data = bmp.data;

        int x = roi.getLeft(), y = roi.getTop(), w = roi.getWidth(), h = roi.getHeight(), width = bmp.width;

        // If the region sticks out on any side, it is widened to reach the right and bottom edges
        // rather than cropped to its own size.
        if (width < x + w || bmp.height < y + h || x < 0 || y < 0) {
            x = MathUtils.max(0, x);
            y = MathUtils.max(0, y);
            w = width - x;
            h = bmp.height - y;
        }

        // j is the row start offset; each pass advances one full bitmap row while staying in
        // column x.
        for (int j = y * width + x; j < (y + h) * width + x; j += width) {
            for (int i = j; i < j + w; i++) {
                counts[data[i] & 0xff]++;
            }
        }

        return counts;
    }

    /**
     * Percentile stretch transform, output a byte bitmap.
     *
     * @param e1
     *            the bitmap to normalize
     * @param percent
     *            - fraction of total values used to ignore outliers, i.e. 0.01 =
     *            2%.
     * @return the normalized byte bitmap
     */
    public static ByteBitmap percentileStretch(ByteBitmap e1, float percent) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);

        int[] hist = histogram(e1);

        // find low/high values for superbin range.
        int superbin = (int) MathUtils.max(e1.width * e1.height * percent, 1);
        int cum = 0;

        int low = 255;
        int high = 0;
        for (int i = 0; i < hist.length; i++) {
            cum += hist[i];
            low = i;
            if (cum >= superbin) {
                break;
            }
        }

        cum = 0;
        for (int i = hist.length - 1; i >= 0; i--) {
            cum += hist[i];
            high = i;
            if (cum >= superbin) {
                break;
            }
        }

        // keep from range bins, and clip distribution for the rest
        byte range = (byte) (high - low);
        // Equal low and high mean there is no spread to stretch, so a copy is returned.
        if ((range & 0xff) <= 0) {
            return (ByteBitmap) e1.copy();
        }

        // apply transform to data
        byte[] thisData = e1.data;
        byte[] newData = e2.data;

        int val;
        for (int i = 0; i < thisData.length; i++) {
            val = ((thisData[i] & 0xff) - low);
            val *= 255;
            val = val / (range & 0xff);
            if (val < 0) {
                val = 0;
            }
            if (val > 255) {
                val = 255;
            }
            newData[i] = (byte) val;
        }

        return e2;
    }

    /**
     * Power curve enhancement.
     *
     * @param e1
     *            the bitmap
     * @param mScaling
     *            - multiply output relative to input
     * @param power
     *            - exponent to power the data by
     * @return the enhanced bitmap
     */
    public static ByteBitmap powerCurve(ByteBitmap e1, float mScaling, float power) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);

        float gain;
        for (int i = 0; i < e1.data.length; ++i) {
            // compute gain for every pixel
            gain = mScaling * (float) MathUtils.pow(e1.data[i] & 0xff, power) / 255.0F;
            // transform --> output = gain * e1.data[i]
            float aa = (e1.data[i] & 0xff) * gain;
            // Caps at 255 before the narrowing cast, so bright pixels saturate instead of
            // wrapping.
            aa = MathUtils.min(aa, 255);
            e2.data[i] = (byte) aa;
        }

        return e2;
    }

    /**
     * Logarithmic curve enhancement.
     *
     * @param e1
     *            the bitmap
     * @param mScaling
     *            - multiply output relative to input
     * @param base
     *            logarithm base to use
     * @return the enhanced bitmap
     */
    public static ByteBitmap logCurve(ByteBitmap e1, float mScaling, float base) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);

        float gain;
        float logBase = (float) MathUtils.log(base);
        for (int i = 0; i < e1.data.length; ++i) {
            // compute gain for every pixel
            gain = mScaling * (float) (MathUtils.log(e1.data[i] & 0xff) / logBase) / 255.0F;
            // transform --> output = gain * e1.data[i]
            float aa = (e1.data[i] & 0xff) * gain;
            aa = MathUtils.min(aa, 255);
            e2.data[i] = (byte) aa;
        }

        return e2;
    }

    /**
     * Gamma correct.
     *
     * @param e1
     *            the bitmap
     * @param mGamma
     *            the gamma exponent
     * @return the corrected byte bitmap
     */
    public static ByteBitmap gammaCorrect(ByteBitmap e1, double mGamma) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);
        byte[] thisData = e1.data;
        byte[] newData = e2.data;

        // apply gamma correction
        int tmp;
        for (int i = 0; i < newData.length; i++) {
            // Normalizes to 0..1, applies the exponent, scales back and rounds by adding 0.5.
            // Gamma above 1 darkens midtones.
            tmp = (int) (255 * MathUtils.pow((thisData[i] & 0xff) / 255.0, mGamma) + 0.5);
            tmp = ((tmp) < (255) ? (tmp) : (255));
            newData[i] = (byte) tmp;
        }

        return e2;
    }

    /**
     * Equalize histogram.
     *
     * @param e1
     *            the bitmap
     * @return the equalized byte bitmap
     */
    public static ByteBitmap equalizeHistogram(ByteBitmap e1) {
        ByteBitmap e2 = new ByteBitmap(e1.width, e1.height);

        int[] histo = histogram(e1);
        float totalNum = e1.width * e1.height;
        float[] probs = new float[histo.length];
        for (int i = 0; i < histo.length; i++) {
            probs[i] = histo[i] / totalNum;
        }

        float[] cuprobs = new float[histo.length];
        // The cumulative distribution is scaled to 0..255, so the last entry is about 255.
        cuprobs[0] = probs[0] * 255;
        for (int i = 1; i < histo.length; i++) {
            cuprobs[i] = probs[i] * 255 + cuprobs[i - 1];
        }

        byte[] lut = new byte[histo.length];
        // Starts at 1, so lut[0] keeps its default 0 and black always maps to black.
        for (int i = 1; i < histo.length; i++) {
            // Adding 0.99 rounds up, so any level with a nonzero cumulative share maps to at least
            // 1.
            float aa = cuprobs[i] + 0.99f;
            if (aa < 0) {
                aa = 0;
            }
            if (aa > 255) {
                aa = 255;
            }
            lut[i] = (byte) aa;
        }

        byte[] thisData = e1.data;
        byte[] newData = e2.data;
        for (int i = 0; i < thisData.length; i++) {
            newData[i] = lut[thisData[i] & 0xff];
        }

        return e2;
    }

    /**
     * Gamma correct with a gamma of 1.8.
     *
     * @param e1
     *            the bitmap
     * @return the corrected byte bitmap
     */
    public static ByteBitmap gammaCorrectDefault(ByteBitmap e1) {
        return gammaCorrect(e1, 1.8);
    }

    /**
     * Power curve with default parameters.
     *
     * @param e1
     *            the bitmap
     * @return the enhanced byte bitmap
     */
    public static ByteBitmap powerCurveDefault(ByteBitmap e1) {
        return powerCurve(e1, 16, 0.5f);
    }

    /**
     * Log curve with default parameters.
     *
     * @param e1
     *            the bitmap
     * @return the enhanced byte bitmap
     */
    public static ByteBitmap logCurveDefault(ByteBitmap e1) {
        return logCurve(e1, 106, 10f);
    }

}
