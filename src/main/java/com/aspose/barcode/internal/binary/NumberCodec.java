package com.aspose.barcode.internal.binary;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Reads and writes numbers as bytes in either byte order, and writes bytes as hexadecimal text.
 * Read positions are given in bits from the start of the array.
 */
public final class NumberCodec {

    /** How each byte is written as text. */
    public enum Style {
        /** Two hexadecimal digits. */
        DEFAULT
    }

    /** What stands between the bytes in text. */
    public enum Separator {
        HYPHEN("-");

        private final String text;

        Separator(String text) {
            this.text = text;
        }
    }

    /** How the bytes are ordered in text. */
    public enum Mode {
        /** In array order. */
        DEFAULT
    }

    private NumberCodec() {
    }

    /**
     * Reads byteCount bytes starting bitOffset bits into data as one number.
     */
    private static long read(byte[] data, int bitOffset, int byteCount, boolean littleEndian) {
        if (data == null) {
            throw new ArgumentNullException("value");
        }
        if (bitOffset < 0 || bitOffset + byteCount * 8 > data.length * 8) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        long result = 0;
        for (int i = 0; i < byteCount; i++) {
            int at = bitOffset + 8 * (littleEndian ? byteCount - 1 - i : i);
            int shift = at & 7;
            int b = (data[at >> 3] & 0xFF) << shift;
            if (shift != 0) {
                b |= (data[(at >> 3) + 1] & 0xFF) >> (8 - shift);
            }
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    private static byte[] write(long value, int byteCount, boolean littleEndian) {
        byte[] result = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            result[littleEndian ? i : byteCount - 1 - i] = (byte) (value >>> (8 * i));
        }
        return result;
    }

    public static short readInt16(byte[] data, int bitOffset, boolean littleEndian) {
        return (short) read(data, bitOffset, 2, littleEndian);
    }

    public static int readInt32(byte[] data, int bitOffset, boolean littleEndian) {
        return (int) read(data, bitOffset, 4, littleEndian);
    }

    public static long readInt64(byte[] data, int bitOffset, boolean littleEndian) {
        return read(data, bitOffset, 8, littleEndian);
    }

    public static float readSingle(byte[] data, int bitOffset, boolean littleEndian) {
        return Float.intBitsToFloat(readInt32(data, bitOffset, littleEndian));
    }

    public static double readDouble(byte[] data, int bitOffset, boolean littleEndian) {
        return Double.longBitsToDouble(readInt64(data, bitOffset, littleEndian));
    }

    public static byte[] toBytes(short value, boolean littleEndian) {
        return write(value, 2, littleEndian);
    }

    public static byte[] toBytes(int value, boolean littleEndian) {
        return write(value, 4, littleEndian);
    }

    public static byte[] toBytes(long value, boolean littleEndian) {
        return write(value, 8, littleEndian);
    }

    public static byte[] toBytes(float value, boolean littleEndian) {
        return write(Float.floatToIntBits(value), 4, littleEndian);
    }

    public static byte[] toBytes(double value, boolean littleEndian) {
        return write(Double.doubleToLongBits(value), 8, littleEndian);
    }

    /**
     * Two hexadecimal digits per byte, upper case unless lowerCase, joined by the separator; for
     * example {1, 171} gives "01-AB".
     */
    public static String format(byte[] data, Style style, Separator separator, boolean lowerCase, Mode mode) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                result.append(separator.text);
            }
            String digits = String.format("%02X", data[i] & 0xFF);
            result.append(lowerCase ? digits.toLowerCase() : digits);
        }
        return result.toString();
    }
}
