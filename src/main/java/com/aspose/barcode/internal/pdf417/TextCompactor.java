/*
 * Turns a string into small integer codewords by sorting its chars into five sub modes: 0 holds
 * uppercase and some ASCII, 1 holds lowercase ASCII and punctuation, and 2, 3 and 4 hold chars
 * from 0x00-0x1f and 0x80-0xff. Each sub mode has its own value table, and the control codewords
 * 56 to 63 shift one to three chars into another sub mode or latch into it. A one-element int
 * array works as a shared cursor that every method advances as it consumes chars. encodeText,
 * encodePunctuationRun and encodeSubMode each encode until a latch changes the sub mode, then
 * return the new sub mode so a caller can go on with the matching method. Helpers report through
 * one-element boolean arrays: done means a latch was written and the cursor was left on the char,
 * and the second flag means one or more chars were shifted and consumed.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.BitUtils;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.List;

/**
 * Every member is static and keeps no state between calls; the codeword list and the cursor array
 * belong to the caller and are changed in place.
 */
public class TextCompactor {
    /**
     * 60, 61 and 62 each appear under two names here; whatever the name, tryAlphaLatch writes 60,
     * tryLowerLatch writes 61 and tryPunctuationLatch writes 62.
     */
    private static final byte LATCH_PUNCT_A = (byte) 60;
    private static final byte LATCH_PUNCT_B = (byte) 61;
    private static final byte LATCH_PUNCT_C = (byte) 62;
    private static final byte LATCH_MIXED = (byte) 60;
    private static final byte LATCH_LOWER = (byte) 61;
    private static final byte LATCH_ALPHA = (byte) 62;
    /**
     * 58 is the codeword encodeSubMode writes before a single alpha char when it leaves sub modes
     * 2 to 4; that step also makes the result sub mode 0.
     */
    public static final byte SHIFT_PUNCT = (byte) 58;
    /**
     * 63 is written to move between sub modes 0 and 1, by encodePunctuationShift, encodeShiftRun
     * and encodeSubMode.
     */
    private static final byte LATCH_NUMERIC_SHIFT = (byte) 63;
    /**
     * 31 is the prefix tryNumericCompaction writes before each packed nine-digit group.
     */
    private static final byte LATCH_NUMERIC = (byte) 31;

    /* Encodes in sub mode 0 and returns the sub mode that is active when it stops */
    public static int encodeText(String str, List<Integer> codewords, int[] startPos) {
        // Work happens only while startPos[0] is below the length, so an empty string or a cursor
        // already at the end returns 0 and adds nothing.
        int mode = 0;
        int stringLength = str.length();

        /* Outer loop for op mode changes */
        while (mode == 0 && startPos[0] < stringLength) {

            /* Runs of nine digits are packed by numeric compaction first */
            while (tryNumericCompaction(str, codewords, startPos)) {
                // Returning here once the digits reach the end keeps the alpha step below from
                // reading past the string.
                if (startPos[0] >= stringLength) {
                    return mode;
                }
            }

            // Space, CR, 0x1c-0x1e, uppercase letters and 0x22-0x3a are written in this sub mode
            // with no prefix.
            boolean result = appendAlphaCode(str.charAt(startPos[0]), codewords);
            if (result) {
                startPos[0]++;
                continue;  // lowest level iteration
            }

            boolean done[] = new boolean[1];
            boolean latched[] = new boolean[1];
            // This step acts only on a punctuation char. If the next char is also punctuation but
            // not alpha, it writes 63 without consuming anything and the loop ends in sub mode 1.
            // Otherwise it writes 59 plus the char's code, and the loop goes on in sub mode 0.
            encodePunctuationShift(str, codewords, startPos, done, latched);
            if (done[0]) {
                mode = 1;
                break;
            }

            if (latched[0]) {
                continue;
            }

            int[] subMode = {mode};
            // The char is neither alpha nor punctuation, so the sub mode 2, 3 and 4 tables are
            // tried. done means a doubled latch was written, mode now holds 2, 3 or 4 and the
            // cursor still points at the char. latched means one shifted char was written and
            // consumed.
            encodeWithLatch(str, codewords, startPos, subMode, done, latched);
            mode = subMode[0];

            if (done[0]) {
                break;
            }
            if (!latched[0]) {
                 // Reached when no table accepts the char, such as any char above 0xff; the cursor
                 // stays on it.
                 throw new BarCodeException("Unsupported char in code text");
            }
        }

        return mode;
    }

