/*
 * Turns PZN symbols into checked text. It reads text from the symbols starting at index 1, trims
 * it, and accepts 7 characters, or 8 starting with a dash, made only of digits and dashes. Unless
 * checksum validation is off, it validates the part after the dash, then puts the dash back in
 * front of the validated text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class PznDecoder extends SymbolDecoder {

    @Override
    public SymbolDecoder copy() {
        return new PznDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] symbols, BaseDecodeType decodeType, DecodeOptions options) {
        // The result carries DecodeType.PZN whatever decodeType argument is passed.
        DecodeResult result = new DecodeResult(DecodeType.PZN, symbols);

        // Extract text from symbols
        String text = BarTextUtils.sliceToText(symbols, 1, symbols.length - 2);
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }

        String normalized = normalizeText(text);
        if (StringUtil.isNullOrEmpty(normalized)) {
            return null;
        }

        // Validate size
        if (normalized.length() != 7 && normalized.length() != 8) {
            return null;
        }

        // Check valid symbols in text
        boolean invalid = false;
        // A dash is accepted at any position here; only the 8-character form is then required to
        // start with one.
        for (char character : StringUtil.toCharArray(normalized)) {
            if ('-' != character && !CharHelper.isDigit(character)) {
                invalid = true;
                break;
            }
        }
        if (invalid) {
            return null;
        }

        // An 8-character code must start with the prefix
        if (normalized.length() == 8 && normalized.charAt(0) != '-') {
            return null;
        }

        // Strip the prefix
        boolean normalBased = 8 == normalized.length();
        if (normalBased) {
            normalized = StringUtil.substring(normalized, 1, normalized.length() - 1);
        }

        // Validate by checksum digit
        if (ChecksumValidation.OFF != options.checksumValidation) {
            // A null result rejects the whole code. On success the checksum text replaces the
            // normalized text and checksumLevel is set to 3.
            ChecksumResult checksum = validateChecksum(normalized, DecodeType.PZN, 1);
            if (null == checksum) {
                return null;
            }
            result.checksum = checksum.checksum;
            result.checksumLevel = 3;
            normalized = checksum.text;
        }

        // Put the prefix back
        if (normalBased) {
            normalized = StringUtil.concat(new Object[]{ObjectConverter.cloneIfCloneable(Character.valueOf('-')), normalized});
        }
        result.text = normalized;
        return result;
    }

    /**
     * Removes the white space around the text read.
     */
    protected String normalizeText(String text) {
        return text.trim();
    }
}
