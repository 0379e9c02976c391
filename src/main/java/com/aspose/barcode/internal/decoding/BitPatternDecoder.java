/*
 * Turns a 65-character string of four bar states (T, A, D, F) into a digit string. The static
 * block fills two tables of 13-bit codewords that have exactly five or exactly two set bits, and
 * lookupCode maps a 13-bit value to its index in those tables. decode optionally mirrors the input
 * and hands it to decodeBits. decodeBits splits each bar into two bits and regroups the 130 bits
 * into ten 13-bit characters through codeTable. It then folds the character values into one
 * BigInteger in a mixed radix, optionally compares a checksum with the inversion flags, and
 * formats the number as 20, 25, 29 or 31 digits, reporting the flag value to the caller through
 * flags[0].
 */
package com.aspose.barcode.internal.decoding;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.RssExpandedEncoder;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.math.BigInteger;

class BitPatternDecoder
{
    /**
     * Codewords with exactly two of 13 bits set, C(13,2) = 78 of them; lookupCode numbers them
     * after all longCodes entries, from 1287 to 1364.
     */
    private final static int[] shortCodes;
    /**
     * Codewords with exactly five of 13 bits set, C(13,5) = 1287 of them; the array index is the
     * character value lookupCode returns.
     */
    private final static int[] longCodes;

    /**
     * Read in groups of five per bar. Entries i*5+1 and i*5+3 are letters A to J naming one of ten
     * characters, entries i*5+2 and i*5+4 are bit positions 0 to 12 within it, and entry i*5 is
     * not read. decodeBits reads indices up to 324, and 65 bars times two bits is exactly the 130
     * cells of its 10 by 13 positions grid.
     */
    private static final String[] codeTable =
            {
                    "1",
                    "H",
                    "2",
                    "E",
                    "3",
                    "2",
                    "B",
                    "10",
                    "A",
                    "0",
                    "3",
                    "J",
                    "12",
                    "C",
                    "8",
                    "4",
                    "F",
                    "5",
                    "G",
                    "11",
                    "5",
                    "I",
                    "9",
                    "D",
                    "1",
                    "6",
                    "A",
                    "1",
                    "F",
                    "12",
                    "7",
                    "C",
                    "5",
                    "B",
                    "8",
                    "8",
                    "E",
                    "4",
                    "J",
                    "11",
                    "9",
                    "G",
                    "3",
                    "I",
                    "10",
                    "10",
                    "D",
                    "9",
                    "H",
                    "6",
                    "11",
                    "F",
                    "11",
                    "B",
                    "4",
                    "12",
                    "I",
                    "5",
                    "C",
                    "12",
                    "13",
                    "J",
                    "10",
                    "A",
                    "2",
                    "14",
                    "H",
                    "1",
                    "G",
                    "7",
                    "15",
                    "D",
                    "6",
                    "E",
                    "9",
                    "16",
                    "A",
                    "3",
                    "I",
                    "6",
                    "17",
                    "G",
                    "4",
                    "C",
                    "7",
                    "18",
                    "B",
                    "1",
                    "J",
                    "9",
                    "19",
                    "H",
                    "10",
                    "F",
                    "2",
                    "20",
                    "E",
                    "0",
                    "D",
                    "8",
                    "21",
                    "G",
                    "2",
                    "A",
                    "4",
                    "22",
                    "I",
                    "11",
                    "B",
                    "0",
                    "23",
                    "J",
                    "8",
                    "D",
                    "12",
                    "24",
                    "C",
                    "6",
                    "H",
                    "7",
                    "25",
                    "F",
                    "1",
                    "E",
                    "10",
                    "26",
                    "B",
                    "12",
                    "G",
                    "9",
                    "27",
                    "H",
                    "3",
                    "I",
                    "0",
                    "28",
                    "F",
                    "8",
                    "J",
                    "7",
                    "29",
                    "E",
                    "6",
                    "C",
                    "10",
                    "30",
                    "D",
                    "4",
                    "A",
                    "5",
                    "31",
                    "I",
                    "4",
                    "F",
                    "7",
                    "32",
                    "H",
                    "11",
                    "B",
                    "9",
                    "33",
                    "G",
                    "0",
                    "J",
                    "6",
                    "34",
                    "A",
                    "6",
                    "E",
                    "8",
                    "35",
                    "C",
                    "1",
                    "D",
                    "2",
                    "36",
                    "F",
                    "9",
                    "I",
                    "12",
                    "37",
                    "E",
                    "11",
                    "G",
                    "1",
                    "38",
                    "J",
                    "5",
                    "H",
                    "4",
                    "39",
                    "D",
                    "3",
                    "B",
                    "2",
                    "40",
                    "A",
                    "7",
                    "C",
                    "0",
                    "41",
                    "B",
                    "3",
                    "E",
                    "1",
                    "42",
                    "G",
                    "10",
                    "D",
                    "5",
                    "43",
                    "I",
                    "7",
                    "J",
                    "4",
                    "44",
                    "C",
                    "11",
                    "F",
                    "6",
                    "45",
                    "A",
                    "8",
                    "H",
                    "12",
                    "46",
                    "E",
                    "2",
                    "I",
                    "1",
                    "47",
                    "F",
                    "10",
                    "D",
                    "0",
                    "48",
                    "J",
                    "3",
                    "A",
                    "9",
                    "49",
                    "G",
                    "5",
                    "C",
                    "4",
                    "50",
                    "H",
                    "8",
                    "B",
                    "7",
                    "51",
                    "F",
                    "0",
                    "E",
                    "5",
                    "52",
                    "C",
                    "3",
                    "A",
                    "10",
                    "53",
                    "G",
                    "12",
                    "J",
                    "2",
                    "54",
                    "D",
                    "11",
                    "B",
                    "6",
                    "55",
                    "I",
                    "8",
                    "H",
                    "9",
                    "56",
                    "F",
                    "4",
                    "A",
                    "11",
                    "57",
                    "B",
                    "5",
                    "C",
                    "2",
                    "58",
                    "J",
                    "1",
                    "E",
                    "12",
                    "59",
                    "I",
                    "3",
                    "G",
                    "6",
                    "60",
                    "H",
                    "0",
                    "D",
                    "7",
                    "61",
                    "E",
                    "7",
                    "H",
                    "5",
                    "62",
                    "A",
                    "12",
                    "B",
                    "11",
                    "63",
                    "C",
                    "9",
                    "J",
                    "0",
                    "64",
                    "G",
                    "8",
                    "F",
                    "3",
                    "65",
                    "D",
                    "10",
                    "I",
                    "2"};


