package com.aspose.barcode.internal.codeformat;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;

/**
 * Brings GS1 key payloads (GTIN, SSCC) to their fixed digit count before the check digit is added.
 */
public final class CheckDigitHelper {
    /** Characters kept by default: the digits. */
    public static final String DEFAULT_OPTIONS = BarcodeEncoder.DIGITS;

    /**
     * Private, so the class only offers static helpers and is never instantiated.
     */
    private CheckDigitHelper() {
    }

    /**
     * Keeps the allowed characters of code, cuts them to length and pads them with leading zeros,
     * as GS1 keys are right-justified: "12345" with length 13 gives "0000000012345".
     */
    public static String prepareCode(String code, String allowedChars, int length) {
        return BarcodeEncoder.filterAndPadWith(code, allowedChars, length, true);
    }
}
