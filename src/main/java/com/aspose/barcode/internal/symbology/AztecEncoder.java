/*
 * Turns a codetext string into an Aztec module matrix and returns it as rows of '0' and '1'
 * characters. encodeText copies the text into textChars, and buildSymbol takes one of two paths.
 * For a rune, it encodes a number from 0 to 255 as a mode message only. Otherwise it searches six
 * character modes for the shortest bit string, picks the first symbol table row that fits, packs
 * the bits into words and appends Reed-Solomon check words. It then draws the core, mode message
 * and data layers. The bit buffers are consumed as they are read, and initMatrix must run before
 * any getModule or setModule call because it sets the offsets both use.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.aztec.AztecTables;
import com.aspose.barcode.internal.aztec.EncoderState;
import com.aspose.barcode.internal.aztec.Token;
import com.aspose.barcode.internal.aztec.TokenState;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.settings.AztecOptions;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Aztec symbology encoder class.
 */
public class AztecEncoder extends SymbologyBase
{
    /**
     * Bit string chosen by encodeTextBits; selectLayerCount measures it and buildSymbol consumes
     * it while packing words.
     */
    private final BitBuffer textBits;
    private int dataWordCount;
    /**
     * Packed data words, overwritten in place on each call, so entries past dataWordCount may be
     * left over from an earlier, longer text.
     */
    private final IntList codewords;
    /**
     * Data and check words as a bit string; placeDataBits reads it from the end.
     */
    private final BitBuffer dataBits;
    /**
     * Data words followed by their check words; appendEccList grows it to at least dataWordCount +
     * check words + 1 entries.
     */
    private final IntList paddedCodewords;
    private final int validEccPercent;
    private final ItemList<Character> textChars;
    private int textLength;
    /**
     * Mode message bits, rebuilt for each symbol and read from the front by drawModeMessage.
     */
    private final BitBuffer modeBits;
    private int matrixWidth;
    /**
     * Indexed through setModule and getModule, so the symbol centre is (0,0). Values are -1 unset,
     * 0 light, 1 dark, 2 light grid and 3 dark grid, and encodeText prints both 1 and 3 as dark.
     */
    private final int[][] matrix = new int[151][151];
    private boolean compact;
    private int maxX;
    private int maxY;
    private int minX;
    private int minY;
    private int matrixHeight;
    private int eccPercent = 23;
    private AztecSymbolMode symbolMode = AztecSymbolMode.AUTO;
    private CodePageEncoding textEncoder;

    /**
     * Creates AztecEncoder instance with set of options.
     *
     * @param options an options
     */
    public AztecEncoder(AztecOptions options)
    {
        super(options);
        textChars = new ItemList<Character>();
        paddedCodewords = new IntList();
        codewords = new IntList();
        dataBits = new BitBuffer();
        textBits = new BitBuffer();
        modeBits = new BitBuffer();
        // The configured level is stored, but only validEccPercent is used when sizing the symbol.
        eccPercent = options.getErrorLevel();
        symbolMode = options.getSymbolMode();
        textLength = 2;
        // Levels outside 5..95 fall back to 23, for example 99 becomes 23, which keeps the divisor
        // 100 - validEccPercent in selectLayerCount positive.
        validEccPercent = (eccPercent >= 5 && eccPercent <= 95) ? eccPercent : 23;
        this.textEncoder = options.getEncodingData();
    }

    /**
     * Leaves the text unchanged when every char is at most 255. Otherwise it encodes the text with
     * the configured code page and turns each byte into one char.
     */
    @Override
    protected String transformCodetext(String s)
    {
        boolean isAscii = true;
        for (char c : StringUtil.toCharArray(s))
            if (c > 255)
            {
                isAscii = false;
                break;
            }
        if (isAscii) return s;

        byte[] chars = textEncoder.getBytes(s);
        String buf = "";
        for (byte c:chars) buf = StringUtil.concat(buf, CharHelper.toString((char)c));
        return buf;
    }

    /**
     * Builds the symbol, then prints rows minY..maxY, each with columns minX..maxX. Unset modules
     * (-1) and light grid modules print as '0'. InvalidCodeException passes through; any other
     * runtime exception makes the result an empty string.
     */
    @Override
    public String encodeText(String s)
    {
        try
        {
            // The original text is stored before it is transformed, so only the copy used for
            // encoding is converted to bytes.
            setCodetext(s);
            s = transformCodetext(s);

            DecodedText bldr = new DecodedText();

            textLength = s.length();

            textChars.clear();
            for (int i = 0; i < textLength; i++)
            {
                textChars.add(s.charAt(i));
            }

            // buildSymbol fails for a rune that is not all digits or exceeds 255, or when no table
            // row can hold the bits.
            if (!buildSymbol())
            {
                throw new InvalidCodeException("The codetext is incorrect.");
            }

            for (int y = minY; y <= maxY; y++)
            {
                for (int x = minX; x <= maxX; x++)
                {
                    switch (getModule(x, y))
                    {
                        case 1:
                        case 3:
                            bldr.append('1');
                            break;
                        default:
                            bldr.append('0');
                            break;
                    }
                }

                bldr.append('\n');
            }

            return bldr.toString();
        }
        catch (InvalidCodeException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            return "";
        }
    }

