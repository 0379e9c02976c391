package com.aspose.barcode;

import com.aspose.barcode.internal.ean.EanUtils;

/**
 * Implements the VIN encoder.
 */
public class VinEncoder extends AlnumEncoder {
    /**
     * Initializes a new instance of the {@link VinEncoder} class.
     *
     * @param codeText Barcode text provider
     */
    public VinEncoder(com.aspose.barcode.internal.symbology3.BarcodeText codeText) {
        super(codeText);
    }

    /**
     * Encodes barcode text.
     *
     * @param barcodeText Barcode text.
     * @return Bits sequence.
     */
    @Override
    public String encode(String barcodeText) {
        // At most 17 allowed characters are kept, and I, O and Q become 0.
        barcodeText = EanUtils.normalizeCodeText(barcodeText, com.aspose.barcode.internal.encoding.BarcodeEncoder.alphanumericChars, 17);
        barcodeText = com.aspose.barcode.internal.runtime.StringUtil.replace(barcodeText, "I", "0");
        barcodeText = com.aspose.barcode.internal.runtime.StringUtil.replace(barcodeText, "O", "0");
        barcodeText = com.aspose.barcode.internal.runtime.StringUtil.replace(barcodeText, "Q", "0");

        // always calculate the checksum
        com.aspose.barcode.internal.checksum.Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory()
                .createEncoder(getSettings().getEncodeType(), barcodeText);
        // the checksum replaces the ninth character
        if (encoder != null) {
            // The checksum is computed over the text before its ninth character is replaced, so
            // whatever stood at index 8 is part of its input.
            String cs = encoder.calculate();
            if (cs != null) {
                setDisplayText(cs);
                // The checksum replaces the ninth character at index 8.
                barcodeText = com.aspose.barcode.internal.runtime.StringUtil.remove(barcodeText, 8, 1);
                barcodeText = com.aspose.barcode.internal.runtime.StringUtil.insert(barcodeText, 8, cs);
            }
        }

        // The encoded text carries the checksum at index 8 but never the leading "I", which goes
        // only into the string passed to the base encoder.
        setEncodedText(barcodeText);

        // note: There can be no I, O or Q in the VIN symbol
        return super.encode(com.aspose.barcode.internal.runtime.StringUtil
                .concat(new String[]{"I", barcodeText}));
    }
}
