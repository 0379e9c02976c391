package com.aspose.barcode;

/**
 * Represents implementation of Iata 2 of 5 encoder.
 */
public class ea extends i {
    /**
     * Pattern sequences for the digits 0-9.
     */
    public static String[] a = {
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

    public ea(com.aspose.barcode.internal.cl.h codeText) {
        super(codeText);
    }

    @Override
    protected String e(String barcodeText) {
        // Characters outside the allowed set are removed; if anything changed and the strict flag
        // is set, an exception replaces silent cleanup.
        String reformattedTextId = com.aspose.barcode.internal.de.c.a(barcodeText, com.aspose.barcode.internal.de.c.a);

        // if text has been changed throw an exception with invalid text symbols
        if (!com.aspose.barcode.internal.dl.dq.e(reformattedTextId, barcodeText) && c().f())
            throw new BarCodeException(f());
        return reformattedTextId;
    }

    /**
     * Encodes barcode text.
     *
     * @param barcodeText Text to encode.
     * @return Encoded string of barbody.
     */
    @Override
    public String a(String barcodeText) {
        barcodeText = e(barcodeText);
        d(barcodeText);

        // The start pattern is emitted before the digits and the stop pattern after them, so the
        // order of concatenation is fixed.
        String str = g();
        // for IATA 2 of 5 the checksum is also calculated in the default mode
        boolean b = c().a().equals(EncodeTypes.IATA_2_OF_5);
        // With IATA 2 of 5 and checksum turned off, the checksum rules for the type are consulted
        // and may reject the request before any encoding.
        if (b() == EnableChecksum.NO && b && com.aspose.barcode.internal.bx.b
                .a(c().a()))
            throw new BarCodeException(com.aspose.barcode.internal.dl.dq
                    .a("Unable to use {0} symbology without checksum.", new Object[]{c().a()}));

        // YES always adds a checksum; DEFAULT adds one only for IATA 2 of 5, so other subclasses
        // skip it unless asked.
        if (b() == EnableChecksum.YES || b && b() == EnableChecksum.DEFAULT) {
            // init checksum
            com.aspose.barcode.internal.bx.ab encoder = new com.aspose.barcode.internal.bx.b()
                    .a(c().a(), barcodeText);

            // if checksum can be calculated, encode it
            if (encoder != null) {
                String cs = encoder.a();
                if (cs != null) {
                    // The checksum is stored before being appended, so the stored text stays
                    // without it while the bars include it.
                    c(cs);

                    // append checksum to barcode text
                    barcodeText += cs;
                }
            }
        }

        // Each character must be a digit '0'-'9'; the index is the char minus 0x30, so any other
        // character leaves the 0-9 range of the pattern table and throws.
        for (int i = 0; i < barcodeText.length(); i++) {
            str = com.aspose.barcode.internal.dl.dq
                    .a(new String[]{str, com.aspose.barcode.internal.de.c.e(a[barcodeText.charAt(i) - 0x30])});
        }

        // append stop pattern
        str = com.aspose.barcode.internal.dl.dq.a(new String[]{str, h()});

        return str;
    }

    /**
     * Start pattern.
     */
    public String g() {
        // Fixed start bars, one character per module.
        return "11011010";
    }

    /**
     * Stop pattern.
     */
    public String h() {
        return "11010110";
    }
}
