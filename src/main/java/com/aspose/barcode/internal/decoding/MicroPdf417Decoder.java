/*
 * Turns the codewords of one MicroPDF417 symbol into text. decode looks up the error-correction
 * codeword count from the rows and columns, has correctErrors run a Reed-Solomon decoder over the
 * codeword values, trims the correction codewords off the end and hands the rest to
 * CodewordDecoder. CodewordDecoder is a state machine that reads codewords in order. applyLatch
 * switches between text, numeric and byte modes, and text codewords split into two base-30 values
 * that go through applyShift and charFor. Numeric and byte runs are consumed by decodeNumeric and
 * decodeByte, which move the shared loop index through a one-element array. The mode, sub-mode and
 * accumulator fields are not reset at the start of CodewordDecoder.decode, so a second call
 * continues from the state the first call left.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.ecc.CodewordGaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.numerics.BigNumber;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;

import java.util.Iterator;

/**
 * Turns the codeword grid of one MicroPDF417 symbol into text: Reed-Solomon correction over the
 * 929-element field, then text, numeric and byte compaction decoding.
 */
class MicroPdf417Decoder {

    // Private fields

    private final int columns;

    /**
     * Together with columns, this is the only input to RssHelper.lookupCode, so it fixes how many
     * trailing codewords decode treats as error correction.
     */
    private final int rows;

    /**
     * Data codewords followed by the error-correction codewords, in symbol order. decode trims
     * from the end of the list, and correctErrors copies the values into an array instead of
     * editing this list.
     */
    private final IntList codewords;

    // Public methods

    public MicroPdf417Decoder(int rows, int columns, IntList codewords) {
        // The arguments are stored unchecked; a size mismatch only shows up in decode, as a
        // negative or too-large correction count.
        this.columns = columns;
        this.rows = rows;
        this.codewords = codewords;
    }

    /**
     * Returns null when the error-correction count for this rows by columns size is negative or
     * leaves no data codewords, or when the codewords cannot be corrected.
     */
    public String decode() {
        // The error-correction codeword count comes from the symbol size alone, so rows and
        // columns must match the scanned grid.
        int numberOfEccCodewords = RssHelper.lookupCode(this.rows, this.columns);
        // At least one codeword must remain after the correction codewords. For example, 4
        // correction codewords in a list of 4 give null here.
        if ((numberOfEccCodewords < 0) || (numberOfEccCodewords >= this.codewords.size())) return null;
        // The static method is reached through this, and it receives the untrimmed list so
        // correction sees every codeword.
        IntList correctCwords = this.correctErrors(this.codewords, numberOfEccCodewords);
        // A failed correction ends decoding without attempting to read any text.
        if (correctCwords == null) return null;
        // Removes the trailing error-correction codewords plus one more codeword. With 10
        // codewords and 4 for correction, codewords 0 to 4 are kept.
        correctCwords = correctCwords.sublist(0, correctCwords.size() - numberOfEccCodewords - 1);
        // The null check applies to the trimmed list.
        return correctCwords == null ? null : new CodewordDecoder(correctCwords).decode();
    }

    /**
     * Returns null when the decoder cannot correct the codewords.
     */
    private static IntList correctErrors(IntList codewords, int numberOfEccCodewords) {
        // The count may equal the list size here, which the guard in decode never passes in.
        if ((numberOfEccCodewords < 0) || (numberOfEccCodewords > codewords.size())) return null;
        // Codeword values range over 0 to 928, so the arithmetic uses the 929-element field.
        CodewordGaloisField field = GaloisField.getField929();
        PolynomialDecoder rsDecoder = new ReedSolomonDecoder(field);
        // The decoder works on a plain int array, so the list is unboxed into one of the same
        // length.
        int[] decodedCodewords = new int[codewords.size()];
        for (int i = 0; i < codewords.size(); i++)
            decodedCodewords[i] = codewords.getItem(i);
        // The returned array replaces the local reference, and everything after this line reads
        // corrected values only from it.
        decodedCodewords = rsDecoder.decode(decodedCodewords, numberOfEccCodewords);
        // A null from the Reed-Solomon decoder means it could not correct the codewords.
        if (decodedCodewords == null) return null;
        // Exactly codewords.size() values are copied back, boxed, so the result lines up
        // one-to-one with the input list.
        IntList result = new IntList();
        for (int i = 0; i < codewords.size(); i++)
            result.add(Integer.valueOf(decodedCodewords[i]));
        return result;
    }

    // Types

