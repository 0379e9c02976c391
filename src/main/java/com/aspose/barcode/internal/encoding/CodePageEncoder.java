package com.aspose.barcode.internal.encoding;

/**
 * Encoder of a multi-byte code page: getBytes without an output array counts the bytes.
 */
public abstract class CodePageEncoder extends Encoder {
    public abstract int getBytes(char[] chars, int index, int count, boolean flush);

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        // Counting goes through getBytes, so getBytes without an output array must return the byte
        // count.
        return getBytes(chars, index, count, flush);
    }
}
