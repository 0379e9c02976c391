/*
 * Turns code text into an EAN-8 module pattern string. The text is normalized, then cut or
 * zero-padded to seven digits, and each digit is mapped through the shared EAN tables between
 * guard patterns. A computed check digit is appended as an eighth right-side pattern. The encoded
 * text ends as the seven digits followed by the display text, which the check step sets to the
 * check digit.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.ean.EanUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * This class is the encoder class for EAN-8 and allows specifying the unique GTIN number to create an EAN-8 barcode image.
 */
public class Ean8Encoder extends BarcodeGenerator {
    public Ean8Encoder(BarcodeText barcodeText) {
        super(barcodeText);
    }

    @Override
    protected String formatCodeText(String barcodeText) {
        String gtin8 = EanUtils.normalizeCodeText(barcodeText, EanUtils.ALLOWED_CHARS, 7);
        // A normalization difference raises an error only when the settings ask for it; otherwise
        // the normalized text is used silently.
        if (!StringUtil.equals(gtin8, barcodeText) && getSettings().getThrowOnInvalidText()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return gtin8;
    }

    @Override
    public String encode(String data) {
        return encodeData(data);
    }

    public String encodeData(String data) {
        String output = "";
        String displayText1 = formatCodeText(data);
        String Gtin8 = "";

        // Longer text keeps its first seven characters and shorter text is padded with zeros on
        // the right, so "123" becomes "1230000".
        if (displayText1.length() > 7) {
            Gtin8 = StringUtil.substring(displayText1, 0, 7);
        }
        else {
            Gtin8 = displayText1;
            while (Gtin8.length() < 7) {
                Gtin8 += 0;
            }
        }
        // The 7 digits the bars carry, as the text renderer cuts them into its digit groups.
        setEncodedText(Gtin8);
        String rawCode = StringUtil.concat(new String[]{output, EanUtils.GUARD_PATTERN});

        int i = 0;
        for (i = 0; i < 4; i++) {
            // Each character minus '0' indexes the pattern table, so all seven characters must be
            // digits or the index falls outside the array.
            rawCode = StringUtil.concat(new String[]{rawCode,
                    EanUtils.LEFT_PATTERNS[Gtin8.charAt(i) - '0']});
        }

        rawCode = StringUtil.concat(new String[]{rawCode, EanUtils.CENTER_GUARD_PATTERN});
        for (i = 4; i < 7; i++) {
            rawCode = StringUtil.concat(new String[]{rawCode,
                    EanUtils.RIGHT_PATTERNS[Gtin8.charAt(i) - '0']});
        }

        // This runs after the data patterns are built, so a symbology that requires a checksum
        // fails here, with checksums off, before any check pattern is added.
        if (getChecksumMode() == EnableChecksum.NO
                && ChecksumFactory.isChecksumRequired(getSettings().getEncodeType())) {
            throw new BarCodeException(StringUtil.format(
                    "Unable to use {0} symbology without checksum.",
                    new Object[]{getSettings().getEncodeType()}));
        }
        // Calculate check digit for options: DEFAULT and Yes.
        if (getChecksumMode() == EnableChecksum.DEFAULT
                || getChecksumMode() == EnableChecksum.YES) {
            Checksum checksumEncoder = new ChecksumFactory()
                    .createEncoder(getSettings().getEncodeType(), Gtin8);
            if (checksumEncoder != null) {
                String checksum = checksumEncoder.calculate();
                if (checksum != null) {
                    setDisplayText(checksum);
                    rawCode += EanUtils.RIGHT_PATTERNS[checksum.charAt(0) - '0'];
                }
            }
        }

        rawCode += EanUtils.GUARD_PATTERN;
        setEncodedText(getEncodedText() + getDisplayText());

        return rawCode;
    }
}
