/*
 * Turns a value into its Bookland form before EAN-13 encoding: encode runs the input through
 * withBooklandPrefix and passes the result to Ean13Encoder.encode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.normalization.TextNormalizer;

public class BooklandEncoder extends Ean13Encoder {

    private static final String BOOKLAND_PREFIX = "978";

    public BooklandEncoder(final BarcodeText code) {
        super(code);
    }

    @Override
    public String encode(final String v) {
        return super.encode(withBooklandPrefix(v));
    }

    /**
     * Prefixes Bookland number with "978" if necessary
     *
     *@param number Bookland number
     *@return Bookland number with prefix
     */
    public static String withBooklandPrefix(String number) {
        final String booklandNumber = TextNormalizer.normalize(number, TextNormalizer.DIGITS, 12);
        // A normalized value that already starts with 978 is returned as is; any other gets 978 in
        // front with no second normalization, so 123456789 becomes 978123456789.
        if (StringUtil.startsWith(booklandNumber, BOOKLAND_PREFIX))
            return booklandNumber;
        else
            return StringUtil.concat(new String[]{BOOKLAND_PREFIX, booklandNumber});
    }
}
