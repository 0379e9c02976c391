/*
 * Decodes Code 39 Standard text from the slice of data that starts after its first element,
 * returning null when that slice is empty. When checksum validation is ON, validateChecksum splits
 * the text into data and check character and may reject it. Otherwise the whole slice, including
 * any check character, becomes the text, and checksum and checksumLevel keep their defaults.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Reader for Code 39 Standard barcodes.
 * Validates the checksum when checksum validation is switched on.
 */
class Code39Reader extends SymbolDecoder
{
    @Override
    public SymbolDecoder copy() {
        return new Code39Reader();
    }

    @Override
    public DecodeResult decode(Integer[] data, BaseDecodeType allowedTypes, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.CODE_39_STANDARD, data);

        String sourceText = BarTextUtils.sliceToText(data, 1, data.length - 2);

        if (StringUtil.isNullOrEmpty(sourceText)) {
            return null;
        }

        // Any other ChecksumValidation value skips validation, so a wrong check character cannot
        // reject the symbol.
        if (ChecksumValidation.ON == options.checksumValidation) {
            ChecksumResult checked = validateChecksum(sourceText, DecodeType.CODE_39_STANDARD, 1);
            if (null == checked) {
                return null;
            }
            result.checksum = checked.checksum;
            result.checksumLevel = 3;
            sourceText = checked.text;
        }

        result.text = sourceText;
        return result;
    }

}
