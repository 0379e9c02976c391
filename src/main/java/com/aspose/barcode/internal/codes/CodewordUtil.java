/*
 * Compares equal-length codeword arrays element by element, and packs int codewords into bytes
 * plus a long key. The comparison helpers throw ArgumentException when the lengths differ and
 * return 0 for two empty arrays. The packing methods narrow each int with a byte cast and pass the
 * bytes to KeyBuilder.fromBytes. They return the bytes and the key through slot 0 of
 * caller-supplied arrays, so each out array needs at least one element.
 */
package com.aspose.barcode.internal.codes;

import com.aspose.barcode.internal.keys.KeyBuilder;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Arrays;

class CodewordUtil {
    /**
     * Hamming distance between two arrays of the same size
     * @return count of dismatches
     */
    public static int hammingDistance(byte[] firstArray, byte[] secondArray) {
        if (firstArray.length != secondArray.length)
            throw new ArgumentException("Arrays must be same size");
        // Example: {1,2,3} against {1,0,3} differs only at index 1, giving 1.
        int distance = 0;
        for (int i = 0; i < firstArray.length; i++) {
            if (firstArray[i] != secondArray[i]) {
                distance++;
            }
        }
        return distance;
    }

    /**
     * The function counts quantity of values in array that cross tolerance
     */
    public static int countExceedingTolerance(int[] firstArray, int[] secondArray, int tolerance) {
        if (firstArray.length != secondArray.length)
            throw new ArgumentException("Arrays must be same size");
        int intolerantCount = 0;
        for (int i = 0; i < firstArray.length; i++) {
            // The test is strict: with tolerance 2, a difference of 2 is not counted and a
            // difference of 3 is.
            if (tolerance < MathUtils.abs(firstArray[i] - secondArray[i])) {
                intolerantCount++;
            }
        }
        return intolerantCount;
    }

    /**
     * The function counts quantity of values in array that cross tolerance
     */
    public static int countExceedingFloatTolerance(float[] firstArray, float[] secondArray, float tolerance) {
        if (firstArray.length != secondArray.length)
            throw new ArgumentException("Arrays must be same size");
        int intolerantCount = 0;
        for (int i = 0; i < firstArray.length; i++) {
            if (tolerance < MathUtils.abs(firstArray[i] - secondArray[i])) {
                intolerantCount++;
            }
        }
        return intolerantCount;
    }

    public static void packCodewords(int[] codewords, long[] codewordKeyOut, byte[][] bytesOut) {
        int[] trimmedCodewords = Arrays.copyOf(codewords, codewords.length);
        byte bytes[] = new byte[trimmedCodewords.length];

        for (int i = 0; i < trimmedCodewords.length; i++) {
            // The cast keeps only the low 8 bits, so 255 becomes -1 and 300 becomes 44.
            bytes[i] = (byte) trimmedCodewords[i];
        }

        long codewordKey = KeyBuilder.fromBytes(bytes);
        bytesOut[0] = bytes;
        codewordKeyOut[0] = codewordKey;
    }

    public static void packTrimmedCodewords(int[] codewords, long[] codewordKeyOut,
                                            byte[][] bytesOut) {
        // offset ends as the count of leading nonzero codewords minus one, and the second loop
        // leaves count as the count of trailing nonzero codewords minus one.
        int offset = -1;
        int count = -1;

        for (int i = 0; i < codewords.length; i++) {
            if (codewords[i] == 0) {
                break;
            } else {
                offset++;
            }
        }

        for (int i = codewords.length - 1; 0 <= i; i--) {
            if (codewords[i] == 0) {
                break;
            } else {
                count++;
            }
        }
        // count becomes the length minus the leading and trailing nonzero runs, which is the span
        // from the first zero to the last zero. For {5,7,0,1,2,3,0,9}, offset is 1 and count is 0,
        // so count = 8-1-1-0-1 = 5 and the copy from index 2 is {0,1,2,3,0}.
        count = codewords.length - offset - 1 - count - 1;
        int[] trimmedCodewords;
        // The span is used only when it holds more than two codewords and is shorter than the
        // input. With no zero at all, count is -length, and with zeros at both ends count equals
        // the length, so both cases fall back to a full copy.
        if (2 < count && codewords.length > count) {
            trimmedCodewords = new int[count];
            System.arraycopy(codewords, offset + 1, trimmedCodewords, 0, count);
        } else {
            trimmedCodewords = codewords.clone();
        }
        byte bytes[] = new byte[trimmedCodewords.length];
        for (int i = 0; i < trimmedCodewords.length; i++) {
            bytes[i] = (byte) trimmedCodewords[i];
        }

        long codewordKey = KeyBuilder.fromBytes(bytes);
        bytesOut[0] = bytes;
        codewordKeyOut[0] = codewordKey;

    }
}
