/*
 * Turns an input ByteBitmap into a black-and-white result by masking and local thresholding.
 * extractChannel builds a mask from the two low bytes of each PixelMatrix value, binarizes it with
 * Otsu and inverts it. denoise feeds that mask into integral images to find, per pixel, how many
 * mask-0 pixels lie in its window and their local mean and spread. It writes 0 where there are
 * enough such pixels and the pixel is no brighter than the mean plus half the spread, and 255
 * elsewhere.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;

class ImageEnhancer {
    public static ByteBitmap extractChannel(ByteBitmap source, int radius) {
        int i = source.width;
        int n = source.height;
        ByteBitmap bytes = new ByteBitmap(i, n);
        // The matrix gets 2*radius+1 as its size argument, so radius 1 passes 3.
        PixelMatrix matrix = new PixelMatrix(source, radius * 2 + 1);
        int[] src = matrix.getData();
        byte[] dst = bytes.data;
        for (int j = 0; j < src.length; j++) {
            int r = src[j] & 0xFFFF;
            float g = r & 0xFF;
            // Example: low byte 50 and high byte 200 give 150/250.001*255+0.5 ≈ 153.5, which is
            // stored as 153.
            float b = (r & 0xFF00) >> 8;
            // normalized difference of the high and low byte, scaled to 0..255
            float value = (b - g) / (b + g + 0.001f) * 255.0f + 0.5f;

            if (255 < value) {
                value = 255;
            }
            dst[j] = (byte) (int) value;
        }

        bytes = ThresholdBinarizer.binarizeOtsu(bytes);
        dst = bytes.data;
        // Inverting after Otsu swaps the two levels, so pixels the binarizer set to 255 become 0
        // and feed the mask-0 sums in denoise.
        for (int j = 0; j < dst.length; j++) {
            dst[j] = (byte) (255 - (dst[j] & 0xFF));
        }

        return bytes;
    }

    public static ByteBitmap denoiseDefault(ByteBitmap source) {
        // With window 30 and factor 0.1, a pixel can only turn black when its count reaches
        // max(0.1*900, 3) = 90.
        return denoise(source, 1, 0.1f, 30);
    }

    public static ByteBitmap denoise(ByteBitmap source, int radius, float factor, int window) {
        int w = source.width;
        int h = source.height;
        ByteBitmap channel = extractChannel(source, radius);

        byte[] image = source.data;
        byte[] channelArray = channel.data;

        final FloatBitmap boxMean = new FloatBitmap(w, h);
        IntegralImage intImage = new IntegralImage(channel);
        final float[] boxMeanData = boxMean.data;
        int k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                IntegralImage.BoxStats stats = intImage.boxStats(j, i, window);
                // With a 0/255 mask, area minus sum/255 counts the window's mask-0 pixels. A count
                // of 0 is raised to 1 so the division below never divides by zero.
                float f = stats.area - stats.sum / 255.0f;
                if (f <= 0) {
                    f = 1;
                }
                boxMean.set(j, i, f);
            }
        }

        FloatBitmap fi = new FloatBitmap(w, h);
        float[] fa = fi.data;
        for (int i = 0; i < fa.length; i++) {
            if (channelArray[i] == 0) {
                fa[i] = (image[i] & 0xFF) / 255.0f;
            }
        }

        IntegralImage integralForImage = new IntegralImage(fi);
        fi = new FloatBitmap(w, h);
        float[] boxMeanForImage = fi.data;
        k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                Float boxCount = boxMeanData[k];
                // The windowed sum of intensities taken only at mask-0 pixels, divided by their
                // count, gives their local mean on a 0..1 scale.
                boxMeanForImage[k] = integralForImage.boxStats(j, i, window).sum / boxCount;
                k++;
            }
        }

        FloatBitmap sY = new FloatBitmap(w, h);
        fa = sY.data;
        for (int i = 0; i < fa.length; i++) {
            if (channelArray[i] == 0) {
                float x = (image[i] & 0xFF) / 255.0f - boxMeanForImage[i];
                fa[i] = x * x;
            }
        }

        integralForImage = new IntegralImage(sY);
        k = 0;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                float boxSquaredDistance = integralForImage.boxMean(j, i, window);
                // Adds half the square root of the windowed squared-deviation value, so the
                // threshold rises where intensities vary more.
                boxMeanForImage[k] += (float) MathUtils.sqrt(boxSquaredDistance) / 2f;
                k++;
            }
        }

        float s2 = MathUtils.max(factor * (window * window), 3.0f);
        ByteBitmap output = new ByteBitmap(w, h);
        byte[] outputImage = output.data;
        for (int i = 0; i < outputImage.length; i++) {
            float p = boxMeanData[i];
            float s = boxMeanForImage[i];
            float n = (image[i] & 0xFF) / 255.0f;
            outputImage[i] = (byte) 0xFF;
            // Black needs both conditions at once: enough mask pixels nearby, and an intensity at
            // or below the local threshold.
            if (s2 <= p && (n <= s)) {
                outputImage[i] = 0;
            }
        }

        return output;
    }
}
