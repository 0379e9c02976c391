package com.aspose.barcode;

public class ed extends ab {
    private final com.aspose.barcode.internal.dn.r<String> h = new com.aspose.barcode.internal.dn.r<String>();

    public ed(com.aspose.barcode.internal.cl.h codeText) {
        super(codeText);
        // These codes make up the additional-service set; text whose digits match one of them gets
        // type 2 before any length check.
        h.add("0327");
        h.add("0322");
        h.add("0340");
        h.add("0341");
        h.add("0610");
        h.add("1007");
        h.add("2512");
    }

    /**
     * Detects the service type of the code text.
     *
     * @param codeText Code text.
     * @return Service type.
     */
    private int i(String codeText) {
        String digits = bp.a(codeText);
        if (h.c(digits)) {
            return 2;
        } else if (digits.length() == 8 || digits.length() == 9) {
            return 1;
        } else {
            return 0;
        }
    }

    public String a(String codeText, int type) {
        String textId = "";
        if (type == 0) // Domestic post
        {
            // Domestic keeps at most 18 allowed characters.
            textId = com.aspose.barcode.internal.de.c.a(codeText, com.aspose.barcode.internal.de.c.a, 18);
        }


        if (type == 1) //International post
        {
            String handbook = "";
            char[] chars = com.aspose.barcode.internal.dl.dq.i(
                    com.aspose.barcode.internal.dl.dq.a(codeText, "CH", ""));
            for (char ch : chars) {
                char letter = com.aspose.barcode.internal.dl.ad.s(ch);
                // The first letter other than R that passes the check becomes the handbook letter,
                // with CH removed first so its letters are not picked.
                if (letter != 'R' && bp.a(letter, true)) {
                    handbook = com.aspose.barcode.internal.dl.ad.r(letter);
                    break;
                }

            }
            if ("".equals(handbook)) {
                handbook = "N";
            }
            textId = com.aspose.barcode.internal.de.c.a(codeText, "0123456789", 8);
            // init checksum
            com.aspose.barcode.internal.bx.ab encoder = new com.aspose.barcode.internal.bx.b()
                    .a(c().a(), textId);
            // encode it
            if (encoder != null) {
                String cs = encoder.a();
                if (cs != null) {
                    c(cs);
                    // append checksum to barcode text
                    textId += cs;
                }
            }

            // Result layout: R, the handbook letter, 8 digits plus checksum, then CH, e.g.
            // "RN12345678" + checksum + "CH".
            String prefixed = com.aspose.barcode.internal.dl.dq.a(new String[]{"R", handbook, textId});
            textId = prefixed + ("CH");
        }

        if (type == 2) // Additional service
        {
            textId = com.aspose.barcode.internal.de.c.a(codeText, "0123456789", 4);
        }

        // For every type, a text that differs from its input raises an exception when strict mode
        // is set.
        if (!textId.equals(codeText) && c().f())
            throw new BarCodeException(f());
        return textId;
    }

    @Override
    public String a(String codeText) {
        int type = i(codeText);

        String reformattedTextId = a(codeText, type);
        String encodedString = super.a(reformattedTextId);

        // Dots are inserted at positions 2, 5 and 12 in turn, each insert shifting later positions
        // by one, so the order matters.
        if (type == 0) {
            d(com.aspose.barcode.internal.dl.dq.a(com.aspose.barcode.internal.dl.dq.a(
                    com.aspose.barcode.internal.dl.dq.a(reformattedTextId, 2, "."), 5, "."), 12, "."));
        } else if (type == 1) {
            // Spaces at 2, 6, 10 and 14 split the international text into groups.
            d(com.aspose.barcode.internal.dl.dq.a(com.aspose.barcode.internal.dl.dq.a(
                    com.aspose.barcode.internal.dl.dq.a(
                            com.aspose.barcode.internal.dl.dq.a(reformattedTextId, 2, " "), 6, " "), 10, " "), 14, " "));
        } else {
            d(reformattedTextId);
        }
        return encodedString;
    }

    public static final class a extends com.aspose.barcode.internal.dl.bd {
        /**
         * Domestic mail, the first 18 digits are the value, non-numeric symbols are ignored.
         */
        public static final int a = 0;
        /**
         * International mail, 8 digits plus checksum, prefixed with R and a letter code
         * (N if the text has no suitable letter) and followed by CH.
         */
        public static final int b = 1;
        /**
         * Additional service, the first 4 digits are the value, non-numeric symbols are ignored.
         */
        public static final int c = 2;

        private a() {
        }

        static {
            // Maps the names to the numeric type values 0, 1 and 2.
            com.aspose.barcode.internal.dl.bd.register(new com.aspose.barcode.internal.dl.bd.e(ed.a.class, Integer.class) {
                {
                    a("DomesticMail", 0L);
                    a("InternationalMail", 1L);
                    a("AdditionalService", 2L);
                }
            });
        }
    }
}