    // Reed-Solomon check words written into the list after the data words.
    private static void appendEccList(IntList codewordList, int dataWordCount, int eccWordCount, int wordSize,
                                      int primitive)
    {
        // Builds exp and log tables for a field of wordSize elements by doubling and XORing
        // primitive once the value reaches wordSize. With 16 and 19: exp runs 1, 2, 4, 8, then 16
        // xor 19 = 3, then 6, 12, 11.
        int[] log = new int[wordSize];
        int[] exp = new int[wordSize];
        // log[0] is never read as a real logarithm, because galoisMultiply returns 0 for a zero
        // operand first.
        log[0] = 1 - wordSize;
        exp[0] = 1;
        for (int i = 1; i < wordSize; i++)
        {
            exp[i] = exp[i - 1] * 2;
            if (exp[i] >= wordSize)
            {
                exp[i] ^= primitive;
            }

            log[exp[i]] = i;
        }

        int[] generator = new int[eccWordCount + 1];
        for (int i = 1; i <= eccWordCount; i++)
        {
            generator[i] = 0;
        }

        // Multiplies one factor per check word into the generator, giving eccWordCount + 1
        // coefficients with generator[0] as the lowest term.
        generator[0] = 1;
        for (int i = 1; i <= eccWordCount; i++)
        {
            generator[i] = generator[i - 1];
            for (int j = i - 1; j >= 1; j--)
            {
                generator[j] = generator[j - 1]
                    ^ galoisMultiply(generator[j], exp[i], log, exp, wordSize);
            }

            generator[0] = galoisMultiply(generator[0], exp[i], log, exp, wordSize);
        }

        // Zeroes one slot beyond the check words; that slot stays zero and is shifted into the
        // last check position on every step.
        for (int i = dataWordCount; i <= dataWordCount + eccWordCount; i++)
        {
            if (i < codewordList.size())
            {
                codewordList.set(i, 0);
            }
            else
            {
                codewordList.add(0);
            }
        }

        // Divides the data words by the generator, shift-register style. Each data word is XORed
        // with the first check slot to form the feedback, and the check slots move down one place
        // while the scaled generator is added. Afterwards the check words sit at dataWordCount ..
        // dataWordCount + eccWordCount - 1.
        for (int i = 0; i < dataWordCount; i++)
        {
            int feedback = codewordList.get(dataWordCount).intValue() ^ codewordList.get(i).intValue();
            for (int j = 0; j < eccWordCount; j++)
            {
                codewordList.set(dataWordCount + j,
                    codewordList.get(dataWordCount + j + 1).intValue()
                        ^ galoisMultiply(feedback, generator[eccWordCount - j - 1],
                            log, exp, wordSize));
            }
        }
    }

    // Reed-Solomon check words written into the array after the data words.
    private static void appendEccArray(int[] codewordArray, int dataWordCount, int eccWordCount, int wordSize,
                                       int primitive)
    {
        // Same algorithm as appendEccList, on a fixed array. The array needs dataWordCount +
        // eccWordCount + 1 entries: 8 for 2 + 5 and 11 for 4 + 6.
        int[] log = new int[wordSize];
        int[] exp = new int[wordSize];
        log[0] = 1 - wordSize;
        exp[0] = 1;
        for (int i = 1; i < wordSize; i++)
        {
            exp[i] = exp[i - 1] * 2;
            if (exp[i] >= wordSize)
            {
                exp[i] ^= primitive;
            }

            log[exp[i]] = i;
        }

        int[] generator = new int[eccWordCount + 1];
        for (int i = 1; i <= eccWordCount; i++)
        {
            generator[i] = 0;
        }

        generator[0] = 1;
        for (int i = 1; i <= eccWordCount; i++)
        {
            generator[i] = generator[i - 1];
            for (int j = i - 1; j >= 1; j--)
            {
                generator[j] = generator[j - 1]
                    ^ galoisMultiply(generator[j], exp[i], log, exp, wordSize);
            }

            generator[0] = galoisMultiply(generator[0], exp[i], log, exp, wordSize);
        }

        for (int i = dataWordCount; i <= dataWordCount + eccWordCount; i++)
        {
            codewordArray[i] = 0;
        }

        for (int i = 0; i < dataWordCount; i++)
        {
            int feedback = codewordArray[dataWordCount] ^ codewordArray[i];
            for (int j = 0; j < eccWordCount; j++)
            {
                codewordArray[dataWordCount + j] = codewordArray[dataWordCount + j + 1]
                    ^ galoisMultiply(feedback, generator[eccWordCount - j - 1],
                    log, exp, wordSize);
            }
        }
    }

