/*
 * Turns Code 128 symbol values into text, and can also split a result into one portion per code
 * set. Symbols arrive as chars that hold raw code values. decodeWithChecksum either validates the
 * check symbol or drops it. decodeSymbols then walks the remaining symbols as a small state
 * machine over code sets A, B and C, writing marker chars for function codes. formatFncCodes later
 * strips those markers or turns them into tags. fillPortions reads the integer symbol array
 * directly, cuts it at each code set switch, and sends each run back through decodeSymbols behind
 * a rebuilt start symbol.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.result.Code128BarcodeResult;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code128Decoder extends SymbolDecoder {

    /**
     * Code set numbers 1, 2 and 3. decodeSymbols maps start symbols 'g', 'h' and 'i' (103, 104,
     * 105) to them, and fillPortions gets the same numbers by subtracting 102.
     */
    protected static final int modeA = 1;

    protected static final int modeB = 2;

    protected static final int modeC = 3;

    /**
     * Marker chars that decodeSymbols writes into its output for function codes. formatFncCodes
     * treats any of these chars in the text as a marker, either deleting it or turning it into a
     * tag.
     */
    protected static final char fnc1Char = (char) 0xCF;

    protected static final char fnc2Char = (char) 0xCA;

    protected static final char fnc3Char = (char) 0xC9;

    protected static final char fnc4Char = (char) 0xCD;

    /**
     * Raw symbol values that decodeSymbols maps to markers: 'f' is 102, 'a' is 97 and '`' is 96.
     * The fourth function code has no constant because its value depends on the set: 101 in set A
     * and 100 in set B.
     */
    protected static final char fnc1Code = 'f';

    protected static final char fnc2Code = 'a';

    protected static final char fnc3Code = '`';

    /**
     * With allowFallback the markers are deleted, so fnc1Char followed by "01" becomes "01".
     * Otherwise each marker becomes a readable tag, giving "<FNC1>01". The four replacements do
     * not affect one another because no replacement text contains a marker char.
     */
    protected static String formatFncCodes(boolean allowFallback, String value) {
        if (allowFallback) {
            value = StringUtil.replace(value, CharHelper.toString(fnc4Char), "");
            value = StringUtil.replace(value, CharHelper.toString(fnc3Char), "");
            value = StringUtil.replace(value, CharHelper.toString(fnc2Char), "");
            value = StringUtil.replace(value, CharHelper.toString(fnc1Char), "");
        } else {
            value = StringUtil.replace(value, CharHelper.toString(fnc4Char), "<FNC4>");
            value = StringUtil.replace(value, CharHelper.toString(fnc3Char), "<FNC3>");
            value = StringUtil.replace(value, CharHelper.toString(fnc2Char), "<FNC2>");
            value = StringUtil.replace(value, CharHelper.toString(fnc1Char), "<FNC1>");
        }
        return value;
    }

    /**
     * The first symbol picks the code set and the rest are decoded, so input "gXYZ" decodes "XYZ".
     * It returns null on null or empty input, or on an unknown start symbol.
     */
    protected static String decodeSymbols(String symbols) {
        int mode;
        // Set to true by a shift symbol so that only the next symbol is read in the other set; the
        // following case block restores the set before mapping that symbol.
        boolean shifting = false;
        if (StringUtil.isNullOrEmpty(symbols)) {
            return null;
        }
        char startCode = symbols.charAt(0);
        // Everything after the start symbol is decoded, so a stop or check symbol must already be
        // left out of symbols.
        String sequence = StringUtil.substring(symbols, 1, symbols.length() - 1);
        char[] chars = StringUtil.toCharArray(sequence);
        DecodedText result = new DecodedText();
        // Only 'g', 'h' and 'i' are accepted as start symbols; any other first char rejects the
        // whole string.
        switch (startCode) {
            case 'g':
                mode = 1;
                break;
            case 'h':
                mode = 2;
                break;
            case 'i':
                mode = 3;
                break;
            default:
                return null;
        }

        for (int i = 0; i < chars.length; i++) {
            char code = chars[i];

            switch (mode) {
                case modeA: {
                    // A shift from set B moved mode to A on the previous symbol. Here mode goes
                    // straight back to B, yet this one symbol is still mapped with set 1. For
                    // example, in set B the symbols 'b' then 65 give char 1, not 'a'.
                    if (shifting) {
                       mode = 2;
                       shifting = false;
                    }
                    // In sets A and B, values 0..95 are data and values 96 and above are control
                    // symbols. The data range and every control value checked below are disjoint,
                    // so at most one branch applies to a symbol.
                    if (code < 96) {
                        result.append(mapCodeChar(code, 1));
                    }
                    if (code == fnc1Code) {
                        result.append(fnc1Char);
                    }
                    if (code == fnc2Code) {
                        result.append(fnc2Char);
                    }
                    if (code == fnc3Code) {
                        result.append(fnc3Char);
                    }
                    // 101 is the fourth function code in set A, so it only emits fnc4Char and
                    // leaves the set unchanged.
                    if (code == 'e') {
                        result.append(fnc4Char);
                    }

                    // 99 and 100 latch a new set for all following symbols, unlike 98, which only
                    // affects the next symbol.
                    if ('c' == code) {
                        mode = modeC;
                    }
                    if ('d' == code) {
                        mode = modeB;
                    }
                    if ('b' == code) {
                        mode = modeB;
                        shifting = true;
                    }
                    break;
                }

                case modeB: {
                    // Mirror of the set A shift: the shifted symbol is mapped with set 2, and mode
                    // is already back to A for the symbol after it.
                    if (shifting) {
                        mode = 1;
                        shifting = false;
                    }
                    if (code < 96) {
                        result.append(mapCodeChar(code, 2));
                    }
                    if (code == fnc1Code) {
                        result.append(fnc1Char);
                    }
                    if (code == fnc2Code) {
                        result.append(fnc2Char);
                    }
                    if (code == fnc3Code) {
                        result.append(fnc3Char);
                    }
                    if (code == 'd') {
                        result.append(fnc4Char);
                    }

                    if ('c' == code) {
                        mode = modeC;
                    }
                    if ('e' == code) {
                        mode = modeA;
                    }
                    if ('b' == code) {
                        mode = modeA;
                        shifting = true;
                    }
                    break;
                }

                case modeC: {
                    // In set C, values 0..99 are digit pairs, so 96..99 count as data here rather
                    // than control. Only 100, 101 and 102 act, and set C has no shift and no
                    // fourth function code.
                    if (code < 100) {
                        result.append(mapCodeChar(code, 3));
                    }
                    if ('d' == code) {
                        mode = modeB;
                    }
                    if ('e' == code) {
                        mode = 1;
                    }
                    if (code == fnc1Code) {
                        result.append(fnc1Char);
                    }
                    break;
                }

                default:
                    return null;
            }
        }

        // The text can be empty when only control symbols follow the start symbol;
        // decodeWithChecksum treats empty text as a failure.
        return result.toString();
    }

    /**
     * Maps one data value to text for a code set. Set A sends values 0..63 to chars 32..95 and
     * 64..95 to chars 0..31, so 33 gives 'A' and 65 gives char 1. Set B adds 32 throughout, so 65
     * gives 'a'. Set C returns the value through BigIntegerConverter, with a "0" in front of
     * values below 10.
     */
    private static String mapCodeChar(char code, int mode) {
        switch (mode) {
            case modeA:
                if (code <= '?') {
                    return CharHelper.toString((char)(code + 32));
                } else {
                    return CharHelper.toString((char)(code - 64));
                }
                
            case modeB:
                return CharHelper.toString((char)(code + 32));

            case modeC:
                char chc = code;
                if (chc < '\n') {
                    return StringUtil.concat(new String[]{"0", BigIntegerConverter.toString(chc)});
                } else {
                    return BigIntegerConverter.toString(chc);
                }

            default:
                return "";
        }
    }

    /**
     * Code128Decoder declares no instance fields, so copy simply builds a new instance.
     */
    @Override
    public SymbolDecoder copy() {
        return new Code128Decoder();
    }

    @Override
    public DecodeResult decode(Integer[] codes, BaseDecodeType types, DecodeOptions parameters) {

        // A null from decodeWithChecksum means no valid decode and is passed on as null. Otherwise
        // the checksum fields are copied, and the markers in the text are removed or tagged
        // according to parameters.allowFallback.
        DecodeResult result = new DecodeResult(DecodeType.CODE_128, codes);

        ChecksumResult validated = decodeWithChecksum(codes, parameters);
        if (null == validated) {
            return null;
        }
        result.checksum = validated.checksum;
        result.checksumLevel = validated.checksumLevel;

        String value = validated.text;
        result.text = formatFncCodes(parameters.allowFallback, value);

        return result;
    }

    /**
     * A quick test that builds no result. It needs at least 3 codes and a checksum that passes at
     * level 1, checked even when the caller's ChecksumValidation is OFF.
     */
    public boolean canDecode(Integer[] codes) {
        if (codes.length < 3) {
            return false;
        }

        String symbols = BarTextUtils.prefixToText(codes, codes.length - 1);
        if (StringUtil.isNullOrEmpty(symbols)) {
            return false;
        }

        return null != validateChecksum(symbols, DecodeType.CODE_128, 1);
    }

    protected ChecksumResult decodeWithChecksum(Integer[] codes, DecodeOptions parameters) {
        ChecksumResult checksumResult = new ChecksumResult();

        String symbols = BarTextUtils.prefixToText(codes, codes.length - 1);
        if (StringUtil.isNullOrEmpty(symbols)) {
            return null;
        }

        // With validation on, the text returned by validateChecksum replaces symbols and the level
        // becomes 3. With it off, the last symbol is removed unchecked and the checksum fields are
        // left unfilled. In both cases decodeSymbols must return non-empty text, or the method
        // returns null.
        if (ChecksumValidation.OFF != parameters.checksumValidation) {
            ChecksumResult validatedChecksum = validateChecksum(symbols, DecodeType.CODE_128, 1);
            if (null == validatedChecksum) {
                return null;
            }
            checksumResult.checksum = validatedChecksum.checksum;

            symbols = validatedChecksum.text;
            checksumResult.checksumLevel = 3;
        } else {
            // drop the trailing checksum symbol without checking it
            symbols = StringUtil.remove(symbols, symbols.length() - 1, 1);
        }

        String value = decodeSymbols(symbols);
        if (StringUtil.isNullOrEmpty(value)) {
            return null;
        }

        checksumResult.text = value;

        return checksumResult;
    }

    /** Code 128 and GS1 Code 128 results carry data portions. */
    static boolean isCode128Family(SingleDecodeType type) {
        return type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128);
    }

    /**
     * Splits the data symbols (after the start symbol, before the check and stop symbols) at each
     * code set switch and adds one portion per code set run, with code set A, B or C as 1, 2 or 3.
     */
    static void fillPortions(Code128BarcodeResult result, RecognizedBarcode barcode) {
        Integer[] codes = barcode.symbols;
        if (null == codes || codes.length < 3) {
            return;
        }
        // Start symbols 103, 104 and 105 become code sets 1, 2 and 3; any other first value leaves
        // the portion list untouched.
        int mode = codes[0] - 102;
        if (mode < modeA || modeC < mode) {
            return;
        }
        // end leaves out the check and stop symbols. Example: codes 104, 33, 34, 99, 12, 34,
        // check, stop give end 6. At i 3 the 99 closes a set B run over indexes 1..2 and starts
        // set C at 4. The final call then adds indexes 4..5 as set C.
        int end = codes.length - 2;
        int from = 1;
        // Shifts and function codes are not switches, so they stay inside a run and decodeSymbols
        // handles them there.
        for (int i = 1; i < end; i++) {
            int next = switchTarget(mode, codes[i]);
            if (0 != next) {
                addPortion(result, mode, codes, from, i);
                mode = next;
                from = i + 1;
            }
        }
        addPortion(result, mode, codes, from, end);
    }

    /** The code set a symbol switches to in the given set, or 0 when it is no switch. */
    private static int switchTarget(int mode, int code) {
        switch (mode) {
            case modeA: return 99 == code ? modeC : (100 == code ? modeB : 0);
            case modeB: return 99 == code ? modeC : (101 == code ? modeA : 0);
            // The default branch covers set C, where 100 switches to B and 101 switches to A.
            default: return 100 == code ? modeB : (101 == code ? modeA : 0);
        }
    }

    /**
     * from is inclusive and to is exclusive. An empty run, such as a switch right after the start
     * symbol or right after another switch, adds nothing. A run that decodeSymbols rejects with
     * null is skipped.
     */
    private static void addPortion(Code128BarcodeResult result, int mode, Integer[] codes, int from, int to) {
        if (to <= from) {
            return;
        }
        // decodeSymbols reads the first char as the start symbol of the set.
        char[] chars = new char[to - from + 1];
        // Adding 102 to mode rebuilds the run's start symbol, 103, 104 or 105, so decodeSymbols
        // begins the run in the right set.
        chars[0] = (char) (102 + mode);
        for (int k = from; k < to; k++) {
            chars[k - from + 1] = (char) codes[k].intValue();
        }
        String text = decodeSymbols(new String(chars));
        if (null != text) {
            result.portions.add(new Code128DataPortion(mode, text));
        }
    }
}
