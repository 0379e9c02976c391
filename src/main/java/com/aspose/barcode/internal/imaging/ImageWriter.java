/*
 * Encodes a bitmap into a stream in a BarCodeImageFormat. write picks the path: BMP and GIF files
 * are assembled byte by byte here, and any other format goes to BitmapEncoder through
 * BarCodeImageFormat.toCompressFormat. Neither hand-built format keeps alpha, so each pixel is
 * first blended onto white with blend. Each file is built whole in memory, then written to the
 * caller's stream in one write and flushed; the stream is left open.
 */
package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;
import com.aspose.barcode.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap in a BarCodeImageFormat: BMP (24-bit uncompressed) and GIF (one LZW-coded frame),
 * which the platform encoder lacks, are written here; the other formats go through the platform
 * encoder.
 */
public final class ImageWriter {
    private ImageWriter() {
    }

    public static void write(Bitmap image, BarCodeImageFormat format, OutputStream stream) throws IOException {
        if (format == BarCodeImageFormat.BMP) {
            writeBmp(image, stream);
        } else if (format == BarCodeImageFormat.GIF) {
            writeGif(image, stream);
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
        // Each row of 3 bytes a pixel is rounded up to a multiple of 4: width 5 gives 15 bytes,
        // padded to 16. The pad bytes stay zero from the array's initialisation.
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        // The 54 bytes are a 14-byte file header plus a 40-byte info header; pixel data follows
        // directly, which is why offset 10 holds 54.
        byte[] data = new byte[54 + imageSize];
        data[0] = 'B';
        data[1] = 'M';
        putInt(data, 2, data.length);
        putInt(data, 10, 54);
        putInt(data, 14, 40);
        putInt(data, 18, width);
        // A positive height marks the rows as stored bottom-up.
        putInt(data, 22, height);
        // One colour plane and 24 bits a pixel; the compression field at offset 30 stays zero,
        // meaning uncompressed.
        data[26] = 1;
        data[28] = 24;
        putInt(data, 34, imageSize);
        // 2835 pixels per metre is 72 dpi.
        putInt(data, 38, 2835);
        putInt(data, 42, 2835);

        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            // Image row y goes to stored row height-1-y, so the top row ends up last in the file.
            int offset = 54 + (height - 1 - y) * rowSize;
            for (int x = 0; x < width; x++) {
                int argb = row[x];
                int alpha = (argb >>> 24) & 0xFF;
                // Stored order is blue, green, red, so the low byte of the ARGB value comes first.
                data[offset++] = (byte) blend(argb & 0xFF, alpha);
                data[offset++] = (byte) blend((argb >> 8) & 0xFF, alpha);
                data[offset++] = (byte) blend((argb >> 16) & 0xFF, alpha);
            }
        }
        stream.write(data);
        stream.flush();
    }