    /**
     * Multiplies by adding logarithms modulo l - 1. In the 16-element field, 8 times 3 is log 3 +
     * log 4 = 7, and exp[7] = 11.
     */
    private static int galoisMultiply(int i, int j, int[] log, int[] exp, int l)
    {
        if (i == 0 || j == 0)
        {
            return 0;
        }

        int k = (log[i] + log[j]) % (l - 1);
        return exp[k];
    }

    /**
     * Returns the first table row, scanning 0..35 in order, that the symbol mode allows and that
     * has room for the data plus check words. It returns -1 for a rune or when no row fits.
     */
    private int selectLayerCount()
    {
        if (symbolMode == AztecSymbolMode.RUNE)
        {
            return -1;
        }

        int remainingBits = remainingBits(textBits);

        int matchIndex = -1;
        while (matchIndex < 36)
        {
            matchIndex++;
            if (matchIndex >= 36)
            {
                break;
            }

            // The table's flag (isCompact) is set on the full-range rows, as AztecWriter reads it.
            if ((symbolMode == AztecSymbolMode.COMPACT &&
                 AztecTables.getSymbolInfo(matchIndex).isCompact()) ||
                (symbolMode == AztecSymbolMode.FULL_RANGE &&
                 !AztecTables.getSymbolInfo(matchIndex).isCompact()))
            {
                continue;
            }

            // Example: 100 bits with 6-bit words gives ceil(16.67) = 17 data words. At 23 percent
            // the check words are ceil(17 * 23 / 77) + 3 = 6 + 3 = 9, so the row needs 26 * 6 =
            // 156 bits of capacity.
            int dataWordCount = ObjectConverter.toInt(MathUtils.ceiling((double)remainingBits / AztecTables.getSymbolInfo(matchIndex).getWordSize()), 14);
            int eccWordCount = ObjectConverter.toInt(MathUtils.ceiling((double)dataWordCount * validEccPercent / (100 - validEccPercent)), 14) + 3;
            if (AztecTables.getSymbolInfo(matchIndex).getCapacity() >=
                (dataWordCount + eccWordCount) * AztecTables.getSymbolInfo(matchIndex).getWordSize())
            {
                break;
            }
        }

        // The loop leaves matchIndex at 36 only when it ran past every row without breaking.
        if (matchIndex == 36)
        {
            return -1;
        }

        return matchIndex;
    }