    static {
        // Each array size must equal the number of matching codewords, because fillCodeWords
        // writes pairs from the front and self-mirrored words from the back; the boolean it
        // returns is not checked here.
        longCodes = new int[1287];
        shortCodes = new int[78];
        fillCodeWords(longCodes, 5, longCodes.length);
        fillCodeWords(shortCodes, 2, shortCodes.length);
    }

    /**
     * Walks all 8192 values of 13 bits in ascending order and keeps those with N set bits. A value
     * and its 13-bit mirror are written as an adjacent pair at the front, smaller first, while
     * values equal to their own mirror fill the back in descending slots. Example for N = 2: 3
     * (bits 0 and 1) mirrors to 6144 (bits 11 and 12), so they take slots 0 and 1; the first
     * self-mirrored value met, 160 (bits 5 and 7), goes to slot 77.
     */
    private static boolean fillCodeWords(int[] codes, int N, int expLen) {
        int iInd = 0;
        int jInd = expLen - 1;
        for (int i = 0; i < (1 << 13); i++) {
            int cnt = 0;
            for (int num = 0; num < 13; num++) {
                if ((i & (1 << num)) != 0) {
                    cnt+=1;
                }
            }
            if (cnt != N) {
                continue;
            }
            int s = i;
            int rev = reverseBits(i);
            // reverseBits mirrors 16 bits, so a 13-bit value lands in bits 3 to 15; shifting right
            // by 3 gives the mirror within 13 bits.
            rev >>= 3;
            boolean eq = (s == rev);
            // Only the smaller member of each mirror pair passes, so each pair is written once.
            if (rev >= s) {
                if (eq) {
                    codes[jInd--] = s;
                } else {
                    codes[iInd++] = s;
                    codes[iInd++] = rev;
                }
            }
        }
        // True when the front and back fills met exactly, meaning expLen matched the count found.
        return iInd == jInd + 1;
    }

