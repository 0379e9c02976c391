/*
 * Reads full-ASCII Code 39 text. The characters decoded from data, starting after its first
 * element, are checked against their check character when validation is ON. They are then expanded
 * so that each pair beginning with $, %, / or + becomes one character from
 * Code93ExtendedReader.extendedTable. decode returns null when any step fails. It also returns
 * null when the text expands to itself while CODE_39_STANDARD is allowed.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Reader for Code 39 Extended (full ASCII): the two-character sequences $X, %X, /X and +X are
 * expanded through the same table as the Code 93 shift sequences.
 */
class Code93ExtendedHelper extends Code39Reader
{
    @Override
    public SymbolDecoder copy() {
        return new Code93ExtendedHelper();
    }

    @Override
    public DecodeResult decode(Integer[] data, BaseDecodeType allowedTypes, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.CODE_39_EXTENDED, data);

        String sourceText = BarTextUtils.sliceToText(data, 1, data.length - 2);
        if (StringUtil.isNullOrEmpty(sourceText)) {
            return null;
        }

        if (ChecksumValidation.ON == options.checksumValidation) {
            ChecksumResult checked = validateChecksum(sourceText, DecodeType.CODE_39_EXTENDED, 1);
            if (null == checked) {
                return null;
            }
            result.checksum = checked.checksum;
            // A level above 1 is what LinearWorker and MultiPassDecoder take as a
            // checksum-verified result, and it ends their search over scan modes.
            result.checksumLevel = 3;
            sourceText = checked.text;
        }

        String expanded = expandExtended(sourceText);
        if (StringUtil.isNullOrEmpty(expanded)) {
            return null;
        }
        // Nothing was expanded: leave the symbol to the standard Code 39 reader
        if (StringUtil.areEqual(expanded, sourceText) && allowedTypes.containsAny(DecodeType.CODE_39_STANDARD)) {
            return null;
        }

        result.text = expanded;
        return result;
    }

    /**
     * Walks the text once, and a shift character with the character after it forms a table key
     * such as "(+)A". For example, "AB" comes back unchanged, while a text ending in '+' or a pair
     * missing from the table gives null.
     */
    protected static String expandExtended(String sourceText) {
        DecodedText result = new DecodedText();
        for (int i = 0; i < sourceText.length(); i++) {
            char c = sourceText.charAt(i);
            if ("$%/+".indexOf(c) < 0) {
                result.append(c);
                continue;
            }
            if (i + 1 >= sourceText.length()) {
                return null; // a shift character needs a second character
            }
            Character value = Code93ExtendedReader.extendedTable.map.get("(" + c + ")" + sourceText.charAt(i + 1));
            if (null == value) {
                return null;
            }
            result.append(value.charValue());
            // Skips the second character of the pair, which has already been consumed.
            i++;
        }
        return result.toString();
    }
}
