/*
 * Turns a located Aztec symbol's module matrix into the bit string of its data codewords. decode
 * walks the layers from the innermost outward and reads four sides per layer as two parallel bit
 * tracks, stepping over reference-grid rows and columns in full mode. It then interleaves the
 * tracks into codewords and reverses them into message order. Next it runs Reed-Solomon correction
 * over a Galois field chosen by layer count, drops the check words and stuffed bits, and
 * concatenates the rest. It returns null when correction yields null, and throws
 * BarCodeRecognitionException for a layer count outside 1 to 32 or for tracks of unequal length.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

public class AztecDecoder {
    /**
     * Needs a layer count from 1 to 32, because baseWordSize throws otherwise; the result holds
     * only '0' and '1' characters, or is null.
     */
    public static String decode(AztecCode code) {
        ItemList<String> words = new ItemList<>();
        DecodedText bits1 = new DecodedText();
        DecodedText bits2 = new DecodedText();
        // wordSize depends on the layer count alone, not on the mode.
        int wordSize = baseWordSize(code.getLayers());
        // Each codeword takes l bits from the first track and l from the second, so 2 * l equals
        // wordSize; for 3 to 8 layers l is 4.
        int l = wordSize / 2;
        // Stays empty in compact mode, so containsValue and skipReferenceLines then change
        // nothing; the same positions serve as both column and row indices.
        IntList refs = new IntList();
        if (code.isFullMode()) {
            // reference grid lines lie every 16 modules from the center
            for (int i = 0; i < code.getMatrix().getWidth(); ++i) {
                if (MathUtils.abs(code.getCenter().getX() - i) % 16 == 0) {
                    refs.add(i);
                }
            }
        }
        for (int layer = 1; layer <= code.getLayers(); ++layer) {
            // Number of bit pairs read on each side of this layer; it grows by 4 per layer as the
            // ring widens.
            int layerOffset = getLayerOffset(code.getMode(), layer);
            // Left side: l0 and l1 are the layer's two adjacent columns, pushed outward past
            // reference columns, with l1 moved one further when it falls on a reference column.
            int l0 = skipReferenceLines(refs, code.getTopLeft().getX() - 1 - layer * 2, code.getCenter().getX() - 1);
            int l1 = l0 + 1;
            if (containsValue(refs, l1)) {
                ++l1;
            }
            if (l0 == l1) {
                --l0;
            }
            // Reading starts at row j and runs downward, one bit pair per row; reference rows are
            // stepped over and do not count toward layerOffset.
            int j = skipReferenceLines(refs, code.getTopLeft().getY() - 1 - (layer - 1) * 2, code.getCenter().getY() - 1);
            if (containsValue(refs, j)) {
                --j;
            }
            int i = 0;
            while (i < layerOffset) {
                if (containsValue(refs, j)) {
                    ++j;
                } else {
                    bits1.appendNumber(code.getMatrix().getBit(l0, j));
                    bits2.appendNumber(code.getMatrix().getBit(l1, j));
                    ++i;
                    ++j;
                }
            }
            // Bottom side: rows l2 and l3 below the center, read left to right across the columns
            // starting from j.
            int l2 = skipReferenceLines(refs, code.getBottomLeft().getY() + 1 + layer * 2,
                    code.getCenter().getY() + 1);
            int l3 = l2 - 1;
            if (containsValue(refs, l3)) {
                --l3;
            }
            if (l2 == l3) {
                ++l2;
            }
            j = skipReferenceLines(refs, code.getBottomLeft().getX() - 1 - (layer - 1) * 2,
                    code.getCenter().getX() - 1);
            if (containsValue(refs, j)) {
                --j;
            }
            i = 0;
            while (i < layerOffset) {
                if (containsValue(refs, j)) {
                    ++j;
                } else {
                    bits1.appendNumber(code.getMatrix().getBit(j, l2));
                    bits2.appendNumber(code.getMatrix().getBit(j, l3));
                    ++i;
                    ++j;
                }
            }
            // Right side: columns j and l0, read bottom to top by decrementing row j0.
            j = skipReferenceLines(refs, code.getBottomRight().getX() + 1 + layer * 2,
                    code.getCenter().getX() + 1);
            l0 = j - 1;
            if (containsValue(refs, l0)) {
                --l0;
            }
            if (j == l0) {
                ++j;
            }
            int j0 = skipReferenceLines(refs, code.getBottomRight().getY() + 1 + (layer - 1) * 2,
                    code.getCenter().getY() + 1);
            if (containsValue(refs, j0)) {
                ++j0;
            }
            i = 0;
            while (i < layerOffset) {
                if (containsValue(refs, j0)) {
                    --j0;
                } else {
                    bits1.appendNumber(code.getMatrix().getBit(j, j0));
                    bits2.appendNumber(code.getMatrix().getBit(l0, j0));
                    --j0;
                    ++i;
                }
            }
            // Top side: rows j0 and l2 above the center, read right to left by decrementing column
            // j1.
            j0 = skipReferenceLines(refs, code.getTopRight().getY() - 1 - layer * 2, code.getCenter().getY() - 1);
            l2 = j0 + 1;
            if (containsValue(refs, l2)) {
                ++l2;
            }
            if (j0 == l2) {
                --j0;
            }
            int j1 = skipReferenceLines(refs, code.getTopRight().getX() + 1 + (layer - 1) * 2,
                    code.getCenter().getX() + 1);
            if (containsValue(refs, j1)) {
                ++j1;
            }
            i = 0;
            while (i < layerOffset) {
                if (containsValue(refs, j1)) {
                    --j1;
                } else {
                    bits1.appendNumber(code.getMatrix().getBit(j1, j0));
                    bits2.appendNumber(code.getMatrix().getBit(j1, l2));
                    --j1;
                    ++i;
                }
            }
        }
        // The interleaving below pairs the tracks bit for bit, so their lengths must match.
        if (bits1.length() != bits2.length()) {
            throw new BarCodeRecognitionException("Unexpected code bits length.");
        }
        String code1 = bits1.toString();
        String code2 = bits2.toString();
        DecodedText finalBits = new DecodedText();
        int i = 0;
        // Takes l bits from each track per pass and emits them from last to first, alternating
        // track one then track two; with l = 3, 'abc' and 'def' give 'cfbead'. Trailing bits
        // beyond a multiple of l are dropped.
        while (i <= bits1.length() - l) {
            String main = StringUtil.substring(code1, 0, l);
            String support = StringUtil.substring(code2, 0, l);
            code1 = StringUtil.removeRange(code1, 0, l);
            code2 = StringUtil.removeRange(code2, 0, l);
            for (int j = main.length() - 1; j >= 0; --j) {
                finalBits.append(main.charAt(j));
                finalBits.append(support.charAt(j));
            }
            i += l;
        }
        String finalBitsString = finalBits.toString();
        i = 0;
        // Cuts the interleaved string into 2 * l-bit codewords, one for each chunk built above.
        while (i <= bits1.length() - l) {
            String part = StringUtil.substring(finalBitsString, 0, l * 2);
            finalBitsString = StringUtil.removeRange(finalBitsString, 0, l * 2);
            words.addItem(part);
            i += l;
        }
        // The layers were read from the inside out, so the codewords are reversed into message
        // order (data first, check words last).
        words.reverse();
        // Parses each codeword as binary, most significant bit first, so '001011' becomes 11.
        int[] wordsInt = new int[words.size()];
        for (int i2 = 0; i2 < words.size(); ++i2) {
            int wordValue = 0;
            for (int j = 0; j < words.getItem(i2).length(); ++j) {
                wordValue <<= 1;
                if (words.getItem(i2).charAt(j) == '1') {
                    ++wordValue;
                }
            }
            wordsInt[i2] = wordValue;
        }

        // A null result from correction makes decode return null.
        int[] corrected = correctErrors(wordsInt, code.getEccCount(), code.getLayers());
        if (corrected == null) {
            return null;
        }
        words.clear();
        // Converts corrected values back to wordSize-bit strings, filling from the low bit and
        // inserting at the front; 11 with wordSize 6 gives '001011', and bits above wordSize are
        // ignored.
        for (int i2 = 0; i2 < corrected.length; ++i2) {
            int word = corrected[i2];
            DecodedText wordText = new DecodedText(wordSize);
            for (int i3 = 0; i3 < wordSize; ++i3) {
                String v = (word & 1) == 1 ? "1" : "0";
                wordText.insert(0, v);
                word >>= 1;
            }
            words.addItem(wordText.toString());
        }

        String result = "";
        // The last eccCount words are check words and carry no data.
        words.removeItems(words.size() - code.getEccCount(), code.getEccCount());
        // strip the stuffed last bit from codewords whose other bits are all equal
        for (int k = 0; k < words.size(); ++k) {
            String word = words.getItem(k);
            // With wordSize 6, '111110' becomes '11111' and '000001' (value 1) becomes '00000';
            // any other word stays whole.
            if (word.charAt(word.length() - 1) == '0') {
                boolean flag = true;
                for (int j = 0; j < word.length() - 1; ++j) {
                    if (word.charAt(j) != '1') {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    word = StringUtil.removeRange(word, word.length() - 1, 1);
                    words.setItem(k, word);
                }
            } else if (ObjectConverter.parseInt32(word, 2) == 1) {
                word = StringUtil.removeRange(word, word.length() - 1, 1);
                words.setItem(k, word);
            }
        }
        Iterator<String> iterator = words.getEnumerator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            result += str;
        }

        return result;
    }

    /**
     * Maps the layer count to codeword width in bits: 1-2 give 6, 3-8 give 8, 9-22 give 10, 23-32
     * give 12; anything else throws.
     */
    private static int baseWordSize(int layers) {
        if (layers == 1 || layers == 2) {
            return 6;
        }
        if (layers >= 3 && layers <= 8) {
            return 8;
        }
        if (layers >= 9 && layers <= 22) {
            return 10;
        }
        if (layers >= 23 && layers <= 32) {
            return 12;
        }
        throw new BarCodeRecognitionException("Unexpected layer number");
    }

    /**
     * Mode 0 starts at 13 bit pairs per side and any other mode at 16, adding 4 per layer; mode 0
     * at layer 3 gives 21.
     */
    private static int getLayerOffset(int mode, int layer) {
        int result = mode == 0 ? 13 : 16;
        return result + (layer - 1) * 4;
    }

    /**
     * Moves offs away from ref by one position for each reference line lying between them,
     * scanning inclusively and extending the scan as offs moves; with lines {10, 26}, ref 19 and
     * offs 30 the scan meets 26 and returns 31. When offs is below ref it moves downward instead.
     */
    private static int skipReferenceLines(IntList lines, int offs, int ref) {
        int result = offs;
        if (offs < ref) {
            for (int i = ref; i >= result; --i) {
                for (int line : lines) {
                    if (line == i) {
                        --result;
                    }
                }
            }
        } else {
            for (int i = ref; i <= result; ++i) {
                for (int line : lines) {
                    if (line == i) {
                        ++result;
                    }
                }
            }
        }
        return result;
    }

    private static boolean containsValue(ByteCollection<Integer> collection, int value) {
        for (int element : collection) {
            if (value == element) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the Galois field whose word size matches baseWordSize for the same layer count; layers
     * of 2 or fewer keep the 6-bit field. The words and the check-word count then go to
     * PolynomialDecoder.
     */
    private static int[] correctErrors(int[] words, int eccCount, int layers) {
        GaloisField field = GaloisField.forWordSize6();
        if (layers > 2) {
            if (layers <= 8) {
                field = GaloisField.forWordSize8();
            } else if (layers <= 22) {
                field = GaloisField.forWordSize10();
            } else {
                field = GaloisField.forWordSize12();
            }
        }
        return new PolynomialDecoder(field).decode(words, eccCount);
    }
}
