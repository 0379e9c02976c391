/*
 * Decodes Code 32 symbols by taking the text slice of data that starts after its first element and
 * requiring exactly six characters. It reads those characters as a base-32 number, turns it into a
 * nine-digit decimal string, and validates that string with the inherited validateChecksum. decode
 * runs these steps in order and returns null at the first failure; toNineDigitCode is the pure
 * conversion it calls.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Reader for Code 32 barcodes.
 * Converts the 6 decoded base-32 characters to the 9-digit numeric code.
 */
class Code32Reader extends SymbolDecoder
{
    /**
     * Returns null if any of the first six characters is outside the 32-character alphabet. text
     * must hold at least six characters or charAt throws, which decode guarantees by checking the
     * length first.
     */
    private static String toNineDigitCode(String text) {
        String inputChars = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            int val = StringUtil.indexOf(inputChars, text.charAt(i));
            if (val == -1) {
                return null;
            }
            values[i] = val;
        }
        // Interpret the six characters as a base-32 number, most significant first
        int sum = 0;
        int weight = 1;
        for (int i = 5; i >= 0; i--) {
            sum += values[i] * weight;
            weight *= 32;
        }
        // For "00000B", B sits at index 10, so sum is 10 and padding yields "000000010". The
        // largest input "ZZZZZZ" gives 1073741823, which still fits in an int but has ten digits.
        String result = BigIntegerConverter.toDecimalString(sum);
        result = StringUtil.padLeft(result, 9, '0');
        return result;
    }

    @Override
    public SymbolDecoder copy() {
        return new Code32Reader();
    }

    @Override
    public DecodeResult decode(Integer[] data, BaseDecodeType allowedTypes, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.CODE_32, data);
        if (data.length < 3) {
            return null;
        }
        String sourceText = BarTextUtils.sliceToText(data, 1, data.length - 2);
        if (StringUtil.isNullOrEmpty(sourceText)) {
            return null;
        }
        if (sourceText.length() != 6) {
            return null;
        }
        String shortText = toNineDigitCode(sourceText);
        if (StringUtil.isNullOrEmpty(shortText)) {
            return null;
        }
        // Rejects ten-digit results such as the one from "ZZZZZZ", since padLeft only lengthens
        // and never truncates.
        if (shortText.length() != 9) {
            return null;
        }
        ChecksumResult checked = validateChecksum(shortText, DecodeType.CODE_32, 1);
        if (null == checked) {
            return null;
        }
        // The check character is appended to text instead of being stored in checksum, so callers
        // see all nine digits.
        result.checksum = "";
        result.checksumLevel = 3;
        result.text = StringUtil.concat(new String[]{checked.text, checked.checksum});
        return result;
    }
}
