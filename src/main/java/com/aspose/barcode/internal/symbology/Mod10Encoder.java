/*
 * Encodes up to eleven digits as a pattern string: start code "10", one ten-character pattern per
 * digit, the pattern of a mod-10 check digit, then stop code "1". normalizeCodetext strips
 * non-digits first. encodeText stores the encoded digits as the codetext and the check digit as
 * the checksum.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Simple serial encoder (1D barcode generator, symbology)
 */
public class Mod10Encoder extends SymbologyBase {
    private final static String startCode = "10";
    private final static String stopCode = "1";
    /**
     * Patterns for digits 0 to 9, indexed by digit value; the check digit uses the same table.
     */
    private final static String[] digitPatterns = {"1010.0.0.0", ".0.0.01010", ".0.010.010", ".0.01010.0", ".010.0.010", ".010.010.0", ".01010.0.0", "10.0.0.010", "10.0.010.0", "10.010.0.0"};

    /**
     * Initializes a new instance of the <see cref="Mod10Encoder" /> class.
     *
     * @param options linear symbology options
     */
    public Mod10Encoder(LinearOptions options) {
        super(options);
    }

    /**
     * Normalizes the codetext.
     *
     * @param text Specifies the text.
     */
    @Override
    protected String normalizeCodetext(String text) {
        String result = BarcodeEncoder.filterAllowed(text, BarcodeEncoder.DIGITS);
        // Any dropped character makes the result differ from the input, which throws only when the
        // options ask for it; otherwise the filtered digits are used.
        if (!StringUtil.areEqual(result, text) && getOptions().isThrowOnInvalidText()){
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    /**
     * Encodes the text.
     *
     * @param text Specifies the input text.
     */
    @Override
    public String encodeText(String text) {
        String codetext = normalizeCodetext(text);
        String displayText = "";
        String pattern = startCode;
        int checkSum = 0;
        int index = 0;
        for (char ch : StringUtil.toCharArray(codetext)) {
            displayText += ch;
            int digit = ch - '0';
            checkSum += digit;
            pattern += digitPatterns[digit];
            index++;
            // Digits beyond the eleventh are left out of both the bars and the shown codetext.
            if (index >= 11) {
                break;
            }
        }
        // Brings the digit sum up to a multiple of ten: "123" sums to 6, so the check digit is 4;
        // a sum of 20 gives 0, not 10.
        int extraDigit = (10 - checkSum % 10) % 10;

        setChecksum("" + extraDigit);
        setCodetext(displayText);

        return pattern + digitPatterns[extraDigit] + stopCode;
    }
}
