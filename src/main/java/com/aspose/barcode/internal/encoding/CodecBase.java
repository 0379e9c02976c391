/*
 * Gives code page encodings argument-checked entry points that pass the real work to the encoder
 * and decoder from getEncoder and getDecoder, always with true as the last argument. The counting
 * methods check index and count and then ask the encoder or decoder. The array-returning overloads
 * check their arguments and fill a scratch array, sized by getMaxByteCount or getMaxCharCount,
 * through the offset-taking overloads. They then return a copy trimmed to the count actually
 * written. The offset-taking getBytes and getChars make no checks of their own.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

abstract class CodecBase extends CodePageEncoding {

    protected CodecBase(int codePage) {
        super(codePage);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // A null chars is refused first; index may equal chars.length and count may be zero, so
        // with 10 chars, index 10 and count 0 pass as an empty range, while index 8 and count 3
        // fail on count.
        if (chars == null) {
            throw new ArgumentNullException("chars");
        } else if (index >= 0 && index <= chars.length) {
            if (count >= 0 && count <= chars.length - index) {
                return this.getEncoder().getByteCount(chars, index, count, true);
            } else {
                throw new ArgumentOutOfRangeException("count");
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public byte[] getBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        } else {
            // Covers the whole array, so the ranged overload always checks index 0 against the
            // full length.
            return this.getBytes(chars, 0, chars.length);
        }
    }

    @Override
    public byte[] getBytes(char[] chars, int charIndex, int charCount) {
        if (chars == null) {
            throw new ArgumentNullException("chars");
        } else if (charIndex >= 0 && charIndex <= chars.length) {
            if (charCount >= 0 && charCount <= chars.length - charIndex) {
                // The scratch array holds the most bytes charCount chars may need, and only the
                // byteCount bytes actually written are copied out; if 6 are allowed and 4 are
                // written, a 4-byte array is returned.
                byte[] buffer = new byte[this.getMaxByteCount(charCount)];
                int byteCount = this.getBytes(chars, charIndex, charCount, buffer, 0);
                byte[] result = new byte[byteCount];
                System.arraycopy(buffer, 0, result, 0, byteCount);
                return result;
            } else {
                throw new ArgumentOutOfRangeException("charCount");
            }
        } else {
            throw new ArgumentOutOfRangeException("charIndex");
        }
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // Makes no argument checks here and hands the ranges to the encoder as given.
        return this.getEncoder().encode(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (index >= 0 && index <= bytes.length) {
            // Here the end of the range is tested as index + count against bytes.length, while the
            // char-side checks compare count with the space left after index.
            if (count >= 0 && index + count <= bytes.length) {
                return this.getDecoder().getCharCount(bytes, index, count, true);
            } else {
                throw new ArgumentOutOfRangeException("count");
            }
        } else {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    @Override
    public char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else {
            return this.getChars(bytes, 0, bytes.length);
        }
    }

    @Override
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        } else if (byteIndex >= 0 && byteIndex <= bytes.length) {
            if (byteCount >= 0 && bytes.length >= byteIndex + byteCount) {
                // Sized by getMaxCharCount and then trimmed to the chars actually written, in the
                // same way getBytes handles bytes.
                char[] buffer = new char[this.getMaxCharCount(byteCount)];
                int charCount = this.getChars(bytes, byteIndex, byteCount, buffer, 0);
                char[] result = new char[charCount];
                System.arraycopy(buffer, 0, result, 0, charCount);
                return result;
            } else {
                throw new ArgumentOutOfRangeException("byteCount");
            }
        } else {
            throw new ArgumentOutOfRangeException("byteIndex");
        }
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // Like the offset-taking getBytes, makes no checks and passes the ranges straight to the
        // decoder.
        return this.getDecoder().decode(bytes, byteIndex, byteCount, chars, charIndex, true);
    }
}
