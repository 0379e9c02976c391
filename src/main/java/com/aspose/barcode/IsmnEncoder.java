/*
 * Turns a value into its ISMN form before EAN-13 encoding: encode runs the input through
 * withIsmnPrefix and passes the result to Ean13Encoder.encode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.normalization.TextNormalizer;

public class IsmnEncoder extends Ean13Encoder {

    private static final String ISMN_PREFIX = "979";

    public IsmnEncoder(final BarcodeText code) {
        super(code);
    }

    @Override
    public String encode(final String v) {
        return super.encode(withIsmnPrefix(v));
    }

    /**
     * Prefixes ISMN number with "979" if necessary
     *
     *@param number ISMN number
     *@return ISMN number with prefix
     */
    public static String withIsmnPrefix(String number) {
        final String ismnNumber = TextNormalizer.normalize(number, TextNormalizer.DIGITS, 12);
        // A normalized value starting with 979 is returned as is; otherwise 979 is put in front
        // and the joined text is normalized again with the same length of 12, so 123 becomes
        // 979123 before that second pass.
        if (StringUtil.startsWith(ismnNumber, ISMN_PREFIX))
            return ismnNumber;
        else
            return TextNormalizer.normalize(StringUtil.concat(new String[]{ISMN_PREFIX, ismnNumber}), TextNormalizer.DIGITS, 12);
    }
}