    /* Encodes in sub mode 1 and returns the sub mode that is active when it stops */
    public static int encodePunctuationRun(String str, List<Integer> codewords, int[] startPos) {
        // The cursor should rest on the first char of sub mode 1. An empty remainder returns 1 at
        // once.
        int mode = 1;

        /* Encode while we have punct chars being generated */
        while (mode == 1 && startPos[0] < str.length()) {
            // Lowercase ASCII letters, 0x1c-0x1e and the rest of appendPunctuationCode's set need
            // no prefix here.
            boolean result = appendPunctuationCode(str.charAt(startPos[0]), codewords);
            if (result) {
                startPos[0]++;
            } else {
                boolean done[] = new boolean[1];
                boolean latched[] = new boolean[1];

                // A char outside the punctuation table is first offered to the alpha shifts, or to
                // the 63 latch back to sub mode 0.
                encodeShiftRun(str, codewords, startPos,
                        done, latched);
                if (done[0]) {
                    mode = 0;
                    break;
                }
                boolean continueRun = latched[0];

                if (!continueRun) {
                    int[] subMode = {mode};
                    boolean switched[] = new boolean[1];
                    // Neither alpha route fit, so sub modes 2 to 4 are tried. switched takes the
                    // doubled-latch flag, because done has already been read.
                    encodeWithLatch(str, codewords, startPos, subMode
                            , switched, latched);
                    mode = subMode[0];

                    // The loop stops on a doubled latch, whose new sub mode is returned, or when
                    // no table took the char. In the second case 1 is returned with the cursor
                    // still on that char, and unlike encodeText no exception is thrown.
                    if (switched[0] || !latched[0]) {
                        break;
                    }
                }
            }
        }

        return mode;
    }

    /* Latches back to sub mode 0 or shifts one, two or three alpha-only chars */
    private static void encodeShiftRun(String str, List<Integer> codewords, int[] startPos
            , boolean done[], boolean cont[]) {
        // Alpha-only means accepted by isAlphaChar and rejected by isPunctuationChar. Space,
        // 0x1c-0x1e, ',', '.', '/' and ':' are in both tables, so they never count.
        done[0] = false;
        cont[0] = false;
        int stringLength = str.length();

        boolean first = isAlphaChar(str.charAt(startPos[0]))
                && !isPunctuationChar(str.charAt(startPos[0]));
        boolean second = startPos[0] + 1 < stringLength && (isAlphaChar(str.charAt(startPos[0] + 1)))
                && !isPunctuationChar(str.charAt(startPos[0] + 1));
        boolean third = startPos[0] + 2 < stringLength && (isAlphaChar(str.charAt(startPos[0] + 2)))
                && !isPunctuationChar(str.charAt(startPos[0] + 2));
        boolean fourth = startPos[0] + 3 < stringLength && (isAlphaChar(str.charAt(startPos[0] + 3)))
                && !isPunctuationChar(str.charAt(startPos[0] + 3));
        // These two flags say whether exactly two or exactly three chars remain from the cursor.
        boolean twoLeft = startPos[0] + 2 == stringLength;
        boolean threeLeft = startPos[0] + 3 == stringLength;

        // 63 is written and nothing is consumed in three cases: both of the last two chars are
        // alpha-only, three remain and the first and third are alpha-only, or four in a row are
        // alpha-only. For "xAB" with the cursor on 'A', twoLeft holds and 63 is written.
        if ((twoLeft && first && second) ||
            (threeLeft && first && third) ||
            (first && second && third && fourth)) {
            codewords.add(63);
            done[0] = true;
            return;
        }

        // Otherwise a run of three alpha-only chars goes out as 57 plus three alpha codes, and the
        // caller stays in sub mode 1.
        if (first && second && third) {
            codewords.add(57);

            for (int i = 0; i < 3; i++) {
                appendAlphaCode(str.charAt(startPos[0]++), codewords);
            }

            cont[0] = true;
            return;
        }

        // 56 prefixes two shifted alpha chars.
        if (first && second) {
            codewords.add(56);

            for (int i = 0; i < 2; i++) {
                appendAlphaCode(str.charAt(startPos[0]++), codewords);
            }

            cont[0] = true;
            return;
        }

        // 59 prefixes one. If even the first char is not alpha-only, nothing is written and both
        // flags stay false.
        if (first) {
            codewords.add(59);
            appendAlphaCode(str.charAt(startPos[0]++), codewords);
            cont[0] = true;
            return;
        }
    }