    /**
     * GIF89a with a 256-entry global colour table: the image's own colours (blended onto white)
     * when there are at most 256, else 3-3-2 bits of red, green and blue.
     */
    private static void writeGif(Bitmap image, OutputStream stream) throws IOException {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        java.util.Map<Integer, Integer> palette = new java.util.LinkedHashMap<Integer, Integer>();
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            int alpha = (argb >>> 24) & 0xFF;
            // Alpha is dropped here, so pixels now holds opaque 0xRRGGBB values, and these key the
            // palette.
            pixels[i] = (blend((argb >> 16) & 0xFF, alpha) << 16) | (blend((argb >> 8) & 0xFF, alpha) << 8) | blend(argb & 0xFF, alpha);
            // The palette stops growing at 257 entries; the 257th entry only marks that the
            // colours do not fit, so further colours need not be counted.
            if (palette.size() <= 256 && !palette.containsKey(pixels[i])) {
                palette.put(pixels[i], palette.size());
            }
        }
        boolean exact = palette.size() <= 256;
        byte[] table = new byte[768];
        if (exact) {
            for (java.util.Map.Entry<Integer, Integer> entry : palette.entrySet()) {
                putRgb(table, entry.getValue(), entry.getKey());
            }
        } else {
            for (int i = 0; i < 256; i++) {
                // Index bits rrrgggbb are scaled to 0-255: index 241 (111 100 01) gives red 255,
                // green 4*255/7 = 145 and blue 85.
                putRgb(table, i, (((i >> 5) * 255 / 7) << 16) | ((((i >> 2) & 7) * 255 / 7) << 8) | ((i & 3) * 255 / 3));
            }
        }
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int rgb = pixels[i];
            // In exact mode the index is the colour's order of first appearance. Otherwise the top
            // 3 bits of red, the top 3 of green and the top 2 of blue form the index: 0xFF8040
            // gives 0xE0 | 0x10 | 0x01 = 241, the table entry built above.
            indices[i] = (byte) (exact ? palette.get(rgb) : ((rgb >> 16) & 0xE0) | ((rgb >> 11) & 0x1C) | ((rgb >> 6) & 3));
        }

        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[] {'G', 'I', 'F', '8', '9', 'a'});
        putShort(out, width);
        putShort(out, height);
        out.write(0xF7); // global colour table of 256 entries, 8 bits a channel
        // Background colour index 0, and no pixel aspect ratio.
        out.write(0);
        out.write(0);
        out.write(table);
        // Image descriptor at left 0, top 0, full size; its flag byte 0 means no local colour
        // table and no interlacing.
        out.write(0x2C);
        putShort(out, 0);
        putShort(out, 0);
        putShort(out, width);
        putShort(out, height);
        out.write(0);
        out.write(8); // LZW minimum code size
        writeLzw(indices, out);
        // GIF trailer byte.
        out.write(0x3B);
        stream.write(out.toByteArray());
        stream.flush();
    }

    /** Variable-length LZW codes (9 to 12 bits, clear 256, end 257), in sub-blocks of 255 bytes. */
    private static void writeLzw(byte[] indices, java.io.ByteArrayOutputStream out) {
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        java.util.Map<Integer, Integer> codes = new java.util.HashMap<Integer, Integer>();
        int codeSize = 9;
        int next = 258;
        // The code stream opens with the clear code 256 already in the 9 low bits.
        long bits = 256;
        int bitCount = 9;
        // An empty image leaves prefix at -1, so only the clear and end codes are written.
        int prefix = indices.length > 0 ? indices[0] & 0xFF : -1;
        for (int i = 1; i < indices.length; i++) {
            int symbol = indices[i] & 0xFF;
            // The key packs the current code (at most 4095) above the 8-bit symbol, so each string
            // extended by one symbol has its own int key.
            Integer code = codes.get((prefix << 8) | symbol);
            if (code != null) {
                prefix = code;
                continue;
            }
            // Codes are packed least significant bit first, as GIF requires.
            bits |= (long) prefix << bitCount;
            bitCount += codeSize;
            // Once all 4096 twelve-bit codes are used, a clear code is sent at the current width.
            // The dictionary then restarts at 258 with 9-bit codes, and the string just ended gets
            // no entry.
            if (next == 4096) {
                bits |= 256L << bitCount;
                bitCount += codeSize;
                codes.clear();
                next = 258;
                codeSize = 9;
            } else {
                codes.put((prefix << 8) | symbol, next);
                // When the code just assigned equals 1 << codeSize, later codes are one bit wider:
                // assigning 512 raises the width from 9 to 10 bits.
                if (next++ == (1 << codeSize)) {
                    codeSize++;
                }
            }
            prefix = symbol;
            // Whole bytes are flushed at every step, leaving fewer than 8 pending bits, so the
            // long never holds more than 7 + 12 + 12 bits.
            for (; bitCount >= 8; bitCount -= 8, bits >>>= 8) {
                data.write((int) bits & 0xFF);
            }
        }
        if (prefix >= 0) {
            bits |= (long) prefix << bitCount;
            bitCount += codeSize;
        }
        // End code 257; the loop below writes the last partial byte, with its high bits zero.
        bits |= 257L << bitCount;
        bitCount += codeSize;
        for (; bitCount > 0; bitCount -= 8, bits >>>= 8) {
            data.write((int) bits & 0xFF);
        }
        byte[] bytes = data.toByteArray();
        // Each data sub-block starts with its length, at most 255; a zero-length block ends the
        // image data.
        for (int offset = 0; offset < bytes.length; offset += 255) {
            int length = Math.min(255, bytes.length - offset);
            out.write(length);
            out.write(bytes, offset, length);
        }
        out.write(0);
    }

    private static void putRgb(byte[] table, int index, int rgb) {
        table[index * 3] = (byte) (rgb >> 16);
        table[index * 3 + 1] = (byte) (rgb >> 8);
        table[index * 3 + 2] = (byte) rgb;
    }

    /**
     * Little-endian 16-bit value, as GIF stores screen and image sizes.
     */
    private static void putShort(java.io.ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static int blend(int channel, int alpha) {
        // Composites a channel onto white with rounding: alpha 0 gives 255, alpha 255 keeps the
        // channel, and channel 0 at alpha 128 gives (32385 + 127) / 255 = 127.
        return (channel * alpha + 255 * (255 - alpha) + 127) / 255;
    }

    /**
     * Little-endian 32-bit value, as the BMP header fields are stored.
     */
    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