    /**
     * Reverses the low 16 bits of n, e.g. 3 becomes 49152 (bits 15 and 14); bits above 15 are
     * dropped.
     */
    private static int reverseBits(int n) {
        int result = 0;
        for (int i = 0; i < 16; i++) {
            result = (result << 1) | (n & 1);
            n >>= 1;
        }
        return result;
    }

    /**
     * Any length other than 65 gives null with flags[0] left empty, and needFlip reads the bars
     * from the other end. If decodeBits throws a RuntimeException it is dropped and symbolCode
     * keeps its value from before the call, so the bar string itself is returned.
     */
    public static String decode(String code, boolean needFlip, ChecksumValidation checksum, String[] flags) {
        flags[0] = "";
        if (code.length() != 65) {
            return null;
        }
        String symbolCode = code;
        if (needFlip) {
            // reading the symbol backwards swaps ascenders and descenders
            DecodedText sb = new DecodedText(symbolCode.length());
            for (int j = symbolCode.length() - 1; j >= 0; j--) {
                if (symbolCode.charAt(j) == 'D') {
                    sb.append('A');
                } else if (symbolCode.charAt(j) == 'A') {
                    sb.append('D');
                } else {
                    sb.append(symbolCode.charAt(j));
                }
            }
            symbolCode = sb.toString();
        }
        try {
            symbolCode = decodeBits(symbolCode, checksum, flags);
        } catch (RuntimeException ignored) {
        }
        return symbolCode;
    }

    /**
     * Accepts exactly the lengths decodeBits produces, 20 digits plus an optional 5, 9 or 11 digit
     * tail; null gives false.
     */
    public static boolean isValidLength(String jabCode) {
        if (jabCode != null && (jabCode.length() == 20 || jabCode.length() == 25 || jabCode.length() == 29 || jabCode.length() == 31)) {
            return true;
        }
        return false;
    }

    /**
     * Prepends figure until the string reaches len, e.g. padLeft("42", '0', 5) gives "00042"; a
     * src of len characters or more comes back unchanged.
     */
    public static String padLeft(String src, char figure, int len) {
        if (len <= src.length())
            return src;
        StringBuilder zeros = new StringBuilder();
        for (int i = 0; i < len - src.length(); i++) {
            zeros.append(figure);
        }
        zeros.append(src);
        return zeros.toString();
    }