    /* Latches to sub mode 1 or shifts a single punctuation char */
    private static void encodePunctuationShift(String str, List<Integer> codewords
            , int[] startPos, boolean done[], boolean cont[]) {
        // The cursor must point inside the string, as charAt throws otherwise.
        done[0] = false;
        cont[0] = false;
        char c = str.charAt(startPos[0]);

        if (!isPunctuationChar(c)) {
            return;
        }
        // The latch needs the next char to be punctuation but not alpha, so a following space or
        // '.' does not trigger it. For "a1", 'a' is followed by a non-punctuation char, so 59 and
        // then 'a' - 96 = 1 are written and the cursor moves past 'a'.
        if (startPos[0] + 1 < str.length()
                && (isPunctuationChar(str.charAt(startPos[0] + 1)))
                && !isAlphaChar(str.charAt(startPos[0] + 1))) {
            // Only the marker is written here; the char stays under the cursor to be encoded in
            // sub mode 1.
            codewords.add(63);
            done[0] = true;
            return;
        }
        codewords.add(59);

        appendPunctuationCode(c, codewords);
        startPos[0] += 1;

        cont[0] = true;
    }

    /* Encodes in sub mode 2, 3 or 4 until a switch is needed; the new sub mode goes to subModeResult */
    public static boolean encodeSubMode(String str, int subMode, List<Integer> codewords
            , int[] startPos, int[] subModeResult) {
        // The result stays at the input sub mode unless one of the switches below changes it.
        subModeResult[0] = subMode;

        while (startPos[0] < str.length()) {
            char c = str.charAt(startPos[0]);

            boolean result = false;
            if (subMode == 2) {
                result = appendLowerCode(c, codewords);
            } else if (subMode == 3) {
                result = appendMixedCode(c, codewords);
            } else if (subMode == 4) {
                result = appendMixedPunctCode(c, codewords);
            }

            if (result) {
                startPos[0]++;
                continue;
            }

            boolean sourceInWrongMode = (subMode == 2
                    && isLowerChar(c)) || (
                    subMode == 3 && isMixedChar(c)) || (
                        subMode == 4
                    && isPunctuationOnlyChar(c));

            // A sub mode 0 char is written as 58 plus its alpha code, which ends this sub mode, so
            // the caller carries on in sub mode 0 after the consumed char.
            if (isAlphaChar(c) && !sourceInWrongMode) {
                codewords.add(58);
                appendAlphaCode(str.charAt(startPos[0]++), codewords);
                subModeResult[0] = 0;
                return true;
            } else if (isPunctuationChar(c) && !sourceInWrongMode) {
                codewords.add(63);
                appendPunctuationCode(str.charAt(startPos[0]++), codewords);
                subModeResult[0] = 1;
                return true;
            }

            int[] latchMode = {subMode};
            boolean done[] = new boolean[1];
            boolean cont[] = new boolean[1];

            // latchMode starts at the current sub mode, so the try methods skip the table that
            // just failed.
            encodeWithLatch(str, codewords, startPos, latchMode, done, cont);

            // When a latch shifted one char, the loop runs again from the new startPos; when no
            // latch fit, it stops with startPos left on that char.
            if (done[0]) {
                subModeResult[0] = latchMode[0];
                return true;
            }
            if (!cont[0]) {
                return false;
            }
        }

        if (startPos[0] == str.length()) {
            return true; // tokens all run out
        }
        return false;
    }

