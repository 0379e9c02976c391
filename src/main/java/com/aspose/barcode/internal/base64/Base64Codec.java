/*
 * Implements standard Base64 with '+', '/' and '=' padding over a slice of a byte array, writing
 * the result to an OutputStream. The constructor builds a 128-entry reverse lookup from the
 * alphabet, and decoding depends on it. Encoding handles whole 3-byte groups first and then pads
 * the leftover bytes. Decoding skips whitespace anywhere, decodes every full group before the last
 * four non-whitespace characters, and passes those four to decodeFinalQuantum to deal with
 * padding. Both directions return the number of bytes or characters they wrote.
 */
package com.aspose.barcode.internal.base64;

import java.io.IOException;
import java.io.OutputStream;

class Base64Codec {
    private final byte[] alphabet = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            '+', '/'
    };
    private byte padByte = '=';
    /**
     * Indexed by character code. Slots for characters outside the alphabet hold -1, so OR-ing
     * looked-up values comes out negative if any character is invalid.
     */
    private final byte[] decodeTable = new byte[128];

    private void buildDecodeTable() {
        for (int i = 0; i < decodeTable.length; i++) {
            // Every slot is set to -1 first, so that only alphabet characters get a non-negative
            // index in the next loop.
            decodeTable[i] = (byte) -1;
        }
        for (int i = 0; i < alphabet.length; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    Base64Codec() {
        buildDecodeTable();
    }

    int encodeBytes(byte[] data, int off, int length, OutputStream out) throws IOException {
        // For example, length 7 gives modulus 1 and dataLength 6: two full groups are encoded,
        // then case 1 handles the last byte.
        int modulus = length % 3;
        int dataLength = length - modulus;

        for (int i = off; i < off + dataLength; i += 3) {
            int a1 = data[i] & 0xFF;
            int a2 = data[i + 1] & 0xFF;
            int a3 = data[i + 2] & 0xFF;

            // Each 24-bit group is split into four 6-bit indices, from the highest bits to the
            // lowest. The 0x3F mask drops any bits shifted above those six.
            out.write(alphabet[(a1 >>> 2) & 0x3F]);
            out.write(alphabet[((a1 << 4) | (a2 >>> 4)) & 0x3F]);
            out.write(alphabet[((a2 << 2) | (a3 >>> 6)) & 0x3F]);
            out.write(alphabet[a3 & 0x3F]);
        }

        switch (modulus) {
            // One leftover byte gives its top 6 bits, then its low 2 bits shifted up with zero
            // fill, then two pad bytes.
            case 1:
                int a1 = data[off + dataLength] & 0xFF;
                int b1 = (a1 >>> 2) & 0x3F;
                int b2 = (a1 << 4) & 0x3F;
                out.write(alphabet[b1]);
                out.write(alphabet[b2]);
                out.write(padByte);
                out.write(padByte);
                break;
            // Two leftover bytes give three index characters, the last one zero-filled in its low
            // 2 bits, then one pad byte.
            case 2:
                a1 = data[off + dataLength] & 0xFF;
                int a2 = data[off + dataLength + 1] & 0xFF;
                b1 = (a1 >>> 2) & 0x3F;
                b2 = ((a1 << 4) | (a2 >>> 4)) & 0x3F;
                int b3 = (a2 << 2) & 0x3F;
                out.write(alphabet[b1]);
                out.write(alphabet[b2]);
                out.write(alphabet[b3]);
                out.write(padByte);
                break;
            default:
                break;
        }

        // Returns the number of characters written. For example, length 7 gives 6 / 3 * 4 + 4 =
        // 12.
        return (dataLength / 3 * 4) + ((modulus == 0) ? 0 : 4);
    }

    private boolean isWhitespace(char ch) {
        return (ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ');
    }

    int decodeBytes(byte[] data, int off, int length, OutputStream out) throws IOException {
        int result = 0;

        int end = off + length;
        // Trailing whitespace is trimmed first, so the backward count below only counts real
        // characters.
        while (end > off && isWhitespace((char) data[end - 1])) {
            --end;
        }

        // Empty or whitespace-only input starting at offset 0 writes nothing.
        if (end == 0) {
            return 0;
        }

        // the last four non-whitespace characters may hold padding and are decoded separately
        int characterCount = 0;
        int endIndex = end;
        // Walks backward until four non-whitespace characters are counted. endIndex ends on the
        // first of them, so the main loop stops before the final quantum.
        while (endIndex > off && characterCount != 4) {
            if (!isWhitespace((char) data[endIndex - 1])) {
                ++characterCount;
            }
            --endIndex;
        }

        int i;
        // Each pass reads four non-whitespace characters. The number of characters before endIndex
        // is expected to be a multiple of four.
        for (i = skipWhitespace(data, off, endIndex); i < endIndex; i = skipWhitespace(data, i, endIndex)) {
            byte b1 = decodeTable[data[i++]];
            i = skipWhitespace(data, i, endIndex);
            byte b2 = decodeTable[data[i++]];
            i = skipWhitespace(data, i, endIndex);
            byte b3 = decodeTable[data[i++]];
            i = skipWhitespace(data, i, endIndex);
            byte b4 = decodeTable[data[i++]];
            // One check covers all four characters, because any -1 entry makes the OR negative.
            if ((b1 | b2 | b3 | b4) < 0) {
                throw new IOException("invalid characters encountered in base64 data");
            }
            // OutputStream.write keeps only the low 8 bits, so the extra high bits left by the
            // left shifts are dropped.
            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);
            result += 3;
        }

        // Finds the four final characters, each by skipping whitespace after the one before.
        int index1 = skipWhitespace(data, i, end);
        int index2 = skipWhitespace(data, index1 + 1, end);
        int index3 = skipWhitespace(data, index2 + 1, end);
        int index4 = skipWhitespace(data, index3 + 1, end);

        return result + decodeFinalQuantum(out, (char) data[index1], (char) data[index2],
                (char) data[index3], (char) data[index4]);
    }

    private int skipWhitespace(byte[] data, int i, int end) {
        while (i < end && isWhitespace((char) data[i])) {
            i++;
        }
        return i;
    }

    /**
     * Decodes the last four characters. Padding in the third and fourth positions yields 1 byte,
     * padding only in the fourth yields 2 bytes, and no padding yields 3 bytes. The return value
     * is that count.
     */
    private int decodeFinalQuantum(OutputStream out, char b0, char b1, char b2, char b3)
            throws IOException {
        // A pad in the third position is accepted only if the fourth is also a pad.
        if (b2 == padByte) {
            if (b3 != padByte) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            byte i1 = decodeTable[b0];
            byte i2 = decodeTable[b1];

            if ((i1 | i2) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((i1 << 2) | (i2 >> 4));
            return 1;
        } else if (b3 == padByte) {
            byte i1 = decodeTable[b0];
            byte i2 = decodeTable[b1];
            byte i3 = decodeTable[b2];

            if ((i1 | i2 | i3) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((i1 << 2) | (i2 >> 4));
            out.write((i2 << 4) | (i3 >> 2));
            return 2;
        } else {
            byte i1 = decodeTable[b0];
            byte i2 = decodeTable[b1];
            byte i3 = decodeTable[b2];
            byte i4 = decodeTable[b3];

            if ((i1 | i2 | i3 | i4) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((i1 << 2) | (i2 >> 4));
            out.write((i2 << 4) | (i3 >> 2));
            out.write((i3 << 6) | i4);
            return 3;
        }
    }
}