    private static class CodewordDecoder {

        // Private fields

        private final IntList codewords;

        /**
         * The group fields hold EncodeMode or CharGroup values; both use 0 for the text or alpha
         * case, so the two sets are compared against each other.
         */
        private int previousGroup;

        /**
         * Current top-level mode: CharGroup.ALPHA for text, EncodeMode.NUMERIC or
         * EncodeMode.BINARY. It is set only by the constructor, by applyLatch and by restoring
         * previousGroup after a byte shift.
         */
        private int group;

        /**
         * ShiftType of the top-level mode. Only codeword 913 sets SHIFT, which makes byte mode
         * last for a single codeword.
         */
        private int shift;

        /**
         * Both applyLatch and applyShift write this field, so it holds whichever saved shift state
         * was stored most recently by either layer.
         */
        private int previousShift;

        /**
         * The shift fields hold ShiftType values. SHIFT affects one character only, LATCH stays
         * until the next switch.
         */
        private int shiftFlag;

        /**
         * The sub-mode to return to after a one-character shift.
         */
        private int savedGroup;

        /**
         * Text sub-mode that charFor uses to pick a table. It carries across codewords and numeric
         * or byte runs, and only the constructor and codeword 900 reset it to alpha.
         */
        private int shiftGroup;

        // Constructors

        public CodewordDecoder(IntList codewords) {
            this.codewords = codewords;
            // Sets the sub-mode fields before any codeword is read, so a text codeword at the
            // start decodes in alpha.
            resetShiftState();
            this.alphaTable = new AlphaTable();
            this.lowerTable = new LowerTable();
            this.mixedTable = new MixedTable();
            this.punctTable = new PunctTable();
            // Starting in alpha text with a latch means that codewords before any mode switch are
            // read as text.
            group = CharGroup.ALPHA;
            previousGroup = CharGroup.ALPHA;
            shift = ShiftType.LATCH;
        }

        // Public methods

