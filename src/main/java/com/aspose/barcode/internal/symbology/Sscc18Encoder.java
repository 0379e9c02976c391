package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.Code128Options;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Simple serial encoder (1D barcode generator, symbology)
 */
public class Sscc18Encoder extends Ean14Encoder {

    public Sscc18Encoder(Code128Options options) {
        super(options);
        // Seventeen data digits are kept, and the check digit is computed through the EAN_13
        // checksum encoder.
        digitCount = 17;
    }

    @Override
    protected String normalizeCodetext(String input) {
        String code = validateAi(input, "00", "Wrong format of SSCC18 input string.");
        String result = BarcodeEncoder.filterAndPad(code, BarcodeEncoder.DIGITS, digitCount);
        if (!StringUtil.areEqual(result, code) && getOptions().isThrowOnInvalidText()){
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    private String formatGs1(String text) {
        String codetext = normalizeCodetext(text);
        Checksum cs = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, codetext);
        if (cs != null) {
            String checksum = cs.calculate();
            if (checksum != null) {
                codetext = StringUtil.concat(codetext, String.valueOf(checksum.charAt(0)));
            }
        }
        // This produces the form "(00)" followed by the digits and the check digit.
        return StringUtil.insert(StringUtil.insert(StringUtil.concat("00", codetext), 0, "("), 3, ")");
    }

    @Override
    public String encodeText(String text) {
        // Will check correct format inside formatGs1
        setCodetext(formatGs1(text));
        // The formatted text that was just stored as the codetext is encoded as it is (the base
        // encodeText would normalize the "(00)" text again).
        return encode(getText());
    }
}