    /**
     * Returns false only for an invalid rune or when no symbol size fits; every other path draws a
     * complete matrix.
     */
    private boolean buildSymbol()
    {
        if (symbolMode == AztecSymbolMode.RUNE)
        {
            int valueRune = 0;
            // Accepts only digits and rejects as soon as the running value passes 255. For example
            // "123" is accepted, while "256" and "12a" are rejected.
            for (int i = 0; i < textChars.size(); i++)
            {
                if (textChars.get(i) < '0' || textChars.get(i) > '9')
                {
                    return false;
                }

                valueRune = valueRune * 10 + (textChars.get(i) - '0');
                if (valueRune > 255)
                {
                    return false;
                }
            }

            modeBits.bits = new DecodedText();
            appendBits(modeBits, valueRune, 8);

            // Two 4-bit value words plus 5 check words, with an eighth slot for appendEccArray's
            // working zero.
            int[] codewords = new int[8];
            codewords[0] = readBits(modeBits, 4);
            codewords[1] = readBits(modeBits, 4);

            appendEccArray(codewords, 2, 5, 16, 19);

            for (int i = 0; i < 7; i++)
            {
                // Only the seven mode message words are XORed with 10 before being written; the
                // spare eighth slot is left out.
                codewords[i] ^= 10;
            }

            for (int i = 0; i < 7; i++)
            {
                appendBits(modeBits, codewords[i], 4);
            }

            // A rune always uses the 11 by 11 compact core and carries no data layers.
            initMatrix(11, 11, true);
            drawModeMessage(modeBits, true);
            return true;
        }

        encodeTextBits();

        int matchIndex = selectLayerCount();
        if (matchIndex < 0)
        {
            return false;
        }

        int wordSize = AztecTables.getSymbolInfo(matchIndex).getWordSize();

        dataWordCount = remainingBits(textBits) / wordSize * 2;

        // the word count is taken from the words actually read below
        dataWordCount = 0;

        while (remainingBits(textBits) > 0)
        {
            // Bit stuffing: wordSize - 1 bits are read, and an all-zero read gets a low bit of 1.
            // An all-ones read gets a low bit of 0, and the following bit is left for the next
            // word. With 6-bit words, 00000 becomes 1 and 11111 becomes 62. Short reads are padded
            // with '1', so a final "101" becomes 10111 and then word 47.
            int data = readBits(textBits, wordSize - 1);
            int word;
            if (data == 0)
            {
                word = data * 2 + 1;
            }
            else if (data == (1 << (wordSize - 1)) - 1)
            {
                word = data * 2;
            }
            else
            {
                word = data * 2 + readBits(textBits, 1);
            }

            if (dataWordCount < codewords.size())
            {
                codewords.set(dataWordCount, word);
            }
            else
            {
                codewords.add(word);
            }
            dataWordCount++;
        }

        // The data words are subtracted from the table's total word count, so overfull data yields
        // zero check words rather than a negative count.
        int codeWordsCount = AztecTables.getSymbolInfo(matchIndex).getCodewordCount() - dataWordCount;
        if (codeWordsCount < 0)
        {
            codeWordsCount = 0;
        }

        // Copies the data words into paddedCodewords so appendEccList can write check words after
        // them without disturbing codewords.
        for (int i = 0; i < dataWordCount; i++)
        {
            if (i < paddedCodewords.size())
            {
                paddedCodewords.set(i, codewords.get(i));
            }
            else
            {
                paddedCodewords.add(codewords.get(i));
            }
        }

        if (codeWordsCount > 0)
        {
            // 67 serves 6-bit words and any word size not listed below.
            int primitive = 67;

            switch (wordSize)
            {
                case 6:
                    break;
                case 8:
                {
                    primitive = 301;
                    break;
                }
                case 10:
                {
                    primitive = 1033;
                    break;
                }
                case 12:
                {
                    primitive = 4201;
                    break;
                }
            }

            // The field size is 1 << wordSize, for example 64 for 6-bit words.
            appendEccList(paddedCodewords, dataWordCount, codeWordsCount, 1 << wordSize, primitive);
        }

        this.dataBits.bits = new DecodedText();

        // Words are written most significant bit first, data words before check words.
        for (int i = 0; i < dataWordCount + codeWordsCount; i++)
        {
            appendBits(dataBits, paddedCodewords.get(i), wordSize);
        }

        // Table rows 0, 2, 4 and 6 get the compact core; all other rows get the larger core and
        // the reference grid.
        boolean compactLayer = matchIndex == 0 || matchIndex == 2 || matchIndex == 4 || matchIndex == 6;
        initMatrix(AztecTables.getSymbolInfo(matchIndex).getMatrixSize(), AztecTables.getSymbolInfo(matchIndex).getMatrixSize(), compactLayer);

        int layerCount = AztecTables.getSymbolInfo(matchIndex).getLayers();
        modeBits.bits = new DecodedText();

        // The compact header is 2 bits of layers - 1 and 6 bits of data words - 1. For 3 layers
        // and 20 words that is "10" then "010011", which becomes two 4-bit words plus 5 check
        // words, 28 bits in all. The full header is 5 + 11 bits, giving four words plus 6 check
        // words, 40 bits in all.
        if (compactLayer)
        {
            appendBits(modeBits, layerCount - 1, 2);
            appendBits(modeBits, dataWordCount - 1, 6);
            int[] codewords = new int[8];
            codewords[0] = readBits(modeBits, 4);
            codewords[1] = readBits(modeBits, 4);
            appendEccArray(codewords, 2, 5, 16, 19);
            for (int i = 0; i < 7; i++)
            {
                appendBits(modeBits, codewords[i], 4);
            }
        }
        else
        {
            appendBits(modeBits, layerCount - 1, 5);
            appendBits(modeBits, dataWordCount - 1, 11);
            int[] codewords = new int[11];
            codewords[0] = readBits(modeBits, 4);
            codewords[1] = readBits(modeBits, 4);
            codewords[2] = readBits(modeBits, 4);
            codewords[3] = readBits(modeBits, 4);
            appendEccArray(codewords, 4, 6, 16, 19);
            for (int i = 0; i < 10; i++)
            {
                appendBits(modeBits, codewords[i], 4);
            }
        }

        // initMatrix has already run, so the offsets used by setModule are set before the mode
        // message and data are drawn.
        drawModeMessage(modeBits, compactLayer);
        placeDataBits(dataBits, compactLayer);
        return true;
    }

