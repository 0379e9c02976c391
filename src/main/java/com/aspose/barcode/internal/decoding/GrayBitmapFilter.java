package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.Hsv;
import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.filters.FilterType;
import com.aspose.barcode.internal.filters.PixelArrayFilter;
import com.aspose.barcode.internal.imagesource.BitmapData;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ArgbValue;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.ArgbColor;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnumFormatter;
import com.aspose.barcode.internal.runtime.StringExtensions;

/**
 * Turns a region of the source bitmap into an 8-bit grayscale bitmap plus a 256-bin histogram of
 * its values.
 */
class GrayBitmapFilter extends DecoderBase {
    public GrayBitmapFilter(BitmapRegions source, DecodeSettings settings, TerminationCheck progress) {
        super(source, settings, progress);
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromIndexed1Bit(byte[] dst, byte[] src, int stride, int width, int height, ArgbColor[] palette, int[] histogram) {
        // Palette entries become gray levels, so each pixel needs only a table lookup.
        int[] data = getPaletteValues(palette, 1);
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            // When termination is requested the method stops early, and rows not yet filled keep
            // their previous contents.
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // Eight pixels per byte, with the most significant bit first. For example, x = 10
                // reads byte 1 and shifts right by 7 - 2 = 5.
                int i = (src[y * stride + (x >> 3)] & 0xFF);
                int g = data[(i >> (7 - x % 8)) & 0x1];
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    protected static int[] getPaletteValues(ArgbColor[] colors, int bpp) {
        return toUnsignedArray(resizeBlocks(colors, bpp));
    }

    protected static int[] toUnsignedArray(ArgbValue[] colors) {
        int[] g = new int[colors.length];
        // The gray value is the low byte of the color value, so it always lies in 0..255 and is a
        // valid histogram index.
        for (int i = 0; i < colors.length; i++) {
            g[i] = (colors[i].value & 0xFF) & 0xFF;
        }
        return g;
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromArgbAverage(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // Four bytes per pixel. Only the first three bytes enter the average, and the
                // fourth is ignored.
                int index = y * stride + (x << 2);
                int w = src[index++] & 0xFF;
                int r = src[index++] & 0xFF;
                int g = src[index] & 0xFF;
                w = (w & 0xFF) & 0xFF;
                r = (r & 0xFF) & 0xFF;
                g = (g & 0xFF) & 0xFF;
                // The sum is at most 765, so the result stays within 0..255. For example, (10 + 20
                // + 30) / 3 = 20.
                g = (g + r + w) / 3;
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    protected void fillGrayFromArgbLuminance(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                int index = y * stride + x * 4;
                int w = src[index++] & 0xFF;
                int r = src[index++] & 0xFF;
                int g = src[index++] & 0xFF;
                int b = src[index++] & 0xFF;
                w = (w & 0xFF) & 0xFF;
                r = (r & 0xFF) & 0xFF;
                g = (g & 0xFF) & 0xFF;
                b = (b & 0xFF) & 0xFF;

                int h = 0;
                byte a;
                // Each pixel goes through an HSV color conversion, which allocates objects per
                // pixel and costs much more than the plain average.
                ArgbColor gg = new Hsv(w, r, g, b).getColor().toArgbColor();
                h = ((gg.getRed() & 0xFF) + (gg.getGreen() & 0xFF) + (gg.getBlue() & 0xFF)) / 3;
                // Clamping keeps the byte cast and the histogram index within 0..255.
                h = h > 255 ? 255 : h;
                a = (byte) (h > 0 ? h : 0);
                dst[y * width + x] = a;
                histogram[a & 0xFF]++;
            }
        }
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromIndexed4Bit(byte[] dst, byte[] src, int stride, int width, int height, ArgbColor[] palette, int[] histogram) {
        int[] data = getPaletteValues(palette, 4);
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // Two pixels per byte, with the high nibble first. An even x shifts by 4 and an
                // odd x shifts by 0.
                int i = (src[y * stride + (x >> 1)] & 0xFF);
                int g = data[(i >> (4 - ((x % 2) << 2))) & 0xF];
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromArgbAlpha(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                int index = y * stride + (x << 2);
                int w = src[index++] & 0xFF;
                int r = src[index++] & 0xFF;
                int g = src[index++] & 0xFF;
                int b = src[index] & 0xFF;
                w = (w & 0xFF) & 0xFF;
                r = (r & 0xFF) & 0xFF;
                g = (g & 0xFF) & 0xFF;
                b = (b & 0xFF) & 0xFF;
                // The first three bytes are averaged, and the fourth byte then blends that average
                // toward white.
                int a = (g + r + w) / 3;
                // The fourth byte acts as opacity: 255 keeps the average and 0 gives white. For
                // example, a = 100 and b = 51 give 255 - 155 * 51 / 255 = 224.
                g = 255 - ((255 - a) * b / 255);
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    protected void fillGrayFromGrayAlpha(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // Two bytes per pixel, and only the second byte is read as the gray value.
                int index = y * stride + (x << 1) + 1;
                int g = src[index] & 0xFF;
                g = (g & 0xFF) & 0xFF;
                // No colors array, it is a gray value
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromRgb555(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                int index = y * stride + (x << 1);
                // 16-bit pixel, low byte first
                int w = src[index + 1] & 0xFF;
                int v = (w & 0xFF) & 0xFF;
                v <<= 8;
                w = src[index] & 0xFF;
                v += (w & 0xFF) & 0xFF;
                // Three 5-bit fields. The top bit of the 16-bit value is not used.
                int r = (v >> 10) & 0x1F;
                int g = (v >> 5) & 0x1F;
                int b = (v) & 0x1F;
                // Average of 3 values scaled to 256/32.
                byte a = (byte) ((r + g + b) * 8 / 3);
                dst[y * width + x] = a;
                histogram[a & 0xFF]++;
            }
        }
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromRgb565(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                int index = y * stride + (x << 1);
                // 16-bit pixel, low byte first
                int w = src[index + 1] & 0xFF;
                int v = (w & 0xFF) & 0xFF;
                v <<= 8;
                w = src[index] & 0xFF;
                v += (w & 0xFF) & 0xFF;
                // 5-bit red, scaled by 8
                int r = (v >> 11) & 0x1F;
                // 6-bit green, scaled by 4
                int g = (v >> 5) & 0x3F;
                // 5-bit blue, scaled by 8
                int b = (v) & 0x1F;
                // Average of the 3 channels scaled to 8 bits.
                byte a = (byte) ((r * 8 + g * 4 + b * 8) / 3);
                dst[y * width + x] = a;
                histogram[a & 0xFF]++;
            }
        }
    }

    protected void fillGrayFromIndexed8Bit(byte[] dst, byte[] src, int stride, int width, int height, ArgbColor[] palette, int[] histogram) {
        int[] data = getPaletteValues(palette, 8);

        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // The palette must cover every byte value that appears in the pixels, or the
                // lookup will throw.
                int g = data[src[y * stride + x] & 0xFF];
                dst[y * width + x] = (byte) g;
                histogram[g]++;
            }
        }
    }

    /**
     * Copies grayscale data from the source pixels to the target array
     *
     * @param dst    - target array for grayscale pixels
     * @param src    - source pixel array
     * @param stride - source bitmap stride
     * @param width  - source bitmap width
     * @param height - source bitmap height
     */
    protected void fillGrayFromRgb24(byte[] dst, byte[] src, int stride, int width, int height, int[] histogram) {
        // Copy the data from source bitmap
        for (int y = 0; y < height; y++) {
            if (progress.checkTerminated(false))
                return;
            for (int x = 0; x < width; x++) {
                // Three bytes per pixel, so the row offset is x * 3.
                int index = y * stride + (x + x + x);
                int r = src[index++] & 0xFF;
                int g = src[index++] & 0xFF;
                int b = src[index] & 0xFF;
                r = (r & 0xFF) & 0xFF;
                g = (g & 0xFF) & 0xFF;
                b = (b & 0xFF) & 0xFF;
                int a = (b + r + g) / 3;
                dst[y * width + x] = (byte) a;
                histogram[a]++;
            }
        }
    }

    /**
     * Only ARGB_8888 and RGB_565 sources are converted here, and any other config throws. The
     * region check allows an index equal to the region count.
     */
    protected RowWithCounts getGrayRegion(int index) {
        if (source.getRegionCount() < index) {
            throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{"Incorrect region value:", BigIntegerConverter.format(index)}));
        }