        public String decode() {
            // Fewer than four data codewords give null instead of text.
            if (this.codewords.size() < 4) return null;
            // Output from text, byte-shift, numeric and byte decoding is appended here in codeword
            // order.
            DecodedText result = new DecodedText();
            // The index is shared with decodeNumeric and decodeByte, which may advance it by many
            // codewords in one iteration.
            for (int i = 0; i < this.codewords.size(); i++) {
                int codeword = this.codewords.getItem(i);
                // The numeric and byte accumulators are cleared whenever the current mode is not
                // theirs, so no partial value carries over into a later run of that mode.
                if (this.group != MicroPdf417Decoder.CodewordDecoder.EncodeMode.NUMERIC) resetNumericBuffer();
                if (this.group != MicroPdf417Decoder.CodewordDecoder.EncodeMode.BINARY) resetByteBuffer();
                // The helpers write back through one-element arrays, so each field is copied in
                // and copied back after the call.
                int[] previousGroup_ = new int[] { previousGroup }, group_ = new int[] { group },
                        previousShift_ = new int[] { previousShift }, shift_ = new int[] { shift };
                // The outer shift field is passed as applyLatch's shiftFlag parameter, so latches
                // change the top-level shift state and leave the text sub-mode's shiftFlag alone.
                boolean doContinue = CodewordDecoder.applyLatch(previousGroup_, group_, previousShift_, shift_,
                        codeword);
                previousGroup = previousGroup_[0];
                group = group_[0];
                previousShift = previousShift_[0];
                shift = shift_[0];
                // A recognised switch codeword produces no output. After 913, for example, group
                // is BINARY with SHIFT, so the next codeword goes to the byte-shift branch below.
                if (doContinue) {
                    // Latching to text resets the sub-mode to alpha, so characters after the latch
                    // decode as upper case.
                    if (codeword == MicroPdf417Decoder.CodewordDecoder.LATCH_TEXT) resetShiftState();
                    continue;
                }
                // A byte shift covers one codeword only; the previous mode comes back after it.
                if ((this.group == MicroPdf417Decoder.CodewordDecoder.EncodeMode.BINARY) && (shift == ShiftType.SHIFT)) {
                    // The codeword value is used directly as the character with no base
                    // conversion, so 913 followed by 65 appends "A".
                    result.append(String.valueOf((char) codeword));
                    group = previousGroup;
                    shift = previousShift;
                    continue;
                }
                // CharGroup.ALPHA and EncodeMode.TEXT are both 0, so a text latch from applyLatch
                // selects this branch.
                if (this.group == MicroPdf417Decoder.CodewordDecoder.EncodeMode.TEXT) {
                    // A text codeword carries two base-30 values, high first. For example 61 gives
                    // 2 then 1, which in alpha is "C" then "B".
                    int d1 = codeword % 30;
                    int d2 = codeword / 30;
                    // The high value goes first so that the two characters keep their encoded
                    // order.
                    int[] vals = new int[] { d2, d1 };
                    for (int j = 0; j < vals.length; j++) {
                        // savedGroup is passed as applyShift's previousGroup parameter, so each
                        // switch stores the sub-mode that was active just before it.
                        int[] savedGroup_ = new int[] { savedGroup }, shiftGroup_ = new int[] { shiftGroup };
                        previousShift_ = new int[] { previousShift };
                        int[] shiftFlag_ = new int[] { shiftFlag };
                        boolean applied = applyShift(savedGroup_, shiftGroup_, previousShift_, shiftFlag_, vals[j]);
                        savedGroup = savedGroup_[0];
                        shiftGroup = shiftGroup_[0];
                        previousShift = previousShift_[0];
                        shiftFlag = shiftFlag_[0];
                        // A value that only changes the sub-mode produces no character.
                        if (applied) continue;
                        // shiftGroup only ever holds a CharGroup value here, so charFor's
                        // exception for an unknown group is not reached from this call.
                        String text = charFor(shiftGroup, vals[j]);
                        if (text != null) result.append(text);
                        // After a one-character shift the saved sub-mode and shift state come
                        // back.
                        if (shiftFlag == ShiftType.SHIFT) {
                            // For example, in alpha the values 29 then 10 first shift to punct
                            // with savedGroup ALPHA, then output "!" from the punct table, and
                            // this restore returns to alpha with LATCH.
                            shiftFlag = previousShift;
                            shiftGroup = savedGroup;
                        }
                    }
                }
                // This branch runs as a separate if rather than an else; the text branch leaves
                // group at TEXT, so a codeword is never decoded twice.
                if (group == MicroPdf417Decoder.CodewordDecoder.EncodeMode.NUMERIC) {
                    // The index points at the first codeword after the numeric latch, because the
                    // latch codeword itself took the continue path.
                    int[] i_ = { i };
                    // decodeNumeric and decodeByte move the index themselves, and the loop's i++
                    // then moves past the last codeword they consumed.
                    result.append(decodeNumeric(i_));
                    i = i_[0];
                }
                // Byte mode entered through 901 or 924 ends up here. A 913 shift never does,
                // because that branch has already continued.
                if (group == MicroPdf417Decoder.CodewordDecoder.EncodeMode.BINARY) {
                    int[] i_ = { i };
                    result.append(decodeByte(i_));
                    i = i_[0];
                }
            }
            // A list that never reaches a printable value gives an empty string rather than null.
            return result.toString();
        }

        // Private constants

        private static final int LATCH_TEXT = 900;

        /**
         * 902 sends the following codewords to decodeNumeric.
         */
        private static final int LATCH_NUMERIC = 902;

        /**
         * 901 and 924 both latch to byte mode; decodeByte tells them apart by reading the codeword
         * just before its start index.
         */
        private static final int LATCH_BYTE = 901;

        /**
         * After 924, decodeByte skips the raw-byte handling of a final group of five.
         */
        private static final int LATCH_BYTE_ALT = 924;

        /**
         * 913 switches to byte mode for one codeword and then restores the previous mode.
         */
        private static final int SHIFT_BYTE = 913;

        /**
         * In alpha, base-30 values 27, 28 and 29 switch to lower, mixed and punct, which is why
         * the alpha and lower tables stop at 26.
         */
        private static final int SHIFT_LOWER = 27;

        private static final int SHIFT_MIXED = 28;

        private static final int SHIFT_PUNCT = 29;

        /**
         * These share values with SHIFT_LOWER, SHIFT_MIXED and SHIFT_PUNCT; their meaning depends
         * on the sub-mode active in applyShift.
         */
        private static final int SHIFT_LOWER_ALT = 27;

        private static final int SHIFT_MIXED_ALT = 28;

        private static final int SHIFT_PUNCT_ALT = 29;

        /**
         * This value only switches sub-modes in mixed; in alpha and lower, 25 is the letter Z or
         * z.
         */
        private static final int LATCH_PUNCT = 25;
        
        // Private methods