    /**
     * Packs exactly nine digits per call; if fewer than nine remain, or the helper rejects any of
     * the nine as a digit, it returns false and writes nothing. 30 bits hold any nine-digit value,
     * since 999,999,999 is below 2^30 = 1,073,741,824, and after the 31 prefix the bits go out as
     * six-bit codewords. For "1234567890", the first nine digits are packed and the cursor moves
     * to the '0', which is left to the alpha table.
     */
    private static boolean tryNumericCompaction(String str, List<Integer> codewords
            , int[] startPos) {
        if (startPos[0] + 9 <= str.length()) {
            char[] digits = StringUtil.toCharArray(
                    StringUtil.fromCharRange(StringUtil.toCharArray(str), startPos[0], 9));
            if (CharUtils.isDigitArray(digits)) {
                codewords.add(31);
                codewords.addAll(BitUtils.unpackIntegers(
                        BitUtils.toBitArray(BigIntegerConverter.parse(StringUtil.fromChars(digits)), 30), 6));
                startPos[0] += 9;
                return true;
            }
        }

        return false;
    }

    /**
     * Tries the sub mode 2 table, then 3, then 4, and stops at the first one that takes the char.
     * Each try skips the table of the sub mode held in subMode. When none fits, both flags end
     * false, because each try clears them before anything else.
     */
    private static void encodeWithLatch(String str, List<Integer> codewords, int[] startPos
            , int[] subMode, boolean done[], boolean cont[]) {

        boolean result = tryAlphaLatch(str, codewords, startPos, subMode, done, cont);
        if (result) {
            return;
        }

        result = tryLowerLatch(str, codewords, startPos, subMode, done, cont);
        if (result) {
            return;
        }

        result = tryPunctuationLatch(str, codewords, startPos, subMode, done, cont);
        if (result) {
            return;
        }
    }

    private static boolean tryPunctuationLatch(String str, List<Integer> codewords, int[] startPos
            , int[] subMode, boolean done[], boolean cont[]) {
        done[0] = false;
        cont[0] = false;

        char char0 = str.charAt(startPos[0]);

        if (subMode[0] == 4) {
            return false;
        }

        // Looking one char ahead decides between latch and shift. Two sub mode 4 chars in a row
        // give 62, 62, set sub mode 4 and consume nothing. A lone one gives 62 plus its sub mode 4
        // code, is consumed, and leaves subMode unchanged.
        if (isPunctuationOnlyChar(char0)) {
            boolean nextIsPunct = startPos[0] + 1 < str.length()
                    && isPunctuationOnlyChar(str.charAt(startPos[0] + 1));

            if (nextIsPunct) {
                codewords.add(62);
                codewords.add(62);
                subMode[0] = 4;
                done[0] = true;
                return true;
            } else {
                codewords.add(62);
                if (appendMixedPunctCode(char0, codewords)) {
                    startPos[0]++;
                }
                cont[0] = true;
                return true;
            }
        }
        return false;
    }

