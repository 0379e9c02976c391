/*
 * Turns text into a UPC-A bar pattern string. formatCodeText normalizes the text to digits, and
 * encode fixes it at 11 digits and concatenates guards and digit patterns from BarcodeEncoder. A
 * checksum digit pattern is then appended when the checksum mode allows one. The 11 digits are
 * stored with setEncodedText and the checksum with setDisplayText.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ean.EanUtils;

/**
 * UPC encoder implementation.
 */
public class UpcaEncoder extends BarcodeGenerator {
    public UpcaEncoder(com.aspose.barcode.internal.symbology3.BarcodeText codeText) {
        super(codeText);
    }

    @Override
    protected String formatCodeText(String barcodeText) {
        // Normalizes against the digit set with length 11. With ThrowOnInvalidText set, any change
        // from the input throws.
        String reformattedTextId = EanUtils.normalizeCodeText(barcodeText, com.aspose.barcode.internal.encoding.BarcodeEncoder.DIGITS, 11);

        // if text has been changed throw an exception with invalid text symbols
        if (!com.aspose.barcode.internal.runtime.StringUtil.equals(reformattedTextId, barcodeText) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return reformattedTextId;
    }

    /**
     * Encodes barcode text.
     */
    @Override
    public String encode(String barcodeText) {
        String str = "";
        barcodeText = formatCodeText(barcodeText);
        // Longer text is cut to 11 characters and shorter text is padded with zeros on the right,
        // so 12345 becomes 12345000000. The loops below index all 11 positions.
        if (barcodeText.length() > 11)
            barcodeText = com.aspose.barcode.internal.runtime.StringUtil.substring(barcodeText, 0, 11);
        else
            while (barcodeText.length() < 11)
                barcodeText = com.aspose.barcode.internal.runtime.StringUtil.concat(new Object[]{barcodeText,
                        com.aspose.barcode.internal.runtime.CharHelper.toString('0')});

        setEncodedText(barcodeText);

        str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str, com.aspose.barcode.internal.encoding.BarcodeEncoder.startGuard});
        // Positions 0-5 use the odd patterns, and positions 6-10, after the endGuard separator,
        // use the right-hand patterns. Each character minus 0x30 must be a digit index from 0 to
        // 9.
        for (int i = 0; i < 6; i++)
            str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str,
                    com.aspose.barcode.internal.encoding.BarcodeEncoder.ean13OddPatterns[barcodeText.charAt(i) - 0x30]});
        str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str, com.aspose.barcode.internal.encoding.BarcodeEncoder.endGuard});
        for (int i = 6; i < 11; i++)
            str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str,
                    com.aspose.barcode.internal.encoding.BarcodeEncoder.ean13RightPatterns[barcodeText.charAt(i) - 0x30]});

        // This check runs after the data is built and tests UPCA rather than the configured type,
        // so a required checksum with mode NO throws and the built pattern is discarded.
        if (getChecksumMode() == EnableChecksum.NO && com.aspose.barcode.internal.checksum.ChecksumFactory
                .isChecksumRequired(EncodeTypes.UPCA))
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil
                    .format("Unable to use {0} symbology without checksum.",
                            new Object[]{getSettings().getEncodeType()}));

        // If no encoder or no checksum is produced, the pattern ends with the 11 data digits and
        // the closing guard only.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            com.aspose.barcode.internal.checksum.Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory()
                    .createEncoder(EncodeTypes.UPCA, barcodeText);

            // if checksum can be calculated, encode it
            if (encoder != null) {
                String cs = encoder.calculate();
                if (cs != null) {
                    setDisplayText(cs);
                    str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str,
                            com.aspose.barcode.internal.encoding.BarcodeEncoder.ean13RightPatterns[cs.charAt(0) - 0x30]});
                }
            }
        }
        // startGuard is reused here as the closing guard.
        str = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{str, com.aspose.barcode.internal.encoding.BarcodeEncoder.startGuard});

        return str;
    }
}