        private void resetShiftState() {
            // savedGroup and shiftGroup are reset together, so a later one-character shift cannot
            // restore a sub-mode from before the reset.
            savedGroup = shiftGroup = CharGroup.ALPHA;
            previousShift = shiftFlag = ShiftType.LATCH;
        }

        /**
         * Handles mode-switch codewords (900 and up). Returns true only for the four known
         * switches, so the caller skips that codeword; any other value of 900 or more moves to
         * alpha text but returns false and is decoded further as data.
         */
        private static boolean applyLatch(int[] previousGroup, int[] group, int[] previousShift, int[] shiftFlag,
                                          int codeword) {
            // Each branch saves group and shift into previousGroup and previousShift before
            // overwriting them, which lets a byte shift restore both afterwards.
            switch (codeword) {
                case MicroPdf417Decoder.CodewordDecoder.LATCH_TEXT:
                    // Latch to text
                    previousGroup[0] = group[0];
                    // ALPHA is stored as the text mode because it equals EncodeMode.TEXT; the
                    // caller also resets the sub-mode after 900.
                    group[0] = CharGroup.ALPHA;
                    previousShift[0] = shiftFlag[0];
                    shiftFlag[0] = ShiftType.LATCH;
                    return true;
                case MicroPdf417Decoder.CodewordDecoder.LATCH_NUMERIC:
                    // Latch to numeric
                    previousGroup[0] = group[0];
                    group[0] = EncodeMode.NUMERIC;
                    previousShift[0] = shiftFlag[0];
                    shiftFlag[0] = ShiftType.LATCH;
                    return true;
                case MicroPdf417Decoder.CodewordDecoder.LATCH_BYTE:
                // 924 takes the same path as 901; the difference shows up only inside decodeByte.
                case MicroPdf417Decoder.CodewordDecoder.LATCH_BYTE_ALT:
                    // Latch to byte
                    previousGroup[0] = group[0];
                    group[0] = EncodeMode.BINARY;
                    previousShift[0] = shiftFlag[0];
                    shiftFlag[0] = ShiftType.LATCH;
                    return true;
                case MicroPdf417Decoder.CodewordDecoder.SHIFT_BYTE:
                    // Shift to byte
                    previousGroup[0] = group[0];
                    group[0] = EncodeMode.BINARY;
                    previousShift[0] = shiftFlag[0];
                    // SHIFT here is what makes the main loop treat exactly one following codeword
                    // as a raw byte.
                    shiftFlag[0] = ShiftType.SHIFT;
                    return true;
                default:
                    // An unrecognised codeword of 900 or more still moves to text, and the main
                    // loop then splits it into base-30 values like any text codeword.
                    if (codeword >= 900) {
                        // Latch to text
                        previousGroup[0] = group[0];
                        group[0] = CharGroup.ALPHA;
                        previousShift[0] = shiftFlag[0];
                        shiftFlag[0] = ShiftType.LATCH;
                    }
                    return false;
            }
        }

        /**
         * Interprets one base-30 value as a sub-mode switch. Returns true when the value only
         * switched sub-modes. An unknown shiftGroup throws.
         */
        private static boolean applyShift(int[] previousGroup, int[] shiftGroup, int[] previousShift, int[] shiftFlag,
                                          int codeword) {
            // Meanings depend on the current sub-mode, so the same value can latch in one
            // sub-mode, shift in another, or be a character.
            switch (shiftGroup[0]) {
                case CharGroup.ALPHA:
                    switch (codeword) {
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_LOWER:
                            // Latch to lower
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.LOWER;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_MIXED:
                            // Latch to mixed
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.MIXED;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_PUNCT:
                            // Shift to punct
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.PUNCT;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.SHIFT;
                            return true;
                    }
                    // Any value other than 27, 28 or 29 falls through to a character lookup in the
                    // alpha table.
                    return false;
                // In lower, 27 shifts to alpha for one character. For example, 27 then 0 gives
                // "A", and the decoder returns to lower afterwards.
                case CharGroup.LOWER:
                    switch (codeword) {
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_LOWER_ALT:
                            // Shift to alpha
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.ALPHA;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.SHIFT;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_MIXED:
                            // Latch to mixed
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.MIXED;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_PUNCT:
                            // Shift to punct
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.PUNCT;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.SHIFT;
                            return true;
                    }
                    // Values 0 to 26 in lower are characters.
                    return false;
                // In mixed, 25 and 29 both lead to punct, 25 by latch and 29 by one-character
                // shift, while 27 and 28 latch to lower and alpha.
                case CharGroup.MIXED:
                    switch (codeword) {
                        case MicroPdf417Decoder.CodewordDecoder.LATCH_PUNCT:
                            // Latch to punct
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.PUNCT;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_LOWER_ALT:
                            // Latch to lower
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.LOWER;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_MIXED_ALT:
                            // Latch to alpha
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.ALPHA;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_PUNCT_ALT:
                            // Shift to punct
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.PUNCT;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.SHIFT;
                            return true;
                    }
                    return false;
                // In punct, 29 is the only switch value, so 27 and 28 decode as characters from
                // the punct table.
                case CharGroup.PUNCT:
                    switch (codeword) {
                        case MicroPdf417Decoder.CodewordDecoder.SHIFT_PUNCT_ALT:
                            // Latch to alpha
                            previousGroup[0] = shiftGroup[0];
                            shiftGroup[0] = CharGroup.ALPHA;
                            previousShift[0] = shiftFlag[0];
                            shiftFlag[0] = ShiftType.LATCH;
                            return true;
                    }
                    return false;
                default:
                    // The main loop only assigns CharGroup values to shiftGroup, so this exception
                    // marks a state the decoder does not produce itself.
                    throw new BarCodeRecognitionException("Unexpected Group value");
            }
        }