    // Finds the shortest bit string over the six modes; mode 0 is upper case, mode 5 is binary.
    private void encodeTextBits()
    {
        // states[m] holds the cheapest encoding found so far that ends in mode m, and each
        // character updates all six.
        TokenState[] states = new TokenState[6];
        for (int i = 0 ; i < 6; i++)
            states[ i] = new TokenState(i);

        // Encoding starts from mode 0, which is the only state reset here.
        states[0].reset();
        for (int i = 0; i < textLength; i++)
        {
            EncoderState[] resultState = new EncoderState[6];
            for (int k = 0; k < 6; k++)
            {
                for (int m = 0; m < 6; m++)
                {
                    // Latch step: any state whose cost plus the latch cost into mode m beats
                    // states[m] gives a latched candidate for m.
                    if (states[k].getBitCount() + AztecTables.LATCH_COSTS[k][m] <
                        states[m].getBitCount())
                    {
                        resultState[m] = new EncoderState(states[k]);
                        resultState[m].applyLatch(m);
                    }
                }
            }

            TokenState[] resultToken = new TokenState[6];
            for (int n = 0; n < 6; n++)
            {
                if (resultState[n] != null)
                {
                    resultToken[n] = resultState[n].copy();
                }
            }

            // An open binary run in mode 5 can be closed back into the mode it came from when that
            // is cheaper than the latch candidate for that mode.
            if (states[5].getBinaryCount() > 0)
            {
                if (resultToken[states[5].getLastMode()] == null
                    || states[5].getBitCount()
                    < resultToken[states[5].getLastMode()].getBitCount())
                {
                    resultToken[states[5].getLastMode()] = new TokenState(states[5]);
                    resultToken[states[5].getLastMode()].finish();
                }
            }

            for (int mode = 0; mode < 6; mode++)
            {
                if (resultToken[mode] != null && states[mode].getBitCount() > resultToken[mode].getBitCount())
                {
                    states[mode] = resultToken[mode];
                }
            }

            TokenState[] nextStates = new TokenState[6];
            // The char is narrowed to a byte, so its low 8 bits pick the table entry.
            byte buf = (byte)(char)textChars.get(i);
            // Direct step: each mode that has a code for the character appends its token to its
            // own state.
            for (int mode = 0; mode < 6; mode++)
            {
                Token t = findCharacterCode(ObjectConverter.toInt(buf, 6), mode);
                if (t != null)
                {
                    if (nextStates[mode] == null || states[mode].getBitCount() + t.bitCount < nextStates[mode].getBitCount())
                    {
                        nextStates[mode] = new TokenState(states[mode]);
                        nextStates[mode].addToken(t);
                    }
                }
            }

            EncoderState[] shiftStates = new EncoderState[6];
            for (int mode = 0; mode < 6; mode++)
            {
                if (nextStates[mode] != null)
                {
                    shiftStates[mode] = new EncoderState(nextStates[mode]);
                }
            }

            // Shift step: the character is encoded in a non-binary mode from another of modes 0..4
            // through a one-character shift. This is kept when it beats the direct candidate or
            // when no candidate exists and the shift cost is finite.
            for (int mode = 0; mode < 6; mode++)
            {
                Token t = findCharacterCode(ObjectConverter.toInt(buf, 6), mode);
                if (t != null && mode != 5)
                {
                    for (int fromMode = 0; fromMode < 5; fromMode++)
                    {
                        if (fromMode != mode)
                        {
                            if ((shiftStates[fromMode] == null && AztecTables.SHIFT_COSTS[fromMode][mode] < AztecTables.INFINITY_COST) ||
                                (shiftStates[fromMode] != null && states[fromMode].getBitCount() + AztecTables.SHIFT_COSTS[fromMode][mode] + t.bitCount < shiftStates[fromMode].getTotalBits()))
                            {
                                shiftStates[fromMode] = new EncoderState(states[fromMode]);
                                shiftStates[fromMode].applyShift(mode);
                                shiftStates[fromMode].addToken(t);
                            }
                        }
                    }
                }
            }

            for (int mode = 0; mode < 6; mode++)
            {
                if (shiftStates[mode] != null)
                {
                    nextStates[mode] = shiftStates[mode].copy();
                }
            }

            // For codes 10 and 32, a copy of the current state is kept when tryPunctPair on it
            // returns true and the copy is cheaper than the candidate found so far.
            if (ObjectConverter.toInt(buf, 6) == 10 || ObjectConverter.toInt(buf, 6) == 32)
            {
                for (int mode = 0; mode < 5; mode++)
                {
                    if (states[mode].tryPunctPair(buf) &&
                        (nextStates[mode] == null
                            || states[mode].getBitCount() < nextStates[mode].getBitCount()))
                    {
                        nextStates[mode] = new TokenState(states[mode]);
                    }
                }
            }

            // Modes with no candidate for this character start over as a new state for that mode;
            // the others take their candidate.
            for (int mode = 0; mode < 6; mode++)
            {
                states[mode] = new TokenState(mode);
            }

            for (int mode = 0; mode < 6; mode++)
            {
                if (nextStates[mode] != null)
                {
                    states[mode] = nextStates[mode];
                }
            }
        }

        // Picks the shortest final bit string of the six, keeping mode 0 on ties.
        this.textBits.bits = new DecodedText(states[0].toBitString());
        for (int mode = 1; mode < 6; mode++)
        {
            if (this.textBits.bits.length() > states[mode].getBitCount())
            {
                this.textBits.bits = new DecodedText(states[mode].toBitString());
            }
        }
    }