    private static boolean tryLowerLatch(String str, List<Integer> codewords, int[] startPos
            , int[] subMode, boolean done[], boolean cont[]) {
        done[0] = false;
        cont[0] = false;

        char char0 = str.charAt(startPos[0]);

        if (subMode[0] == 3) {
            return false;
        }

        // Same choice for sub mode 3 chars with 61: a pair latches with 61, 61 and a lone char is
        // shifted.
        if (isMixedChar(char0)) {
            boolean nextIsNonShiftMixed = startPos[0] + 1 < str.length()
                    && isMixedChar(str.charAt(startPos[0] + 1));
            if (nextIsNonShiftMixed) {
                codewords.add(61);
                codewords.add(61);
                subMode[0] = 3;
                done[0] = true;
                return true;
            } else {
                codewords.add(61);
                if (appendMixedCode(char0, codewords)) {
                    startPos[0]++;
                }
                cont[0] = true;
                return true;
            }
        }
        return false;
    }

    private static boolean tryAlphaLatch(String str, List<Integer> codewords, int[] startPos
            , int[] subMode, boolean done[], boolean cont[]) {
        done[0] = false;
        cont[0] = false;
        char char0 = str.charAt(startPos[0]);

        if (subMode[0] == 2) {
            return false;
        }

        /* Determine if a latch is required for these characters */
        if (isLowerChar(char0)) {
            // Worked case: char 0xc1 followed by 0xc2 gives 60, 60 and sub mode 2. Char 0xc1
            // followed by 'A' gives 60, then 0xc1 - 192 = 1, and the cursor advances.
            boolean nextIsNonShiftCode = startPos[0] + 1 < str.length()
                    && isLowerChar(str.charAt(startPos[0] + 1));
            if (nextIsNonShiftCode) {
                codewords.add(60);
                codewords.add(60);
                subMode[0] = 2;
                done[0] = true;
                return true;
            } else {
                codewords.add(60);
                if (appendLowerCode(char0, codewords)) {
                    startPos[0]++;
                }
                cont[0] = true;
                return true;
            }
        }

        return false;
    }

    /**
     * Holds exactly the chars appendAlphaCode accepts, so membership here means that method will
     * succeed.
     */
    private static boolean isAlphaChar(char txt) {
        return txt == 0x20 || (txt >= 0x41 && txt <= 0x5a)
                || (txt >= 0x1c && txt <= 0x1e) || (txt == 13) || (txt >= 0x22 && txt <= 0x3a);
    }

