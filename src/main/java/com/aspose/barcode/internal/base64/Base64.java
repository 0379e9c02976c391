/*
 * Encodes and decodes whole byte arrays as Base64 through one shared codec instance. Output is
 * collected in an in-memory stream whose starting size comes from the 4:3 ratio. Any exception
 * from the codec, such as an invalid character while decoding, is rethrown as an unchecked
 * RuntimeException that keeps the original cause.
 */
package com.aspose.barcode.internal.base64;

import java.io.ByteArrayOutputStream;

public class Base64 {
    /**
     * A single codec serves every call; it holds only the alphabet and lookup tables.
     */
    private static final Base64Codec codec = new Base64Codec();

    public static byte[] encode(byte[] data) {
        int len = data.length;
        // For example, len 5 gives (7 / 3) * 4 = 8, which is one full group plus one padded group.
        int initialSize = (len + 2) / 3 * 4; // 4 bytes per 3 input bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream(initialSize);

        try {
            codec.encodeBytes(data, 0, len, baos);
        } catch (Exception e) {
            throw new RuntimeException("exception encoding base64 string: " + e.getMessage(), e);
        }

        return baos.toByteArray();
    }

    public static byte[] decode(byte[] data) {
        // This is only a starting capacity. Whitespace or padding in the input makes the real
        // output shorter, and the stream grows if it needs more.
        int initialSize = data.length / 4 * 3; // 3 bytes per 4 input bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream(initialSize);

        try {
            codec.decodeBytes(data, 0, data.length, baos);
        } catch (Exception e) {
            throw new RuntimeException("unable to decode base64 data: " + e.getMessage(), e);
        }

        return baos.toByteArray();
    }
}