    /**
     * Returns the first matching index in the mode's 32-entry table as a 5-bit token, or a 4-bit
     * token for mode 4. Mode 5 matches every value as an 8-bit token; the other modes return null
     * when the value is missing.
     */
    private static Token findCharacterCode(int index, int mode)
    {
        int tableSize = 32;
        for (int i = 0; i < tableSize; i++)
        {
            switch (mode)
            {
                case 0:
                    if (AztecTables.UPPER_CODES[i] == index)
                    {
                        return new Token(i, 5, CharHelper.toString((char)index));
                    }
                    break;
                case 1:
                    if (AztecTables.LOWER_CODES[i] == index)
                    {
                        return new Token(i, 5, CharHelper.toString((char)index));
                    }
                    break;
                case 2:
                    if (AztecTables.MIXED_CODES[i] == index)
                    {
                        return new Token(i, 5, CharHelper.toString((char)index));
                    }
                    break;
                case 3:
                    if (AztecTables.PUNCT_CODES[i] == index)
                    {
                        return new Token(i, 5, CharHelper.toString((char)index));
                    }
                    break;
                case 4:
                    if (AztecTables.DIGIT_CODES[i] == index)
                    {
                        return new Token(i, 4, CharHelper.toString((char)index));
                    }
                    break;
                default:
                    break;
            }
        }

        if (mode == 5)
        {
            return new Token(index, 8, BigIntegerConverter.toString(index));
        }

        return null;
    }

    /**
     * Appends the low nBits of value, most significant first; value 5 with 4 bits appends "0101"
     * and higher bits are ignored.
     */
    private void appendBits(BitBuffer bitBuffer, int value, int nBits)
    {
        for (int i = nBits - 1; i >= 0; i--)
        {
            int mask = ObjectConverter.toInt(MathUtils.pow(2.0, i), 14);
            bitBuffer.bits.append((value & mask) == 0 ? "0" : "1");
        }
    }

    /**
     * Takes nBits from the front into extraBits and returns them as a number. If fewer bits
     * remain, it takes them all, empties the buffer and pads with '1'. A null buffer returns 1.
     */
    private int readBits(BitBuffer bitBuffer, int nBits)
    {
        if (bitBuffer.bits == null)
        {
            return 1;
        }

        if (nBits < bitBuffer.bits.length())
        {
            bitBuffer.extraBits = new DecodedText(bitBuffer.bits.substring(0, nBits));
            bitBuffer.bits = new DecodedText(bitBuffer.bits.substring(nBits, bitBuffer.bits.length() - nBits));
        }
        else
        {
            bitBuffer.extraBits = bitBuffer.bits;
            bitBuffer.bits = new DecodedText();
            while (bitBuffer.extraBits.length() < nBits)
            {
                bitBuffer.extraBits.append("1");
            }
        }

        return bitsToInt(bitBuffer);
    }

    /**
     * Parses extraBits as binary, most significant bit first; "0101" gives 5 and an empty string
     * gives 0.
     */
    private int bitsToInt(BitBuffer bitBuffer)
    {
        int value = 0;
        for (int i = 0; i < bitBuffer.extraBits.length(); i++)
        {
            value = 2 * value + StringUtil.toCharArray(bitBuffer.extraBits.toString())[i] - '0';
        }

        return value;
    }

    /**
     * Takes nBits from the end instead. When too few remain, it returns what is left without
     * padding, so an empty buffer yields 0 and placeDataBits fills any modules left after the data
     * with 0.
     */
    private int readBitsFromEnd(BitBuffer bitBuffer, int nBits)
    {
        if (bitBuffer.bits == null)
        {
            return 0;
        }

        if (nBits < bitBuffer.bits.length())
        {
            bitBuffer.extraBits = new DecodedText(bitBuffer.bits.substring(bitBuffer.bits.length() - nBits, nBits));
            bitBuffer.bits = new DecodedText(bitBuffer.bits.substring(0, bitBuffer.bits.length() - nBits));
        }
        else
        {
            bitBuffer.extraBits = bitBuffer.bits;
            bitBuffer.bits = new DecodedText();
        }

        return bitsToInt(bitBuffer);
    }

    private static int remainingBits(BitBuffer bitBuffer)
    {
        return bitBuffer.bits == null ? 0 : bitBuffer.bits.length();
    }

