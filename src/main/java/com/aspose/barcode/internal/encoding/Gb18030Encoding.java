package com.aspose.barcode.internal.encoding;

/**
 * Implements the GB18030 (code page 54936) character encoding.
 */
public class Gb18030Encoding extends com.aspose.barcode.internal.encoding.CodePageEncoding {

    /**
     * Initializes a new instance of the Gb18030Encoding class with default options.
     */
    public Gb18030Encoding() {
        // 54936 is the code page number for GB18030.
        super(54936);
    }

    /**
     * Returns the number of bytes needed to encode a set of characters.
     *
     * @param chars      The character array containing the set of characters to encode.
     * @param startIndex The index of the first character to encode.
     * @param charCount  The number of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     */
    @Override
    public int getByteCount(char[] chars, int startIndex, int charCount) {
        // Counts bytes by running a fresh encoder, so no state carries over from earlier calls.
        return new Gb18030CharEncoder(getEncoderFallback()).encode(chars, startIndex, charCount);
    }

    /**
     * When overridden in a derived class, encodes a set of characters from the specified character array into the specified byte array.
     *
     * @param chars      The character array containing the set of characters to encode.
     * @param charIndex  The index of the first character to encode.
     * @param charCount  The number of characters to encode.
     * @param bytes      The byte array to contain the resulting sequence of bytes.
     * @param byteIndex  The index at which to start writing the resulting sequence of bytes.
     * @return The number of bytes produced.
     */
    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return new Gb18030CharEncoder(getEncoderFallback()).encode(chars, charIndex, charCount, bytes, byteIndex);
    }

    /**
     * When overridden in a derived class, calculates the number of characters produced by decoding a sequence of bytes from the specified byte array.
     *
     * @param bytes     The byte array containing the sequence of bytes to decode.
     * @param byteIndex The index of the first byte to decode.
     * @param byteCount The number of bytes to decode.
     * @return The number of characters produced by decoding the specified sequence of bytes.
     */
    @Override
    public int getCharCount(byte[] bytes, int byteIndex, int byteCount) {
        return new Gb18030ByteDecoder(getDecoderFallback()).decode(bytes, byteIndex, byteCount);
    }

    /**
     * When overridden in a derived class, decodes a sequence of bytes from the specified byte array into the specified character array.
     *
     * @param bytes     The byte array containing the sequence of bytes to decode.
     * @param byteIndex The index of the first byte to decode.
     * @param byteCount The number of bytes to decode.
     * @param chars     The character array to contain the resulting set of characters.
     * @param charIndex The index at which to start writing the resulting set of characters.
     * @return The number of characters produced.
     */
    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return new Gb18030ByteDecoder(getDecoderFallback()).decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * When overridden in a derived class, gets an encoder that converts a Unicode character buffer to an encoded byte buffer.
     *
     * @return An encoder that converts a Unicode character buffer to an encoded byte buffer.
     */
    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new Gb18030EncoderAdapter(getEncoderFallback());
    }

    /**
     * When overridden in a derived class, gets a decoder that converts an encoded byte buffer to a Unicode character buffer.
     *
     * @return A decoder that converts an encoded byte buffer to a Unicode character buffer.
     */
    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new Gb18030DecoderAdapter(getDecoderFallback());
    }

    /**
     * When overridden in a derived class, calculates the maximum number of bytes produced by encoding the specified number of characters.
     *
     * @param charCount The number of characters to encode.
     * @return The maximum number of bytes produced by encoding the specified number of characters.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        // Delegates to the worst-case estimate, which can throw if the count would exceed int
        // range.
        return new Gb18030CharEncoder(getEncoderFallback()).getByteCount(charCount);
    }

    /**
     * When overridden in a derived class, calculates the maximum number of characters produced by decoding the specified number of bytes.
     *
     * @param byteCount The number of bytes to decode.
     * @return The maximum number of characters produced by decoding the specified number of bytes.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        return new Gb18030ByteDecoder(getDecoderFallback()).maxCharCount(byteCount);
    }

    /*
     * Helper classes
     */
    private static class Gb18030DecoderAdapter extends com.aspose.barcode.internal.decoders.DelegatingDecoder {
        protected Gb18030DecoderAdapter(com.aspose.barcode.internal.encoding.DecoderFallback fallback) {
            super(new Gb18030ByteDecoder(fallback));
        }
    }
    private static class Gb18030EncoderAdapter extends com.aspose.barcode.internal.encoders.DelegatingEncoder {
        protected Gb18030EncoderAdapter(com.aspose.barcode.internal.encoding.EncoderFallback fallback) {
            super(new Gb18030CharEncoder(fallback));
        }
    }

    private static class Gb18030ByteDecoder extends com.aspose.barcode.internal.decoders.CharDecoder {
        protected Gb18030ByteDecoder(com.aspose.barcode.internal.encoding.DecoderFallback fallback) {
            super(fallback);
        }

        /**
         * Worst case for 5 bytes with a fallback of 2 chars: (5 + 3) * 2 = 16. The count is
         * computed as a long so it can be checked against Integer.MAX_VALUE before narrowing.
         */
        @Override
        public int maxCharCount(int byteCount) {
            if (byteCount < 0) {
                throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");
            }

            // The worst case is one character per byte, plus three for leftover bytes,
            // times the maximum number of chars in a fallback
            long charCount = (long) byteCount + 3;
            if (converter.getMaxCharCount() > 1) {
                charCount *= converter.getMaxCharCount();
            }

            // Overflows are rejected
            if (charCount > Integer.MAX_VALUE) {
                throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");
            }

            return (int) charCount;
        }

        @Override
        protected void decodeUnit(com.aspose.barcode.internal.decoders.DecodeBuffer buffer) {
            // The mask turns the signed byte into 0..255 so the range tests below work.
            int byte1 = buffer.bytes[buffer.pos++] & 0xFF;

            if (isSingleByte(byte1)) {
                // Single-byte character - convert directly to char
                reprocessLast(buffer, byte1);
            } else if (isLeadByte(byte1)) {
                // Multi-byte character - need at least two bytes
                if (!buffer.hasRemaining()) {
                    // A lone lead byte at the end is stepped back over and stored, so the next
                    // call can complete the sequence.
                    buffer.pos--;
                    storeRemaining(buffer);
                    return;
                }

                int byte2 = buffer.bytes[buffer.pos] & 0xFF;

                if (isTrailByte(byte2)) {
                    // Two-byte character
                    buffer.pos++;
                    decodeTwoByte(buffer, byte1, byte2);
                } else if (isDigitByte(byte2)) {
                    buffer.pos++;
                    // What might be a four-byte character
                    if (!buffer.canRead(2)) {
                        // Steps back over both the lead and the digit byte, so the whole partial
                        // four-byte sequence is stored.
                        buffer.pos -= 2;
                        storeRemaining(buffer);
                        return;
                    }

                    int byte3 = buffer.bytes[buffer.pos] & 0xFF;
                    int byte4 = buffer.bytes[buffer.pos + 1] & 0xFF;

                    // A valid four-byte form alternates lead and digit bytes, for example 81 30 81
                    // 30.
                    if (isLeadByte(byte3) && isDigitByte(byte4)) {
                        // Four-byte character
                        buffer.pos += 2;
                        decodeFourByte(buffer, byte1, byte2, byte3, byte4);
                    } else {
                        // Fall back on the lead byte alone
                        buffer.pos--;
                        // Steps back one byte, so the digit byte is decoded again as the next unit
                        // and only the lead byte goes to the fallback.
                        handleFallback(buffer, new byte[]{(byte) byte1}, buffer.pos - 1);
                    }
                } else {
                    // Invalid sequence
                    handleFallback(buffer, new byte[]{(byte) byte1}, buffer.pos - 1);
                }
            } else {
                // Invalid lead byte
                handleFallback(buffer, new byte[]{(byte) byte1}, buffer.pos - 1);
            }
        }

        private boolean isSingleByte(int b) {
            return (b & 0x80) == 0; // 0x00-0x7F
        }

        private boolean isLeadByte(int b) {
            return b >= 0x81 && b <= 0xFE;
        }

        private boolean isTrailByte(int b) {
            return (b >= 0x40 && b <= 0x7E) || (b >= 0x80 && b <= 0xFE);
        }

        private boolean isDigitByte(int b) {
            return b >= 0x30 && b <= 0x39;
        }

        private void reprocessLast(com.aspose.barcode.internal.decoders.DecodeBuffer buffer, int byteValue) {
            // Single byte is handled directly
            buffer.putChar((char) byteValue);
        }

        private void decodeTwoByte(com.aspose.barcode.internal.decoders.DecodeBuffer buffer, int byte1, int byte2) {
            final int MAP_BEFORE_PUA_START = 0x40;
            final int MAP_BEFORE_PUA_END = 0xFE;

            if (byte1 >= 0 && byte1 <= Gb18030Tables.twoByteIndex.length && byte2 >= MAP_BEFORE_PUA_START && byte2 <= MAP_BEFORE_PUA_END) {
                // Each table page spans 0xFE - 0x40 + 1 = 191 trail values. The low nibble of the
                // index entry selects the page within the string, and the high bits select the
                // string.
                int index = (Gb18030Tables.twoByteIndex[byte1] & 0xF) * (MAP_BEFORE_PUA_END - MAP_BEFORE_PUA_START + 1) +
                        (byte2 - MAP_BEFORE_PUA_START);
                int startIndex = Gb18030Tables.twoByteIndex[byte1] >> 4;

                // Get the character from the string table at the calculated position
                char decodedChar = Gb18030Tables.twoByteChars[startIndex].charAt(index);
                buffer.putChar(decodedChar);
            } else {
                // Invalid byte sequence
                handleFallback(buffer, new byte[]{(byte) byte1, (byte) byte2}, buffer.pos - 2);
            }
        }

        private void decodeFourByte(com.aspose.barcode.internal.decoders.DecodeBuffer buffer, int byte1, int byte2, int byte3, int byte4) {
            // GB18030 4-byte: 0x81-0xFE, 0x30-0x39, 0x81-0xFE, 0x30-0x39
            // Convert to index using the standard formula
            int pointer = (byte1 - 0x81) * 10 * 126 * 10 +
                    (byte2 - 0x30) * 126 * 10 +
                    (byte3 - 0x81) * 10 +
                    (byte4 - 0x30);

            // Indexes up to 19042 are mapped through the table
            if (pointer <= 19042) {
                decodeMappedFourByte(buffer, byte1, byte2, byte3, byte4, pointer);
            } else if (pointer > 19042 && pointer <= 33468) {
                // Direct mapping onto U+9FA6..U+D7FF
                buffer.putChar((char) (pointer + 21827));
            } else if (pointer >= 33469 && pointer <= 33549) {
                // This inner range is mapped
                decodeMappedFourByte(buffer, byte1, byte2, byte3, byte4, pointer);
            } else if (pointer >= 33549 && pointer <= 37800) {
                // Middle range is a shortened direct mapping of Private Use area
                buffer.putChar((char) (pointer + 25943));
            } else if (pointer >= 37801 && pointer <= 39417) {
                // Inner side is mapped
                decodeMappedFourByte(buffer, byte1, byte2, byte3, byte4, pointer);
            } else if (pointer >= 189000 && pointer < 1237576) {
                // These map to surrogate pairs
                if (pointer >= 1237576) {
                    // Can't represent anything higher than this
                    handleFallback(buffer, new byte[]{(byte) byte1, (byte) byte2, (byte) byte3, (byte) byte4}, buffer.pos - 4);
                } else {
                    // They start at 0x10000 for index 189000
                    int map = pointer - 123464;
                    // Standard UTF-16 split. For 0x10000 this gives high 0xD800 and low 0xDC00.
                    char highSurrogate = (char) (0xD800 + (map - 0x10000) / 0x400);
                    buffer.putChar(highSurrogate);

                    char lowSurrogate = (char) (0xDC00 + (map - 0x10000) % 0x400);
                    buffer.putChar(lowSurrogate);
                }
            } else {
                // Everything else is invalid
                handleFallback(buffer, new byte[]{(byte) byte1, (byte) byte2, (byte) byte3, (byte) byte4}, buffer.pos - 4);
            }
        }

        private void decodeMappedFourByte(com.aspose.barcode.internal.decoders.DecodeBuffer buffer, int byte1, int byte2, int byte3, int byte4, int pointer) {
            // The page comes from bits 8 to 15 of the pointer and the offset from the low 8 bits,
            // giving 256 entries per page.
            int pagePointer = (pointer >> 8) & 0xFF;
            int offset = pointer & 0xFF;
            final int MAP_AFTER_PUA_START = 0x00;
            final int MAP_AFTER_PUA_END = 0xFF;

            // Table mapping
            if (pagePointer >= 0 && pagePointer <= Gb18030Tables.fourByteIndex.length && offset >= MAP_AFTER_PUA_START && offset <= MAP_AFTER_PUA_END) {
                int index = (Gb18030Tables.fourByteIndex[pagePointer] & 0xF) * (MAP_AFTER_PUA_END - MAP_AFTER_PUA_START + 1) +
                        (offset - MAP_AFTER_PUA_START);
                int startIndex = Gb18030Tables.fourByteIndex[pagePointer] >> 4;

                char decodedChar = Gb18030Tables.fourByteChars[startIndex].charAt(index);
                buffer.putChar(decodedChar);
            } else {
                // Unmapped byte sequence
                handleFallback(buffer, new byte[]{(byte) byte1, (byte) byte2, (byte) byte3, (byte) byte4}, buffer.pos - 4);
            }
        }
    }

    private static class Gb18030CharEncoder extends com.aspose.barcode.internal.encoders.CharEncoder {
        protected Gb18030CharEncoder(com.aspose.barcode.internal.encoding.EncoderFallback fallback) {
            super(fallback);
        }

        @Override
        protected int getByteCount(int charCount) {
            // Worst case is an unknown character takes 4 bytes instead of 1 or 2,
            // which is *4, plus one for a leftover, times the largest possible sequence
            long byteCount = (long) charCount + 1;

            if (fallback.getMaxCharCount() > 1) {
                byteCount *= fallback.getMaxCharCount();
            }
            // For right now we know 1 char -> 1 byte, and 1 char -> max of 4 bytes, so *4
            byteCount *= 4;

            if (byteCount > Integer.MAX_VALUE) {
                throw new com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");
            }

            return (int) byteCount;
        }

        @Override
        protected void encodeSurrogatePair(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, char high, char low) {
            // Combine the surrogates into a code point
            int pointer = Character.toCodePoint(high, low);

            // Offset into the four-byte range
            pointer += 123464;

            // Convert to bytes and write
            encodeFourByte(buffer, pointer);
        }

        @Override
        protected void encodeChar(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, char ch) {
            if (ch >= 0 && ch <= 127) {
                // Direct 1:1 mapping for ASCII
                encodeAscii(buffer, ch);
            } else if (ch > 0xA4C6 && ch < 0xE000) {
                if (ch >= 0xA4C7 && ch <= 0xD7FF) {
                    // Compressed direct 1:1 mapping
                    encodeFourByte(buffer, ch - 21827);
                }
            } else {
                // We couldn't generate it from the easy ranges, so generate it from our table
                int pair = lookupGbCode(ch);

                // A char the table cannot place goes through the fallback.
                if (pair == 65533) {
                    handleFallback(buffer, ch);
                    return;
                }

                // Split it into 2 bytes
                int b1 = (pair & 0xFF00) >> 8;
                int b2 = pair & 0xFF;

                // GBK (Extended GB2312) Range
                if (b1 > 0x80) {
                    encodeDoubleByte(buffer, b1, b2);
                } else {
                    // convert to a 4 digit representation and write it out
                    int fourByte = (b1 - 0x20) * 256 + b2;
                    // The table's four-byte values are shifted into the PUA and compatibility
                    // ranges, matching the decoder's pointer bases 33469 and 37801.
                    if (ch >= 0xE000 && ch < 0xF900) {
                        fourByte += 33469;
                    } else if (ch >= 0xF900) {
                        fourByte += 37801;
                    }

                    encodeFourByte(buffer, fourByte);
                }
            }
        }

        @Override
        protected void encodeCodePoint(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, int codePoint) {
            if (codePoint > 0xFFFF) {
                encodeFourByte(buffer, codePoint + 123464);
            } else if (com.aspose.barcode.internal.runtime.CharHelper.isSurrogate((char) codePoint)) {
                handleFallback(buffer, (char) codePoint);
            } else {
                encodeChar(buffer, (char) codePoint);
            }
        }

        private void encodeAscii(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, char ch) {
            buffer.putByte((byte) ch);
        }

        private void encodeDoubleByte(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, int b1, int b2) {
            buffer.putByte((byte) b1);
            buffer.putByte((byte) b2);
        }

        private void encodeFourByte(com.aspose.barcode.internal.encoders.EncodeBuffer buffer, int pointer) {
            // Split into 4 byte format
            byte b4 = (byte) (0x30 + (pointer % 10));
            pointer /= 10;
            byte b3 = (byte) (0x81 + (pointer % 126));
            pointer /= 126;
            byte b2 = (byte) (0x30 + (pointer % 10));
            pointer /= 10;
            byte b1 = (byte) (0x81 + pointer);

            // Write the bytes
            buffer.putByte(b1);
            buffer.putByte(b2);
            buffer.putByte(b3);
            buffer.putByte(b4);
        }

        private int lookupGbCode(char ch) {
            // Access tables from Gb18030Mappings directly
            short[] indexTable = Gb18030Mappings.pageIndex;
            String[] stringTable = Gb18030Mappings.pageChars;

            // Calculate the index value
            int index = (indexTable[(ch & 0xFF00) >> 8] << 8);

            // Return the character value from the string
            return stringTable[(index >> 12)].charAt((index & 0xFFF) + (ch & 0xFF));
        }
    }
}
