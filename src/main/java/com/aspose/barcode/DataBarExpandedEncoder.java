/*
 * Turns code text into a string of '0' and '1' modules for a GS1 DataBar Expanded symbol.
 * buildCodeWords checks the characters and parses the text into GS1 elements. determineMode picks
 * a method prefix from the element pattern, buildBitString calls the matching encoder, and
 * padToBlock pads the bits. The bits are cut into 12-bit values that getEncodingPattern and
 * generateWidths turn into eight element widths each; a check character and finder patterns are
 * interleaved with them, and toBitString renders the widths as alternating runs. The element list
 * and EncodingState flags are static and shared, so buildCodeWords holds the class lock from
 * parsing through padding.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.databar.DatabarExpandedTables;
import com.aspose.barcode.internal.databar.DatabarGroupLookup;
import com.aspose.barcode.internal.databar.DatabarGroupTable;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.Operators;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeOperations;

import java.util.Iterator;

public class DataBarExpandedEncoder extends BarcodeGenerator {
    /**
     * AI string that isGtinFirst and determineMode compare against each element's identifier.
     */
    public static final String GTIN_AI = "01";
    public static final String GTIN_AI_ALT = "01";
    public static final String BATCH_AI = "10";
    public static final String SERIAL_AI = "01";

    /**
     * Parsed elements of the text being encoded. The list is static, so all instances and the
     * static encoders share it; the constructor and buildCodeWords replace it under the class
     * lock.
     */
    private static ItemList<Gs1Element> elements = new ItemList<>();
    /**
     * Flags left by the latest encodeAlphanumeric call: the state it ended in, and whether its
     * output still awaits padding. encodeGtinSequence and padToBlock read them, and padToBlock
     * clears valid.
     */
    private static EncodingState state = new EncodingState();

    /**
     * Resets the shared element list under the class lock, so elements left by an earlier encoder
     * are dropped.
     */
    public DataBarExpandedEncoder(BarcodeText barcodeText) {
        super(barcodeText);
        synchronized (DataBarExpandedEncoder.class) {
            elements = new ItemList<>();
        }
    }

    // Computes the element widths that represent the given value.
    public static IntList generateWidths(int val, int modules, int elementWidth, int maxWidth, int noNarrow) {
        // Ranks val among all width patterns of elementWidth elements that sum to modules. For
        // each element except the last, it tries widths 1, 2, and so on, and subtracts from val
        // the number of patterns that start with that width. It stops at the first width whose
        // count is more than what is left of val.
        int elementIndex = 0;
        int narrowMask = 0;
        // Fixed capacity of 100 slots; getEncodingPattern only asks for 4 elements.
        int[] widths = new int[100];

        while (elementIndex < elementWidth - 1) {
            int width = 1;
            // Bit elementIndex is set while the current element is still narrow (width 1); it is
            // cleared once the width grows past 1.
            narrowMask |= 1 << elementIndex;
            while (true) {
                int subVal = binomial(modules - width - 1, elementWidth - elementIndex - 2);
                // When noNarrow is 0 and no element so far is narrow, this removes the patterns
                // whose remaining r elements are all at least 2 wide, counted as C(M-r-1, r-1)
                // with M the modules left. The result is that only patterns holding at least one
                // narrow element are ranked.
                if (noNarrow == 0 && narrowMask == 0 && modules - width - (elementWidth - elementIndex - 1) >= elementWidth - elementIndex - 1) {
                    subVal -= binomial(modules - width - (elementWidth - elementIndex), elementWidth - elementIndex - 2);
                }
                if (elementWidth - elementIndex - 1 > 1) {
                    int lessVal = 0;
                    // Counts the patterns in which one of the remaining elements would be wider
                    // than maxWidth. The count is then scaled by the number of remaining elements,
                    // because any one of them could be the wide one.
                    for (int mxwElement = modules - width - (elementWidth - elementIndex - 2); mxwElement > maxWidth; --mxwElement) {
                        lessVal += binomial(modules - width - mxwElement - 1, elementWidth - elementIndex - 3);
                    }
                    subVal -= lessVal * (elementWidth - 1 - elementIndex);
                } else if (modules - width > maxWidth) {
                    --subVal;
                }
                val -= subVal;
                // A negative val means the current width is the right one. Adding subVal back
                // leaves val as the rank among the patterns that begin with this width.
                if (val < 0) {
                    val += subVal;
                    modules -= width;
                    widths[elementIndex] = width;
                    ++elementIndex;
                    break;
                }
                ++width;
                narrowMask &= ~(1 << elementIndex);
            }
        }

        // The last element takes every module that is left, so the widths sum to the modules
        // passed in.
        widths[elementIndex] = modules;
        IntList result = new IntList();

        // Scanning backwards skips only trailing zero slots, and reverse restores the order, so
        // the result holds widths[0] up to the last nonzero width.
        for (int i = widths.length - 1; i >= 0; --i) {
            if (widths[i] != 0 || result.size() != 0) {
                result.add(widths[i]);
            }
        }

        result.reverse();
        return result;
    }

    @Override
    public String encode(String codeText) {
        IntListCollection intList2D = buildCodeWords(codeText);
        String line = toBitString(intList2D);
        return line;
    }

    /**
     * Returns width lists in print order: the check character first, then each finder pattern
     * followed by up to two data characters.
     */
    public IntListCollection buildCodeWords(String codeText) {
        char[] charArray = StringUtil.toCharArray(codeText);
        int length = charArray.length;

        // Rejects the whole text on the first character that isValidChar refuses, before any
        // parsing or shared state is touched.
        for (int i = 0; i < length; ++i) {
            char c = charArray[i];
            if (!isValidChar(c)) {
                throw new BarCodeException("Impossible symbols in code text");
            }
        }

        String barBits;
        // determineMode, buildBitString and padToBlock all read or write the static elements and
        // state, so they run under one lock together with parsing.
        synchronized (DataBarExpandedEncoder.class) {
            String dataNotParsed = null;
            String[] separatorsOut = {""};
            String[] dataPartsOut = {dataNotParsed};
            ItemList[] elementsInArray = new ItemList[1];
            elementsInArray[0] = elements;
            // Gs1Parser.tryBuild returns its results through one-element arrays: the element list,
            // the unparsed part and the separators. Its boolean result decides below whether the
            // parsed elements are kept.
            boolean startsAsSimpleAi = Gs1Parser.tryBuild(codeText, (char) Operators.castTo(Integer.valueOf(10), 9), dataPartsOut, elementsInArray, separatorsOut);
            String separators = separatorsOut[0];
            dataNotParsed = dataPartsOut[0];
            elements = elementsInArray[0];

            // A failed parse still keeps the elements if they start with a 13-digit "01" value.
            // Otherwise the whole text becomes one element with an empty AI, which determineMode
            // sends to "00" because a single element never matches "01".
            if (!startsAsSimpleAi && !isGtinFirst()) {
                elements = new ItemList<>();
                elements.addItem(new Gs1Element("", codeText));
            }
            String mode = determineMode();
            barBits = buildBitString(mode);
            barBits = padToBlock(barBits);
        }

        // Only holds when padToBlock padded the bits or they were already a multiple of 12 long.
        if (barBits.length() % 12 != 0) {
            throw new BarCodeException("Databar expanded interanl error: split string problem");
        }

        ItemList<String> segments = new ItemList<>();
        // Cuts the bits into 12-bit words; for example, 48 bits give four words, each later read
        // as a value from 0 to 4095.
        while (barBits.length() > 0) {
            segments.addItem(StringUtil.substring(barBits, 0, 12));
            barBits = StringUtil.remove(barBits, 0, 12);
        }

        IntList codeWordValues = new IntList();
        Iterator<String> iterator = segments.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            codeWordValues.add(ObjectConverter.parseInt32(s, 2));
        }

        IntListCollection encodingPatterns = new IntListCollection();
        Iterator<Integer> valueIterator = codeWordValues.iterator();
        while (valueIterator.hasNext()) {
            // Each 12-bit value becomes eight widths; getEncodingPattern returns null for a value
            // outside every group, and that null is stored as is.
            encodingPatterns.add(getEncodingPattern(valueIterator.next().intValue()));
        }

        // The check character is computed before the reversal below, so it sees every data
        // character in its unreversed order.
        IntList checkstr = buildChecksumWidths(encodingPatterns);
        IntListCollection finderPatterns = new IntListCollection();
        // The symbol character count passed in is the data characters plus one for the check
        // character; it selects the sequence of finder types.
        for (int finderPatternType : DatabarExpandedTables.getInstance().getSymbolRange(encodingPatterns.size() + 1).finderTypes) {
            finderPatterns.add(DatabarExpandedTables.getInstance().getCheckPattern(finderPatternType).getWidths());
        }

        // Reverses the data characters at even positions (0, 2, 4 and so on) in place, after the
        // checksum has been taken.
        for (int step = 0; step < encodingPatterns.size(); step += 2) {
            encodingPatterns.get(step).reverse();
        }

        IntListCollection intList2D = new IntListCollection();
        intList2D.add(checkstr);

        int i = 0;
        // Emits each finder followed by the next two data characters while any remain. With three
        // data characters the result is check, F1, d0, d1, F2, d2.
        for (int k = 0; k < finderPatterns.size(); ++k) {
            intList2D.add(finderPatterns.get(k));
            if (i < encodingPatterns.size()) {
                intList2D.add(encodingPatterns.get(i));
                ++i;
            }

            if (i < encodingPatterns.size()) {
                intList2D.add(encodingPatterns.get(i));
                ++i;
            }
        }

        return intList2D;
    }

    public static String toBitString(ByteCollection<IntList> segments) {
        // Runs start with '0', so the first width of the check character is printed in '0'.
        String barcodeData = encodeRuns(segments, '0');
        String data = "01" + barcodeData;

        // A trailing '0' module is dropped before the closing "01" is appended. For example, runs
        // 1,1,1 give "010", then "01010", then "0101", then "010101".
        if (data.charAt(data.length() - 1) == '0') {
            data = StringUtil.remove(data, data.length() - 1, 1);
        }

        return StringUtil.concat(new String[]{data, "01"});
    }

    /**
     * Flattens every segment's widths into one run list, then writes each run as that many copies
     * of the current colour, switching between '0' and '1' after each run.
     */
    public static String encodeRuns(ByteCollection<IntList> segments, char colour) {
        IntList runs = new IntList();
        Iterator<IntList> segmentIterator = segments.enumerate();
        try {
            while (segmentIterator.hasNext()) {
                IntList segment = segmentIterator.next();
                Iterator<Integer> runIterator = segment.iterateValues();
                while (runIterator.hasNext()) {
                    int run = runIterator.next();
                    runs.append(run);
                }
            }
        } finally {
            // Iterators that are ResourceHandle instances are disposed even when reading the
            // widths throws.
            if (Operators.isInstanceOf(segmentIterator, ResourceHandle.class)) {
                ((ResourceHandle) segmentIterator).dispose();
            }
        }

        int moduleCount = 0;
        for (int i = 0; i < runs.size(); ++i) {
            moduleCount += ((Integer) runs.valueAt(i)).intValue();
        }

        String bits = "";
        char colourTemp = colour;

        Iterator<Integer> runIterator = runs.iterateValues();
        while (runIterator.hasNext()) {
            int run = runIterator.next();
            // padRight grows the string by run characters of the current colour; a run of 3
            // starting in '0' appends "000".
            bits = StringUtil.padRight(bits, bits.length() + run, colourTemp);
            colourTemp = (colourTemp == '0') ? '1' : '0';
        }

        return bits;
    }

    private boolean isGtinFirst() {
        // True only when the first element has AI "01" and exactly 13 data characters;
        // buildCodeWords uses this to keep a partly parsed element list.
        if (elements.size() < 1) {
            return false;
        }

        if (!GTIN_AI.equals(elements.getItem(0).getIdentifier())) {
            return false;
        }

        if (elements.getItem(0).getData().length() != 13) {
            return false;
        }

        return true;
    }

    private static boolean isValidChar(char c) {
        // Accepts digits, every character that isSpecialChar accepts, letters passing
        // isLetterOfCase(c, true), and the five marks * , - . /; any other character makes
        // buildCodeWords throw.
        return CharHelper.isDecimalDigitNumber(c)
                || isSpecialChar(c)
                || CharUtils.isLetterOfCase(c, true)
                || c == '*'
                || c == ','
                || c == '-'
                || c == '.'
                || c == '/';
    }

    private static String determineMode() {
        // An empty element list stops encoding here, before any bits are built.
        if (elements.size() == 0) {
            throw new BarCodeException("Codetext is empty");
        }

        // Two elements whose first data starts with '9' may use a compact method: AI 3103 up to
        // 32767 gives "0100", AI 3202 up to 9999 or AI 3203 up to 22767 gives "0101", AIs 3920 to
        // 3923 give "01100", and AIs 3930 to 3933 give "01101".
        if (elements.size() == 2 && StringUtil.startsWith(elements.getItem(0).getData(), "9")) {
            if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && "3103".equals(elements.getItem(1).getIdentifier()) && elements.getItem(1).isValueInRange(0, 32767)) {
                return "0100";
            }

            if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && "3202".equals(elements.getItem(1).getIdentifier()) && elements.getItem(1).isValueInRange(0, 9999)) {
                return "0101";
            }

            if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && "3203".equals(elements.getItem(1).getIdentifier()) && elements.getItem(1).isValueInRange(0, 22767)) {
                return "0101";
            }

            if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && elements.getItem(1).isAiInRange(3920, 3923)) {
                return "01100";
            }

            if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && elements.getItem(1).isAiInRange(3930, 3933)) {
                return "01101";
            }
        }

        // Three elements whose first data starts with '9' and whose second value lies in 0..99999
        // choose a seven-bit prefix. The second AI family (310 or 320) sets the last bit, and the
        // third AI (11, 13, 15 or 17) sets the two bits before it, provided the third value passes
        // isDate("yyMMdd").
        if (elements.size() == 3 && StringUtil.startsWith(elements.getItem(0).getData(), "9") && elements.getItem(1).isValueInRange(0, 99999)) {
            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "310") && "11".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111000";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "320") && "11".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111001";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "310") && "13".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111010";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "320") && "13".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111011";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "310") && "15".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111100";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "320") && "15".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111101";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "310") && "17".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111110";
            }

            if (StringUtil.startsWith(elements.getItem(1).getIdentifier(), "320") && "17".equals(elements.getItem(2).getIdentifier()) && elements.getItem(2).isDate("yyMMdd")) {
                return "0111111";
            }

        }

        // Without a compact match, a valid "01" first element gives "1", and everything else,
        // including the single empty-AI element, gives the general "00" method.
        if (GTIN_AI.equals(elements.getItem(0).getIdentifier()) && elements.getItem(0).hasValidValue()) {
            return "1";
        }

        return "00";
    }

    private static String encodeGtinSequence(ItemList<Gs1Element> ises) {
        // A 14-digit value loses its last digit. The first remaining digit goes into 4 bits, and
        // each group of three digits goes into 10 bits, so "950" becomes 1110110110.
        String gtin = ises.getItem(0).getData();
        String binary = "";

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        String firstDigit = ObjectConverter.toBaseString(gtin.charAt(0) - '0', 2);
        gtin = StringUtil.remove(gtin, 0, 1);

        binary = binary + StringUtil.padLeft(firstDigit, 4, '0');
        while (gtin.length() > 0) {
            int groups = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            firstDigit = ObjectConverter.toBaseString(groups, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
            binary = StringUtil.concat(binary, StringUtil.padLeft(firstDigit, 10, '0'));
        }

        // Elements after the GTIN are appended in general encodation as AI plus value, each
        // starting in the mode the previous one ended in. This reads the static list rather than
        // the parameter.
        if (elements.size() > 1) {
            // The first extra element always starts with both flags false; later ones resume from
            // the flags the previous call left in state.
            for (int i = 1; i < elements.size(); ++i) {
                binary = StringUtil.concat(binary, encodeAlphanumeric(StringUtil.concat(new String[]{elements.getItem(i).getIdentifier(), elements.getItem(i).getData()}), i > 1 && state.numeric, i > 1 && state.alpha));
            }
        }

        return binary;
    }

    // Encodes the text as a bit string, switching between the encodation modes as needed.
    private static String encodeAlphanumeric(String input) {
        // Starts in the plain digit state, with neither flag set.
        return encodeAlphanumeric(input, false, false);
    }

    /**
     * A state machine over three states. With neither flag set it packs digit pairs; with
     * isNumeric set it uses 5- and 6-bit codes; with isAlphanumeric set it uses codes of up to 8
     * bits. It switches states by emitting "0000", "00100" or "01111" without consuming text. The
     * state it ends in is stored in state for the next caller.
     */
    private static String encodeAlphanumeric(String input, boolean isNumeric, boolean isAlphanumeric) {
        String encoded = "";
        String codetext = input;

        while (codetext.length() > 0) {
            if (!isNumeric && !isAlphanumeric) {
                // A leading non-digit cannot be packed in this state, so "0000" is emitted and the
                // same character is retried in the isNumeric state.
                if (!CharHelper.isDecimalDigitNumber(codetext.charAt(0))) {
                    isNumeric = true;
                    encoded = encoded + "0000";
                    continue;
                }

                if (CharHelper.isDecimalDigitNumber(codetext.charAt(0)) && codetext.length() == 1) {
                    // A lone final digit is paired with the value 10: '5' gives 11*5+10+8 = 73,
                    // written as 1001001.
                    int code = 11 * (codetext.charAt(0) - '0') + 10 + 8;
                    encoded = encoded + StringUtil.padLeft(ObjectConverter.toBaseString(code, 2), 7, '0');
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }

                // A digit followed by a non-digit cannot form a pair, so the state switches
                // without consuming either character.
                if (CharHelper.isDecimalDigitNumber(codetext.charAt(0)) && !CharHelper.isDecimalDigitNumber(codetext.charAt(1))) {
                    isNumeric = true;
                    encoded = encoded + "0000";
                    continue;
                }

                if (codetext.length() < 2) {
                    break;
                }

                char first = codetext.charAt(0);
                char second = codetext.charAt(1);

                if (CharHelper.isDecimalDigitNumber(first) && CharHelper.isDecimalDigitNumber(second)) {
                    // Two digits share one 7-bit value: "12" gives 11*1+2+8 = 21, written as
                    // 0010101.
                    int code = 11 * (first - '0') + (second - '0') + 8;
                    encoded = encoded + StringUtil.padLeft(ObjectConverter.toBaseString(code, 2), 7, '0');
                    codetext = StringUtil.remove(codetext, 0, 2);
                    continue;
                }
            }

            if (isNumeric) {
                // Six leading digits, or a remainder of at least four characters made only of
                // digits, emit "01111" and clear isNumeric so that the digits are packed in pairs.
                if (codetext.length() >= 6 && CharUtils.isDigits(StringUtil.substring(codetext, 0, 6))) {
                    encoded = encoded + "01111";
                    isNumeric = false;
                    continue;
                }
                if (codetext.length() >= 4 && CharUtils.isDigits(codetext)) {
                    encoded = encoded + "01111";
                    isNumeric = false;
                    continue;
                }
                if (CharHelper.isDecimalDigitNumber(codetext.charAt(0))) {
                    // Digits take 5 bits here: '7' gives 55-43 = 12, written as 01100, and '0'
                    // through '9' map to 5 through 14.
                    int code = codetext.charAt(0) - 43;
                    encoded = encoded + StringUtil.padLeft(ObjectConverter.toBaseString(code, 2), 5, '0');
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (CharUtils.isLetterOfCase(codetext.charAt(0), true)) {
                    // Letters are written without padding, so the code value alone sets the bit
                    // count.
                    int code = codetext.charAt(0) - 33;
                    encoded = encoded + ObjectConverter.toBaseString(code, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (codetext.charAt(0) == '*') {
                    // The five marks * , - . / have fixed 6-bit codes in this state.
                    encoded = encoded + "111010";
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (codetext.charAt(0) == ',') {
                    encoded = encoded + "111011";
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (codetext.charAt(0) == '-') {
                    encoded = encoded + "111100";
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (codetext.charAt(0) == '.') {
                    encoded = encoded + "111101";
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                if (codetext.charAt(0) == '/') {
                    encoded = encoded + "111110";
                    codetext = StringUtil.remove(codetext, 0, 1);
                    continue;
                }
                // Any other character has no code here, so "00100" switches to the isAlphanumeric
                // state and the same character is retried there.
                encoded = encoded + "00100";
                isNumeric = false;
                isAlphanumeric = true;
                continue;
            }

            if (isAlphanumeric) {
                // Looks ahead over at most the next 10 characters when deciding whether to leave
                // this state.
                int maxIndex = codetext.length() >= 10 ? 10 : codetext.length();

                // At least four leading digits, with no isSpecialChar character in the lookahead
                // window, emit "01111" and clear isAlphanumeric, so the digits are packed in pairs
                // or in the isNumeric state.
                if (maxIndex >= 4 && codetext.length() >= maxIndex && CharUtils.isDigits(StringUtil.substring(codetext, 0, 4))) {
                    boolean hasSpecial = false;
                    char[] chars = StringUtil.toCharArray(StringUtil.substring(codetext, 0, maxIndex));
                    for (char c : chars) {
                        if (isSpecialChar(c)) {
                            hasSpecial = true;
                            break;
                        }
                    }
                    if (!hasSpecial) {
                        encoded = encoded + "01111";
                        isAlphanumeric = false;
                        continue;
                    }
                }

                // At least five characters that are not all digits, with no isSpecialChar
                // character in the lookahead window, emit "00100" and move to the isNumeric state,
                // where these characters have shorter codes.
                if (maxIndex >= 5 && codetext.length() >= maxIndex && !CharUtils.isDigits(StringUtil.substring(codetext, 0, 5))) {
                    boolean hasSpecial = false;
                    char[] chars = StringUtil.toCharArray(StringUtil.substring(codetext, 0, maxIndex));
                    for (char c : chars) {
                        if (isSpecialChar(c)) {
                            hasSpecial = true;
                            break;
                        }
                    }
                    if (!hasSpecial) {
                        encoded = encoded + "00100";
                        isAlphanumeric = false;
                        isNumeric = true;
                        continue;
                    }
                }

                // Digits keep the same 5-bit code as in the isNumeric state. Letters passing
                // isLetterOfCase with true use c-1, and those passing it with false use c-7.
                if (CharHelper.isDecimalDigitNumber(codetext.charAt(0))) {
                    int code = codetext.charAt(0) - 43;
                    encoded = encoded + StringUtil.padLeft(ObjectConverter.toBaseString(code, 2), 5, '0');
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (CharUtils.isLetterOfCase(codetext.charAt(0), true)) {
                    int code = codetext.charAt(0) - 1;
                    encoded = encoded + ObjectConverter.toBaseString(code, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (CharUtils.isLetterOfCase(codetext.charAt(0), false)) {
                    int code = codetext.charAt(0) - 7;
                    encoded = encoded + ObjectConverter.toBaseString(code, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '!') {
                    // Punctuation maps to fixed values from 232 to 252, each written in 8 bits;
                    // for example, '!' gives 11101000.
                    encoded = encoded + ObjectConverter.toBaseString(232, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '"') {
                    encoded = encoded + ObjectConverter.toBaseString(233, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '%') {
                    encoded = encoded + ObjectConverter.toBaseString(234, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '&') {
                    encoded = encoded + ObjectConverter.toBaseString(235, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '\'') {
                    encoded = encoded + ObjectConverter.toBaseString(236, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '(') {
                    encoded = encoded + ObjectConverter.toBaseString(237, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == ')') {
                    encoded = encoded + ObjectConverter.toBaseString(238, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '*') {
                    encoded = encoded + ObjectConverter.toBaseString(239, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '+') {
                    encoded = encoded + ObjectConverter.toBaseString(240, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == ',') {
                    encoded = encoded + ObjectConverter.toBaseString(241, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '-') {
                    encoded = encoded + ObjectConverter.toBaseString(242, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '.') {
                    encoded = encoded + ObjectConverter.toBaseString(243, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '/') {
                    encoded = encoded + ObjectConverter.toBaseString(244, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == ':') {
                    encoded = encoded + ObjectConverter.toBaseString(245, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == ';') {
                    encoded = encoded + ObjectConverter.toBaseString(246, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '<') {
                    encoded = encoded + ObjectConverter.toBaseString(247, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '=') {
                    encoded = encoded + ObjectConverter.toBaseString(248, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '>') {
                    encoded = encoded + ObjectConverter.toBaseString(249, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '?') {
                    encoded = encoded + ObjectConverter.toBaseString(250, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == '_') {
                    encoded = encoded + ObjectConverter.toBaseString(251, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else if (codetext.charAt(0) == ' ') {
                    encoded = encoded + ObjectConverter.toBaseString(252, 2);
                    codetext = StringUtil.remove(codetext, 0, 1);
                } else {
                    // A character found in no table aborts the whole encoding.
                    throw new BarCodeException("Incorrected char in a codetext");
                }
            }
        }

        // valid tells padToBlock that this output has not been padded yet; the two state flags
        // decide which filler it uses.
        state.valid = true;
        state.numeric = isNumeric;
        state.alpha = isAlphanumeric;
        return encoded;
    }

    private static String encodeWeightMode(ItemList<Gs1Element> ises) {
        String returnValue = "";
        // Drops the check digit of a 14-digit value and then the first digit. The 12 digits left
        // are written as four 10-bit groups (40 bits), followed by a 15-bit weight. With start "0"
        // and prefix "0100" this totals 60 bits, or five 12-bit words.
        String gtin = ises.getItem(0).getData();

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        gtin = StringUtil.remove(gtin, 0, 1);
        String firstDigit;

        // The loop update appends each group, padded to 10 bits, after the group has been
        // converted.
        for (firstDigit = ""; gtin.length() > 0; returnValue = returnValue + StringUtil.padLeft(firstDigit, 10, '0')) {
            int groups = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            firstDigit = ObjectConverter.toBaseString(groups, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
        }

        int weight = ObjectConverter.toInt32(ises.getItem(1).getData());
        // 32767 is the largest value a 15-bit field holds.
        if (weight > 32767) {
            throw new BarCodeException("Value of the (3103) AI cannot be greater than 032767");
        }

        firstDigit = ObjectConverter.toBaseString(weight, 2);
        returnValue = returnValue + StringUtil.padLeft(firstDigit, 15, '0');
        return returnValue;
    }

    /**
     * Uses the same 40-bit GTIN layout as encodeWeightMode, followed by a 15-bit field that both
     * AIs share.
     */
    private static String encodeWeightVariant(ItemList<Gs1Element> input) {
        String encodedGtin = "";
        String gtin = input.getItem(0).getData();

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        gtin = StringUtil.remove(gtin, 0, 1);

        String binaryChunk;
        for (binaryChunk = ""; gtin.length() > 0; encodedGtin = encodedGtin + StringUtil.padLeft(binaryChunk, 10, '0')) {
            int groupValue = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            binaryChunk = ObjectConverter.toBaseString(groupValue, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
        }

        int weight = ObjectConverter.toInt32(input.getItem(1).getData());

        if ("3202".equals(input.getItem(1).getIdentifier()) && weight > 9999) {
            throw new BarCodeException("Value of the (3202) AI cannot be greater than 009999");
        }

        if ("3203".equals(input.getItem(1).getIdentifier())) {
            if (weight > 22767) {
                throw new BarCodeException("Value of the (3203) AI cannot be greater than 022767");
            }

            // Shifting AI 3203 values up by 10000 keeps them apart from AI 3202 values: 3202 uses
            // 0..9999 and 3203 uses 10000..32767, so 1500 under 3203 is written as 11500.
            weight += 10000;
        }

        binaryChunk = ObjectConverter.toBaseString(weight, 2);
        encodedGtin = encodedGtin + StringUtil.padLeft(binaryChunk, 15, '0');
        return encodedGtin;
    }


    /**
     * Writes the 40-bit GTIN, then the AI's fourth digit in 2 bits, then the value through
     * encodeAlphanumeric.
     */
    private static String encodeAmountVariant(ItemList<Gs1Element> ises) {
        String binaryString = "";
        String gtin = ises.getItem(0).getData();

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        gtin = StringUtil.remove(gtin, 0, 1);

        String firstDigit;
        while (gtin.length() > 0) {
            int groups = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            firstDigit = ObjectConverter.toBaseString(groups, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
            binaryString += StringUtil.padLeft(firstDigit, 10, '0');
        }

        String alphabeticZone = ises.getItem(1).getIdentifier();
        // The AI's fourth digit selects the 2-bit field: AI 3922 gives 2, written as "10".
        firstDigit = ObjectConverter.toBaseString(alphabeticZone.charAt(3) - '0', 2);
        binaryString += StringUtil.padLeft(firstDigit, 2, '0');

        String dataToEncode = ises.getItem(1).getData();
        binaryString += encodeAlphanumeric(dataToEncode);

        return binaryString;
    }

    /**
     * Like encodeAmountVariant, except that up to three leading value characters are written as
     * one 10-bit number before the rest goes through encodeAlphanumeric.
     */
    private static String encodeAmountOptional(ItemList<Gs1Element> ises) {
        String gtin = ises.getItem(0).getData();
        String binaryString = "";

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        gtin = StringUtil.remove(gtin, 0, 1);

        while (gtin.length() > 0) {
            int groups = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            String firstDigit = ObjectConverter.toBaseString(groups, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
            binaryString += StringUtil.padLeft(firstDigit, 10, '0');
        }

        String alphabeticZone = ises.getItem(1).getIdentifier();
        String firstDigit = ObjectConverter.toBaseString(alphabeticZone.charAt(3) - '0', 2);
        binaryString += StringUtil.padLeft(firstDigit, 2, '0');

        String dataToEncode = ises.getItem(1).getData();
        int length = dataToEncode.length() > 3 ? 3 : dataToEncode.length();

        // An empty value ends the output right after the 2-bit field, and encodeAlphanumeric is
        // not called.
        if (dataToEncode.length() == 0) {
            return binaryString;
        }

        // "978123" writes 978 in 10 bits and passes "123" on; a value of two digits or fewer
        // leaves an empty remainder.
        int groups = ObjectConverter.toInt32(StringUtil.substring(dataToEncode, 0, length));
        firstDigit = ObjectConverter.toBaseString(groups, 2);
        String secondDigit = StringUtil.remove(dataToEncode, 0, length);
        binaryString += StringUtil.padLeft(firstDigit, 10, '0');
        binaryString += encodeAlphanumeric(secondDigit);

        return binaryString;
    }


    /**
     * Writes the 40-bit GTIN, then a 20-bit field holding the weight, then a 16-bit date field.
     */
    private static String encodeMeasureDate(ItemList<Gs1Element> elements) {
        int modVal = 0;
        String gtin = elements.getItem(0).getData();
        String binary = "";

        if (gtin.length() == 14) {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        gtin = StringUtil.remove(gtin, 0, 1);

        while (gtin.length() > 0) {
            int groups = ObjectConverter.toInt32(StringUtil.substring(gtin, 0, 3));
            String firstDigit = ObjectConverter.toBaseString(groups, 2);
            gtin = StringUtil.remove(gtin, 0, 3);
            binary += StringUtil.padLeft(firstDigit, 10, '0');
        }

        String dataToEncode = elements.getItem(1).getIdentifier();
        String secondDigit = elements.getItem(1).getData();
        // The weight field joins the second AI's last digit with the value from its second
        // character on, padded to 6 digits: AI "3103" with value "012345" gives 312345.
        String binValue = ObjectConverter.toBaseString(ObjectConverter.toInt32(StringUtil.padLeft(dataToEncode.charAt(dataToEncode.length() - 1) + StringUtil.substring(secondDigit, 1, secondDigit.length() - 1), 6, '0')), 2);
        String dateValue = elements.getItem(2).getData();
        // Packs yyMMdd as yy*384 + (MM-1)*32 + dd, which keeps each real date below 38400 and fits
        // 16 bits.
        modVal += ObjectConverter.toInt32(StringUtil.substring(dateValue, 0, 2)) * 384;
        modVal += (ObjectConverter.toInt32(StringUtil.substring(dateValue, 2, 2)) - 1) * 32;
        modVal += ObjectConverter.toInt32(StringUtil.substring(dateValue, 4, 2));

        binValue = StringUtil.padLeft(binValue, 20, '0');
        binary += binValue;

        // A computed value of exactly 38400 leaves the 16-bit date field out entirely.
        if (modVal == 38400) {
            return binary;
        }

        String encatedValue = ObjectConverter.toBaseString(modVal, 2);
        binary += StringUtil.padLeft(encatedValue, 16, '0');

        return binary;
    }

    private static boolean isSpecialChar(char c) {
        // These characters have codes only in the isAlphanumeric state of encodeAlphanumeric. The
        // isNumeric state has no entry for them, and the lookahead there refuses to leave a window
        // that contains one.
        return c >= 'a' && c <= 'z'
                || c == '!'
                || c == '"'
                || c == '%'
                || c == '&'
                || c == '\''
                || c == '('
                || c == ')'
                || c == '+'
                || c == ':'
                || c == ';'
                || c == '<'
                || c == '='
                || c == '>'
                || c == '?'
                || c == '_'
                || c == ' ';
    }

    private static IntList getEncodingPattern(int value) {
        // The group table found for the value supplies the module counts, maximum widths and the
        // split of the value into a quotient and a remainder.
        DatabarGroupTable group = DatabarGroupLookup.getInstance().findGroup(value);

        if (group == null) {
            return null;
        }

        int quotient = group.getQuotient(value);
        int remainder = group.getRemainder(value);
        int num_elements = 4;
        int offset_evens = 0;
        int offset_odds = 1;
        // The quotient ranks the even widths with noNarrow 0, so they must include a narrow
        // element; the remainder ranks the odd widths, which have no such rule.
        IntList evens = generateWidths(quotient, group.evenModules, num_elements, group.evenMaxWidth, offset_evens);
        IntList odds = generateWidths(remainder, group.oddModules, num_elements, group.oddMaxWidth, offset_odds);
        IntList pattern = new IntList();

        // Interleaves the two lists into eight widths in the order even, odd, even, odd and so on.
        for (int idx = 0; idx < evens.size(); ++idx) {
            pattern.add(evens.get(idx));
            pattern.add(odds.get(idx));
        }

        return pattern;
    }

    /**
     * Assembles start bit "0", the mode prefix, two length bits for the variable-length methods,
     * and the encoder output, in that order. The length bits are placed before the data but
     * counted in its total.
     */
    private static String buildBitString(String mode) {
        String str2 = "";
        String start = "0";

        if ("1".equals(mode)) {
            str2 = encodeGtinSequence(elements);
        }

        if ("00".equals(mode)) {
            str2 = encodeAlphanumeric(Gs1Element.join(elements));
        }

        if ("0100".equals(mode)) {
            str2 = encodeWeightMode(elements);
        }

        if ("0101".equals(mode)) {
            str2 = encodeWeightVariant(elements);
        }

        if ("01100".equals(mode)) {
            str2 = encodeAmountVariant(elements);
        }

        if ("01101".equals(mode)) {
            str2 = encodeAmountOptional(elements);
        }

        // The eight seven-bit prefixes share one encoder and differ only in the prefix written
        // before its output.
        boolean isDateMode = "0111000".equals(mode)
                || "0111001".equals(mode)
                || "0111010".equals(mode)
                || "0111011".equals(mode)
                || "0111100".equals(mode)
                || "0111101".equals(mode)
                || "0111110".equals(mode)
                || "0111111".equals(mode);

        if (isDateMode) {
            str2 = encodeMeasureDate(elements);
        }

        if (!(isDateMode || "01101".equals(mode)
                || "01100".equals(mode)
                || "0101".equals(mode)
                || "0100".equals(mode)
                || "00".equals(mode)
                || "1".equals(mode))) {
            throw new BarCodeException("Databar Expanded - unsupported mode.");
        }

        String end = "";

        if ("1".equals(mode) || "00".equals(mode) || "01100".equals(mode) || "01101".equals(mode)) {
            // Counts bits including the two end bits appended below, then derives the number of
            // symbol characters. For length 50: 50/12+1=5, and 50%12=2 raises it to 6, so the end
            // bits are "0" (even) and "0" (not above 14). Lengths up to 36 always give 4.
            int length = start.length() + mode.length() + str2.length() + 2;
            int symbolCount = length / 12 + 1;

            if (length <= 36) {
                symbolCount = 3;
            }

            if (length % 12 != 0 || length <= 36) {
                ++symbolCount;
            }

            // For bits padded to the next multiple of 12 (at least 36), symbolCount equals the
            // number of 12-bit words plus one, which is the same count buildCodeWords passes to
            // getSymbolRange. The first bit gives its parity, and the second is set above 14.
            end = end + (symbolCount % 2 == 0 ? "0" : "1");
            end = end + (symbolCount <= 14 ? "0" : "1");
        }

        return StringUtil.concat(new String[]{start, mode, end, str2});
    }

    private static IntList buildChecksumWidths(IntListCollection elements) {
        IntList sums = new IntList();
        Iterator<IntList> iterator = elements.iterator();
        while (iterator.hasNext()) {
            IntList element = iterator.next();
            // Each character's width list is weighted against the whole collection by
            // DatabarExpandedTables.calculateChecksum.
            sums.add(DatabarExpandedTables.calculateChecksum(element, elements));
        }

        int c = sums.sum().intValue();
        // The weighted sum reduced mod 211 gives the check value.
        int v = c % 211;
        int symbolCharacterCount = elements.size() + 1;
        // The symbol size is folded into the check value: three data characters give a count of 4
        // and an index equal to v, and five give 211*2+v. The index is then encoded like any data
        // value.
        int patternIndex = 211 * (symbolCharacterCount - 4) + v;
        return getEncodingPattern(patternIndex);
    }

    // Binomial coefficient of n over k.
    private static int binomial(int n, int k) {
        int smallestK;
        int largeK;

        // The loop runs over the larger of k and n-k, so fewer factors are multiplied; C(n,0) is
        // returned as 1.
        if (n - k > k) {
            smallestK = k;
            largeK = n - k;
        } else {
            largeK = k;
            smallestK = n - k;
        }

        int numerator = 1;
        int denominator = 1;

        // Divides by 1, 2, and so on as it multiplies, so every step stays an exact binomial. For
        // C(5,2): 5/1 = 5, then 20/2 = 10.
        for (int val = n; val > largeK; --val) {
            numerator *= val;
            if (denominator <= smallestK) {
                numerator /= denominator;
                ++denominator;
            }
        }

        // Completes any divisions that the multiplication loop had no factors left to pair with.
        while (denominator <= smallestK) {
            numerator /= denominator;
            ++denominator;
        }

        return numerator;
    }

    // Pads the bit string to at least 36 bits and to a multiple of 12 bits.
    private String padToBlock(String msg) {
        // Only output whose valid flag encodeAlphanumeric has set since the last padding is
        // padded; other bits are returned unchanged.
        if (!state.valid) {
            return msg;
        }

        int length = msg.length();
        if (length < 36 || length % 12 != 0) {
            String s = msg;
            // Short strings grow to 36 bits, and longer ones to the next multiple of 12; 41 bits
            // need 7 more.
            int dif = length < 36 ? 36 - length : 12 - length % 12;

            if (dif == 0) {
                return s;
            }

            // In the digit-pair state the first filler is up to four zeros ("0000", the switch
            // code). With 7 to fill, that leaves 3 for the next step.
            if (!state.numeric && !state.alpha) {
                int numPad = dif > 4 ? 4 : dif;
                dif -= numPad;
                s += StringUtil.padLeft("", numPad, '0');
            }

            // The rest is filled with repeats of "00100", cut short at the end: 3 remaining bits
            // become "001", so 41 bits end as 48.
            while (dif > 0) {
                String padding = dif >= 5 ? "00100" : StringUtil.substring("00100", 0, dif);
                dif -= 5;
                s += padding;
            }

            // Clearing valid means a later call that has no new encodeAlphanumeric output is not
            // padded again.
            state.valid = false;
            return s;
        } else {
            return msg;
        }
    }

    /**
     * Holds the three encodeAlphanumeric flags shared by the static encoding steps, with copy and
     * value-equality support for the Wrapper base.
     */
    private static class EncodingState extends Wrapper {
        /**
         * Set when encodeAlphanumeric finishes and cleared by padToBlock after padding.
         */
        public boolean valid;
        /**
         * True when the last encodeAlphanumeric call ended in its isNumeric state.
         */
        public boolean numeric;
        /**
         * True when the last encodeAlphanumeric call ended in its isAlphanumeric state.
         */
        public boolean alpha;

        public EncodingState() {
        }

        public void copyTo(EncodingState other) {
            other.valid = this.valid;
            other.numeric = this.numeric;
            other.alpha = this.alpha;
        }

        public EncodingState copy() {
            EncodingState result = new EncodingState();
            this.copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }


        private boolean sameState(EncodingState other) {
            return other.valid == this.valid && other.numeric == this.numeric && other.alpha == this.alpha;
        }

        @Override
        public boolean equals(Object other) {
            // With assertions enabled, a null argument fails here; without them, the reference
            // check below returns false.
            assert other != null;

            if (TypeOperations.areReferenceEqual(null, other)) {
                return false;
            } else if (TypeOperations.areReferenceEqual(this, other)) {
                return true;
            } else {
                // Two instances are equal when all three flags match.
                return !(other instanceof EncodingState) ? false : this.sameState((EncodingState) other);
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object o) {
            // The target must be an EncodingState; any other object makes the cast throw
            // ClassCastException.
            this.copyTo((EncodingState) o);
        }
    }
}
