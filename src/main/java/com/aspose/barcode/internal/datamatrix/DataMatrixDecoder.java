/*
 * Decodes the bit matrix of a square symbol into text, or returns null when it cannot.
 * decodeMatrix strips the one-cell border, flattens the cells into a bit list, detects the
 * error-correction level from the leading bits, removes those prefix bits and runs the matching
 * Corrector. The first 30 bits of the corrected stream are a header, and the rest is payload
 * unpacked by one of six format decoders. The EDC computed from the text must match the header's
 * EDC unless invalid data is requested. All helpers are static and share no state, but
 * decodeMatrix must call them in its order, since each step reads or edits the same list.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.internal.codewords.CodewordReader;
import com.aspose.barcode.internal.codewords.DataMatrixTables;
import com.aspose.barcode.internal.matrix.MatrixUtils;
import com.aspose.barcode.internal.correction.Corrector;
import com.aspose.barcode.internal.correction.NoOpCorrector;
import com.aspose.barcode.internal.correction.PathCorrector;
import com.aspose.barcode.internal.convolution.PrefixedConvEncoder;
import com.aspose.barcode.internal.convolution.TrellisEncoder2x1;
import com.aspose.barcode.internal.convolution.TrellisEncoder3x2;
import com.aspose.barcode.internal.convolution.TrellisEncoder4x1;
import com.aspose.barcode.internal.convolution.TrellisEncoder4x3;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.FastList;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.checksum.EdcCalculator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataMatrixDecoder {


    /**
     * Same as decodeOrNull with return_invalid_data false, so an EDC mismatch gives null.
     */
    public static String decode(BitMatrix one_bit) {
        return decodeOrNull(one_bit, false);
    }

    /**
     * Any RuntimeException raised while decoding, such as an index past the end of a bit list that
     * is too short, becomes null, so callers only need to test for null.
     */
    public static String decodeOrNull(BitMatrix one_bit, boolean return_invalid_data) {
        try {
            return decodeMatrix(one_bit, return_invalid_data);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    private static String decodeMatrix(BitMatrix one_bit, boolean return_invalid_data) {
        final String _UNEXPECTED_FORMAT_ID = "Unexpected format ID";

        // The check runs on the full matrix, border included, so only square sides listed in
        // SymbolSize (odd, 7 to 47) pass; anything else returns null before any bits are read.
        if (null == SymbolSize.of(one_bit.getHeight(), one_bit.getWidth())) {
            return null;
        }

        final int MAX_PATH_COUNT = 50000;

        // Removing the border leaves the data cells; a 9x9 matrix gives 7x7, which is 49 bits
        // after flatten.
        byte[][] matrix = stripBorder(one_bit);
        List<Byte> data = MatrixUtils.flatten(matrix);
        CodewordReader codeword_reader_ = new CodewordReader();
        FastList<Byte> raw_data = new FastList<Byte>(data);
        codeword_reader_.read(raw_data);

        // ECC_AUTO here means no known prefix matched closely enough, so the symbol is rejected.
        DataMatrixEccType ecc_type = detectEccType(raw_data);
        if (ecc_type == DataMatrixEccType.ECC_AUTO) {
            return null;
        }
        // Drops the prefix bits that detectEccType just matched, so the list handed to the
        // corrector starts right after them.
        stripEccPadding(ecc_type, raw_data);

        Corrector corrector = createCorrector(ecc_type);
        corrector.trim(raw_data);

        // The header and payload below are read from the list that correct returns;
        // MAX_PATH_COUNT, 50000, is passed as its second argument.
        FastList<Byte> data_with_ecc = corrector.correct(raw_data, MAX_PATH_COUNT);

        // Header layout: bits 0..4 format signature, 5..20 EDC, 21..29 data word count
        int data_word_count_bits = 9;
        Byte[] dataWordCount = (data_with_ecc.subList(21, 21 + data_word_count_bits))
                .toArray(new Byte[0]);
        // Nine bits give a count from 0 to 511; it counts letters for formats 1 to 4 and 7- or
        // 8-bit characters for formats 5 and 6.
        int datawords = codewordValue(dataWordCount);
        List<Byte> edcSignature = data_with_ecc.subList(0, 5);
        // The signature and EDC are copied out before removeRange below, because a subList view is
        // not usable once its backing list is structurally changed.
        byte[] edc_signature_ = new byte[edcSignature.size()];
        for (int index = 0; index < edc_signature_.length; index++) {
            edc_signature_[index] = edcSignature.get(index);
        }

        // detectEncodation picks the nearest table signature, so a few flipped bits among these
        // five still select a format.
        int format_id = detectEncodation(edc_signature_);
        List<Byte> ecc_matrix = data_with_ecc.subList(5, 21);
        FastList<Byte> ecc_read = new FastList<>(ecc_matrix);
        // Dropping the 30 header bits leaves the payload starting at index 0, which the format
        // decoders below rely on.
        data_with_ecc.removeRange(0, 30);

        String decoded_text = "";

        // Formats 1 to 4 pack several small letter values into each bit group and differ only in
        // how letter values map to characters; a format id outside 1 to 6 leaves the text empty
        // and goes straight to the EDC check.
        if (format_id >= 1 && format_id <= 4) {
            List<Integer> letters = decodeCodewords(
                    format_id,
                    datawords,
                    data_with_ecc);

            switch (format_id) {
                case 1:
                    decoded_text = decodeDigits(letters);
                    break;
                case 2:
                    decoded_text = decodeUpperCase(letters);
                    break;
                case 3:
                    decoded_text = decodePunctuation(letters);
                    break;
                case 4:
                    decoded_text = decodeMixedCase(letters);
                    break;
                default:
                    throw new BarCodeException(_UNEXPECTED_FORMAT_ID);
            }
        } else if (format_id == 5) {
            decoded_text = "";
            for (int index = 0; index < datawords; index++) {
                Byte[] bytes = (data_with_ecc.subList(index * 7, (index * 7) + 7)).toArray(new Byte[0]);
                int value_index = codewordValue(bytes);
                char character_index = (char) (value_index);
                decoded_text = StringUtil.concat(decoded_text, character_index);
            }
        } else if (format_id == 6) {
            decoded_text = "";
            for (int index = 0; index < datawords; index++) {
                Byte[] bytes = (data_with_ecc.subList(index * 8, (index * 8) + 8)).toArray(new Byte[0]);
                int value_index = codewordValue(bytes);
                char character_index = (char) (value_index);
                decoded_text = StringUtil.concat(decoded_text, character_index);
            }
        }

        // Compare the EDC computed from the decoded text with the one read from the symbol
        if (countDifferences(
                EdcCalculator.compute(decoded_text, format_id),
                ecc_read,
                ecc_read.size()) > 0 && !return_invalid_data) {
            // Only a mismatch combined with return_invalid_data false rejects; with it true the
            // text is returned even when its EDC differs.
            return null;
        }
        return decoded_text;
    }

    /**
     * Letter 0 becomes a space, and letters 1 to 10 become '0' to '9' by adding 47 (1 gives 48,
     * '0'); any other value is silently dropped.
     */
    private static String decodeDigits(List<Integer> letters) {
        String result = "";

        for (int index = 0; index < letters.size(); index++) {
            Integer value_index = letters.get(index);
            char character_index = (char) (value_index.intValue());

            if (character_index == 0) {
                result = StringUtil.concat(result, ' ');
            } else if (letters.get(index) >= 1 && letters.get(index) <= 10) {
                character_index =
                        (char) (character_index + 47);
                result = StringUtil.concat(result, character_index);
            }
        }

        return result;
    }

    /**
     * Letter 0 becomes a space, and letters 1 to 26 become 'A' to 'Z' by adding 64 (1 gives 65,
     * 'A'); other values are dropped.
     */
    private static String decodeUpperCase(List<Integer> letters) {
        String result = "";

        for (int index = 0; index < letters.size(); index++) {
            Integer index_int = letters.get(index);
            char character_index = (char) (index_int.intValue());

            if (character_index == 0) {
                result = StringUtil.concat(result, ' ');
            } else if (letters.get(index) >= 1 && letters.get(index) <= 26) {
                character_index =
                        (char) (character_index + 64);
                result = StringUtil.concat(result, character_index);
            }
        }

        return result;
    }

    /**
     * Adds digits to the uppercase set: 27 to 36 plus 21 give 48 to 57, so 27 becomes '0'. Letters
     * 1 to 26 are 'A' to 'Z' as in decodeUpperCase, and other values are dropped.
     */
    private static String decodeMixedCase(List<Integer> letters) {
        String result = "";

        for (int index = 0; index < letters.size(); index++) {
            Integer value_index = letters.get(index);
            char character_index = (char) (value_index.intValue());

            if (character_index == 0) {
                result = StringUtil.concat(result, ' ');
            } else if (letters.get(index) >= 27
                    && letters.get(index) <= 36) {
                character_index =
                        (char) (character_index + 21);
                result = StringUtil.concat(result, character_index);
            } else if (letters.get(index) >= 1
                    && letters.get(index) <= 26) {
                character_index =
                        (char) (character_index + 64);
                result = StringUtil.concat(result, character_index);
            }
        }

        return result;
    }

    /**
     * Extends decodeMixedCase with four symbols: 37 is '.', 38 and 39 plus 6 give 44 ',' and 45
     * '-', and 40 is '/'. These are tested before the ranges, though none of them falls inside 1
     * to 36.
     */
    private static String decodePunctuation(List<Integer> letters) {
        String result = "";

        for (int index = 0; index < letters.size(); index++) {
            Integer value_index = letters.get(index);
            char character_index = (char) (value_index.intValue());

            if (character_index == 0) {
                result = StringUtil.concat(result, ' ');
            } else if (character_index == 38
                    || character_index == 39) {
                result = StringUtil.concat(result, (char) (character_index + 6));
            } else if (character_index == 37) {
                result = StringUtil.concat(result, '.');
            } else if (character_index == 40) {
                result = StringUtil.concat(result, '/');
            } else if (letters.get(index) >= 27
                    && letters.get(index) <= 36) {
                result =
                        StringUtil.concat(
                                result,
                                (char) (character_index + 21));
            } else if (letters.get(index) >= 1
                    && letters.get(index) <= 26) {
                result =
                        StringUtil.concat(
                                result,
                                (char) (character_index + 64));
            }
        }
        return result;
    }

    /**
     * Unpacks letter values from the payload bits using three per-format tables: radix (values per
     * letter), groupSize (letters per group) and groupBytes (bits per group). Full groups come
     * first, then a shorter tail holds the datawords_ % groupSize letters left over.
     */
    private static List<Integer> decodeCodewords(
            int format_id_value_,
            int datawords_,
            List<Byte> data_disposition_) {
        // Format ids start at 1, while the tables are indexed from 0.
        int format_id = format_id_value_ - 1;
        int radixIndex = format_id;
        int radix = DataMatrixTables.radix[radixIndex];

        int groupSize = DataMatrixTables.groupSize[format_id];
        int codewords = DataMatrixTables.groupBytes[format_id];

        List<Integer> decoded = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < datawords_ / groupSize; groupIndex++) {
            // A group whose end reaches or passes the end of the bits is skipped, so the result
            // can hold fewer letters than datawords_.
            if (groupIndex * codewords + codewords >= data_disposition_.size()) {
                continue;
            }

            List<Byte> sublist = data_disposition_.subList(
                    groupIndex * codewords,
                    (groupIndex * codewords + codewords));
            Byte[] nums = sublist.toArray(new Byte[0]);
            int nextValue = codewordValue(nums);

            // Split the packed group value into base-radix digits
            Integer[] group = new Integer[groupSize];
            // Digits come out least significant first. With radix 10 and value 472, i=0 takes 472
            // % 10 = 2, leaving 470; i=1 takes 470 % 100 = 70, digit 7, leaving 400; i=2 takes 400
            // % 1000 = 400, digit 4.
            for (int i = 0; i < groupSize; i++) {
                int index = ObjectConverter.toInt(MathUtils.pow(radix, i), 14);
                int codeword = nextValue % (index * radix);
                group[i] = codeword / index;
                nextValue = nextValue - codeword;
            }

            decoded.addAll(Arrays.asList(group));
        }

        int remaining = datawords_ % groupSize;
        // The tail's bit offset is recomputed from the letters decoded so far, since each full
        // group of groupSize letters used codewords bits.
        int byteOffset = decoded.size() * codewords / groupSize;

        // tailLengths gives how many bits hold the leftover letters for this format and count; the
        // length is clipped to the bits actually left, so subList stays in range.
        List<Byte> remainingBytes = data_disposition_.subList(
                byteOffset,
                byteOffset + MathUtils.min(
                        DataMatrixTables.tailLengths[format_id][remaining],
                        data_disposition_.size() - byteOffset));
        Byte[] rma = remainingBytes.toArray(new Byte[0]);
        int nextValue = codewordValue(rma);

        // Same digit split as for full groups, run only remaining times; when remaining is 0 the
        // tail value is read but not used.
        for (int i = 0; i < remaining; i++) {
            int index = ObjectConverter.toInt(MathUtils.pow(radix, i), 14);
            int codeword = nextValue % (index * radix);
            decoded.add(codeword / index);
            nextValue = nextValue - codeword;
        }
        return decoded;
    }

    /**
     * Copies every cell except the outer one-cell ring into a new matrix that is two smaller on
     * each side.
     */
    private static byte[][] stripBorder(BitMatrix one_bit) {
        byte[][] source_matrix = one_bit.toByteMatrix();

        byte[][] stripped_matrix = new byte[one_bit.getWidth() - 2][];
        for (int i = 0; i < stripped_matrix.length; i++) {
            stripped_matrix[i] = new byte[one_bit.getHeight() - 2];
        }

        for (int i = 0; i < stripped_matrix.length; i++) {
            for (int j = 0; j < stripped_matrix[0].length; j++) {
                stripped_matrix[i][j] = source_matrix[i + 1][j + 1];
            }
        }

        return stripped_matrix;
    }

    /**
     * The removed counts are the bit lengths detectEccType checked: 7 leading bits for ECC_000 and
     * 19 for each trellis level. ECC_AUTO removes nothing.
     */
    private static void stripEccPadding(
            DataMatrixEccType eccType_,
            FastList<Byte> fixed_codewords_) {
        if (eccType_ != DataMatrixEccType.ECC_AUTO) {
            if (eccType_ == DataMatrixEccType.ECC_000) {
                fixed_codewords_.removeRange(0, 7);
            }

            if (eccType_ == DataMatrixEccType.ECC_050
                    || eccType_ == DataMatrixEccType.ECC_080
                    || eccType_ == DataMatrixEccType.ECC_100
                    || eccType_ == DataMatrixEccType.ECC_140) {
                fixed_codewords_.removeRange(0, 19);
            }
        }
    }

    // Bits are stored least significant first
    private static int codewordValue(Byte[] codeword) {
        // For example, bits 1,0,1 give 1·1 + 0·2 + 1·4 = 5. Each Byte is masked with 0xFF and used
        // as the multiplier, so entries are expected to be 0 or 1; an empty array gives 0.
        int value = 0;
        for (int i = 0; i < codeword.length; i++) {
            double power =
                    MathUtils.pow(2.0,
                            i);
            value +=
                    ObjectConverter.toInt(
                                    power, 14)
                            * (codeword[i].byteValue() & 0xFF);
        }
        return value;
    }

    /**
     * Returns index+1 of the signature in eccSignatures with the fewest differing bits, stopping
     * at the first exact match. On a tie the earlier signature stays, because equal counts are
     * skipped. An input one bit away from the third signature and farther from all others gives 3.
     */
    private static int detectEncodation(byte[] raw_ec_signature_) {
        byte[][] signatures = DataMatrixTables.eccSignatures;

        // Starts at the largest int, so the first signature compared always becomes the best so
        // far.
        int less_or_equal_than_min_format_id = 0x7FFFFFFF;
        int format_id = 6;

        for (int index = 0; index < signatures.length; index++) {
            int changed_bits = countDifferentBits(
                    raw_ec_signature_,
                    signatures[index]);
            if (changed_bits >= less_or_equal_than_min_format_id) {
                continue;
            }
            if (changed_bits == 0) {
                return index + 1;
            }
            less_or_equal_than_min_format_id = changed_bits;
            format_id = index;
        }

        return format_id + 1;
    }

    /**
     * Copies the first 19 bits, the longest prefix checked, and counts how many of them differ
     * from each trellis encoder's prefix. A list shorter than 19 bits throws, which decodeOrNull
     * turns into null.
     */
    private static DataMatrixEccType detectEccType(List<Byte> data_with_ecc_) {
        List<Byte> corrected_ = new ArrayList<>();
        final int FIVE_CELL_CODEWORDS = 19;
        for (int index = 0; index < FIVE_CELL_CODEWORDS; index++) {
            corrected_.add(data_with_ecc_.get(index));
        }
        List<Byte> data_disposition = corrected_;

        List<Byte> noConv = new PrefixedConvEncoder().createPrefix();
        List<Byte> prefix050 = new TrellisEncoder4x3().createPrefix();
        List<Byte> prefix080 = new TrellisEncoder3x2().createPrefix();
        List<Byte> prefix100 = new TrellisEncoder2x1().createPrefix();
        List<Byte> prefix140 = new TrellisEncoder4x1().createPrefix();
        int possibleBits = 3;
        int defaultBits = 1;

        List<Pair<DataMatrixEccType, Integer>> ecc_type_candidates_ = new ArrayList<>();
        ecc_type_candidates_.add(
                new Pair<>(
                        DataMatrixEccType.ECC_050,
                        countDifferences(data_disposition, prefix050, prefix050.size())));
        ecc_type_candidates_.add(
                new Pair<>(
                        DataMatrixEccType.ECC_080,
                        countDifferences(data_disposition, prefix080, prefix080.size())));
        ecc_type_candidates_.add(
                new Pair<>(
                        DataMatrixEccType.ECC_100,
                        countDifferences(data_disposition, prefix100, prefix100.size())));
        ecc_type_candidates_.add(
                new Pair<>(
                        DataMatrixEccType.ECC_140,
                        countDifferences(data_disposition, prefix140, prefix140.size())));

        // The lowest mismatch count wins and ties keep the earlier entry, so counts 5, 2, 2, 7
        // pick ECC_080.
        Pair<DataMatrixEccType, Integer> min_error = ecc_type_candidates_.get(0);
        for (int index = 0; index < ecc_type_candidates_.size(); index++) {
            if (ecc_type_candidates_.get(index).second < min_error.second) {
                min_error = ecc_type_candidates_.get(index);
            }
        }

        // Trellis levels tolerate up to 3 wrong prefix bits and are tried first; the plain prefix
        // tolerates only 1.
        if (min_error.second <= possibleBits) {
            return min_error.first;
        }

        if (countDifferences(data_disposition, noConv, noConv.size()) <= defaultBits) {
            return DataMatrixEccType.ECC_000;
        }

        return DataMatrixEccType.ECC_AUTO;
    }

    // Hamming distance of two bit arrays of the same length.
    private static int countDifferentBits(byte[] first, byte[] second) {
        int count = 0;
        for (int i = 0; i < first.length; i++) {
            if (first[i] != second[i]) {
                count++;
            }
        }
        return count;
    }

    // Hamming distance of the first length bits of two bit lists.
    private static int countDifferences(List<Byte> first, List<Byte> second, int length) {
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (first.get(i).byteValue() != second.get(i).byteValue()) {
                count++;
            }
        }
        return count;
    }

    /**
     * ECC_000 gets NoOpCorrector, and each trellis level gets a PathCorrector built on its own
     * encoder. ECC_AUTO is the only level mapped to null, and decodeMatrix returns before reaching
     * here in that case.
     */
    private static Corrector createCorrector(DataMatrixEccType eccType_) {
        switch (eccType_) {
            case ECC_000:
                return new NoOpCorrector();
            case ECC_050:
                return new PathCorrector(new TrellisEncoder4x3());
            case ECC_080:
                return new PathCorrector(new TrellisEncoder3x2());
            case ECC_100:
                return new PathCorrector(new TrellisEncoder2x1());
            case ECC_140:
                return new PathCorrector(new TrellisEncoder4x1());
            default:
                return null;
        }
    }
}