    /**
     * Returns null for a character outside T, A, D, F, for a character found in neither or in both
     * readings, or for a checksum mismatch. flags[0] is set once all ten characters resolve,
     * before the checksum test. Failures such as an unset positions cell surface as exceptions
     * that decode catches.
     */
    private static String decodeBits(String str, ChecksumValidation checksum, String[] flags) {
        flags[0] = "";
        // vals1 holds the bit that is 1 for A and F, vals2 the bit that is 1 for D and F, so each
        // bar state becomes a pair of bits.
        int[] vals1 = new int[65];
        int[] vals2 = new int[65];
        for (int i = 0; i < 65; ++i) {
            switch (str.charAt(i)) {
                case 'T':
                    vals1[i] = vals2[i] = 0;
                    break;
                case 'A':
                    vals1[i] = 1;
                    vals2[i] = 0;
                    break;
                case 'D':
                    vals1[i] = 0;
                    vals2[i] = 1;
                    break;
                case 'F':
                    vals1[i] = vals2[i] = 1;
                    break;
                default:
                    return null;
            }
        }
        String[][] codes = new String[65][];
        for (int i = 0; i < codes.length; ++i) {
            codes[i] = new String[4];
            codes[i][0] = codeTable[i * 5 + 1];
            codes[i][1] = codeTable[i * 5 + 2];
            codes[i][2] = codeTable[i * 5 + 3];
            codes[i][3] = codeTable[i * 5 + 4];
        }

        int[][] positions = new int[10][];
        for (int i = 0; i < 10; i++) {
            positions[i] = new int[13];
        }

        // Letters map to rows 0 to 9 by subtracting 'A' (65), e.g. 'H' becomes 7. A negative cell
        // takes its bit from vals2 of bar -c-1 and a positive one from vals1 of bar c-1. Every one
        // of the 130 cells must be set, since a 0 would index vals2[-1].
        for (int i0 = 0; i0 < codes.length; ++i0) {
            String[] code = codes[i0];
            int n1 = (int) (code[0].charAt(0)) - 65;
            int p1 = BigIntegerConverter.toInt32(code[1]);
            positions[n1][p1] = -(i0 + 1);//код со знаком минус

            int n3 = (int) (code[2].charAt(0)) - 65;
            int p3 = BigIntegerConverter.toInt32(code[3]);
            positions[n3][p3] = i0 + 1;//код со знаком плюс
        }

        String[] codeString1 = new String[10];
        String[] codeString2 = new String[10];
        int[] codeStringInt1 = new int[10];
        int[] codeStringInt2 = new int[10];
        int[] decodedCode1 = new int[10];
        int[] decodedCode2 = new int[10];
        for (int i = 0; i < 10; i++) {
            int[] position = positions[i];
            // Each bit is prepended, so position 12 ends leftmost and position j gets weight 2^j
            // when parsed in base 2; codeString2 collects the complement of every bit.
            for (int j = 0; j < position.length; j++) {
                int c = position[j];
                if (c > 0) {
                    codeString1[i] = StringUtil.concat(BigIntegerConverter.toString(vals1[c - 1]), codeString1[i]);
                    codeString2[i] = StringUtil.concat(BigIntegerConverter.toString(1 - vals1[c - 1]), codeString2[i]);
                } else {
                    codeString1[i] = StringUtil.concat(BigIntegerConverter.toString(vals2[-c - 1]), codeString1[i]);
                    codeString2[i] = StringUtil.concat(BigIntegerConverter.toString(1 - vals2[-c - 1]), codeString2[i]);
                }
            }
            codeStringInt1[i] = ObjectConverter.parseInt32(codeString1[i], 2);
            codeStringInt2[i] = ObjectConverter.parseInt32(codeString2[i], 2);

            // lookupCode gives 0 to 1364 for a known codeword and -1 otherwise; both the plain and
            // the inverted reading are tried.
            decodedCode1[i] = lookupCode(codeStringInt1[i]);
            decodedCode2[i] = lookupCode(codeStringInt2[i]);
        }

        int flagsInt = 0;
        int[] finalCodes = new int[10];

        // Exactly one of the two readings must be a valid codeword, and using the inverted one
        // sets bit i of flagsInt, so the ten characters use bits 0 to 9.
        for (int i = 0; i < decodedCode1.length; ++i) {
            int c1 = decodedCode1[i];
            int c2 = decodedCode2[i];
            if (c1 == -1 && c2 == -1) return null;
            if (c1 > -1 && c2 > -1) return null;
            if (c1 > -1) {
                finalCodes[i] = c1;
                flagsInt += 0 << i;
            } else {
                finalCodes[i] = c2;
                flagsInt += 1 << i;
            }
        }
        // A first character of 659 or more carries bit 10 of the flags, so 700 becomes 41 with
        // 1024 added to flagsInt.
        if (finalCodes[0] >= 659) {
            flagsInt += 1024;
            finalCodes[0] -= 659;
        }
        flags[0] = BigIntegerConverter.toString(flagsInt);

        // An even last value is halved, e.g. 10 becomes 5; an odd value stays as it is.
        if (finalCodes[9] % 2 == 0) {
            finalCodes[9] = finalCodes[9] / 2;
        }

        BigInteger n = new BigInteger("0");

        // Folds the values in mixed radix: n = (...((c0 * 1365 + c1) * 1365 + ...) + c7) * 1365,
        // then n = (n + c8) * 636 + c9. Radix 1365 is 1287 + 78, the count of values lookupCode
        // can return. For example, c8 = 1, c9 = 2 and all others 0 give n = 638.
        for (int v = 0; v < 8; v++) {
            n = n.add(BigInteger.valueOf(finalCodes[v])).multiply(BigInteger.valueOf(1365));
        }
        n = n.add(BigInteger.valueOf(finalCodes[8])).multiply(BigInteger.valueOf(636)).add(BigInteger.valueOf(finalCodes[9]));

        // The checksum is computed over n laid out as 13 big-endian bytes and must equal flagsInt,
        // the 11-bit value built above.
        if (checksum != ChecksumValidation.OFF) {
            // toByteArray is big-endian and may carry a leading sign byte. Reversing it puts the
            // lowest byte first, so the copy into ci starts there, and an n needing more than 13
            // bytes makes the copy throw.
            byte[] array = n.toByteArray();
            for (int i = 0; i < array.length / 2; i++) {
                byte temp = array[i];
                array[i] = array[array.length - i - 1];
                array[array.length - i - 1] = temp;
            }
            int[] ci = new int[13];
            for (int i = 0; i < array.length; i++) {
                ci[i] = array[i] & 0xFF;
            }
            // Reversing all 13 slots gives big-endian order right-aligned behind zeros: n = 638
            // (0x027E) ends as eleven zeros followed by 2 and 126.
            for (int i = 0; i < ci.length / 2; i++) {
                int temp = ci[i];
                ci[i] = ci[ci.length - i - 1];
                ci[ci.length - i - 1] = temp;
            }
            int calculatedChecksum = RssExpandedEncoder.computeChecksum(ci);
            if (calculatedChecksum != flagsInt) {
                return null;
            }
        }
        // Padding to 18 guarantees an 18-digit low part below; the high part may then be empty,
        // which counts as 0.
        String decoded = n.toString(10);
        if (decoded.length() < 18) {
            decoded = padLeft(decoded, '0', 18);
        }

        // StringUtil.substring takes a start and a length here: first the last 18 digits, then
        // everything before them.
        String decodedPart1 = StringUtil.substring(decoded, decoded.length() - 18, 18);
        String decodedPart2 = StringUtil.substring(decoded, 0, decoded.length() - 18);
        BigInteger bigInteger = decodedPart2.isEmpty() ? new BigInteger("0") : new BigInteger(decodedPart2);
        // The high part gives one digit modulo 5 and then one digit modulo 10, placed in front of
        // the 18 digits for a 20-digit result. For example, 123 gives 3 (123 mod 5), then 24 gives
        // 4, leaving 2.
        String result = bigInteger.mod(new BigInteger(Integer.valueOf(5).toString())) + decodedPart1;
        bigInteger = bigInteger.divide(new BigInteger(Integer.valueOf(5).toString()));
        result = bigInteger.mod(new BigInteger(Integer.valueOf(10).toString())) + result;
        bigInteger = bigInteger.divide(new BigInteger(Integer.valueOf(10).toString()));
        // The remainder picks the tail by range: above 101000100000 is rejected, above 1000100000
        // gives 11 digits, above 100000 gives 9, above 0 gives 5, and 0 adds nothing. Each tail is
        // the value minus one more than the range's lower bound, zero-padded; e.g. 100005 gives
        // "000000004" and 3 gives "00002".
        if (bigInteger.compareTo(new BigInteger(Long.valueOf(101000100000L).toString())) > 0) {
            return null;
        } else if (bigInteger.compareTo(new BigInteger(Long.valueOf(1000100000L).toString())) > 0) {
            decoded = bigInteger.subtract(new BigInteger(Integer.valueOf(1000100001).toString())).toString();
            while (decoded.length() < 11) {
                decoded = StringUtil.concat("0", decoded);
            }
            result += decoded;
        } else if (bigInteger.compareTo(new BigInteger(Long.valueOf(100000).toString())) > 0) {
            decoded = bigInteger.subtract(new BigInteger(Integer.valueOf(100001).toString())).toString();
            while (decoded.length() < 9) {
                decoded = StringUtil.concat("0", decoded);
            }
            result += decoded;
        } else if (bigInteger.compareTo(new BigInteger(Integer.valueOf(0).toString())) > 0) {
            decoded = bigInteger.subtract(new BigInteger(Integer.valueOf(1).toString())).toString();
            while (decoded.length() < 5) {
                decoded = StringUtil.concat("0", decoded);
            }
            result += decoded;
        } else {
            result += "";
        }
        return result;
    }

    /**
     * True when p lies within rect's width and height counted from 0,0; rect's own left and top
     * offsets play no part.
     */
    private static boolean isInside(Point p, Rect rect) {
        return p.x >= 0 && p.y >= 0 && p.x < rect.width() && p.y < rect.height();
    }

    /**
     * Searches shortCodes first, returning longCodes.length plus the index (1287 to 1364), then
     * longCodes, returning the index (0 to 1286); -1 when the value is in neither.
     */
    private static int lookupCode(int code) {
        int pos = -1;
        for (int v = 0; v < shortCodes.length; ++v)
            if (code == shortCodes[v]) {
                return longCodes.length + v;
            }

        for (int v = 0; v < longCodes.length; ++v)
            if (code == longCodes[v]) {
                return v;
            }
        return pos;
    }
}
