/*
 * Turns a value into its ISSN form before EAN-13 encoding: encode runs the input through
 * withIssnPrefix and passes the result to Ean13Encoder.encode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.normalization.TextNormalizer;

public class IssnEncoder extends Ean13Encoder {

    private static final String ISSN_PREFIX = "977";

    public IssnEncoder(final BarcodeText code) {
        super(code);
    }

    @Override
    public String encode(final String v) {
        return super.encode(withIssnPrefix(v));
    }

    /**
     * Prefixes ISSN number with "977" if necessary
     *
     *@param number ISSN number
     *@return ISSN number with prefix
     */
    public static String withIssnPrefix(String number) {
        String issnNumber = TextNormalizer.normalize(number, TextNormalizer.DIGITS);
        // An eight-digit value is cut to its first seven digits, so 12345679 becomes 1234567.
        if (issnNumber.length() == 8)
            issnNumber = StringUtil.substring(issnNumber, 0, 7);

        // 977 is added when it is missing and also whenever seven digits remain, even ones already
        // starting with 977, so 1234567 becomes 9771234567 before the final normalization to
        // length 12.
        if (!StringUtil.startsWith(issnNumber, ISSN_PREFIX) || (issnNumber.length() == 7))
            issnNumber = StringUtil.concat(new String[]{ISSN_PREFIX, issnNumber});

        return TextNormalizer.normalize(issnNumber, TextNormalizer.DIGITS, 12);
    }
}
