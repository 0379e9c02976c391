/*
 * Maps an ECI assignment number to a character encoding and returns the text as a list of bytes.
 * encodeForEci chooses the encoder with one switch: most numbers go through
 * CodePageEncoding.forCodePage with a numeric code page identifier, 25 uses big-endian UTF-16, 26
 * uses UTF-8, and numbers without a case fall back to encodeLatin1. SegmentEncoder.prepareSegment
 * calls it to fill the bytes of ECI segments before their size is measured.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

/**
 * ECI encoder.
 */
class EciEncoder {

    /**
     * Several numbers share an encoding: 0 and 2 use code page 437; 1, 3 and 16 use 28591; 5 and
     * 18 use 28593; 6 and 12 use 28594; 27 and 170 use 20127. A number with no case, such as 14,
     * 19, 31 or a negative value, gets encodeLatin1 rather than an error, so it still yields
     * bytes.
     */
    public static ItemList<Byte> encodeForEci(int code, String str) {
        ItemList<Byte> list;
        switch (code) {
            case 0: {
                list = encodeWithCodePage(437, "IBM437 ", str);
                break;
            }
            case 1: {
                list = encodeWithCodePage(28591, "iso-8859-1", str);
                break;
            }
            case 2: {
                list = encodeWithCodePage(437, "IBM437 ", str);
                break;
            }
            case 3: {
                list = encodeWithCodePage(28591, "iso-8859-1", str);
                break;
            }
            case 4: {
                list = encodeWithCodePage(28592, "iso-8859-2", str);
                break;
            }
            case 5: {
                list = encodeWithCodePage(28593, "iso-8859-3", str);
                break;
            }
            case 6: {
                list = encodeWithCodePage(28594, "iso-8859-4", str);
                break;
            }
            case 7: {
                list = encodeWithCodePage(28595, "iso-8859-5", str);
                break;
            }
            case 8: {
                list = encodeWithCodePage(28596, "iso-8859-6", str);
                break;
            }
            case 9: {
                list = encodeWithCodePage(28597, "iso-8859-7", str);
                break;
            }
            case 10: {
                list = encodeWithCodePage(28598, "iso-8859-8", str);
                break;
            }
            case 11: {
                list = encodeWithCodePage(28599, "iso-8859-9", str);
                break;
            }
            case 12: {
                list = encodeWithCodePage(28594, "iso-8859-4", str);
                break;
            }
            case 13: {
                list = encodeWithCodePage(28601, "iso-8859-11", str);
                break;
            }
            case 15: {
                list = encodeWithCodePage(28603, "iso-8859-13", str);
                break;
            }
            case 16: {
                list = encodeWithCodePage(28591, "iso-8859-1", str);
                break;
            }
            case 17: {
                list = encodeWithCodePage(28605, "iso-8859-15", str);
                break;
            }
            case 18: {
                list = encodeWithCodePage(28593, "iso-8859-3", str);
                break;
            }
            case 20: {
                list = encodeWithCodePage(932, "shift_jis", str);
                break;
            }
            case 21: {
                list = encodeWithCodePage(1250, "windows-1250", str);
                break;
            }
            case 22: {
                list = encodeWithCodePage(1251, "windows-1251", str);
                break;
            }
            case 23: {
                list = encodeWithCodePage(1252, "windows-1252", str);
                break;
            }
            case 24: {
                list = encodeWithCodePage(1256, "windows-1256", str);
                break;
            }
            case 25: {
                list = encodeUnicode(str);
                break;
            }
            case 26: {
                list = encodeUtf8(str);
                break;
            }
            case 27: {
                list = encodeWithCodePage(20127, "us-ascii", str);
                break;
            }
            case 28: {
                list = encodeWithCodePage(950, "big5", str);
                break;
            }
            case 29: {
                list = encodeWithCodePage(54936, "GB18030", str);
                break;
            }
            case 30: {
                list = encodeWithCodePage(51949, "euc-kr", str);
                break;
            }
            case 170: {
                list = encodeWithCodePage(20127, "us-ascii", str);
                break;
            }
            default: {
                list = encodeLatin1(str);
                break;
            }
        }
        return list;
    }

    protected static ItemList<Byte> encodeLatin1(String str) {
        ItemList<Byte> byteList = new ItemList<Byte>();
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            // characters above 0xFF are written as low byte followed by high byte
            if (ch > '\u00ff') {
                byteList.add((byte) ch);
                byteList.add((byte) (ch >> 8));
            } else {
                byteList.add((byte) ch);
            }
        }
        return byteList;
    }

    /**
     * Only the code page number i decides the encoding; the bytes from CodePageEncoding.getBytes
     * are copied one by one into the list.
     */
    protected static ItemList<Byte> encodeWithCodePage(int i, String str, String s) {
        ItemList<Byte> byteList = new ItemList<Byte>();
        CodePageEncoding enc = CodePageEncoding.forCodePage(i);
        byte[] encodedBytes = enc.getBytes(s);
        for (byte b : encodedBytes) {
            byteList.add(b);
        }
        return byteList;
    }

    /**
     * Uses the big-endian UTF-16 instance, so each character below U+10000 becomes two bytes, high
     * byte first.
     */
    protected static ItemList<Byte> encodeUnicode(String str) {
        ItemList<Byte> byteList = new ItemList<Byte>();
        CodePageEncoding enc = CodePageEncoding.bigEndianUnicodeInstance();
        byte[] encodedBytes = enc.getBytes(str);
        for (byte b : encodedBytes) {
            byteList.add(b);
        }
        return byteList;
    }

    /**
     * Same copying as encodeUnicode but with the UTF-8 instance, so characters take one to four
     * bytes.
     */
    protected static ItemList<Byte> encodeUtf8(String str) {
        ItemList<Byte> byteList = new ItemList<Byte>();
        CodePageEncoding enc = CodePageEncoding.utf8Instance();
        byte[] encodedBytes = enc.getBytes(str);
        for (byte b : encodedBytes) {
            byteList.add(b);
        }
        return byteList;
    }
}
