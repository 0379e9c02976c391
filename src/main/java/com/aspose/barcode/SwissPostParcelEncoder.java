/*
 * Encodes parcel numbers in one of three formats chosen from the text's digits. encode classifies
 * the text with detectServiceType, and formatForServiceType then normalizes it, adding a checksum
 * and letters in the international case. The result goes to the inherited encoder, and the
 * human-readable text is then built with dots, spaces or neither, depending on the type.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ean.EanUtils;

public class SwissPostParcelEncoder extends ChecksumResult {
    /**
     * Holds the digit strings that select the additional-service format. Only contains is used on
     * it, so the order in which the constructor adds them does not matter.
     */
    private final java.util.List<String> additionalServiceCodes = new java.util.ArrayList<String>();

    public SwissPostParcelEncoder(com.aspose.barcode.internal.symbology3.BarcodeText codeText) {
        super(codeText);
        additionalServiceCodes.add("0327");
        additionalServiceCodes.add("0322");
        additionalServiceCodes.add("0340");
        additionalServiceCodes.add("0341");
        additionalServiceCodes.add("0610");
        additionalServiceCodes.add("1007");
        additionalServiceCodes.add("2512");
    }

    /**
     * Detects the service type of the code text.
     *
     * @param codeText Code text.
     * @return Service type.
     */
    private int detectServiceType(String codeText) {
        String digits = CharUtils.extractDigits(codeText);
        // An exact match of the extracted digits wins over the length rule, so "0327" is type 2.
        // Eight or nine extracted digits give type 1, and anything else gives 0.
        if (additionalServiceCodes.contains(digits)) {
            return 2;
        } else if (digits.length() == 8 || digits.length() == 9) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each branch normalizes against a digit set with EanUtils.normalizeCodeText, with length 18,
     * 8 or 4. A type other than 0, 1 or 2 leaves the result empty.
     */
    public String formatForServiceType(String codeText, int type) {
        String textId = "";
        if (type == 0) // Domestic post
        {
            textId = EanUtils.normalizeCodeText(codeText, com.aspose.barcode.internal.encoding.BarcodeEncoder.DIGITS, 18);
        }


        if (type == 1) //International post
        {
            // The handbook letter is the first uppercased character, once every "CH" is removed,
            // that is not R and passes isLetterOfCase. If no character qualifies, it falls back to
            // N.
            String handbook = "";
            char[] chars = com.aspose.barcode.internal.runtime.StringUtil.toCharArray(
                    com.aspose.barcode.internal.runtime.StringUtil.replace(codeText, "CH", ""));
            for (char ch : chars) {
                char letter = com.aspose.barcode.internal.runtime.CharHelper.toUpperInvariant(ch);
                if (letter != 'R' && CharUtils.isLetterOfCase(letter, true)) {
                    handbook = com.aspose.barcode.internal.runtime.CharHelper.toString(letter);
                    break;
                }

            }
            if ("".equals(handbook)) {
                handbook = "N";
            }
            textId = EanUtils.normalizeCodeText(codeText, "0123456789", 8);
            // init checksum
            com.aspose.barcode.internal.checksum.Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory()
                    .createEncoder(getSettings().getEncodeType(), textId);
            // encode it
            if (encoder != null) {
                // A checksum is appended only when the factory returns an encoder for the
                // configured type and that encoder yields a non-null value.
                String cs = encoder.calculate();
                if (cs != null) {
                    setDisplayText(cs);
                    // append checksum to barcode text
                    textId += cs;
                }
            }

            // With handbook N, digits 12345678 and checksum 5, this builds RN123456785CH.
            String prefixed = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[]{"R", handbook, textId});
            textId = prefixed + ("CH");
        }

        if (type == 2) // Additional service
        {
            textId = EanUtils.normalizeCodeText(codeText, "0123456789", 4);
        }

        // The comparison is with the raw input. With ThrowOnInvalidText set, the text must
        // therefore already be in its final form, including the checksum and letters, or the call
        // throws.
        if (!textId.equals(codeText) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return textId;
    }

    @Override
    public String encode(String codeText) {
        int type = detectServiceType(codeText);

        String reformattedTextId = formatForServiceType(codeText, type);
        String encodedString = super.encode(reformattedTextId);

        // Dots are inserted at positions 2, 5 and 12 in turn, where the text is long enough, each
        // insert shifting later positions by one, so the order matters.
        if (type == 0) {
            // For 18 digits 123456789012345678, this produces 12.34.567890.12345678.
            String dotted = reformattedTextId;
            if (dotted.length() >= 2)
                dotted = com.aspose.barcode.internal.runtime.StringUtil.insert(dotted, 2, ".");
            if (dotted.length() >= 5)
                dotted = com.aspose.barcode.internal.runtime.StringUtil.insert(dotted, 5, ".");
            if (dotted.length() >= 12)
                dotted = com.aspose.barcode.internal.runtime.StringUtil.insert(dotted, 12, ".");
            setEncodedText(dotted);
        } else if (type == 1) {
            // Spaces are inserted innermost first at 2, 6, 10 and 14, each position counted after
            // the previous insert, so RN123456785CH becomes RN 123 456 785 CH.
            setEncodedText(com.aspose.barcode.internal.runtime.StringUtil.insert(com.aspose.barcode.internal.runtime.StringUtil.insert(
                    com.aspose.barcode.internal.runtime.StringUtil.insert(
                            com.aspose.barcode.internal.runtime.StringUtil.insert(reformattedTextId, 2, " "), 6, " "), 10, " "), 14, " "));
        } else {
            setEncodedText(reformattedTextId);
        }
        return encodedString;
    }

    /**
     * Names the three values that detectServiceType returns and registers them with EnumBase when
     * the class is initialized. The encoder itself compares raw ints.
     */
    public static final class ServiceType extends com.aspose.barcode.internal.runtime.EnumBase {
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

        private ServiceType() {
        }

        static {
            com.aspose.barcode.internal.runtime.EnumBase.register(new com.aspose.barcode.internal.runtime.EnumBase.SimpleInfo(SwissPostParcelEncoder.ServiceType.class, Integer.class) {
                {
                    addConstant("DomesticMail", 0L);
                    addConstant("InternationalMail", 1L);
                    addConstant("AdditionalService", 2L);
                }
            });
        }
    }
}
