package com.aspose.barcode;

/**
 * UPC encoder implementation.
 */
public class ei extends i {
    public ei(com.aspose.barcode.internal.cl.h codeText) {
        super(codeText);
    }

    @Override
    protected String e(String barcodeText) {
        // At most 11 allowed characters are kept; the check digit is added later.
        String reformattedTextId = com.aspose.barcode.internal.de.c.a(barcodeText, com.aspose.barcode.internal.de.c.a, 11);

        // if text has been changed throw an exception with invalid text symbols
        if (!com.aspose.barcode.internal.dl.dq.e(reformattedTextId, barcodeText) && c().f())
            throw new BarCodeException(f());
        return reformattedTextId;
    }

    /**
     * Encodes barcode text.
     */
    @Override
    public String a(String barcodeText) {
        String str = "";
        barcodeText = e(barcodeText);
        // The text is cut or right-padded with '0' to exactly 11 digits, e.g. "123" becomes
        // "12300000000".
        if (barcodeText.length() > 11)
            barcodeText = com.aspose.barcode.internal.dl.dq.b(barcodeText, 0, 11);
        else
            while (barcodeText.length() < 11)
                barcodeText = com.aspose.barcode.internal.dl.dq.a(new Object[]{barcodeText,
                        com.aspose.barcode.internal.fv.e.a(Character.valueOf('0'))});

        d(barcodeText);

        // Guard, six left digits, centre guard, five right digits, check digit, guard.
        str = com.aspose.barcode.internal.dl.dq.a(new String[]{str, com.aspose.barcode.internal.de.c.c});
        for (int i = 0; i < 6; i++)
            str = com.aspose.barcode.internal.dl.dq.a(new String[]{str,
                    com.aspose.barcode.internal.de.c.f[barcodeText.charAt(i) - 0x30]});
        str = com.aspose.barcode.internal.dl.dq.a(new String[]{str, com.aspose.barcode.internal.de.c.e});
        for (int i = 6; i < 11; i++)
            str = com.aspose.barcode.internal.dl.dq.a(new String[]{str,
                    com.aspose.barcode.internal.de.c.h[barcodeText.charAt(i) - 0x30]});

        // UPC-A may refuse a disabled checksum by its rules.
        if (b() == EnableChecksum.NO && com.aspose.barcode.internal.bx.b
                .a(EncodeTypes.UPCA))
            throw new BarCodeException(com.aspose.barcode.internal.dl.dq
                    .a("Unable to use {0} symbology without checksum.",
                            new Object[]{c().a()}));

        if (b() == EnableChecksum.DEFAULT || b() == EnableChecksum.YES) {
            com.aspose.barcode.internal.bx.ab encoder = new com.aspose.barcode.internal.bx.b()
                    .a(EncodeTypes.UPCA, barcodeText);

            // if checksum can be calculated, encode it
            if (encoder != null) {
                String cs = encoder.a();
                if (cs != null) {
                    c(cs);
                    // The check digit is drawn with the right-hand table after the fifth right
                    // digit.
                    str = com.aspose.barcode.internal.dl.dq.a(new String[]{str,
                            com.aspose.barcode.internal.de.c.h[cs.charAt(0) - 0x30]});
                }
            }
        }
        str = com.aspose.barcode.internal.dl.dq.a(new String[]{str, com.aspose.barcode.internal.de.c.c});

        return str;
    }
}
