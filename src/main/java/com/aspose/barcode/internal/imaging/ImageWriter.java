package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;
import com.aspose.barcode.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap in a BarCodeImageFormat: BMP is written here as 24-bit uncompressed, the other
 * formats go through the platform encoder.
 */
public final class ImageWriter {
    private ImageWriter() {
    }

    /**
     * Formats the platform cannot encode (GIF) throw IllegalArgumentException, as
     * BarCodeImageFormat.toCompressFormat does.
     */
    public static void write(Bitmap image, BarCodeImageFormat format, OutputStream stream) throws IOException {
        if (format == BarCodeImageFormat.BMP) {
            writeBmp(image, stream);
        } else {
            new BitmapEncoder(BarCodeImageFormat.toCompressFormat(format)).encode(image, stream);
        }
    }

    /**
     * Bottom-up rows of blue, green, red bytes, each row padded to 4 bytes; transparent pixels are
     * blended onto white.
     */
    private static void writeBmp(Bitmap image, OutputStream stream) throws IOException {
        int width = image.getWidth();
        int height = image.getHeight();
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        byte[] data = new byte[54 + imageSize];
        data[0] = 'B';
        data[1] = 'M';
        putInt(data, 2, data.length);
        putInt(data, 10, 54);
        putInt(data, 14, 40);
        putInt(data, 18, width);
        putInt(data, 22, height);
        data[26] = 1;
        data[28] = 24;
        putInt(data, 34, imageSize);
        // 2835 pixels per metre is 72 dpi.
        putInt(data, 38, 2835);
        putInt(data, 42, 2835);

        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            int offset = 54 + (height - 1 - y) * rowSize;
            for (int x = 0; x < width; x++) {
                int argb = row[x];
                int alpha = (argb >>> 24) & 0xFF;
                data[offset++] = (byte) blend(argb & 0xFF, alpha);
                data[offset++] = (byte) blend((argb >> 8) & 0xFF, alpha);
                data[offset++] = (byte) blend((argb >> 16) & 0xFF, alpha);
            }
        }
        stream.write(data);
        stream.flush();
    }

    private static int blend(int channel, int alpha) {
        return (channel * alpha + 255 * (255 - alpha) + 127) / 255;
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
