/*
 * Encodes the 63 half-width katakana characters, from the ideographic full stop to the semi-voiced
 * sound mark, as single bytes for a sequence encoder. It supplies only two hooks: the mode it
 * reports and a per-character lookup. How SequenceEncoderBase calls these hooks and frames the
 * output is left to that base class. Each successful lookup builds a new one-element array, so a
 * caller can keep or change the result without affecting later calls. Any other character throws
 * ArgumentOutOfRangeException instead of producing a substitute byte.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Maps each half-width katakana character to one byte in a contiguous run from 33 to 95, in code
 * point order.
 */
class HalfWidthKatakanaEncoder extends SequenceEncoderBase {
    /**
     * The mode is a constant and does not depend on the characters being encoded.
     */
    @Override
    protected SequenceEncoderBase.EncodingMode getEncodingMode() {
        // Reports shift mode, so these single bytes are written inside a shifted section rather
        // than as raw high bytes.
        return EncodingMode.SHIFT;
    }

    /**
     * Each code equals the character's code point minus 0xFF40 (65344). For example, ｱ is U+FF71,
     * and 0xFF71 - 0xFF40 = 0x31 = 49, which is the value its case writes. The full stop at U+FF61
     * gives 33 and ﾟ at U+FF9F gives 95.
     */
    @Override
    protected byte[] encodeChar(char ch) {
        // The one variable is reassigned in every matching case, and no case reads a value left by
        // another.
        byte[] encoded;
        // The switch matches exact char values only, so there is no range test and nothing falls
        // through from one case to the next.
        switch (ch) {
            // The ideographic full stop takes the first code, 33; each following character adds
            // one.
            case '｡':
                // Every returned array has length one, so a caller can read the code from element
                // zero without checking the length.
                encoded = new byte[1];
                encoded[0] = 33;

                // Every code from 33 to 95 is below 128, so it fits in a signed Java byte without
                // a cast or a negative value.
                return encoded;
            // The corner brackets follow the full stop at U+FF62 and U+FF63, so they take 34 and
            // 35.
            case '｢':
                encoded = new byte[1];
                encoded[0] = 34;
                return encoded;
            case '｣':
                encoded = new byte[1];
                encoded[0] = 35;
                return encoded;
            // The ideographic comma and the middle dot take 36 and 37, which completes the
            // punctuation before the letters begin.
            case '､':
                encoded = new byte[1];
                encoded[0] = 36;
                return encoded;
            case '･':
                encoded = new byte[1];
                encoded[0] = 37;
                return encoded;
            // The order follows code points rather than reading order, so ｦ at U+FF66 takes 38,
            // ahead of the small vowels and of ｱ.
            case 'ｦ':
                encoded = new byte[1];
                encoded[0] = 38;
                return encoded;
            case 'ｧ':
                encoded = new byte[1];
                encoded[0] = 39;
                return encoded;
            case 'ｨ':
                encoded = new byte[1];
                encoded[0] = 40;
                return encoded;
            case 'ｩ':
                encoded = new byte[1];
                encoded[0] = 41;
                return encoded;
            case 'ｪ':
                encoded = new byte[1];
                encoded[0] = 42;
                return encoded;
            case 'ｫ':
                encoded = new byte[1];
                encoded[0] = 43;
                return encoded;
            case 'ｬ':
                encoded = new byte[1];
                encoded[0] = 44;
                return encoded;
            case 'ｭ':
                encoded = new byte[1];
                encoded[0] = 45;
                return encoded;
            case 'ｮ':
                encoded = new byte[1];
                encoded[0] = 46;
                return encoded;
            // The small letters end with ｯ at 47, and the prolonged sound mark ｰ takes 48, just
            // before the full-size vowels begin at 49.
            case 'ｯ':
                encoded = new byte[1];
                encoded[0] = 47;
                return encoded;
            case 'ｰ':
                encoded = new byte[1];
                encoded[0] = 48;
                return encoded;
            case 'ｱ':
                encoded = new byte[1];
                encoded[0] = 49;
                return encoded;
            case 'ｲ':
                encoded = new byte[1];
                encoded[0] = 50;
                return encoded;
            case 'ｳ':
                encoded = new byte[1];
                encoded[0] = 51;
                return encoded;
            case 'ｴ':
                encoded = new byte[1];
                encoded[0] = 52;
                return encoded;
            case 'ｵ':
                encoded = new byte[1];
                encoded[0] = 53;
                return encoded;
            case 'ｶ':
                encoded = new byte[1];
                encoded[0] = 54;
                return encoded;
            case 'ｷ':
                encoded = new byte[1];
                encoded[0] = 55;
                return encoded;
            case 'ｸ':
                encoded = new byte[1];
                encoded[0] = 56;
                return encoded;
            case 'ｹ':
                encoded = new byte[1];
                encoded[0] = 57;
                return encoded;
            case 'ｺ':
                encoded = new byte[1];
                encoded[0] = 58;
                return encoded;
            case 'ｻ':
                encoded = new byte[1];
                encoded[0] = 59;
                return encoded;
            case 'ｼ':
                encoded = new byte[1];
                encoded[0] = 60;
                return encoded;
            case 'ｽ':
                encoded = new byte[1];
                encoded[0] = 61;
                return encoded;
            case 'ｾ':
                encoded = new byte[1];
                encoded[0] = 62;
                return encoded;
            case 'ｿ':
                encoded = new byte[1];
                encoded[0] = 63;
                return encoded;
            // The consonant rows continue one code per character with no gaps, e.g. ﾀ at U+FF80
            // gives 0x80 - 0x40 = 64.
            case 'ﾀ':
                encoded = new byte[1];
                encoded[0] = 64;
                return encoded;
            case 'ﾁ':
                encoded = new byte[1];
                encoded[0] = 65;
                return encoded;
            case 'ﾂ':
                encoded = new byte[1];
                encoded[0] = 66;
                return encoded;
            case 'ﾃ':
                encoded = new byte[1];
                encoded[0] = 67;
                return encoded;
            case 'ﾄ':
                encoded = new byte[1];
                encoded[0] = 68;
                return encoded;
            case 'ﾅ':
                encoded = new byte[1];
                encoded[0] = 69;
                return encoded;
            case 'ﾆ':
                encoded = new byte[1];
                encoded[0] = 70;
                return encoded;
            case 'ﾇ':
                encoded = new byte[1];
                encoded[0] = 71;
                return encoded;
            case 'ﾈ':
                encoded = new byte[1];
                encoded[0] = 72;
                return encoded;
            case 'ﾉ':
                encoded = new byte[1];
                encoded[0] = 73;
                return encoded;
            case 'ﾊ':
                encoded = new byte[1];
                encoded[0] = 74;
                return encoded;
            case 'ﾋ':
                encoded = new byte[1];
                encoded[0] = 75;
                return encoded;
            case 'ﾌ':
                encoded = new byte[1];
                encoded[0] = 76;
                return encoded;
            case 'ﾍ':
                encoded = new byte[1];
                encoded[0] = 77;
                return encoded;
            case 'ﾎ':
                encoded = new byte[1];
                encoded[0] = 78;
                return encoded;
            case 'ﾏ':
                encoded = new byte[1];
                encoded[0] = 79;
                return encoded;
            case 'ﾐ':
                encoded = new byte[1];
                encoded[0] = 80;
                return encoded;
            case 'ﾑ':
                encoded = new byte[1];
                encoded[0] = 81;
                return encoded;
            case 'ﾒ':
                encoded = new byte[1];
                encoded[0] = 82;
                return encoded;
            case 'ﾓ':
                encoded = new byte[1];
                encoded[0] = 83;
                return encoded;
            case 'ﾔ':
                encoded = new byte[1];
                encoded[0] = 84;
                return encoded;
            case 'ﾕ':
                encoded = new byte[1];
                encoded[0] = 85;
                return encoded;
            case 'ﾖ':
                encoded = new byte[1];
                encoded[0] = 86;
                return encoded;
            case 'ﾗ':
                encoded = new byte[1];
                encoded[0] = 87;
                return encoded;
            case 'ﾘ':
                encoded = new byte[1];
                encoded[0] = 88;
                return encoded;
            case 'ﾙ':
                encoded = new byte[1];
                encoded[0] = 89;
                return encoded;
            case 'ﾚ':
                encoded = new byte[1];
                encoded[0] = 90;
                return encoded;
            case 'ﾛ':
                encoded = new byte[1];
                encoded[0] = 91;
                return encoded;
            case 'ﾜ':
                encoded = new byte[1];
                encoded[0] = 92;
                return encoded;
            // ﾝ at U+FF9D is the last letter and takes 93, which leaves 94 and 95 for the two
            // sound marks that follow.
            case 'ﾝ':
                encoded = new byte[1];
                encoded[0] = 93;
                return encoded;
            // The voiced and semi-voiced sound marks are encoded as characters of their own, 94
            // and 95.
            case 'ﾞ':
                encoded = new byte[1];
                encoded[0] = 94;
                return encoded;
            case 'ﾟ':
                encoded = new byte[1];
                encoded[0] = 95;
                return encoded;
            // Anything outside the half-width range has no code here and is rejected instead of
            // being replaced.
            default:
                // Characters just outside the run, such as U+FF60 or U+FFA0, reach this branch
                // too, as do ASCII and full-width katakana. No byte is returned for them.
                throw new ArgumentOutOfRangeException("ch");
        }
    }
}
