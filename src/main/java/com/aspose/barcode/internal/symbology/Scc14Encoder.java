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
public class Scc14Encoder extends Ean14Encoder {

    public Scc14Encoder(Code128Options options) {
        super(options);
        // Thirteen data digits are kept, and the EAN-13 check digit is added after them.
        digitCount = 13;
    }

    @Override
    protected String normalizeCodetext(String input) {
        // The text must carry application identifier 01. That check is done in validateAi.
        String code = validateAi(input, "01", "Wrong format of SCC14 input string.");
        String result = BarcodeEncoder.filterAndPad(code, BarcodeEncoder.DIGITS, digitCount);
        if (!StringUtil.areEqual(result, code) && getOptions().isThrowOnInvalidText()){
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return result;
    }

    public String formatGs1(String text) {
        String codetext = normalizeCodetext(text);
        Checksum cs = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, codetext);
        if (cs != null) {
            String checksum = cs.calculate();
            if (checksum != null) {
                codetext = StringUtil.concat(codetext, String.valueOf(checksum.charAt(0)));
            }
        }
        // This produces the form "(01)" followed by the digits and the check digit. The ")" goes
        // in at index 3 after "(" has been inserted at index 0.
        return StringUtil.insert(StringUtil.insert(StringUtil.concat("01", codetext), 0, "("), 3, ")");
    }

    @Override
    public String encodeText(String text) {
        // Will check correct format inside formatGs1
        setCodetext(formatGs1(text));
        // formatGs1 runs twice, once for the shown codetext and once for the input encoded here.
        // encode, not the base encodeText, which would normalize the "(01)" text again.
        return encode(formatGs1(text));
    }
}
