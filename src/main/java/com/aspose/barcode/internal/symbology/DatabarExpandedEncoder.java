/*
 * Turns codetext into a GS1 DataBar Expanded module string of '0' and '1' characters. encodeText
 * calls buildSymbolBits, which validates the characters, parses the text into GS1 elements
 * (falling back to one element holding the whole text) and has determineMode choose an encodation
 * method. encodeMode then writes the method bits and the data bits from one of the encode*Element
 * helpers or encodeGeneralField. The bit string is padded by applyPadding and cut into 12-bit
 * values, and getCharacterPattern and enumerateWidths turn each value into eight element widths; a
 * check character and finder patterns from DatabarExpandedTables are interleaved with them, and
 * toBitString renders the widths as runs. The elements list and the EncodingState in state are
 * shared instance fields: encodeGeneralField records its final mode and the pad flag there,
 * encodeGtinFirst and applyPadding read them, so encodeMode must run before applyPadding.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.internal.gs1.Gs1Element;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.databar.DatabarExpandedTables;
import com.aspose.barcode.internal.databar.DatabarGroupLookup;
import com.aspose.barcode.internal.databar.DatabarGroupTable;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.Struct;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.Disposable;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.ObjectHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

public class DatabarExpandedEncoder extends SymbologyBase {

    /**
     * Mutable value holder for the general-field encoder's status: whether padding is still owed
     * and which of the two mode flags was set when the last encodeGeneralField call ended. copy,
     * clone, Clone and CloneTo all copy the three booleans field by field, and equals compares
     * them the same way.
     */
    private static class EncodingState extends Struct
    {
        /**
         * Set to true at the end of every encodeGeneralField call and back to false by
         * applyPadding after it pads; applyPadding does nothing while it is false.
         */
        public boolean padRequired;
        /**
         * Mode flags left by the last encodeGeneralField call; when both are false the encoder is
         * in its two-digit pair state. encodeGtinFirst resumes from them and applyPadding picks
         * its pad bits from them.
         */
        public boolean numericMode;
        public boolean alphanumericMode;

        public EncodingState() {}

        public void copyTo(EncodingState target)
        {
            target.padRequired = padRequired;
            target.numericMode = numericMode;
            target.alphanumericMode = alphanumericMode;
        }

        public EncodingState copy()
        {
            EncodingState result = new EncodingState();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean fieldsEqual(EncodingState other)
        {
            return other.padRequired == padRequired && other.numericMode == numericMode && other.alphanumericMode == alphanumericMode;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof EncodingState)) {
                return false;
            }
            return fieldsEqual((EncodingState) obj);
        }

        public static boolean isEqual(EncodingState first, EncodingState second)
        {
            return first.equals(second);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((EncodingState) o);
        }
    }

    /**
     * GS1 elements of the current codetext; buildSymbolBits replaces the list on every call and
     * all encoders read it from here.
     */
    private ItemList<Gs1Element> elements;
    /**
     * One instance per encoder, and buildSymbolBits does not reset it, so its flags persist from
     * one encoding to the next until encodeGeneralField or applyPadding writes them.
     */
    private EncodingState state = new EncodingState();

    public static final String GTIN_AI = "01";
    public static final String GTIN_AI_PREFIX = "01";
    public static final String BATCH_AI_PREFIX = "10";
    public static final String PRODUCT_AI_PREFIX = "01";

    /**
     * Hands options to SymbologyBase and starts with an empty element list, which the first
     * buildSymbolBits call replaces.
     */
    public DatabarExpandedEncoder(LinearOptions options) {
        super(options);
        elements = new ItemList<Gs1Element>();
    }

    /**
     * Converts value into barLength element widths that add up to remainderModulus modules, each
     * at most maxWidth, by ranking all such width sequences. For each element but the last it
     * tries widths 1, 2, ... and subtracts subVal, the number of sequences that begin with that
     * width; once value would go negative the width is fixed and its modules are removed, and the
     * last element takes what remains. Example with remainderModulus 4, barLength 2, maxWidth 3,
     * start 1: values 0, 1 and 2 give [1,3], [2,2] and [3,1].
     */
    public static IntList enumerateWidths(int value, int remainderModulus, int barLength, int maxWidth, int start) 
    {
        // Scratch widths, so barLength can be at most 100; unused slots stay 0 and are trimmed
        // below.
        int[] v = new int[100];
        int barStart = 0;
        int i = 0;
        for (i = 0; i < barLength - 1; ++i) {
            int elmWidth = 1;
            // barStart keeps one bit per element that has width 1; the bit is set while width 1 is
            // tried and cleared when the width grows, so barStart == 0 means no width-1 element so
            // far.
            barStart |= 1 << i;
            while (true) {
                int subVal = binomialCoefficient(remainderModulus - elmWidth - 1, barLength - i - 2);
                // With start 0, sequences whose remaining elements are all at least 2 wide would
                // contain no width-1 element, so they are not counted.
                if (start == 0 && barStart == 0 && (remainderModulus - elmWidth - (barLength - i - 1)) >= (barLength - i - 1)) {
                    subVal -= binomialCoefficient(remainderModulus - elmWidth - (barLength - i), barLength - i - 2);
                }
                // Removes from the count the sequences in which a later element would exceed
                // maxWidth; with one element left, that element is simply too wide when more than
                // maxWidth modules remain.
                if (barLength - i - 1 > 1) {
                    int lessVal = 0;
                    for (int mxwElement = remainderModulus - elmWidth - (barLength - i - 2); mxwElement > maxWidth; --mxwElement) {
                        lessVal += binomialCoefficient(remainderModulus - elmWidth - mxwElement - 1, barLength - i - 3);
                    }
                    subVal -= lessVal * (barLength - i - 1);
                } else if (remainderModulus - elmWidth > maxWidth) {
                    --subVal;
                }

                value -= subVal;

                // Overshoot: undo the last subtraction, keep this width, and spend its modules
                // before moving to the next element.
                if (value < 0) {
                    value += subVal;
                    remainderModulus -= elmWidth;
                    break; // while(true)
                }

                ++elmWidth;
                barStart &= ~(1 << i);
            }

            v[i] = elmWidth;
        }

        // The last element gets all modules not used by the earlier ones.
        v[i] = remainderModulus;

        // Copies v up to its last nonzero entry: the backward scan skips trailing zeros, then
        // reverse restores the order.
        IntList result = new IntList();
        for (int k = v.length - 1; k >= 0; --k) {
            if (v[k] !=  0 || result.size() != 0) {
                result.add(v[k]);
            }
        }
        result.reverse();
        return result;
    }


    /**
     * Builds the interleaved width lists and renders them as one guard-framed bit string.
     */
    @Override
    public String encodeText(String codetext)
    {
        IntListCollection symbols = buildSymbolBits(codetext);
        return toBitString(symbols);
    }

    /**
     * Produces the width lists in symbol order: the check character, then each finder pattern
     * followed by up to two data characters. Throws BarCodeException for characters outside
     * isValidChar, for an unsupported method and when the padded bit string is not a whole number
     * of 12-bit blocks.
     */
    IntListCollection buildSymbolBits(String codetext)
    {
        // codetext validation
        boolean flag = false;
        // The flag is ORed over every character, so one invalid character anywhere rejects the
        // whole text.
        for (char ch: StringUtil.toCharArray(codetext))
        {
            flag = flag || !isValidChar(ch);
        }
        if (flag)
            throw new BarCodeException("Impossible symbols in code text");

        // One-element arrays act as out parameters for Gs1Parser.tryBuild; its results are copied
        // back right after the call.
        String[] refBol = { null };
        @SuppressWarnings("unchecked")
        ItemList<Gs1Element>[] refElem = new ItemList[] { elements };
        String[] refSep = { "" };
        boolean parseFailed = !Gs1Parser.tryBuild(codetext, '\n', refBol, refElem, refSep);
        String bol = refBol[0];
        elements = refElem[0];
        String sep = refSep[0];
        // A failed parse is still accepted when the parser left a leading AI 01 element with 13
        // data characters; otherwise the whole codetext becomes one element with an empty
        // identifier, which determineMode sends to the general method 00.
        if (parseFailed && !hasGtinOnly())
        {
            elements = new ItemList<Gs1Element>();
            elements.add(new Gs1Element("", codetext));
        }

        // The method string is both the dispatch key for encodeMode and the literal bits it writes
        // after the leading 0.
        String mode = determineMode();
        String codeString = encodeMode(mode);

        // pad the code string to whole 12-bit blocks
        codeString = applyPadding(codeString);

        // Guards the split below: methods that never call encodeGeneralField do not set the pad
        // flag, so their prefix and data lengths must already add up to a multiple of 12.
        if (codeString.length() % 12 != 0)
            throw new BarCodeException("Databar expanded interanl error: split string problem");


        // split the code string into 12-bit blocks
        ItemList<String> codes = new ItemList<String>();
        // Cuts 12 characters at a time off the front; the length check above guarantees the last
        // block is full.
        while (codeString.length() > 0)
        {
            codes.add(StringUtil.substring(codeString, 0, 12));
            codeString = StringUtil.remove(codeString, 0, 12);
        }


        IntList values = new IntList();
        Iterator codeIterator = codes.iterate();
        try
        {
            while (codeIterator.hasNext())
            {
                // Each block is read as a base-2 number, so every value lies in 0..4095.
                int val = ObjectConverter.parseInt32((String) codeIterator.next(), 2);
                values.add(val);
            }
        }
        finally
        {
            if (TypeOperations.isInstanceOf(codeIterator, Disposable.class))
                ((Disposable) codeIterator).dispose();
        }

        IntListCollection symbols = new IntListCollection();
        Iterator valueIterator = values.iterator();
        while (valueIterator.hasNext())
        {
            int value = ((Integer) valueIterator.next()).intValue();

            // Eight alternating widths per value, taken from the group table that covers it.
            IntList word = getCharacterPattern(value);

            symbols.add(word);
        }

        // Computed before the reversal below, so the checksum sees every data character in its
        // unreversed order.
        IntList checkPattern = computeCheckPattern(symbols);

        IntListCollection finderPatterns = new IntListCollection();
        // The table row chosen by the total character count, data characters plus the check
        // character, lists the finder types; each type is turned into its widths.
        for (int rowIndex: DatabarExpandedTables.getInstance().getSymbolRange(symbols.size() + 1).finderTypes)
        {
            finderPatterns.add(DatabarExpandedTables.getInstance().getCheckPattern(rowIndex).getWidths());
        }

        // Reverse the even symbols
        for (int i = 0; i < symbols.size(); i += 2) symbols.get(i).reverse();

        // Interleave symbols and finder patterns
        IntListCollection pattern = new IntListCollection();
        // The check character always comes first, ahead of every finder pattern.
        pattern.add(checkPattern);

        int symbol_i = 0;
        // Each finder is followed by at most two data characters; when the data runs out, later
        // finders are added without any. Example with three data characters and two finder types:
        // check, F0, d0, d1, F1, d2.
        for (int rowIndex = 0; rowIndex < finderPatterns.size(); rowIndex++)
        {
            pattern.add(finderPatterns.get(rowIndex));
            if (symbol_i < symbols.size()) {
                pattern.add(symbols.get(symbol_i));
                ++symbol_i;
            }
            if (symbol_i < symbols.size()) {
                pattern.add(symbols.get(symbol_i));
                ++symbol_i;
            }
        }

        return pattern;
    }


    /**
     * Prefixes the rendered widths with 01, trims one trailing 0 if the last run is zeros, and
     * ends with 01. Example: widths [1,1,2] render as 0100, giving 010100, then 01010 after the
     * trim, then 0101001.
     */
    static String toBitString(ByteCollection<IntList> pattern)
    {
        // prepend the left guard.
        String bitString = StringUtil.concat("01", toBitStringWithStart(pattern, '0'));
        // append the trailing values.
        if (bitString.charAt(bitString.length() - 1) == '0') {
            bitString = StringUtil.remove(bitString, bitString.length() - 1, 1);
        }
        bitString = StringUtil.concatAll(new String[]{bitString, "01"});

        return bitString;
    }

    /**
     * Flattens all width lists into one and writes each width as that many copies of the current
     * character, switching between 0 and 1 after each width and beginning with startChar. Example:
     * widths [3,1,2] from '0' give 000100.
     */
    static String toBitStringWithStart(ByteCollection<IntList> pattern, char startChar)
    {
        // move IntListCollection into IntList
        IntList linearPatern = new IntList();
        Iterator patternIterator = pattern.enumerate();
        try
        {
            while (patternIterator.hasNext())
            {
                Iterator subPatternIterator = ((IntList) patternIterator.next()).iterator();
                while (subPatternIterator.hasNext())
                    linearPatern.add(((Integer) subPatternIterator.next()).intValue());
            }
        }
        finally
        {
            if (TypeOperations.isInstanceOf(patternIterator, Disposable.class))
                ((Disposable) patternIterator).dispose();
        }

        // calc length of pattern
        int length = 0;
        for (int i = 0; i < linearPatern.size(); ++i)
            length += linearPatern.get(i).intValue();

        String bitString;
        bitString = "";
        
        char currentChar = startChar;

        Iterator widthIterator = linearPatern.iterator();
        while (widthIterator.hasNext())
        {
            int base_value = (Integer) widthIterator.next();
            // Padding to the old length plus the width appends exactly base_value copies of the
            // current character.
            bitString = StringUtil.padRight(bitString, bitString.length() + base_value, currentChar);

            currentChar = (currentChar == '0') ? '1' : '0';
        }

        return bitString;
    }

    /// A special case for GTIN-first denoted by leading 01 and a 13-character data element.
    private boolean hasGtinOnly()
    {
        // Only the first element is checked; any elements after it do not matter.
        if (elements.size() >= 1 && "01".equals(elements.get(0).getIdentifier()) && (elements.get(0).getData().length() == 13))
        {
            return true;
        }
        return false;
    }


    private static boolean isValidChar(char ch)
    {
        // Accepts digits, every character isAlphanumericChar accepts, letters for which
        // CharUtils.isLetterOfCase(ch, true) holds, and * , - . / which the isNumericMode branch
        // of encodeGeneralField writes as 6-bit codes.
        return CharHelper.isDigit(ch) || isAlphanumericChar(ch)
                || CharUtils.isLetterOfCase(ch, true)
                || ch == '*'
                || ch == ','
                || ch == '-'
                || ch == '.'
                || ch == '/';
    }

    // Selects the Databar Expanded encodation method
    private String determineMode()
    {
        // Method bit strings returned to encodeMode, which writes them after a leading 0 and
        // dispatches on them.
        String nothing = "00";
        String isDigit = "1";
        String _01 = "0100";
        String _01_3202 = "0101";
        String _01_3920 = "01100";
        String _01_3930 = "01101";
        String _01_7_18 = "0111000";
        String _01_7_19 = "0111001";

        // An empty element list cannot be encoded and is rejected here.
        if (elements.size() == 0)
            throw new BarCodeException("Codetext is empty");
        // Two elements whose first data starts with 9: AI 01 plus 3103 (data 0..32767), 3202
        // (0..9999) or 3203 (0..22767), or 392x or 393x with x in 0..3, select compressed methods.
        // Both 3202 and 3203 map to 0101, and encode3202Element tells them apart by the
        // identifier; anything else falls through to the checks at the end.
        if (elements.size() == 2 && StringUtil.startsWith(elements.get(0).getData(), "9"))
        {
            if ("01".equals(elements.get(0).getIdentifier()) && "3103".equals(elements.get(1).getIdentifier()) &&
                    elements.get(1).isDataInRange(0, 32767))
            {
                return _01;
            }
            else if ("01".equals(elements.get(0).getIdentifier()) && "3202".equals(elements.get(1).getIdentifier()) &&
                     (elements.get(1).isDataInRange(0, 9999)))
            {
                return _01_3202;
            }
            else if ("01".equals(elements.get(0).getIdentifier()) && "3203".equals(elements.get(1).getIdentifier()) &&
                    elements.get(1).isDataInRange(0, 22767))
            {
                return _01_3202;
            }
            else if ("01".equals(elements.get(0).getIdentifier()) && elements.get(1).isIdentifierInRange(3920, 3923))
            {
                return _01_3920;
            }
            else if ("01".equals(elements.get(0).getIdentifier()) && elements.get(1).isIdentifierInRange(3930, 3933))
            {
                return _01_3930;
            }

        }

        // Three elements with a 9-leading first element, second data in 0..99999 under an AI
        // starting 310 or 320, and a third element of AI 11, 13, 15 or 17 with yyMMdd-valid data
        // pick one of eight 7-bit methods; the last bit is 0 for 310 and 1 for 320.
        if (elements.size() == 3 && StringUtil.startsWith(elements.get(0).getData(), "9"))
        {
            // second data element is in range 0..99999
            if (elements.get(1).isDataInRange(0, 99999))
            {
            	if (StringUtil.startsWith(elements.get(1).getIdentifier(), "310") && "11".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return _01_7_18;
                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "320") && "11".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return _01_7_19;

                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "310")&& "13".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return "0111010";
                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "320") && "13".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return "0111011";

                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "310") && "15".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return "0111100";
                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "320") && "15".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd")) return "0111101";

                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "310") && "17".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd"))   return "0111110";
                if (StringUtil.startsWith(elements.get(1).getIdentifier(), "320") && "17".equals(elements.get(2).getIdentifier()) && elements.get(2).isDataValid("yyMMdd"))   return "0111111";
            }
        }
        // Fallback: an AI 01 first element with all-digit data uses the GTIN-first method 1,
        // anything else the general method 00.
        if ("01".equals(elements.get(0).getIdentifier()) && elements.get(0).isDataNumeric())
        {
            return isDigit;
        }
        return nothing;
    }

    /**
     * Writes the GTIN as 4 bits for its first digit plus 10 bits for each following group of three
     * digits, then appends each later element's identifier and data through encodeGeneralField. A
     * 13-digit GTIN gives 4 + 4 × 10 = 44 bits; a leading 9 becomes 1001 and the group 889 becomes
     * 1101111001.
     */
    private String encodeGtinFirst(ItemList<Gs1Element> elements)
    {
        String gtin;

        gtin = elements.get(0).getData();

        // drop the check digit of a 14-digit GTIN
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        String bits = "";
        String remainingGtin;

        // Encode the first digit into the first 4 bits.
        String initialBits = ObjectConverter.toTextBase(gtin.charAt(0) - '0', 2);
        remainingGtin = StringUtil.remove(gtin, 0, 1);

        bits = StringUtil.concat(bits,StringUtil.padLeft(initialBits, 4, '0'));

        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remainingGtin.length() > 0)
        {
            // After the first digit a 13-digit GTIN leaves 12 digits, so this loop runs four
            // times.
            String value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remainingGtin, 0, 3)), 2);
            remainingGtin = StringUtil.remove(remainingGtin, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));
        }

        // Each extra element is encoded separately and starts in the mode the previous one ended
        // in, since the decoder reads them as one field.
        if (this.elements.size() > 1)
        {
            for (int i = 1; i < this.elements.size(); ++i)
            {
                String anyCode = StringUtil.concatAll(new String[]{this.elements.get(i).getIdentifier(), this.elements.get(i).getData()});
                // The first extra element always starts in the digit-pair state because both flags
                // are forced false when i is 1.
                String generalField = encodeGeneralField(anyCode, i > 1 && state.numericMode, i > 1 && state.alphanumericMode);
                bits = StringUtil.concat(bits, generalField);
            }
        }

        return bits;
    }

    /**
     * Starts a general field in the digit-pair state.
     */
    private String encodeGeneralField(String codetext)
    {
        return encodeGeneralField(codetext, false, false);
    }

    /**
     * Encodes codetext as a bit string using three states: the digit-pair state (both flags
     * false), the state flagged isNumericMode and the state flagged isAlphanumericMode. Switching
     * bits are written without consuming input, and the next loop pass encodes the same characters
     * in the new state. The final state and the pad flag are stored in state on return.
     */
    private String encodeGeneralField(String codetext, boolean isNumericMode, boolean isAlphanumericMode)
    {
        String bits;
        bits = "";

        while (codetext.length() > 0)
        {
            if (isNumericMode || isAlphanumericMode) 
            {
                if (isNumericMode)
                {
                    //Next 6 characters are digits
                    if (codetext.length() >= 6 && CharUtils.isDigits(StringUtil.substring(codetext, 0, 6)))
                    {
                        // Six digits ahead: write 01111 and return to the digit-pair state without
                        // consuming them.
                        bits = StringUtil.concat(bits, "01111");
                        isNumericMode = false;
                    }
                    else if (codetext.length() >= 4 && CharUtils.isDigits(codetext))
                    {
                        // Same switch when at least four characters remain and all of them are
                        // digits.
                        bits = StringUtil.concat(bits, "01111");
                        isNumericMode = false;
                        
                    }
                    // If next character is a digit
                    else if (CharHelper.isDigit(codetext.charAt(0)))
                    {
                        // Digits take 5 bits as char - '+': '0' gives 5 (00101) and '9' gives 14
                        // (01110).
                        bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(codetext.charAt(0) - '+', 2), 5, '0'));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    // If next character is a Latin capital letter
                    else if (CharUtils.isLetterOfCase(codetext.charAt(0), true))
                    {
                        // Capital letters take char - 33, which for 'A'..'Z' is 32..57 and so
                        // always 6 bits; 'A' gives 100000.
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(codetext.charAt(0) - ' ' - 1, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    // If next character is a special character
                    else if (codetext.charAt(0) == '*') // 0x2A
                    {
                        // The five symbols get fixed 6-bit codes 111010 to 111110 in the order * ,
                        // - . /.
                        bits = StringUtil.concat(bits, "111010");
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ',') // 0x2C
                    {
                        bits = StringUtil.concat(bits, "111011");
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '-') // 0x2D
                    {
                        bits = StringUtil.concat(bits, "111100");
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '.') // 0x2E
                    {
                        bits = StringUtil.concat(bits, "111101");
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '/') // 0x2F
                    {
                        bits = StringUtil.concat(bits, "111110");
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else 
                    {
                        // switch to the other mode
                        bits = StringUtil.concat(bits, "00100");
                        // Any other character (lower case, the other punctuation, space) is handed
                        // to the alphanumeric branch on the next pass.
                        isNumericMode = false;
                        isAlphanumericMode = true;
                    }
                }
                else if (isAlphanumericMode)
                {
                    int numericLen;
                    boolean only_number = false;
                    // Look-ahead window of up to 10 characters used by both switch tests below.
                    int C_len = 10;
                    numericLen = (codetext.length() >= C_len) ? C_len : codetext.length();

                    // next 4 characters are digits
                    if (numericLen >= 4 && codetext.length() >= numericLen && CharUtils.isDigits(StringUtil.substring(codetext, 0, 4)))
                    {
                        // Four leading digits and no isAlphanumericChar character in the window:
                        // switch to digit pairs with 01111, consuming nothing.
                        only_number = true;
                        char[] codetextBlock_chars = StringUtil.toCharArray(StringUtil.substring(codetext, 0, numericLen));
                        for (char ch: codetextBlock_chars)
                        {
                            if (isAlphanumericChar(ch))
                            {
                                only_number = false;// alphanumberic character in codetextBlock
                                break;
                            }
                        }
                        if (only_number)
                        {
                            bits = StringUtil.concat(bits, "01111");
                            isAlphanumericMode = false;
                            continue;
                        }
                    }
                    if (numericLen >= 5 && codetext.length() >= numericLen && CharUtils.isDigits(StringUtil.substring(codetext, 0, 5)) == false)
                    {
                        // When the first five characters are not all digits and the window holds
                        // no isAlphanumericChar character, everything in it can be written in the
                        // isNumericMode state, so 00100 switches there.
                        only_number = true;
                        char[] codetextBlock_chars = StringUtil.toCharArray(StringUtil.substring(codetext, 0, numericLen));
                        for (char ch: codetextBlock_chars)
                        {
                            if (isAlphanumericChar(ch))
                            {
                                only_number = false;// alphanumberic character in codetextBlock
                                break;
                            }
                        }
                        if (only_number)
                        {
                            bits = StringUtil.concat(bits, "00100");
                            isAlphanumericMode = false;
                            isNumericMode = true;
                            continue;
                        }
                    }
                    // If next character is a digit
                    if (CharHelper.isDigit(codetext.charAt(0)))
                    {
                        // Digits use the same 5-bit values as in the other state.
                        bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(codetext.charAt(0) - '+', 2), 5, '0'));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (CharUtils.isLetterOfCase(codetext.charAt(0), true))
                    {
                        // Capital letters take char - 1 in 7 bits: 'A' gives 64 (1000000) and 'Z'
                        // gives 89.
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(codetext.charAt(0) - 1, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (CharUtils.isLetterOfCase(codetext.charAt(0), false))
                    {
                        // Lower-case letters take char - 7, also 7 bits: 'a' gives 90 (1011010)
                        // and 'z' gives 115.
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(codetext.charAt(0) - 7, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '!')
                    {
                        // Punctuation and space take 8-bit codes from 0xE8 upward in a fixed
                        // order; toTextBase yields 8 digits because each value is at least 128.
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xE8, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '"')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xE9, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '%')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xEA, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '&')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xEB, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '\'')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xEC, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '(')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xED, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ')')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xEE, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '*')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xEF, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '+')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF0, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ',')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF1, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '-')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF2, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '.')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF3, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '/')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF4, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ':')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF5, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ';')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF6, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '<')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF7, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '=')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF8, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '>')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xF9, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '?')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xFA, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == '_')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xFB, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else if (codetext.charAt(0) == ' ')
                    {
                        bits = StringUtil.concat(bits, ObjectConverter.toTextBase(0xFC, 2));
                        codetext = StringUtil.remove(codetext, 0, 1);
                    }
                    else
                    {
                        // A character with no code in this state ends encoding with an exception.
                        throw new BarCodeException("Incorrected char in a codetext");
                    }
                }
            }
        // leave the initial digit-pair encoding
            else if (!CharHelper.isDigit(codetext.charAt(0)))
            {
                // In the digit-pair state a non-digit first character triggers 0000 and the
                // isNumericMode state.
                isNumericMode = true;
                bits = StringUtil.concat(bits, "0000");
            }
        // A single digit left
            else if (CharHelper.isDigit(codetext.charAt(0)) && codetext.length() == 1)
            {
                // A lone final digit d is written as 11*d + 18 in 7 bits, i.e. paired with the
                // value 10; '5' gives 73 (1001001).
                bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(11 * (codetext.charAt(0) - '0') + 10 + 8, 2), 7, '0'));
                codetext = StringUtil.remove(codetext, 0, 1);
            }
            else if (CharHelper.isDigit(codetext.charAt(0)) && CharHelper.isDigit(codetext.charAt(1)) == false)
            {
                // A digit followed by a non-digit cannot form a pair, so the state switches before
                // the digit is written.
                isNumericMode = true;
                bits = StringUtil.concat(bits, "0000");
            }
            else
            {
                if (codetext.length() < 2)
                    break;
                
                char char1 = codetext.charAt(0);
                char char2 = codetext.charAt(1);
                
                // Two digits
                if (CharHelper.isDigit(char1) && CharHelper.isDigit(char2))
                {
                    // Two digits d1 d2 become 11*d1 + d2 + 8 in 7 bits; 12 gives 21 (0010101) and
                    // 99 gives 116.
                    bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(11 * (char1 - '0') + (char2 - '0') + 8, 2), 7, '0'));
                    codetext = StringUtil.remove(codetext, 0, 2);
                }
            }
        }
        // Recording the end state lets the next general field resume in it and tells applyPadding
        // which pad bits to use.
        state.padRequired = true;
        state.numericMode = isNumericMode;
        state.alphanumericMode = isAlphanumericMode;
        return bits;
    }

    // GTIN with a 3103 weight
    private String encode3103Element(ItemList<Gs1Element> elements)
    {
        // The result is 40 GTIN bits plus 15 weight bits, 55 in all, with no general field and no
        // pad flag set.
        String bits = "";

        String gtin = elements.get(0).getData();
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }
        // Drop the leading digit
        String remaining = StringUtil.remove(gtin, 0, 1);

        String value;

        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remaining.length() > 0)
        {
            value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remaining, 0, 3)), 2);
            remaining = StringUtil.remove(remaining, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));
        }

        // Check weight
        int weight = ObjectConverter.toInt32(elements.get(1).getData());
        // Repeats the range test of determineMode; values above 32767 do not fit 15 bits.
        if (weight > 32767)
        {
            throw new BarCodeException("Value of the (3103) AI cannot be greater than 032767");
        }

        // Encode the weight into 15 bit.
        value = ObjectConverter.toTextBase(weight, 2);
        // Example: weight data 001500 gives 1500, written as 000010111011100.
        bits = StringUtil.concat(bits, StringUtil.padLeft(value, 15, '0'));

        return bits;
    }

    // GTIN with a 3202 or 3203 weight
    private String encode3202Element(ItemList<Gs1Element> elements)
    {
        // Same 40 GTIN bits as encode3103Element, followed by 15 weight bits whose range depends
        // on the AI.
        String bits = "";

        String gtin = elements.get(0).getData();
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }
        // Drop the leading digit
        String remaining = StringUtil.remove(gtin, 0, 1);

        String value;

        int weight = 0;

        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remaining.length() > 0)
        {
            value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remaining, 0, 3)), 2);
            remaining = StringUtil.remove(remaining, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));

        }

        // Check weight
        weight = ObjectConverter.toInt32(elements.get(1).getData());
        if ("3202".equals(elements.get(1).getIdentifier()) && weight > 9999)
        {
            throw new BarCodeException("Value of the (3202) AI cannot be greater than 009999");
        }
        // 3203 weights are shifted up by 10000 so they sit above every 3202 weight in the same
        // 15-bit field: data 002500 is written as 12500.
        if ("3203".equals(elements.get(1).getIdentifier()))
        {
            if (weight > 22767) {
                throw new BarCodeException("Value of the (3203) AI cannot be greater than 022767");
            } else {
                weight += 10000;
            }
        }
        // Encode the weight into 15 bit.
        value = ObjectConverter.toTextBase(weight, 2);
        bits = StringUtil.concat(bits, StringUtil.padLeft(value, 15, '0'));

        return bits;
    }

    /// GTIN with an AI 392x element
    private String encode3920Element(ItemList<Gs1Element> elements)
    {
        String bits = "";

        String gtin = elements.get(0).getData();
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }
        // Drop the leading digit
        String remaining = StringUtil.remove(gtin, 0, 1);

        String value;

        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remaining.length() > 0)
        {
            value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remaining, 0, 3)), 2);
            remaining = StringUtil.remove(remaining, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));

        }

        // The AI's fourth character, a digit 0..3 in the range determineMode accepts, goes into 2
        // bits; for 3922 that is 10.
        int decimalPlaces = elements.get(1).getIdentifier().charAt(3) - '0';
        bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(decimalPlaces, (2)), 2, '0'));


        // The AI data follows as a general field starting in the digit-pair state, which also sets
        // the pad flag.
        bits = StringUtil.concat(bits, encodeGeneralField(elements.get(1).getData()));

        return bits;
    }

    // GTIN with an AI 393x element
    private String encode3930Element(ItemList<Gs1Element> elements)
    {
        String bits = "";

        String gtin = elements.get(0).getData();
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }

        String remaining = StringUtil.remove(gtin, 0, 1);

        String value;

        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remaining.length() > 0)
        {
            value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remaining, 0, 3)), 2);
            remaining = StringUtil.remove(remaining, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));

        }

        int decimalPlaces = elements.get(1).getIdentifier().charAt(3) - '0';
        bits = StringUtil.concat(bits, StringUtil.padLeft(ObjectConverter.toTextBase(decimalPlaces, (2)), 2, '0'));

        // Up to three leading data characters are read as one number in 10 bits and the rest go to
        // a general field; data 97812 gives 978 (1111010010) followed by 12.
        int weightLen = elements.get(1).getData().length() > 3 ?  3 : elements.get(1).getData().length();

        // With no data only the GTIN and decimal bits are returned and no general field is
        // written.
        if (elements.get(1).getData().length() == 0)
            return bits;

        value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(elements.get(1).getData(), 0, weightLen)), 2);
        String generalData = StringUtil.remove(elements.get(1).getData(), 0, weightLen);

        bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));

        bits = StringUtil.concat(bits, encodeGeneralField(generalData));

        return bits;
    }

    // GTIN with a weight and a date
    private String encodeDateElement(ItemList<Gs1Element> elements)
    {
        // Writes 40 GTIN bits, 20 bits of weight and, unless the date value is 38400, 16 bits of
        // date.
        String bits = "";
        
        String gtin = elements.get(0).getData();
        if (gtin.length() == 14)
        {
            gtin = StringUtil.remove(gtin, 13, 1);
        }
        // Drop the leading digit
        String remaining = StringUtil.remove(gtin, 0, 1);

        String value;

        int weight = 0; 
        // Encode the remaining digits in groups of three, 10 bits apiece.
        while (remaining.length() > 0)
        {
            value = ObjectConverter.toTextBase(ObjectConverter.toInt32(StringUtil.substring(remaining, 0, 3)), 2);
            remaining = StringUtil.remove(remaining, 0, 3);

            bits = StringUtil.concat(bits, StringUtil.padLeft(value, 10, '0'));

        }
        // Check weight
        String AI = elements.get(1).getIdentifier();
        String AIData = elements.get(1).getData();

        // The weight value is the last digit of the AI followed by the data without its first
        // character, read as a six-digit number: AI 3103 with data 012345 gives 312345.
        weight = ObjectConverter.toInt32(StringUtil.padLeft(StringUtil.concatObjects(new Object[]{TypeOperations.box(Character.valueOf(AI.charAt(AI.length() - 1))), StringUtil.substring(AIData, 1, AIData.length() - 1)}), 6, '0')); 

        value = ObjectConverter.toTextBase(weight, (2));
        bits = StringUtil.concat(bits, StringUtil.padLeft(value, 20, '0'));

        AI = elements.get(2).getData();

        // Year, month and day are the two-digit fields of the third element's yyMMdd data.
        int year = ObjectConverter.toInt32(StringUtil.substring(AI, 0, 2));
        int month = ObjectConverter.toInt32(StringUtil.substring(AI, 2, 2));
        int day = ObjectConverter.toInt32(StringUtil.substring(AI, 4, 2));

        // The date becomes 384*yy + 32*(MM-1) + dd; 210315 gives 8064 + 64 + 15 = 8143, which fits
        // the 16 bits below.
        int fullWeight = 16 * 2 * 12 * year + 16 * 2 * (month - 1) + day; 
        if (fullWeight == 16 * 16 * 150) return bits;
        value = ObjectConverter.toTextBase(fullWeight, (2));
        bits = StringUtil.concat(bits, StringUtil.padLeft(value, 16, '0'));

        return bits;
    }

    private static boolean isAlphanumericChar(char ch)
    {
        // Matches lower-case letters, space and the punctuation that only the isAlphanumericMode
        // branch of encodeGeneralField has codes for; * , - . / are left out because the other
        // branch encodes them too.
        return (ch >= 'a' && ch <= 'z') || ch == '!' || ch == '"' || ch == '%' || ch == '&' || ch == '\''
           || ch == '(' || ch == ')' || ch == '+' || ch == ':' || ch == ';' || ch == '<' || ch == '=' || ch == '>' || ch == '?' || ch == '_'
           || ch == ' ';
    }

    private static IntList getCharacterPattern(int value)
    {
        int remainderX;
        int remainderY;

        DatabarGroupLookup lookup = DatabarGroupLookup.getInstance();

        // The group that covers value splits it into a quotient and a remainder, each spread over
        // four elements; with no covering group the method returns null.
        DatabarGroupTable group = lookup.findGroup(value);
        if (group == null) return null;
        remainderX = group.getQuotient(value);
        remainderY = group.getRemainder(value);

        int symbolLength = 4;
        // The quotient uses the group's even module count and width limit with start 0, so at
        // least one width-1 element is required; the remainder uses the odd ones with start 1.
        IntList oddWidths = enumerateWidths(remainderX, group.evenModules, symbolLength, group.evenMaxWidth, 0);
        IntList evenWidths = enumerateWidths(remainderY, group.oddModules, symbolLength, group.oddMaxWidth, 1);

        IntList pattern = new IntList();

        // Takes one width from each list in turn, giving eight widths that alternate between the
        // two lists; the first list sets the count.
        for (int i = 0; i < oddWidths.size(); ++i)
        {
            pattern.add(oddWidths.get(i));
            pattern.add(evenWidths.get(i));
        }

        return pattern;
    }

    /**
     * Fills the bit string up to 36 bits, or to the next multiple of 12 when it is longer, but
     * only while the pad flag is set. In the digit-pair state it first adds up to four 0 bits,
     * then repeats 00100 and cuts the last copy short. Example: 27 bits in the digit-pair state
     * need 9, written as 0000 then 00100; 45 bits in another state need 3, written as 001.
     */
    private String applyPadding(String ai)
    {
        if (state.padRequired == false)
        {
            return ai;
        }

        int aiLength = ai.length();

        if (aiLength >= 36 && aiLength % 12 == 0)
        {
            return ai;
        }

        int endLength = 0;

        if (aiLength < 36)
        {
            endLength = 36 - aiLength;
        }
        else
        {
            endLength = 12 - aiLength % 12;
        }

        if (endLength == 0)
        {
            return ai;
        }

        int bitsInCurrentEncodation = 0;
        if (state.numericMode == false && state.alphanumericMode == false)
        {
            bitsInCurrentEncodation = endLength > 4 ? 4 : endLength;
            endLength -= bitsInCurrentEncodation;

            String addendum = StringUtil.padLeft("", bitsInCurrentEncodation, '0');
            ai = StringUtil.concat(ai, addendum);
        }
        while (endLength > 0)
        {
            int count = endLength >= 5 ? 5 : endLength;
            // endLength may go negative on the last pass; count has already limited that copy to
            // what was left.
            endLength -= 5;

            String bAlph = "00100";
            String addendum = StringUtil.substring(bAlph, 0, count);
            ai = StringUtil.concat(ai, addendum);
        }
        
        // Cleared only after padding, so a later call will not pad again unless a general field
        // sets the flag.
        state.padRequired = false;

        return ai;
    }

    /**
     * Runs the encoder for the chosen method and returns 0, the method bits, two size bits for
     * variable-length methods, then the data bits. A method string matching none of the branches
     * throws BarCodeException.
     */
    private String encodeMode(String mode)
    {
        String bits = "";
        String dataBits = "";

        String isDigit = "1";
        String general = "00";
        String _01= "0100";
        String _01310x = "0101";
        String _01392x = "01100";
        String _01393x = "01101";

        if (isDigit.equals(mode))
        {
            dataBits = encodeGtinFirst(elements);
        }
        if (general.equals(mode))
        {
            // General method: all elements are joined by Gs1Element.join and written as one field
            // starting in the digit-pair state.
            String baiData = Gs1Element.join(elements);
            dataBits = encodeGeneralField(baiData);
        }
        if (_01.equals( mode))
        {
            dataBits = encode3103Element(elements);
        }
        if (_01310x.equals( mode))
        {
            dataBits = encode3202Element(elements);
        }
        if (_01392x.equals( mode))
        {
        	
        	dataBits = encode3920Element(elements);
        }
        if (_01393x.equals( mode))
        {
            dataBits = encode3930Element(elements);
        }
        boolean isdate = false;
        // All eight 7-bit date methods share encodeDateElement; the 310/320 choice and the date AI
        // show up only in the method bits.
        if ("0111000".equals(mode) || "0111001".equals(mode) || "0111010".equals(mode) || "0111011".equals(mode)) isdate = true;
        if ("0111100".equals(mode) || "0111101".equals(mode) || "0111110".equals(mode) || "0111111".equals(mode)) isdate = true;
        if (isdate)
        {
            dataBits = encodeDateElement(elements);
        }

        if (!(  isdate
             || _01393x.equals( mode)
             || _01392x.equals( mode)
             || _01310x.equals( mode)
             || _01.equals( mode)
             || general.equals(mode)
             || isDigit.equals(mode)

             )) {
            throw new BarCodeException("Databar Expanded - unsupported mode.");
        }

        String modePrefix = "0";
        String suffixBits  = "";
        if (isDigit.equals(mode) || general.equals(mode) || _01392x.equals( mode) || _01393x.equals( mode))
        {
            // variable length symbol field: parity of the symbol count and size group
            int length = modePrefix.length() + mode.length() + dataBits.length() + 2;
            int codewords = length / 12 + 1;
            if (length % 12 != 0) codewords ++;
            if (length <= 12 * 3) codewords = 4;

            // First bit is 0 for an even character count and 1 for odd; second bit is 0 up to 14
            // characters and 1 beyond, so the 5 characters of the example above give 1 then 0.
            suffixBits = StringUtil.concat(suffixBits, codewords % 2 == 0 ? "0" : "1");
            suffixBits = StringUtil.concat(suffixBits, codewords <= 14 ? "0" : "1");
        }

        bits = StringUtil.concatAll(new String[]{modePrefix, mode, suffixBits, dataBits});
        return bits;
    }


    /// <summary>
    /// Compute the check character pattern for a list of data symbols.
    /// </summary>
    /// <param name="word">The encoded data symbols.</param>
    private static IntList computeCheckPattern(IntListCollection word)
    {
        int total = 0;
        IntList check_sum = new IntList();

        Iterator wordIterator = word.iterator();
        while (wordIterator.hasNext())
        {
            // calculateChecksum receives each data character together with the whole collection,
            // and the per-character results are summed.
            total = DatabarExpandedTables.calculateChecksum((IntList) wordIterator.next(), word);
            check_sum.add(total);
        }
        total = 0;
        total = check_sum.sum().intValue();
        total %= 211;
        // The sum modulo 211 is offset by 211 for each data character beyond three; four data
        // characters and a sum of 500 give 500 mod 211 = 78 and 211 + 78 = 289.
        total = 211 * (word.size() + 1 - 4) + total; // +1 for checksum
        return getCharacterPattern(total);
    }

    // number of ways to choose r items out of n
    private static int binomialCoefficient(int n, int r)
    {
        // Multiplies n down to just above the larger of r and n - r and divides by 1, 2, ... up to
        // the smaller as it goes; each partial result is itself a binomial coefficient, so every
        // division is exact. Example: C(5,2) goes 5/1 = 5, then 5*4/2 = 10.
        int minDenom;
        int maxDenom;
        if (n - r > r) {
            minDenom = r;
            maxDenom = n - r;
        } else {
            maxDenom = r;
            minDenom = n - r;
        }
        int val = 1;
        int j = 1;
        for (int i = n; i > maxDenom; --i) {
            val *= i;
            if (j <= minDenom) {
                val /= j;
                ++j;
            }
        }
        for (; j <= minDenom; ++j) {
            val /= j;
        }
        return val;
    }

}
