package com.aspose.barcode;

/**
 * Represents implementation of Standard 2 of 5 encoder.
 */
public class Standard2of5Encoder extends BarcodeGenerator {
    /**
     * Pattern sequences for the digits 0-9.
     */
    public static String[] digitPatterns = {
            "nnnnwnwnnn",
            "wnnnnnnnwn",
            "nnwnnnnnwn",
            "wnwnnnnnnn",
            "nnnnwnnnwn",
            "wnnnwnnnnn",
            "nnwnwnnnnn",
            "nnnnnnwnwn",
            "wnnnnnwnnn",
            "nnwnnnwnnn"
    };

    public Standard2of5Encoder(com.aspose.barcode.internal.symbology3.BarcodeText codeText) {
        super(codeText);
    }

    @Override
    protected String formatCodeText(String barcodeText) {
        // Characters outside the allowed set are removed; if anything changed and the strict flag
        // is set, an exception replaces silent cleanup.
        String reformattedTextId = com.aspose.barcode.internal.encoding.BarcodeEncoder.filterAllowed(barcodeText, com.aspose.barcode.internal.encoding.BarcodeEncoder.DIGITS);

        // if text has been changed throw an exception with invalid text symbols
        if (!com.aspose.barcode.internal.runtime.StringUtil.equals(reformattedTextId, barcodeText) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        // The filtered text is returned even when characters were dropped with the strict flag
        // off.
        return reformattedTextId;
    }

    /**
     * Encodes barcode text.
     *
     * @param barcodeText Text to encode.
     * @return Encoded string of barbody.
     */
    @Override
    public String encode(String barcodeText) {
        barcodeText = formatCodeText(barcodeText);
        // The shown text is the filtered digits, set before any checksum is appended.
        setEncodedText(barcodeText);

        // The start pattern is emitted before the digits and the stop pattern after them, so the
        // order of concatenation is fixed.
        String str = getStartPattern();
        // for IATA 2 of 5 the checksum is also calculated in the default mode
        boolean b = getSettings().getEncodeType().equals(EncodeTypes.IATA_2_OF_5);
        // With IATA 2 of 5 and checksum turned off, the checksum rules for the type are consulted
        // and may reject the request before any encoding.
        if (getChecksumMode() == EnableChecksum.NO && b && com.aspose.barcode.internal.checksum.ChecksumFactory
                .isChecksumRequired(getSettings().getEncodeType()))
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil
                    .format("Unable to use {0} symbology without checksum.", new Object[]{getSettings().getEncodeType()}));

        // YES always adds a checksum; DEFAULT adds one only for IATA 2 of 5, so other subclasses
        // skip it unless asked.
        if (getChecksumMode() == EnableChecksum.YES || b && getChecksumMode() == EnableChecksum.DEFAULT) {
            // init checksum
            com.aspose.barcode.internal.checksum.Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory()
                    .createEncoder(getSettings().getEncodeType(), barcodeText);

            // if checksum can be calculated, encode it
            if (encoder != null) {
                // The checksum is computed over the text without a checksum digit.
                String cs = encoder.calculate();
                // A null checksum leaves both the bar text and the display text unchanged.
                if (cs != null) {
                    // The checksum is stored before being appended, so the stored text stays
                    // without it while the bars include it.
                    setDisplayText(cs);

                    // append checksum to barcode text
                    barcodeText += cs;
                }
            }
        }

        // Each character must be a digit '0'-'9'; the index is the char minus 0x30, so any other
        // character leaves the 0-9 range of the pattern table and throws.
        for (int i = 0; i < barcodeText.length(); i++) {
            // Each digit gives ten wide/narrow elements, expanded by encodeWideNarrow; '3' uses
            // "wnwnnnnnnn".
            str = com.aspose.barcode.internal.runtime.StringUtil
                    .concat(new String[]{str, com.aspose.barcode.internal.encoding.BarcodeEncoder.encodeWideNarrow(digitPatterns[barcodeText.charAt(i) - 0x30])});
        }

        // append stop pattern
        str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str, getStopPattern()});

        // Empty text gives only the start and stop patterns, plus the checksum when one is made.
        return str;
    }

    /**
     * Start pattern.
     */
    public String getStartPattern() {
        // Fixed start bars, one character per module.
        return "11011010";
    }

    /**
     * Stop pattern.
     */
    public String getStopPattern() {
        // Both guard patterns are public, non-final methods, so a subclass can override them to
        // change the guards.
        return "11010110";
    }
}