        /**
         * Returns null for a value missing from the sub-mode's table, so such values add nothing
         * to the output.
         */
        private String charFor(int group, int codeword) {
            String text;
            // The four tables are fixed when the decoder is constructed, and each call only reads
            // from them.
            switch (group) {
                case CharGroup.ALPHA:
                    text = this.alphaTable.lookup(codeword);
                    break;
                case CharGroup.LOWER:
                    text = this.lowerTable.lookup(codeword);
                    break;
                case CharGroup.MIXED:
                    text = this.mixedTable.lookup(codeword);
                    break;
                case CharGroup.PUNCT:
                    text = this.punctTable.lookup(codeword);
                    break;
                default:
                    // Unlike applyShift, this message names the symbology, which helps tell the
                    // two failure points apart.
                    throw new BarCodeRecognitionException("MicroPDF417 - Unexpected group");
            }
            return text;
        }

        // Private fields for decodeNumeric

        private BigNumber numericValue;

        /**
         * Counts codewords added to numericValue since the last flush; reaching MAX_NUMERIC_GROUP
         * forces conversion to digits.
         */
        private int numericCount;

        /**
         * Up to 15 base-900 codewords go into one value before it is turned into decimal digits.
         */
        private static final int MAX_NUMERIC_GROUP = 15;
        
        // Private methods for decodeNumeric

        private void resetNumericBuffer() {
            // Both the value and the count restart, so digits from one group never mix with the
            // next.
            this.numericValue = BigNumber.EMPTY;
            this.numericCount = 0;
        }

        /**
         * Accumulates base-900 codewords into one number and turns each group into decimal digits.
         * On a codeword of 900 or more it steps the index back one and returns, so the main loop
         * reads that codeword again as a mode switch.
         */
        private String decodeNumeric(int[] i) {
            String result = "";
            // The loop starts at the codeword the main loop was on and consumes codewords until a
            // switch or the end of the list.
            while (i[0] < this.codewords.size()) {
                int codeword = this.codewords.getItem(i[0]);
                boolean latch = codeword >= 900;
                // The final codeword flushes the pending group even when fewer than 15 codewords
                // have been collected.
                boolean last = i[0] == (this.codewords.size() - 1);
                if (!latch) {
                    // Base-900 accumulation: codewords 12 then 5 give 12 * 900 + 5 = 10805.
                    this.numericValue = BigNumber.add(
                            BigNumber.multiply(this.numericValue, BigNumber.fromInt(900)), BigNumber.fromInt(codeword)
                    );
                    this.numericCount++;
                }
                // A switch codeword also flushes, so a group cut short by a latch is still turned
                // into digits before returning.
                if ((this.numericCount == MAX_NUMERIC_GROUP) || latch || last) {
                    DecodedText buf = new DecodedText();
                    // A value of zero skips this loop and yields no digits for the group.
                    while (BigNumber.isGreater(this.numericValue, BigNumber.fromInt(0))) {
                        // Digits are taken least significant first. For example 1 * 900 + 234 =
                        // 1134 gives the digits "4311".
                        int c = BigNumber.remainder(this.numericValue, BigNumber.fromInt(10)).toInt();
                        buf.appendInt(c);
                        this.numericValue = BigNumber.divide(this.numericValue, BigNumber.fromInt(10));
                    }
                    // For 10805 the string is "50801"; the reversed read below starts one
                    // character before the end and yields "0805".
                    String str = buf.toString();
                    // Digits were collected least significant first; the leading digit is skipped
                    IntList intList = new IntList();
                    // The digits are reversed and the most significant one is left out. That digit
                    // is a leading 1 in the encoded value, so 11134 gives "1134".
                    for (int j = str.length() - 2; j > -1; j--)
                        intList.addItem(Integer.valueOf(str.charAt(j)));
                    // Each character was stored as its code point, so casting back gives the same
                    // digit character.
                    Iterator iterator = intList.iterator();
                    while (iterator.hasNext())
                        result += (char) ((Integer) iterator.next()).intValue();
                    // The reset follows every flush, so a group cut short by a switch leaves
                    // nothing pending.
                    resetNumericBuffer();
                }
                if (latch) {
                    // After this step the main loop's i++ lands back on the switch codeword, so
                    // applyLatch still sees it.
                    i[0]--;
                    return result;
                } else i[0]++;
            }
            // Reached when the list runs out; the index then equals the size, and the main loop
            // ends after its own increment.
            return result;
        }

