package com.aspose.barcode.internal.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.Charset;

/**
 * GB18030 encoding table, read from the JDK charset GB18030 when first used: for each char, its
 * two-byte code (lead byte above 0x80), or its four-byte pointer plus 0x2000, counted from 0 below
 * U+E000, from 33469 up to U+F8FF and from 37801 above; 0xFFFD where neither fits. Pages of 256
 * chars are kept 16 to a string: pageIndex, by the high byte of the char, holds the string number
 * in its high bits and the page within the string in its low four bits.
 */
final class Gb18030Mappings {
    static final short[] pageIndex = new short[256];

    static final String[] pageChars = new String[16];

    static {
        CharsetEncoder encoder = Charset.forName("GB18030").newEncoder();
        char[] one = new char[1];
        for (int s = 0; s < 16; s++) {
            StringBuilder sb = new StringBuilder(4096);
            for (int page = s * 16; page < s * 16 + 16; page++) {
                // Since s is page / 16, each entry equals its page: for example, page 0x4E gives
                // (4 << 4) | 14 = 0x4E.
                pageIndex[page] = (short) ((s << 4) | (page % 16));
                for (int low = 0; low < 256; low++) {
                    // A lone surrogate cannot be encoded, so the encoder throws and the char gets
                    // 0xFFFD.
                    one[0] = (char) ((page << 8) | low);
                    sb.append(code(encoder, one));
                }
            }
            pageChars[s] = sb.toString();
        }
    }

    private Gb18030Mappings() {
    }

    private static char code(CharsetEncoder encoder, char[] one) {
        char ch = one[0];
        // Below 0x80, each char is its own one-byte code.
        if (ch < 0x80) {
            return ch;
        }
        ByteBuffer bytes;
        try {
            bytes = encoder.reset().encode(CharBuffer.wrap(one));
        } catch (java.nio.charset.CharacterCodingException e) {
            return '\uFFFD';
        }
        if (bytes.remaining() == 2) {
            return (char) (((bytes.get(0) & 0xFF) << 8) | (bytes.get(1) & 0xFF));
        }
        if (bytes.remaining() != 4) {
            return '\uFFFD';
        }
        // Worked example: the bytes 0x81 0x30 0x82 0x31 give 0 + 0 + 1 * 10 + 1 = 11.
        int pointer = ((bytes.get(0) & 0xFF) - 0x81) * 12600 + ((bytes.get(1) & 0xFF) - 0x30) * 1260
                + ((bytes.get(2) & 0xFF) - 0x81) * 10 + ((bytes.get(3) & 0xFF) - 0x30);
        int value = pointer - (ch < 0xE000 ? 0 : ch < 0xF900 ? 33469 : 37801) + 0x2000;
        // Results stay between 0x2000 and 0x80FF, below every two-byte code, whose lead byte is at
        // least 0x81, so the two kinds never overlap.
        return value >= 0x2000 && value < 0x8100 ? (char) value : '\uFFFD';
    }
}