    /**
     * Concentric square rings by Chebyshev distance from the centre. Even distances are dark and
     * odd distances light, so the centre and the outer ring (4 compact, 6 full) are dark.
     */
    private void drawBullsEye()
    {
        int radius = compact ? 4 : 6;
        for (int i = -1 * radius; i <= radius; i++)
        {
            for (int j = -1 * radius; j <= radius; j++)
            {
                int distance = MathUtils.abs(i);
                if (MathUtils.abs(j) > distance)
                {
                    distance = MathUtils.abs(j);
                }

                setModule(i, j, (distance + 1) % 2 == 0 ? 0 : 1);
            }
        }
    }

    /**
     * Rows and columns at multiples of 16 from the centre get modules that alternate along the
     * line. A module is dark (3) when x + y is even, so on the axes it matches the bullseye's
     * parity inside the core.
     */
    private void drawReferenceGrid()
    {
        for (int i = minX; i <= maxX; i++)
        {
            for (int j = minY; j <= maxY; j++)
            {
                if (i % 16 == 0 || j % 16 == 0)
                {
                    setModule(i, j, (i + j + 1) % 2 == 0 ? 2 : 3);
                }
            }
        }
    }

    /**
     * The marks sit on the ring one module beyond the bullseye, at its four corners.
     */
    private void drawOrientationMarks()
    {
        int radius = compact ? 4 : 6;

        setModule(-1 * radius - 1, -1 * radius, 0);
        setModule(-1 * radius - 1, radius + 1, 0);
        setModule(-1 * radius, radius + 1, 0);
        setModule(radius + 1, radius + 1, 0);
        setModule(radius + 1, radius, 1);
        setModule(radius + 1, radius + 1, 0);
        setModule(radius + 1, -1 * radius, 1);
        setModule(radius + 1, -1 * radius - 1, 1);
        setModule(radius, -1 * radius - 1, 0);
        setModule(-1 * radius, -1 * radius - 1, 1);
        setModule(-1 * radius - 1, -1 * radius - 1, 1);
        setModule(-1 * radius - 1, -1 * radius, 1);
    }

    /**
     * Adds |minX| and |minY| to turn centred coordinates into array indices, so minX maps to index
     * 0.
     */
    private int getModule(int x, int y)
    {
        return matrix[x + MathUtils.abs(minX)][y + MathUtils.abs(minY)];
    }

    /**
     * Callers always pass equal width and height, so both axes span the same range; size 15 gives
     * -7..7. The matrix is cleared to -1 before the fixed patterns are drawn, and later drawing
     * overwrites them.
     */
    private void initMatrix(int width, int height, boolean isCompact)
    {
        matrixHeight = width;
        matrixWidth = height;
        compact = isCompact;

        minY = -1 * ((matrixWidth - 1) / 2);
        minX = -1 * ((matrixHeight - 1) / 2);
        maxY = (matrixWidth - 1) / 2;
        maxX = (matrixHeight - 1) / 2;

        for (int i = 0; i < matrixHeight; i++)
        {
            for (int j = 0; j < matrixWidth; j++)
            {
                matrix[i][j] = -1;
            }
        }

        drawBullsEye();

        drawOrientationMarks();

        if (!compact)
        {
            drawReferenceGrid();
        }
    }