        // Private fields for decodeByte

        private BigNumber byteValue;

        /**
         * Counts codewords collected into byteValue; the handling below ensures it never stays at
         * five into the next iteration.
         */
        private int byteCount;

        /**
         * Five base-900 codewords hold at least six bytes, and conversion emits at least six; a
         * value of 256^6 or more adds further bytes.
         */
        private static final int BYTE_GROUP_SIZE = 5;
        
        // Private methods for decodeByte

        private void resetByteBuffer() {
            // Called from the main loop whenever the mode is not byte, and after every group that
            // has been emitted.
            this.byteValue = BigNumber.EMPTY;
            this.byteCount = 0;
        }

        /**
         * Accumulates base-900 codewords. Five codewords become six bytes in base 256; other
         * groups are copied one codeword per byte. On a codeword of 900 or more it steps the index
         * back and returns, as in decodeNumeric. The index starts just after the latch codeword.
         */
        private String decodeByte(int[] i) {
            String result = "";
            // After 924 every group is a full group of five
            boolean allGroupsFull = this.codewords.getItem(i[0] - 1) == LATCH_BYTE_ALT;
            while (i[0] < this.codewords.size()) {
                int codeword = this.codewords.getItem(i[0]);
                boolean latch = codeword >= 900;
                boolean last = i[0] == (this.codewords.size() - 1);
                if (!latch) {
                    // Base-900 accumulation as in decodeNumeric; the count limits each group to
                    // five codewords.
                    this.byteValue = BigNumber.add(
                            BigNumber.multiply(this.byteValue, BigNumber.fromInt(900)), BigNumber.fromInt(codeword)
                    );
                    this.byteCount++;
                }
                // After 901 a final group of five whose codewords are all 255 or less is taken as
                // five raw byte values; a codeword over 255 means the group converts to six bytes.
                boolean multipleOfFive = this.byteCount == BYTE_GROUP_SIZE && !allGroupsFull;
                if (multipleOfFive) {
                    for (int j = 0; j < BYTE_GROUP_SIZE; j++) {
                        // The five codewords checked are those at i[0]-4 to i[0], which are the
                        // ones just added to byteValue.
                        if (this.codewords.getItem(i[0] - j) > 255) {
                            multipleOfFive = false;
                            break;
                        }
                    }
                }
                // A full group is not kept when the next codeword is a data codeword
                if (!last && (this.codewords.getItem(i[0] + 1) < LATCH_TEXT) && multipleOfFive) {
                    multipleOfFive = false;
                }
                // Full groups of five convert here, also as the last codeword; a pending count
                // under five waits for more codewords.
                if (!latch && (!last || this.byteCount == BYTE_GROUP_SIZE) && !multipleOfFive) {
                    if (this.byteCount == BYTE_GROUP_SIZE) {
                        // Convert the accumulated base 900 value to bytes
                        IntList intList = new IntList();
                        while (BigNumber.isGreater(this.byteValue, BigNumber.fromInt(0))
                                || (intList.size() < BYTE_GROUP_SIZE + 1)) {
                            intList.addItem(Integer.valueOf(
                                    BigNumber.remainder(this.byteValue, BigNumber.fromInt(256)).toInt()));
                            this.byteValue = BigNumber.divide(this.byteValue, BigNumber.fromInt(256));
                        }
                        // Remainders come out least significant first, so reading the list
                        // backwards emits the most significant byte first.
                        for (int j = intList.size() - 1; j >= 0; j--)
                            result += (char) (intList.getItem(j)).intValue();
                        resetByteBuffer();
                    }
                } else {
                    // Copy the pending codewords one byte each
                    int offset = latch ? 0 : 1;
                    IntList intList = new IntList();
                    // With a count of zero, nothing is copied and the result is unchanged.
                    for (int j = this.byteCount; j > 0; j--)
                        intList.addItem(this.codewords.getItem(i[0] - j + offset));
                    for (int j = 0; j < intList.size(); j++)
                        result += (char) (intList.getItem(j)).intValue();
                    resetByteBuffer();
                }
                // The index moves back as in decodeNumeric, so the switch codeword is handled by
                // the main loop.
                if (latch) {
                    i[0]--;
                    return result;
                } else i[0]++;
            }
            return result;
        }

