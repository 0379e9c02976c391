package com.aspose.barcode;

/**
 * Implements the VIN encoder.
 */
public class em extends ak {
    /**
     * Initializes a new instance of the {@link em} class.
     *
     * @param codeText Barcode text provider
     */
    public em(com.aspose.barcode.internal.cl.h codeText) {
        super(codeText);
    }

    /**
     * Encodes barcode text.
     *
     * @param barcodeText Barcode text.
     * @return Bits sequence.
     */
    @Override
    public String a(String barcodeText) {
        // At most 17 allowed characters are kept, and I, O and Q become 0.
        barcodeText = com.aspose.barcode.internal.de.c.a(barcodeText, com.aspose.barcode.internal.de.c.b, 17);
        barcodeText = com.aspose.barcode.internal.dl.dq.a(barcodeText, "I", "0");
        barcodeText = com.aspose.barcode.internal.dl.dq.a(barcodeText, "O", "0");
        barcodeText = com.aspose.barcode.internal.dl.dq.a(barcodeText, "Q", "0");

        // always calculate the checksum
        com.aspose.barcode.internal.bx.ab encoder = new com.aspose.barcode.internal.bx.b()
                .a(c().a(), barcodeText);
        // the checksum replaces the ninth character
        if (encoder != null) {
            String cs = encoder.a();
            if (cs != null) {
                c(cs);
                // The checksum replaces the ninth character at index 8.
                barcodeText = com.aspose.barcode.internal.dl.dq.a(barcodeText, 8, 1);
                barcodeText = com.aspose.barcode.internal.dl.dq.a(barcodeText, 8, cs);
            }
        }

        d(barcodeText);

        // note: There can be no I, O or Q in the VIN symbol
        return super.a(com.aspose.barcode.internal.dl.dq
                .a(new String[]{"I", barcodeText}));
    }
}