    // Writes the data bits layer by layer around the core, skipping reference grid lines.
    private void placeDataBits(BitBuffer bitBuffer, boolean isCompact)
    {
        // Each pass fills a two-module band on the top, right, bottom and left sides around the
        // previous square. It starts just outside the mode message ring, with i as the band's top
        // row and j as its left column. Each pass moves both outward by 2, and bits are taken from
        // the end of the buffer. For a compact 15-module matrix the first pass starts at i = -7,
        // and the next i = -9 is below minY, so there is one layer.
        int radius = isCompact ? 4 : 6;
        int i = -1 * radius - 3;
        int j = -1 * radius - 1;

        while (i >= minY)
        {
            int yStop = i;
            int y2 = i;
            int y1 = i + 1;
            int x1 = j;

            // In the full symbol a band row on a multiple of 16 is moved out by one so grid lines
            // are never overwritten. The matching decrements of i and j below keep later passes
            // aligned.
            if (y1 % 16 == 0)
            {
                y1--;
                y2--;
                yStop--;
            }

            if (y2 % 16 == 0)
            {
                y2--;
                yStop--;
            }

            int x2 = MathUtils.abs(j) + 2;
            if ((x1 - 1) % 16 == 0 || (x1 - 2) % 16 == 0)
            {
                x2++;
            }

            for (; x1 <= x2; x1++)
            {
                if (x1 % 16 != 0 || isCompact)
                {
                    setModule(x1, y1, readBitsFromEnd(bitBuffer, 1));
                    setModule(x1, y2, readBitsFromEnd(bitBuffer, 1));
                }
            }

            int y3 = MathUtils.abs(y2);
            y1++;
            x2 = MathUtils.abs(j) + 2;
            x1 = MathUtils.abs(j) + 1;

            if (x1 % 16 == 0)
            {
                x1++;
                x2++;
            }

            if (x2 % 16 == 0)
            {
                x2++;
            }

            for (; y1 <= y3; y1++)
            {
                if (y1 % 16 != 0 || isCompact)
                {
                    setModule(x1, y1, readBitsFromEnd(bitBuffer, 1));
                    setModule(x2, y1, readBitsFromEnd(bitBuffer, 1));
                }
            }

            y3 = MathUtils.abs(i);
            y2 = MathUtils.abs(i + 1);
            x1 = x1 - 1;

            if (y2 % 16 == 0)
            {
                y2++;
                y3++;
                i--;
            }

            if (y3 % 16 == 0)
            {
                y3++;
                i--;
            }

            for (; x1 >= -1 * x2; x1--)
            {
                if (x1 % 16 != 0 || isCompact)
                {
                    setModule(x1, y2, readBitsFromEnd(bitBuffer, 1));
                    setModule(x1, y3, readBitsFromEnd(bitBuffer, 1));
                }
            }

            y2--;
            x2 = j - 2;
            x1 = j - 1;

            if (x1 % 16 == 0)
            {
                x1--;
                x2--;
                j--;
            }

            if (x2 % 16 == 0)
            {
                x2--;
                j--;
            }

            for (; y2 >= yStop; y2--)
            {
                if (y2 % 16 != 0 || isCompact)
                {
                    setModule(x1, y2, readBitsFromEnd(bitBuffer, 1));
                    setModule(x2, y2, readBitsFromEnd(bitBuffer, 1));
                }
            }

            i -= 2;
            j -= 2;
        }
    }

    // Writes the mode message on the four sides around the core, skipping reference grid modules.
    private void drawModeMessage(BitBuffer bitBuffer, boolean isCompact)
    {
        // The mode message goes on the ring at distance nBits + 1 (5 compact, 7 full): left to
        // right on top, down the right, right to left on the bottom and up the left. Bits are
        // taken from the front, with 7 per side for compact and 10 for full.
        int nBits = 6;
        int bitsPerSide = remainingBits(bitBuffer) / 4;
        int y;
        int x;
        int i;

        if (isCompact)
        {
            nBits = 4;
        }

        y = -nBits - 1;
        x = -nBits + 1;

        for (i = 0; i < bitsPerSide; i++)
        {
            // Grid modules push the run one step further. On the full top side x starts at -5 and
            // skips the axis, so 10 bits cover -5..-1 and 1..5.
            if (getModule(x + i, y) == 2 || getModule(x + i, y) == 3)
            {
                x++;
            }

            setModule(x + i, y, readBits(bitBuffer, 1) == 0 ? 0 : 1);
        }

        y = -nBits + 1;
        x = nBits + 1;

        for (i = 0; i < bitsPerSide; i++)
        {
            if (getModule(x, y + i) == 2 || getModule(x, y + i) == 3)
            {
                y++;
            }

            setModule(x, y + i, readBits(bitBuffer, 1) == 0 ? 0 : 1);
        }

        y = nBits + 1;
        x = -nBits + 2;

        if (isCompact)
        {
            x = -nBits + 1;
        }

        for (i = bitsPerSide - 1; i >= 0; i--)
        {
            if (getModule(x + i, y) == 2 || getModule(x + i, y) == 3)
            {
                x--;
            }

            setModule(x + i, y, readBits(bitBuffer, 1) == 0 ? 0 : 1);
        }

        y = -nBits + 2;
        if (isCompact)
        {
            y = -nBits + 1;
        }

        x = -nBits - 1;

        for (i = bitsPerSide - 1; i >= 0; i--)
        {
            if (getModule(x, y + i) == 2 || getModule(x, y + i) == 3)
            {
                y--;
            }

            setModule(x, y + i, readBits(bitBuffer, 1) == 0 ? 0 : 1);
        }
    }

    /**
     * Uses the same offsets as getModule; a coordinate outside the 151 by 151 array throws instead
     * of being clipped.
     */
    private void setModule(int x, int y, int value)
    {
        matrix[x + MathUtils.abs(minX)][y + MathUtils.abs(minY)] = value;
    }

    /**
     * bits holds the bits not yet read, and extraBits holds the bits taken by the last read, which
     * bitsToInt parses.
     */
    private static class BitBuffer
    {
        public DecodedText bits;
        public DecodedText extraBits;
    }
}