        // Types

        private static final class EncodeMode extends EnumBase {
            /**
             * TEXT shares the value 0 with CharGroup.ALPHA, which is why the main loop can test
             * group against TEXT after a text latch.
             */
            public static final int TEXT = 0;

            /**
             * NUMERIC and BINARY equal CharGroup.LOWER and MIXED, but group is only set to ALPHA,
             * NUMERIC or BINARY, so the overlap never arises.
             */
            public static final int NUMERIC = 1;

            public static final int BINARY = 2;

            static {
                // Registers display names for the constant values with EnumBase.
                EnumBase.register(new EnumBase.SimpleInfo(EncodeMode.class, Integer.class) {
                    {
                        this.addValue("Text", EncodeMode.TEXT);
                        this.addValue("Numeric", EncodeMode.NUMERIC);
                        this.addValue("Binary", EncodeMode.BINARY);
                    }
                });
            }
        }

        private static final class CharGroup extends EnumBase {
            /**
             * Values pick a table in charFor and a switch set in applyShift; only shiftGroup and
             * savedGroup hold LOWER, MIXED or PUNCT.
             */
            public static final int ALPHA = 0;

            public static final int LOWER = 1;

            public static final int MIXED = 2;

            public static final int PUNCT = 3;

            static {
                EnumBase.register(new EnumBase.SimpleInfo(CharGroup.class, Integer.class) {
                    {
                        this.addValue("Alpha", CharGroup.ALPHA);
                        this.addValue("Lower", CharGroup.LOWER);
                        this.addValue("Mixed", CharGroup.MIXED);
                        this.addValue("Punct", CharGroup.PUNCT);
                    }
                });
            }
        }

        private static final class ShiftType extends EnumBase {
            /**
             * SHIFT is 0 and LATCH is 1; both the top-level shift field and the text shiftFlag use
             * these values.
             */
            public static final int SHIFT = 0;

            public static final int LATCH = 1;

            static {
                EnumBase.register(new EnumBase.SimpleInfo(ShiftType.class, Integer.class) {
                    {
                        this.addValue("Shift", ShiftType.SHIFT);
                        this.addValue("Latch", ShiftType.LATCH);
                    }
                });
            }
        }

        /**
         * Pairs one base-30 value of a text sub-mode with the character it decodes to.
         */
        private static class CodewordEntry {
            /**
             * Base-30 value from 0 to 28, matched exactly by the tables' lookup methods.
             */
            public final int value;

            /**
             * The decoded text, a single character for every entry in the four tables.
             */
            public final String text;

            // Constructors

            public CodewordEntry(int value, String text) {
                this.value = value;
                this.text = text;
            }
        }

        // Mixed sub-mode characters
        private final MixedTable mixedTable;

        private static class MixedTable {
            /**
             * The values in each table are unique, so a linear search returns the single match or
             * null.
             */
            private final ItemList<MicroPdf417Decoder.CodewordDecoder.CodewordEntry> entries;

            public MixedTable() {
                this.entries = new ItemList<>();
                // Values 0 to 9 map to the matching digit characters.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(0, "0"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(1, "1"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(2, "2"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(3, "3"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(4, "4"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(5, "5"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(6, "6"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(7, "7"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(8, "8"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(9, "9"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(10, "&"));
                // 11 and 12 give carriage return and tab, the same as in the punct table.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(11, CharHelper.toString('\r')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(12, CharHelper.toString('\t')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(13, ","));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(14, ":"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(15, "#"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(16, "-"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(17, "."));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(18, "$"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(19, "/"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(20, "+"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(21, "%"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(22, "*"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(23, "="));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(24, "^"));
                // Value 25 is missing here because in mixed mode it latches to punctuation.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(26, " "));
            }