    /**
     * An empty string returns true.
     */
    public static boolean isAlphaText(String txt) {
        for (int i = 0; i < txt.length(); i++) {
            if (!isAlphaChar(txt.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same set as appendPunctuationCode accepts.
     */
    private static boolean isPunctuationChar(char c) {
        return (c >= 0x60 && c <= 0x7a
                || c >= 0x1c && c <= 0x1e
                || c == 0x7b
                || c >= 0x7d && c <= 0x7f
                || c >= 0x3b && c <= 0x3f
                || c >= 0x5b && c <= 0x5f
                || c == 0x20 || c == 0x2c
                || c == 0x2e || c == 0x2f
                || c == 0x3a || c == 0x40
                || c == 0x21 || c == 0x7c);
    }

    /**
     * Same set as appendLowerCode accepts. Like the other tables, it also holds 0x1c-0x1e and
     * space.
     */
    private static boolean isLowerChar(char c) {
        return (c >= 0xc0 && c <= 0xda
                || c >= 0x1c && c <= 0x1e
                || c >= 0xdb && c <= 0xdf
                || c == 0xaa
                || c == 0xac
                || c >= 0xb1 && c <= 0xb3
                || c == 0xb5
                || c == 0xb9 || c == 0xba
                || c >= 0xbc && c <= 0xbe
                || c >= 0x80 && c <= 0x89 || c == 0x20);
    }

    /**
     * Same set as appendMixedCode accepts.
     */
    private static boolean isMixedChar(char c) {
        return (c >= 0xe0 && c <= 0xfa
                || c >= 0x1c && c <= 0x1e
                || c >= 0xfb && c <= 0xff
                || c == 0xa1
                || c == 0xa8
                || c == 0xab
                || c == 0xaf || c == 0xb0
                || c == 0xb4
                || c == 0xb7 || c == 0xb8
                || c == 0xbb
                || c == 0xbf
                || c >= 0x8a && c <= 0x94 || c == 0x20);
    }

    /**
     * Same set as appendMixedPunctCode accepts, including every value from 0x00 to 0x1f.
     */
    private static boolean isPunctuationOnlyChar(char c) {
        return (c >= 0 && c <= 0x1f
                || c >= 0x9f && c <= 0xa0
                || c >= 0xa2 && c <= 0xa7
                || c == 0xa9
                || c >= 0xad && c <= 0xae
                || c == 0xb6
                || c >= 0x95
                && c <= 0x9e || c == 0x20);
    }

    /**
     * 'A' (65) gives 1 and 'Z' gives 26, CR gives 0, and 0x1c-0x1e, space and 0x22-0x3a keep their
     * own value, so '0' gives 48.
     */
    private static boolean appendAlphaCode(char c, List<Integer> codewords) {
        int alphaValue;
        if (c >= 0x41 && c <= 0x5a) {
            alphaValue = c - 64 & 0xff;
            codewords.add(alphaValue);
        } else if (c == 13) {
            codewords.add(0x00);
        } else if ((c >= 0x1c && c <= 0x1e) || (c == 0x20) || (c >= 0x22 && c <= 0x3a)) {
            codewords.add(c & 0xff);
        } else {
            return false;
        }
        return true;
    }

    /**
     * '`' (0x60) gives 0 and 'z' gives 26. '{' gives 0x7b - 91 = 32, ';' gives 0x3b - 22 = 37, '['
     * gives 0x5b - 49 = 42, and '.' gives 0x2e + 3 = 49. 0x1c-0x1e keep their value.
     */
    private static boolean appendPunctuationCode(char c, List<Integer> codewords) {
        int punctValue;
        if (c >= 0x60 && c <= 0x7a) {
            punctValue = c - 96 & 0xff;
            codewords.add(punctValue);
        } else if (c >= 0x1c && c <= 0x1e) {
            codewords.add(c & 0xff);
        } else if (c == 0x7b || (c >= 0x7d && c <= 0x7f)) {
            punctValue = c - 91 & 0xff;
            codewords.add(punctValue);
        } else if (c >= 0x3b && c <= 0x3f) {
            punctValue = c - 22 & 0xff;
            codewords.add(punctValue);
        } else if (c >= 0x5b && c <= 0x5f) {
            punctValue = c - 49 & 0xff;
            codewords.add(punctValue);
        } else if (c == 0x20) {
            codewords.add(47);
        } else if (c == 0x2c) {
            codewords.add(48);
        } else if ((c == 0x2e) || (c == 0x2f)) {
            punctValue = c + 3 & 0xff;
            codewords.add(punctValue);
        } else if (c == 0x3a) {
            codewords.add(51);
        } else if (c == 0x40) {
            codewords.add(52);
        } else if (c == 0x21) {
            codewords.add(53);
        } else if (c == 0x7c) {
            codewords.add(54);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 0xc0-0xda give 0-26, 0xdb-0xdf give 32-36, 0xb1-0xb3 give 39-41, 0x80-0x89 give 48-57 (for
     * example 0x80 - 80 = 48), and space gives 59.
     */
    private static boolean appendLowerCode(char c, List<Integer> codewords) {
        int lowerValue;
        if (c >= 0xc0 && c <= 0xda) {
            lowerValue = c - 192 & 0xff;
            codewords.add(lowerValue);
        } else if (c >= 0x1c && c <= 0x1e) {
            codewords.add(c & 0xff);
        } else if (c >= 0xdb && c <= 0xdf) {
            lowerValue = c - 187 & 0xff;
            codewords.add(lowerValue);
        } else if (c == 0xaa) {
            lowerValue = (37);
            codewords.add(lowerValue);
        } else if (c == 0xac) {
            lowerValue = (38);
            codewords.add(lowerValue);
        } else if (c >= 0xb1 && c <= 0xb3) {
            lowerValue = c - 138 & 0xff;
            codewords.add(lowerValue);
        } else if (c == 0xb5) {
            codewords.add(42);
        } else if (c >= 0xb9 && c <= 0xba) {
            lowerValue = c - 142 & 0xff;
            codewords.add(lowerValue);
        } else if (c >= 0xbc && c <= 0xbe) {
            lowerValue = c - 143 & 0xff;
            codewords.add(lowerValue);
        } else if (c >= 0x80 && c <= 0x89) {
            lowerValue = c - 80 & 0xff;
            codewords.add(lowerValue);
        } else if (c == 0x20) {
            codewords.add(59);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 0xe0-0xfa give 0-26, 0xfb-0xff give 32-36, 0xaf-0xb0 give 40-41, 0x8a-0x94 give 47-57 (0x8a
     * - 91 = 47), and space gives 59.
     */
    private static boolean appendMixedCode(char c, List<Integer> codewords) {
        int mixedValue;
        if (c >= 0xe0 && c <= 0xfa) {
            mixedValue = c - 224 & 0xff;
            codewords.add(mixedValue);
        } else if (c >= 0x1c && c <= 0x1e) {
            codewords.add(c & 0xff);
        } else if (c >= 0xfb && c <= 0xff) {
            mixedValue = c - 219 & 0xff;
            codewords.add(mixedValue);
        } else if (c == 0xa1) {
            mixedValue = (37);
            codewords.add(mixedValue);
        } else if (c == 0xa8) {
            mixedValue = 38;
            codewords.add(mixedValue);
        } else if (c == 0xab) {
            mixedValue = 39;
            codewords.add(mixedValue);
        } else if (c >= 0xaf && c <= 0xb0) {
            mixedValue = c - 135 & 0xff;
            codewords.add(mixedValue);
        } else if (c == 0xb4) {
            mixedValue = 42;
            codewords.add(mixedValue);
        } else if (c >= 0xb7 && c <= 0xb8) {
            mixedValue = c - 140 & 0xff;
            codewords.add(mixedValue);
        } else if (c == 0xbb) {
            mixedValue = 45;
            codewords.add(mixedValue);
        } else if (c == 0xbf) {
            mixedValue = 46;
            codewords.add(mixedValue);
        } else if (c >= 0x8a && c <= 0x94) {
            mixedValue = c - 91 & 0xff;
            codewords.add(mixedValue);
        } else if (c == 0x20) {
            codewords.add(59);
        } else {
            return false;
        }
        return true;
    }

    private static boolean appendMixedPunctCode(char c, List<Integer> codewords) {
        // Unlike the other tables, 0x1c-0x1e here do not keep their value but gain 4, giving
        // 32-34. 0x1b gives 30, 0x9f gives 0x9f - 123 = 36, 0x95-0x9e give 48-57, and space gives
        // 59.
        if (c >= 0 && c <= 0x1a) {
            codewords.add(c & 0xff);
        } else if (c == 0x1b) {
            codewords.add(0x1e);
        } else if (c >= 0x1c && c <= 0x1f) {
            codewords.add(c + 4 & 0xff);
        } else if (c >= 0x9f && c <= 0xa0) {
            codewords.add(c - 123 & 0xff);
        } else if (c >= 0xa2 && c <= 0xa7) {
            codewords.add(c - 124 & 0xff);
        } else if (c == 0xa9) {
            codewords.add(0x2c);
        } else if (c >= 0xad && c <= 0xae) {
            codewords.add(c - 128 & 0xff);
        } else if (c == 0xb6) {
            codewords.add(47);
        } else if (c >= 0x95 && c <= 0x9e) {
            codewords.add(c - 101 & 0xff);
        } else if (c == 0x20) {
            codewords.add(59);
        } else {
            return false;
        }
        return true;
    }
}