        progress.checkTerminated(true);
        BitmapData data = source.getBitmapData(index);
        // The output is tightly packed: its row stride equals the width, unlike the source stride.
        ByteBitmap result = new ByteBitmap(data.size.getWidth(), data.size.getHeight());
        byte[] resultArray = result.data;

        // One bin per gray level, filled during the same pass as the conversion.
        int[] histogram = new int[256];
        progress.checkTerminated(true);
        switch (data.config) {
            case ARGB_8888:
                fillGrayFromArgbAlpha(resultArray, data.pixels, data.stride, data.size.getWidth(), data.size.getHeight(), histogram);
                break;
            case RGB_565:
                fillGrayFromRgb565(resultArray, data.pixels, data.stride, data.size.getWidth(), data.size.getHeight(), histogram);
                break;
            default:
                throw new BarCodeRecognitionException("Unexpected PixelFormat.");
        }

        progress.checkTerminated(true);
        return new RowWithCounts(result, histogram);
    }

    @Override
    protected Filter computeFilter(int region, int type) {
        switch (type) {
            case 0:
            case 1:
            case 2: {
                progress.checkTerminated(true);
                RowWithCounts data = getGrayRegion(region);
                ColorFilter gray = new ColorFilter(data.row);
                PixelArrayFilter array = new PixelArrayFilter(data.counts);
                // Gray and histogram are cached together, because computing either one produces
                // both.
                putCached(region, 1, gray);
                putCached(region, 2, array);
                progress.checkTerminated(true);
                switch (type) {
                    // Type 0 is served by the gray bitmap.
                    case 0:
                    case 1:
                        return gray;
                    case 2:
                        return array;
                }
            }
        }

        throw new BarCodeRecognitionException(StringExtensions.concat(new String[]{EnumFormatter.formatName(FilterType.class, type), " entity is not supported by GrayBitmapFilter."}));
    }
}