            /**
             * Unlisted values such as 25 and 27 to 29 return null, and those are the ones
             * applyShift handles as switches in mixed.
             */
            public String lookup(int codeword) {
                for (MicroPdf417Decoder.CodewordDecoder.CodewordEntry entry : this.entries) {
                    if (entry.value == codeword) return entry.text;
                }
                return null;
            }
        }

        // Lower sub-mode characters
        private final LowerTable lowerTable;

        private static class LowerTable {
            private final ItemList<MicroPdf417Decoder.CodewordDecoder.CodewordEntry> entries;

            public LowerTable() {
                this.entries = new ItemList<>();
                // Values 0 to 25 map to a to z in order, and 26 is a space; 27 to 29 are switches,
                // so they are absent.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(0, "a"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(1, "b"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(2, "c"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(3, "d"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(4, "e"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(5, "f"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(6, "g"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(7, "h"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(8, "i"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(9, "j"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(10, "k"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(11, "l"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(12, "m"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(13, "n"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(14, "o"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(15, "p"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(16, "q"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(17, "r"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(18, "s"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(19, "t"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(20, "u"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(21, "v"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(22, "w"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(23, "x"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(24, "y"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(25, "z"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(26, " "));
            }

            /**
             * Returns null for 27 to 29, though applyShift has already consumed those in lower.
             */
            public String lookup(int codeword) {
                for (MicroPdf417Decoder.CodewordDecoder.CodewordEntry entry : this.entries) {
                    if (entry.value == codeword) return entry.text;
                }
                return null;
            }
        }

        // Alpha sub-mode characters
        private final AlphaTable alphaTable;

        private static class AlphaTable {
            private final ItemList<MicroPdf417Decoder.CodewordDecoder.CodewordEntry> entries;

            public AlphaTable() {
                this.entries = new ItemList<>();
                // Same layout as the lower table with capitals: 0 to 25 are A to Z, and 26 is a
                // space.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(0, "A"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(1, "B"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(2, "C"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(3, "D"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(4, "E"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(5, "F"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(6, "G"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(7, "H"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(8, "I"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(9, "J"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(10, "K"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(11, "L"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(12, "M"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(13, "N"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(14, "O"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(15, "P"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(16, "Q"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(17, "R"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(18, "S"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(19, "T"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(20, "U"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(21, "V"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(22, "W"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(23, "X"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(24, "Y"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(25, "Z"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(26, " "));
            }

            /**
             * A value of 30 or more from splitting a codeword of 900 or more is not listed, so it
             * adds nothing.
             */
            public String lookup(int codeword) {
                for (MicroPdf417Decoder.CodewordDecoder.CodewordEntry entry : this.entries) {
                    if (entry.value == codeword) return entry.text;
                }
                return null;
            }
        }

        // Punctuation sub-mode characters
        private final PunctTable punctTable;

        private static class PunctTable {
            private final ItemList<MicroPdf417Decoder.CodewordDecoder.CodewordEntry> entries;

            public PunctTable() {
                this.entries = new ItemList<>();
                // Covers 0 to 28; 29 is left out because applyShift uses it to latch back to
                // alpha.
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(0, ";"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(1, "<"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(2, ">"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(3, "@"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(4, "["));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(5, "\\"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(6, "]"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(7, "_"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(8, CharHelper.toString('`')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(9, "~"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(10, "!"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(11, CharHelper.toString('\r')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(12, CharHelper.toString('\t')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(13, ","));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(14, ":"));
                // Value 15 gives a line feed here, whereas 15 in the mixed table is "#".
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(15, CharHelper.toString('\n')));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(16, "-"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(17, "."));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(18, "$"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(19, "/"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(20, "\""));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(21, "|"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(22, "*"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(23, "("));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(24, ")"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(25, "?"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(26, "{"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(27, "}"));
                this.entries.addItem(new MicroPdf417Decoder.CodewordDecoder.CodewordEntry(28, CharHelper.toString('\'')));
            }

            /**
             * Returns null only for values outside 0 to 28.
             */
            public String lookup(int codeword) {
                for (MicroPdf417Decoder.CodewordDecoder.CodewordEntry entry : this.entries) {
                    if (entry.value == codeword) return entry.text;
                }
                return null;
            }
        }
    }
}
