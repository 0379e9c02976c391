package com.aspose.barcode.internal.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * GB18030 decoding tables, read from the JDK charset GB18030 when first used. Pages are kept 16
 * to a string: an index entry holds the string number in its high bits and the page within the
 * string in its low four bits.
 */
final class Gb18030Tables {
    /**
     * By lead byte (0x81 to 0xFE): the page of 191 chars, one for each trail byte 0x40 to 0xFE.
     */
    static final int[] twoByteIndex = new int[256];

    static final String[] twoByteChars;

    /**
     * By bits 8 to 15 of the four-byte pointer: the page of 256 chars, one for each low byte.
     */
    static final int[] fourByteIndex = new int[154];

    static final String[] fourByteChars;

    /**
     * There are 191 trail bytes, 0x40 to 0xFE, with 0x7F included, so a char's place in a page is
     * its trail byte minus 0x40.
     */
    private static final int TRAILS = 0xFE - 0x40 + 1;

    static {
        // REPLACE keeps decode from throwing; invalid bytes come back as U+FFFD chars.
        CharsetDecoder decoder = Charset.forName("GB18030").newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        int leads = 0xFE - 0x81 + 1;
        // 126 lead bytes give 8 strings, the last one holding 14 pages.
        twoByteChars = new String[(leads + 15) / 16];
        byte[] pairs = new byte[2];
        for (int s = 0; s < twoByteChars.length; s++) {
            StringBuilder sb = new StringBuilder();
            for (int page = s * 16; page < Math.min(leads, s * 16 + 16); page++) {
                // Since s is page / 16, the entry is simply the lead byte minus 0x81.
                twoByteIndex[0x81 + page] = (s << 4) | (page % 16);
                for (int trail = 0x40; trail <= 0xFE; trail++) {
                    pairs[0] = (byte) (0x81 + page);
                    pairs[1] = (byte) trail;
                    sb.append(decodeOne(decoder, pairs));
                }
            }
            twoByteChars[s] = sb.toString();
        }
        // 154 pages of 256 cover pointers 0 to 39423, kept in 10 strings.
        fourByteChars = new String[(fourByteIndex.length + 15) / 16];
        byte[] quad = new byte[4];
        for (int s = 0; s < fourByteChars.length; s++) {
            StringBuilder sb = new StringBuilder();
            for (int page = s * 16; page < Math.min(fourByteIndex.length, s * 16 + 16); page++) {
                fourByteIndex[page] = (s << 4) | (page % 16);
                for (int low = 0; low < 256; low++) {
                    int pointer = (page << 8) | low;
                    // Worked example: pointer 11 gives the bytes 0x81 0x30 0x82 0x31.
                    quad[0] = (byte) (0x81 + pointer / 12600);
                    quad[1] = (byte) (0x30 + pointer / 1260 % 10);
                    quad[2] = (byte) (0x81 + pointer / 10 % 126);
                    quad[3] = (byte) (0x30 + pointer % 10);
                    sb.append(decodeOne(decoder, quad));
                }
            }
            fourByteChars[s] = sb.toString();
        }
    }

    private Gb18030Tables() {
    }

    /**
     * The one char the bytes stand for, or U+FFFD.
     */
    private static char decodeOne(CharsetDecoder decoder, byte[] bytes) {
        try {
            CharBuffer chars = decoder.reset().decode(ByteBuffer.wrap(bytes));
            // Bytes that decode to anything other than exactly one char get U+FFFD.
            return chars.remaining() == 1 ? chars.get(0) : '\uFFFD';
        } catch (java.nio.charset.CharacterCodingException e) {
            return '\uFFFD';
        }
    }
}
