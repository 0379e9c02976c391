/*
 * Turns a code text into an Aztec symbol, returned as rows of '1' and '0' characters joined by
 * newlines. encode copies the characters and calls encodeData. For RUNE mode, encodeData packs one
 * byte into a bare 11x11 symbol. For other modes it runs computeOptimalPath to get a bit string,
 * picks a layer with selectLayer, and splits the bits into stuffed words with Reed-Solomon check
 * words appended. initialize must run before any drawing, because it sets the centred coordinate
 * bounds and the compact flag that getModule, setModule and every draw method read. Bit strings
 * pass between steps in BitBuffers objects that are read from the front or the back.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.aztec.AztecTables;
import com.aspose.barcode.internal.aztec.EncoderState;
import com.aspose.barcode.internal.aztec.Token;
import com.aspose.barcode.internal.aztec.TokenState;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class AztecWriter extends BarcodeGenerator {

    private int width;
    /**
     * Module grid addressed from the symbol centre through setModule and getModule. It holds -1
     * for background, 0 and 1 for light and dark marks and data, and 2 and 3 for light and dark
     * reference-grid cells; encode prints only 1 and 3 as dark.
     */
    private final int[][] matrix = new int[151][151];
    private boolean compact;
    /**
     * Inclusive coordinate bounds of the current symbol, centred on 0 and set by initialize from
     * the matrix size; for example, size 15 gives -7 to 7.
     */
    private int maxX, maxY;
    private int minX, minY;
    private int height;
    private int eccPercent = 23;
    private AztecSymbolMode symbolMode = AztecSymbolMode.AUTO;
    /**
     * Holds the bit string chosen by computeOptimalPath; encodeData drains it from the front into
     * data words.
     */
    private final BitBuffers inputBits;
    private int dataWordCount;
    /**
     * Reused across calls: entries are overwritten by index instead of cleared, so only the first
     * dataWordCount entries belong to the current text.
     */
    private final IntList dataWords;
    /**
     * Holds the final data and check words as one bit string; drawDataLayers reads it from the
     * end, one bit at a time.
     */
    private final BitBuffers outputBits;
    /**
     * Data words followed by their check words; like dataWords, it is overwritten by index and
     * grows only when needed.
     */
    private final IntList words;
    private final int errorCorrectionPercent;

    private final ItemList<Character> codeText = new ItemList<Character>(); // Input ,as provided
    /**
     * Placeholder count until encode sets it to the text length; computeOptimalPath steps once per
     * character up to this count.
     */
    private int iterations; // Number of characters in input

    /**
     * Holds the mode-message bits: first the raw header, then the header nibbles plus check
     * nibbles that drawModeMessage consumes from the front.
     */
    private final BitBuffers messageBits;

    public AztecWriter(BarcodeText barcodeText) {
        super(barcodeText);
        this.words = new IntList();
        this.dataWords = new IntList();

        this.outputBits = new BitBuffers();
        this.inputBits = new BitBuffers();

        this.messageBits = new BitBuffers();

        this.eccPercent = barcodeText.getEccPercent();
        this.symbolMode = barcodeText.getSymbolMode();

        this.iterations = 2;

        // Percentages outside 5 to 95 fall back to 23. For example, 99 becomes 23, while 5 and 95
        // are kept; selectLayer divides by 100 minus this value, so it can never divide by zero.
        this.errorCorrectionPercent = eccPercent >= 5 && eccPercent <= 95 ? eccPercent : 23;
    }

    /**
     * Returns the input unchanged when every character is at most 255. Otherwise each byte from
     * the encoder becomes one character; because Java sign-extends, a byte 0xC3 becomes the char
     * 0xFFC3, which computeOptimalPath later truncates back to 195.
     */
    @Override
    protected String formatDisplayText(String input) {
        boolean ansi = true;
        final char[] letters = StringExtensions.toCharArray(input);

        for (char ch : letters) {
            if (ch > 255)
            {
                ansi = false;
                break;
            }
        }

        if (ansi) {
            return input;
        }

        final byte[] encoded = this.getEncoder().encodeBytes(input);
        String displayText = "";

        for (final byte encodedChar : encoded) {
            displayText = StringExtensions.concat(displayText, (char) encodedChar);
        }
        return displayText;
    }

    @Override
    public String encode(String codeText) {
        try
        {
            // Records the text as given, before formatDisplayText may replace it with byte
            // characters.
            setEncodedText(codeText);

            codeText = formatDisplayText(codeText);

            final DecodedText result = new DecodedText();

            // The character count drives the loop in computeOptimalPath, so it must match the list
            // filled just below.
            iterations = codeText.length();
            this.codeText.clear();
            for (int i = 0; i < iterations; i++) {
                this.codeText.add(codeText.charAt(i));
            }

            if (!encodeData()) {
                throw new InvalidCodeException("The codetext is incorrect.");
            }

            // Rows run over y from minY and columns over x from minX, so getModule takes the
            // column first; the smallest y is printed as the first line.
            for (int r = this.minY; r <= maxY; r++)
            {

                for (int c = this.minX; c <= maxX; c++)
                {
                    // Background (-1), light marks (0) and light grid cells (2) all print as '0'.
                    switch (getModule(c, r))
                    {
                        case 1: // Data, dark
                        case 3: // ReferenceGrid, dark
                            result.append('1');
                            break;
                        default:
                            result.append('0');
                            break;
                    }
                }

                result.append('\n');
            }

            return result.toString();
        }
        catch (InvalidCodeException e)
        {
            // An invalid-text failure is passed on to the caller, while any other runtime failure,
            // such as an array index out of range, yields an empty string instead.
            throw e;
        }
        catch (RuntimeException e)
        {
            return "";
        }
    }

    /**
     * Computes Reed-Solomon check words in place. Log and antilog tables come from repeated
     * doubling, reduced by fPrim whenever the value reaches sizeGF. The generator is the product
     * of (x + alpha^i) for i = 1 to eccWords. Polynomial division then leaves the remainder in
     * words[dataLength] to words[dataLength+eccWords-1], highest coefficient first. Slot
     * dataLength+eccWords acts as a zero scratch entry that the shift reads.
     */
    private static void appendReedSolomon(IntList words, int dataLength, int eccWords, int sizeGF, int fPrim) {
        final int[] logTab = new int[sizeGF];
        final int[] expTab = new int[sizeGF];
        // The log of zero is a placeholder; gfMultiply returns 0 before indexing it for a zero
        // operand.
        logTab[0] = 1 - sizeGF;
        expTab[0] = 1;

        for (int i = 1; i < sizeGF; i++) {
            expTab[i] = expTab[i - 1] * 2;

            // Reduction step. For example, with sizeGF 16 and fPrim 19, doubling 8 gives 16, and
            // 16 XOR 19 = 3.
            if (expTab[i] >= sizeGF) {
                expTab[i] = expTab[i] ^ fPrim;
            }

            // If the sequence returns to 1 at i = sizeGF-1, logTab[1] becomes sizeGF-1, which the
            // modulo in gfMultiply treats the same as 0.
            logTab[expTab[i]] = i;
        }
        final int[] generator = new int[eccWords + 1];

        for (int t = 1; t <= eccWords; t++) {
            generator[t] = 0;
        }
        generator[0] = 1;

        // compute the polynomial
        for (int i = 1; i <= eccWords; i++) {
            // Multiplies the running polynomial by (x + alpha^i): each coefficient takes its lower
            // neighbour plus itself times alpha^i, with addition being XOR in this field.
            generator[i] = generator[i - 1];

            for (int j = i - 1; j >= 1; j--) {
                generator[j] = generator[j - 1] ^ AztecWriter.gfMultiply(generator[j], expTab[i], logTab, expTab, sizeGF);
            }

            generator[0] = AztecWriter.gfMultiply(generator[0], expTab[i], logTab, expTab, sizeGF);
        }

        // Zeroes the check area plus one extra slot, growing the list if needed, so the shift
        // below never reads past the end.
        for (int t = dataLength; t <= dataLength + eccWords; t++) {
            if (t < words.size()) {
                words.set(t, 0);
            }
            else {
                words.add(0);
            }
        }

        // Linear-feedback division: the feedback is the leading remainder word XOR the next data
        // word, and each pass shifts the remainder one place while adding feedback times the
        // generator coefficients.
        for (int i = 0; i < dataLength; i++) {
            final int fb = words.get(dataLength) ^ words.get(i);

            for (int j = 0; j < eccWords; j++) {
                words.set(dataLength + j, words.get(dataLength + j + 1) ^ AztecWriter.gfMultiply(fb, generator[eccWords - j - 1], logTab, expTab, sizeGF));
            }
        }
    }

    /**
     * Same computation on a fixed array, which must have at least dataLength+eccWords+1 entries.
     * Callers pass 8 entries for 2+5 words and 11 entries for 4+6 words.
     */
    private static void appendReedSolomon(int[] messageBits, int dataLength, int eccWords, int sizeGF, int fPrim) {
        final int[] logTab = new int[sizeGF];
        final int[] expTab = new int[sizeGF];
        logTab[0] = 1 - sizeGF;
        expTab[0] = 1;

        for (int i = 1; i < sizeGF; i++) {
            expTab[i] = expTab[i - 1] * 2;

            if (expTab[i] >= sizeGF) {
                expTab[i] = expTab[i] ^ fPrim;
            }

            logTab[expTab[i]] = i;
        }
        final int[] generator = new int[eccWords + 1];

        for (int t = 1; t <= eccWords; t++) {
            generator[t] = 0;
        }
        generator[0] = 1;

        // compute the polynomial
        for (int i = 1; i <= eccWords; i++) {
            generator[i] = generator[i - 1];

            for (int j = i - 1; j >= 1; j--) {
                generator[j] = generator[j - 1] ^ AztecWriter.gfMultiply(generator[j], expTab[i], logTab, expTab, sizeGF);
            }

            generator[0] = AztecWriter.gfMultiply(generator[0], expTab[i], logTab, expTab, sizeGF);
        }

        for (int t = dataLength; t <= dataLength + eccWords; t++) {
            messageBits[t] = 0;
        }

        for (int i = 0; i < dataLength; i++) {
            final int fb = messageBits[dataLength] ^ messageBits[i];

            for (int j = 0; j < eccWords; j++) {
                messageBits[dataLength + j] = messageBits[dataLength + j + 1] ^ AztecWriter.gfMultiply(fb, generator[eccWords - j - 1], logTab, expTab, sizeGF);
            }
        }
    }

    /**
     * Multiplies through logarithms, wrapping exponents by sizeGF-1. For example, with sizeGF 16
     * and fPrim 19: log 2 = 1 and log 8 = 3, so the product is expTab[4] = 3.
     */
    private static int gfMultiply(int a, int b, int[] logTab, int[] expTab, int sizeGF) {
        if (a == 0 || b == 0) {
            return 0;
        }
        else {
            return expTab[(logTab[a] + logTab[b]) % (sizeGF - 1)];
        }
    }

    /**
     * Returns the first table index whose capacity holds the data words plus check words, or -1.
     * For example, 100 bits with word size 6 at 23% give 17 data words and ceil(17*23/77)+3 = 9
     * check words, so capacity must reach 26*6 = 156 bits.
     */
    private int selectLayer() {
        if (symbolMode == AztecSymbolMode.RUNE) {
            return -1;
        }

        int numBits = AztecWriter.bitLength(inputBits);
        int layer = -1;

        // layer is incremented before each test, so index 0 is tried first; if no entry fits, the
        // loop leaves layer at 36, which is reported as -1.
        while (layer < 36 && ++layer < 36)
        {
            // Check symbol mode constraints
            if (symbolMode == AztecSymbolMode.COMPACT && AztecTables.getSymbolInfo(layer).isCompact()) {
                continue;
            }
            if (symbolMode == AztecSymbolMode.FULL_RANGE && !AztecTables.getSymbolInfo(layer).isCompact()) {
                continue;
            }

            final int numDataBits = ObjectConverter.toInt(MathUtils.ceiling((double) numBits / AztecTables.getSymbolInfo(layer).getWordSize()), 14);
            final int numWords = ObjectConverter.toInt(MathUtils.ceiling((double) numDataBits * this.errorCorrectionPercent / (100 - this.errorCorrectionPercent)), 14) + 3;
            if (AztecTables.getSymbolInfo(layer).getCapacity() >= (numDataBits + numWords) * AztecTables.getSymbolInfo(layer).getWordSize()) {
                break;
            }
        }

        if (layer == 36) {
            return -1;
        }

        return layer;
    }

      private boolean encodeData() {
        int wordSize;
        int layer;

        // A rune must be all decimal digits with a value up to 255; "256" fails at its third
        // digit, and an empty text yields 0.
        if (symbolMode == AztecSymbolMode.RUNE)
        {
            int value = 0;
            for (int i = 0; i < this.codeText.size(); i++)
            {
                if (this.codeText.get(i) < '0' || this.codeText.get(i) > '9')
                {
                    return false;
                }
                value = value * 10 + (this.codeText.get(i) - '0');
                if (value > 255)
                {
                    return false;
                }
            }
            // The 8-bit value is split into two nibbles, and five check nibbles are added over
            // GF(16). All seven nibbles are XORed with 0xA before the 28 bits are written around
            // the bullseye.
            messageBits.pending = new DecodedText();
            appendBits(messageBits, value, 8);
            final int[] messageWords = new int[8];
            messageWords[0] = takeLeadingBits(messageBits, 4);
            messageWords[1] = takeLeadingBits(messageBits, 4);
            appendReedSolomon(messageWords, 2, 7 - 2, 16, 19);
            for (int i = 0; i < 7; i++) {
                messageWords[i] ^= 0xA;
            }
            for (int i = 0; i < 7; i++) {
                appendBits(messageBits, messageWords[i], 4);
            }

            // Sets the bounds and compact flag that drawModeMessage relies on; a rune has no data
            // layers.
            initialize(11, 11, true);

            drawModeMessage(messageBits, true);
            return true;
        }
        else
        {
            computeOptimalPath();

            // Select smallest symbol layer that fits the codeText
            layer = selectLayer();
            if (layer < 0) {
                return false;
            }
            wordSize = AztecTables.getSymbolInfo(layer).getWordSize();

            // Convert codeText to Galois words with word size dictated by symbol layer
            dataWordCount = AztecWriter.bitLength(inputBits) / wordSize * 2;

            // Counts words as they are produced, replacing the estimate computed on the line
            // above.
            dataWordCount = 0;
            // Bit stuffing: wordSize-1 bits are taken at a time. All zeros get a trailing 1, all
            // ones get a trailing 0, and anything else gets the next input bit, so no word is ever
            // all zeros or all ones. For word size 6, 00000 gives 1, 11111 gives 62, and 10110
            // gives 44 or 45. A short tail is padded with 1s.
            while (AztecWriter.bitLength(inputBits) > 0) {
                final int word = takeLeadingBits(inputBits, wordSize - 1);
                int dataWord;

                if (word == 0) {
                    dataWord = word * 2 + 1;
                }
                else if (word == (1 << (wordSize - 1)) - 1) {
                    dataWord = word * 2;
                }
                else {
                    dataWord = word * 2 + takeLeadingBits(inputBits, 1);
                }
                if (dataWordCount < dataWords.size()) {
                    dataWords.set(dataWordCount, dataWord);
                }
                else {
                    dataWords.add(dataWord);
                }
                dataWordCount++;
            }
        }

        // Check words fill whatever codewords the chosen entry has beyond the data words, with the
        // count never going below zero.
        int numECWords = AztecTables.getSymbolInfo(layer).getCodewordCount() - dataWordCount;
        if (numECWords < 0)
            numECWords = 0;

        for (int i = 0; i < dataWordCount; i++)
        {
            if (i < words.size())
                words.set(i, dataWords.get(i)); // Add data words
            else
                words.add(dataWords.get(i)); // Add data words
        }

        if (numECWords > 0) // Add error correction code as required
        {
            // Chooses the field reduction value by word size; any word size other than 8, 10 or 12
            // keeps 67. The field size is 1 << wordSize, for example 256 for 8-bit words.
            int gf = 67;
            switch (wordSize)
            {
                case 8:
                    gf = 301;
                    break;
                case 10:
                    gf = 1033;
                    break;
                case 12:
                    gf = 4201;
                    break;
            }
            appendReedSolomon(words, dataWordCount, numECWords, 1 << wordSize, gf);
        }

        // Writes each word most significant bit first; drawDataLayers later places these bits
        // starting from the last one.
        outputBits.pending = new DecodedText();
        for (int i = 0; i < dataWordCount + numECWords; i++)
        {
            this.appendBits(outputBits, words.get(i), wordSize);
        }

        // The local flag goes to initialize, which stores it in the field that the draw methods
        // read.
        final boolean compact = layer == 0 || layer == 2 || layer == 4 || layer == 6;
        initialize(AztecTables.getSymbolInfo(layer).getMatrixSize(), AztecTables.getSymbolInfo(layer).getMatrixSize(), compact);

        final int layers = AztecTables.getSymbolInfo(layer).getLayers();

        this.messageBits.pending = new DecodedText();
        // Compact header: 2 bits of layers-1 and 6 bits of dataWordCount-1. For example, layers 2
        // and 10 words give 01 001001. These become two nibbles plus five check nibbles, 28 bits
        // in all.
        if (compact)
        {
            // 8 bits per message

            this.appendBits(messageBits, layers - 1, 2);
            this.appendBits(messageBits, dataWordCount - 1, 6);

            final int[] messageWords = new int[8];
            messageWords[0] = takeLeadingBits(messageBits, 4);
            messageWords[1] = takeLeadingBits(messageBits, 4);
            appendReedSolomon(messageWords, 2, 7 - 2, 16, 19);
            for (int i = 0; i < 7; i++)
                this.appendBits(messageBits, messageWords[i], 4);
        }
        else
        {
            // 16 bits per message

            this.appendBits(messageBits, layers - 1, 5);
            // Full-range header: 5 bits of layers-1 and 11 bits of dataWordCount-1, split into
            // four nibbles; with six check nibbles the message is 40 bits.
            this.appendBits(messageBits, dataWordCount - 1, 11);

            final int[] messageWords = new int[11];
            messageWords[0] = takeLeadingBits(messageBits, 4);
            messageWords[1] = takeLeadingBits(messageBits, 4);
            messageWords[2] = takeLeadingBits(messageBits, 4);
            messageWords[3] = takeLeadingBits(messageBits, 4);
            appendReedSolomon(messageWords, 4, 10 - 4, 16, 19);
            for (int i = 0; i < 10; i++)
                this.appendBits(messageBits, messageWords[i], 4);
        }

        // The mode message reads messageBits from the front, while the data layers read outputBits
        // from the back.
        drawModeMessage(messageBits, compact);
        drawDataLayers(outputBits, compact);

        return true;
    }

    /**
     * Dynamic search over six mode states, one per mode index. Indices 0 to 4 look characters up
     * in the upper, lower, mixed, punctuation and digit tables, and index 5 uses 8-bit byte
     * tokens. For each character, states are first improved by latches and by closing a binary
     * run. Each state then takes the character directly or through a one-character shift, with
     * newline and space also tried as punctuation pairs. States that could not take the character
     * are reset. Finally the shortest bit string is stored in inputBits.
     */
    private void computeOptimalPath() {
        final TokenState[] states = new TokenState[6];
        for (int i = 0; i < 6; i++)
        {
            states[i] = new TokenState(i);
        }
        // reset is called on the mode-0 state only.
        states[0].reset();

        for (int index = 0; index < iterations; index++)
        {
            // Handle latches
            final EncoderState[] latchShiftStates = new EncoderState[6];

            for (int toMode = 0; toMode < 6; toMode++)
            {
                for (int fromMode = 0; fromMode < 6; fromMode++)
                {
                    // A latch replaces the target state's candidate only when its cost, including
                    // the latch, is below the target's current bit count.
                    if (states[fromMode].getBitCount() + AztecTables.LATCH_COSTS[fromMode][toMode] < states[toMode].getBitCount())
                    {
                        latchShiftStates[toMode] = new EncoderState(states[fromMode]);
                        latchShiftStates[toMode].applyLatch(toMode);
                    }
                }
            }

            final TokenState[] afterShift = new TokenState[6];
            for (int i = 0; i < 6; i++)
            {
                if (latchShiftStates[i] != null)
                    afterShift[i] = latchShiftStates[i].copy();
            }

            // Return from Binary to the previous mode
            if (states[5].getBinaryCount() > 0)
            {
                if (afterShift[states[5].getLastMode()] == null ||
                    states[5].getBitCount() < afterShift[states[5].getLastMode()].getBitCount())
                {
                    afterShift[states[5].getLastMode()] = new TokenState(states[5]);
                    afterShift[states[5].getLastMode()].finish();
                }
            }

            // Latched or returned states are adopted only when strictly shorter than what is
            // already held.
            for (int i = 0; i < 6; i++)
            {
                if (afterShift[i] != null && (states[i].getBitCount() > afterShift[i].getBitCount()))
                {
                    states[i] = afterShift[i];
                }
            }

            final TokenState[] normalStates = new TokenState[6];
            // The byte cast keeps only the low 8 bits, and the 0xFF mask then gives a code from 0
            // to 255; for example, char 0xFFC3 becomes 195.
            final byte inputCode = (byte) this.codeText.get(index).charValue();

            for (int mode = 0; mode < 6; mode++)
            {
                final Token token = AztecWriter.findCharCode(inputCode & 0xFF, mode);
                if (token != null)
                {
                    if (normalStates[mode] == null || states[mode].getBitCount() + token.bitCount < normalStates[mode].getBitCount())
                    {
                        normalStates[mode] = new TokenState(states[mode]);
                        normalStates[mode].addToken(token);
                    }
                }
            }

            final EncoderState[] shiftOnly = new EncoderState[6];
            for (int i = 0; i < 6; i++)
            {
                if (normalStates[i] != null)
                    shiftOnly[i] = new EncoderState(normalStates[i]);
            }
            // A shift is tried from each non-binary source mode to each other mode except binary.
            // The result is stored at the source index, because the encoder stays in the source
            // mode after one shifted character. A null entry accepts any shift whose cost is below
            // INFINITY_COST.
            for (int toMode = 0; toMode < 6; toMode++)
            {
                final Token shiftToken = AztecWriter.findCharCode(inputCode & 0xFF, toMode);
                if (shiftToken != null && toMode != 5)
                {
                    for (int fromMode = 0; fromMode < 5; fromMode++)
                    {
                        if (fromMode != toMode)
                        {
                            if ((shiftOnly[fromMode] == null && AztecTables.SHIFT_COSTS[fromMode][toMode] < AztecTables.INFINITY_COST) ||
                                (shiftOnly[fromMode] != null && states[fromMode].getBitCount() + AztecTables.SHIFT_COSTS[fromMode][toMode] + shiftToken.bitCount <
                                 shiftOnly[fromMode].getTotalBits()))
                            {
                                shiftOnly[fromMode] = new EncoderState(states[fromMode]);
                                shiftOnly[fromMode].applyShift(toMode);
                                shiftOnly[fromMode].addToken(shiftToken);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < 6; i++)
            {
                if (shiftOnly[i] != null)
                {
                    normalStates[i] = shiftOnly[i].copy();
                }
            }

            // For newline and space, any state for which tryPunctPair succeeds is carried forward
            // unchanged when no cheaper candidate exists for that mode.
            if ((inputCode & 0xFF) == '\n' || (inputCode & 0xFF) == ' ')
            {
                for (int i = 0; i < 5; i++)
                {
                    if (states[i].tryPunctPair(inputCode) && (normalStates[i] == null || states[i].getBitCount() < normalStates[i].getBitCount()))
                    {
                        normalStates[i] = new TokenState(states[i]);
                    }
                }
            }

            // Modes that could not encode this character restart as fresh states instead of
            // keeping stale paths.
            for (int i = 0; i < 6; i++)
            {
                states[i] = new TokenState(i);
            }

            for (int i = 0; i < 6; i++)
            {
                if (normalStates[i] != null)
                {
                    states[i] = normalStates[i];
                }
            }
        }

        // Pick the shortest encoding
        this.inputBits.pending = new DecodedText(states[0].toBitString());
        // Compares the current best string length with each other state's bit count; on a tie the
        // lower mode index is kept.
        for (int i = 1; i < 6; i++)
        {
            if (this.inputBits.pending.length() > states[i].getBitCount())
            {
                this.inputBits.pending = new DecodedText(states[i].toBitString());
            }
        }
    }

    /**
     * Scans the first 32 entries of the mode's table: modes 0 to 3 give 5-bit tokens and mode 4
     * gives 4-bit tokens. Mode 5 matches no case in the loop but always returns an 8-bit token
     * holding the code itself; a code absent from the table returns null.
     */
    private static Token findCharCode(int charCode, int mode) {
        for (int i = 0; i < 32; i++)
        {
            switch (mode)
            {
                case 0:
                    if (AztecTables.UPPER_CODES[i] == charCode)
                    {
                        return new Token(i, 5, CharHelper.toString((char) charCode));
                    }
                    break;
                case 1:
                    if (AztecTables.LOWER_CODES[i] == charCode)
                    {
                        return new Token(i, 5, CharHelper.toString((char) charCode));
                    }
                    break;
                case 2:
                    if (AztecTables.MIXED_CODES[i] == charCode)
                    {
                        return new Token(i, 5, CharHelper.toString((char) charCode));
                    }
                    break;
                case 3:
                    if (AztecTables.PUNCT_CODES[i] == charCode)
                    {
                        return new Token(i, 5, CharHelper.toString((char) charCode));
                    }
                    break;
                case 4:
                    if (AztecTables.DIGIT_CODES[i] == charCode)
                    {
                        return new Token(i, 4, CharHelper.toString((char) charCode));
                    }
                    break;
            }
        }

        if (mode == 5)
        {
            return new Token(charCode, 8, BigIntegerConverter.toText(charCode));
        }

        return null;
    }

    // Add n bits of value data
    private void appendBits(BitBuffers buffers, int value, int numBits){
        // Writes the lowest numBits bits, most significant first; for example, value 5 with 4 bits
        // appends "0101". The caller must have set pending to a non-null buffer first.
        int mask;
        for (int i = numBits - 1; i >= 0; i--) {
           mask =  ObjectConverter.toInt(MathUtils.pow(2.0,i), 14);
           buffers.pending.append((value & mask) == 0 ? "0" : "1");
        }
    }

    // Take n bits from input, return value.
    // If input has too few bits, pad with 1s
    private int takeLeadingBits(BitBuffers buffers, int n) {
        // With no pending buffer, 1 is returned without consuming anything. When n is at least the
        // remaining length, everything left is taken and padded with 1s; for example, "10" with n
        // = 4 gives "1011", which is 11.
        int value;

        if (buffers.pending == null) {
            return 1;
        }

        if (n < buffers.pending.length()) {
            buffers.consumed = new DecodedText(buffers.pending.substring(0, n));
            buffers.pending = new DecodedText(buffers.pending.substring(n, buffers.pending.length() - n));
        }
        else {
            buffers.consumed = buffers.pending;
            buffers.pending = new DecodedText();
            while (buffers.consumed.length() < n) {
                buffers.consumed.append("1");
            }
        }

        value = bitsToInt(buffers);
        return value;
    }

    /**
     * Parses the bits last taken, most significant first; "0101" gives 5, and an empty string
     * gives 0.
     */
    private int bitsToInt(BitBuffers buffers) {
        int value;
        char[] bits = StringExtensions.toCharArray(buffers.consumed.toString());

        value = 0;
        for (int i = 0; i < buffers.consumed.length(); i++) {
            value = 2 * value + bits[i] - '0';
        }
        return value;
    }

    // Take n bits from the end of input, return value (in order first is MSB).
    private int takeTrailingBits(BitBuffers buffers, int n) {
        // With no pending buffer, 0 is returned. When n is at least the remaining length,
        // everything left is taken without padding, so an empty buffer reads as 0.
        if (buffers.pending == null) {
            return 0;
        }

        if (n < buffers.pending.length()) {
            buffers.consumed = new DecodedText(buffers.pending.substring(buffers.pending.length() - n, n));
            buffers.pending = new DecodedText(buffers.pending.substring(0, buffers.pending.length() - n));
        }
        else {
            buffers.consumed = buffers.pending;
            buffers.pending = new DecodedText();
        }

        int value = bitsToInt(buffers);
        return value;
    }

    private static int bitLength(BitBuffers buffers) {
        // A null pending buffer counts as zero bits.
        return buffers.pending == null ? 0 : buffers.pending.length();
    }

    // Draw bullseye
    private void drawBullseye() {
        // The ring index is the Chebyshev distance max(|i|, |j|); even rings are dark, so the
        // centre and rings 2, 4 and (for full range) 6 are set to 1.
        int p = 6; // Ring pattern distance
        if (compact) {
            p = 4;
        }

        for (int i = p * -1; i <= p; i++) {
            for (int j = p * -1; j <= p; j++) {
                int m = MathUtils.abs(i);

                if (MathUtils.abs(j) > m) {
                    m = MathUtils.abs(j);
                }
                setModule(i, j, (m + 1) % 2 == 0 ? 0 : 1);
            }
        }
    }

    // Draw Grid on extended bullseye
    private void drawReferenceGrid() {
        // Marks every row and column whose coordinate is a multiple of 16, including the axes
        // through the centre. Cells with even i+j get 3 (dark) and odd get 2 (light), which agrees
        // with the bullseye's light and dark rings along the axes.
        for (int i = minX; i <= maxX; i++) {
            for (int j = minY; j <= maxY; j++) {
                if (i % 16 == 0 || j % 16 == 0) {
                    setModule(i, j, (i + j + 1) % 2 == 0 ? 2 : 3);
                }
            }
        }
    }

    // Draw orientation marks
    private void drawOrientationMarks() {
        // Sets the modules just outside the bullseye at distance p+1 near each corner to fixed
        // dark and light values.
        int p = 6; // bullseye + 2
        if (compact) {
            p = 4;
        }

        // Top left
        setModule(p * -1 - 1, -p, 0);
        setModule(p * -1 - 1, p + 1, 0);
        setModule(p * -1, p + 1, 0);

        // Top right
        setModule(p + 1, p + 1, 0);
        setModule(p + 1, p, 1);
        setModule(p + 1, p + 1, 0);

        // Bottom right
        setModule(p + 1, -1 * p, 1);
        setModule(p + 1, -1 * p - 1, 1);
        setModule(p, -1 * p - 1, 0);

        // Bottom left
        setModule(-1 * p, -1 * p - 1, 1);
        setModule(-1 * p - 1, -1 * p - 1, 1);
        setModule(-1 * p - 1, -1 * p, 1);
    }

    // Get the value of the module at (x,y) in aztec space
    private int getModule(int x, int y) {
        // Shifts centred coordinates by |minX| and |minY|; for a 15x15 symbol, (-7, -7) maps to
        // [0][0] and (0, 0) maps to [7][7].
        return matrix[x + MathUtils.abs(minX)][y + MathUtils.abs(minY)];
    }

    /**
     * Sets the x bounds from rows and the y bounds from cols; for example, 11 gives -5 to 5. Only
     * the top-left height by width block is reset to background, and the reference grid is drawn
     * last, so it overrides earlier marks on its lines.
     */
    private void initialize(int rows, int cols, boolean compactInput) {

        height = rows;
        width = cols;
        compact = compactInput;
        minY = -1 * ((width - 1) / 2);
        minX = -1 * ((height - 1) / 2);
        maxY = ((width - 1) / 2);
        maxX = ((height - 1) / 2);

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {

                matrix[i][j] = -1; // Background (aka light)
            }
        }

        drawBullseye();
        drawOrientationMarks();

        if (!compact) {
            drawReferenceGrid();
        }
    }

    /**
     * Fills data rings outward from just beyond the mode-message ring. Each pass writes a
     * two-module band along the top, right, bottom and left in turn, then moves two modules out,
     * stopping once startRow falls below minY. For compact symbols the first pass starts at row
     * -7, column -5. Bits are taken from the end of the buffer, so the last stored bit is placed
     * first. In full-range symbols, coordinates that are multiples of 16 belong to the reference
     * grid, so those cells are skipped and the band edges are pushed past them.
     */
    private void drawDataLayers(BitBuffers bits, boolean compact)
    {
        int row;
        int column;
        int startPadding;
        int innerPadding;
        int endPadding;
        int lastRow;

        int layer = compact ? 4 : 6; // Starting from inner layer
        int startRow = -layer - 3;
        int startColumn = -layer - 1;

        while (startRow >= minY)
        {
            // Top
            lastRow = startRow;
            row = startRow;
            column = startRow + 1;
            endPadding = MathUtils.abs(startColumn) + 2;

            // Compensate for Reference Grid
            if (column % 16 == 0) {
            	column--;
            	row--;
            	lastRow--;
            }

            if (row % 16 == 0) {
            	row--;
            	lastRow--;
            }

            if ((startColumn - 1) % 16 == 0 || (startColumn - 2) % 16 == 0) {
            	endPadding++;
            }

            for (int i = startColumn; i <= endPadding; i++)
            {
            	// Compact symbols have no reference grid, so no cell is skipped.
            	if ((i % 16 != 0) || compact) {
            		setModule(i, column, takeTrailingBits(bits, 1));
            		setModule(i, row, takeTrailingBits(bits, 1));
            	}
            }

            // Right
            row = MathUtils.abs(row);

            startPadding = 2 + MathUtils.abs(startColumn);
            innerPadding = 1 + MathUtils.abs(startColumn);

            // Moves the inner and outer right columns outward when they would land on a grid line.
            if (innerPadding % 16 == 0) {
            	innerPadding++; // Increase padding to comp for RefGrid
            	startPadding++;
            }

            if (startPadding % 16 == 0) {
            	startPadding++;
            }

            for (int i = column + 1; i <= row; i++)
            {
            	if ((i % 16 != 0) || compact)
            	{
                    setModule(innerPadding, i, takeTrailingBits(bits, 1));
                    setModule(startPadding, i, takeTrailingBits(bits, 1));
            	}
            }

            // Bottom
            row = MathUtils.abs(startRow);
            column = MathUtils.abs(startRow + 1);

            // Compensate for Reference Grid
            if (column % 16 == 0) {
            	column++;
            	row++;
            	startRow--;
            }

            if (row % 16 == 0) {
            	row++;
            	startRow--;
            }

            for (int i = innerPadding - 1; i >= -1 * endPadding; i--)
            {
           		if ((i % 16 != 0) || compact){
              		setModule(i, column, takeTrailingBits(bits, 1));
              		setModule(i, row, takeTrailingBits(bits, 1));
            	}
            }

            // Left
            innerPadding = startColumn - 1;
            startPadding = startColumn - 2;

            // Compensate for Reference Grid
            if (innerPadding % 16 == 0) {
            	innerPadding--;
            	startPadding--;
            	startColumn--;
            }

            if (startPadding % 16 == 0) {
            	startPadding--;
            	startColumn--;
            }

            for (int i = column - 1; i >= lastRow; i--)
            {
            	if ((i % 16 != 0) || compact) {
            		setModule(innerPadding, i, takeTrailingBits(bits, 1));
            		setModule(startPadding, i, takeTrailingBits(bits, 1));
            	}
            }


            startRow -= 2;
            startColumn -= 2;
        }
    }

    /**
     * Lays the message bits, read from the front, in the ring at distance m+1 around the bullseye
     * with a quarter of the bits on each side. The order is: top row left to right, right column
     * downward, bottom row right to left, then left column upward. Compact uses 7 cells per side.
     * Full range uses 10 cells per side and steps over grid cells: the top row gets x = -5 to -1
     * and 1 to 5, skipping the grid at 0.
     */
    private void drawModeMessage(BitBuffers bits, boolean isCompact) {
        int messageWidth;
        int m;

        messageWidth = AztecWriter.bitLength(bits) / 4;

        // Draw mode message
        m = 6; // Bullseye + 1 + 1
        if (isCompact) {
            m = 4;
        }
        int d = -m - 1;

        int start = -m + 1;
        for (int i = 0; i < messageWidth; i++) {
            // A cell already holding a grid value makes the walk skip one position, so the axis
            // module is left as drawn.
            if (getModule(start + i, d) == 2 || getModule(start + i, d) == 3) { // ReferenceGrid
                start++;
            }
            setModule(start + i, d, takeLeadingBits(bits, 1) == 0 ? 0 :  1);
        }

        start = -m + 1;
        d = m + 1;

        for (int i = 0; i < messageWidth; i++) {

            if (getModule(d, start + i) == 2 || getModule(d, start + i) == 3) {
                start++;
            }
            setModule(d, start + i, takeLeadingBits(bits, 1) == 0 ? 0 : 1);
        }

        // Full-range return sides start one cell further in; after skipping the grid at 0, they
        // cover 5 to 1 and -1 to -5.
        start = -m + 2;
        if (isCompact) {
            start = -m + 1;
        }

        d = m + 1;

        for (int i = messageWidth - 1; i >= 0; i--) {
            if (getModule(start + i, d) == 2 || getModule(start + i, d) == 3) {
                start--;
            }
            setModule(start + i, d, takeLeadingBits(bits, 1) == 0 ? 0 : 1);
        }

        start = -m + 2;
        if (isCompact) {
            start = -m + 1;
        }
        d = -m - 1;

        for (int i = messageWidth - 1; i >= 0; i--) {
            if (getModule(d, start + i) == 2 || getModule(d, start + i) == 3) {
                start--;
            }
            setModule(d, start + i, takeLeadingBits(bits, 1) == 0 ? 0 : 1);
        }
    }

    // Set the module at (x,y) to value.
    // Allow for padding to account for 'origin' being at centre of symbol
    private void setModule(int x, int y, int value) {
        // No bounds check is made here; an index outside the array throws, and encode catches that
        // as a runtime failure and returns an empty string.
        matrix[x + MathUtils.abs(minX)][y + MathUtils.abs(minY)] = value;
    }

    /**
     * pending holds bits not yet read, and consumed holds the bits removed by the latest take
     * call, which bitsToInt then parses.
     */
    private static class BitBuffers
    {
        public DecodedText pending;
        public DecodedText consumed;
    }
}
