package com.aspose.barcode;

import com.aspose.barcode.internal.ean.EanUtils;

/**
 * Represents UPC-E encoder.
 */
public class UpceEncoder extends BarcodeGenerator {
    /**
     * Indexed by the checksum digit; each letter selects odd or even patterns for one of the six
     * data digits. The system 1 table is the system 0 table with O and E swapped.
     */
    String[] numberSystem0Parities = new String[]{
            "EEEOOO", "EEOEOO", "EEOOEO", "EEOOOE",
            "EOEEOO", "EOOEEO", "EOOOEE", "EOEOEO",
            "EOEOOE", "EOOEOE"
    };

    String[] numberSystem1Parities = new String[]{
            "OOOEEE", "OOEOEE", "OOEEOE", "OOEEEO",
            "OEOOEE", "OEEOOE", "OEEEOO", "OEOEOE",
            "OEOEEO", "OEEOEO"
    };

    /**
     * Six data digits; the number system and the checksum are not drawn as digit patterns.
     */
    int dataDigitCount = 6;

    /**
     * Initializes a new instance of the {@link UpceEncoder} class.
     *
     * @param codeText Barcode value
     */
    public UpceEncoder(com.aspose.barcode.internal.symbology3.BarcodeText codeText) {
        super(codeText);
    }

    /**
     * Formats the code text.
     *
     * @param barcodeText The text of code.
     * @return Formatted code text.
     */
    @Override
    protected String formatCodeText(String barcodeText) {
        // Seven characters are allowed by default: the number system plus six digits.
        int maxLength = dataDigitCount + 1;

        // check whether additional digit has been specified
        if (barcodeText.length() > dataDigitCount)
            if (barcodeText.toCharArray()[0] != '0' && barcodeText.toCharArray()[0] != '1')
                maxLength = dataDigitCount;

        // check whether checksum has been specified
        if (barcodeText.toCharArray().length == dataDigitCount)
            maxLength = dataDigitCount;

        // format code text
        String reformattedTextId = EanUtils.normalizeCodeText(barcodeText, com.aspose.barcode.internal.encoding.BarcodeEncoder.DIGITS, maxLength);

        // if text has been changed throw an exception with invalid text symbols
        if (!reformattedTextId.equals(barcodeText) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        // E.g. "2345678" is cut to "234567", while "1234567" keeps all seven because a leading 0
        // or 1 is taken as the number system.
        return reformattedTextId;
    }

    /**
     * Encodes barcode text.
     *
     * @param barcodeText The text of code.
     * @return Encoded string.
     */
    @Override
    public String encode(String barcodeText) {
        String str = "";
        String parities;
        int numberSystem;

        // Strict mode throws here, before any padding or cutting.
        barcodeText = formatCodeText(barcodeText);

        // The text is cut to six when it is longer than seven; shorter text is padded to six, and
        // a leading 0 is then added.
        if (barcodeText.toCharArray().length > dataDigitCount + 1)
            // cut source code
            barcodeText = barcodeText.substring(0, dataDigitCount);
        else {
            // pad source code with zeros
            while (barcodeText.toCharArray().length < dataDigitCount)
                barcodeText += '0';
        }

        // prepend number system 0 if it is missing
        if (barcodeText.toCharArray().length == dataDigitCount)
            barcodeText = '0' + barcodeText;
        // E.g. "12345" is padded to "123450" and stored as "0123450".
        setEncodedText(barcodeText);

        // Only a leading '1' selects system 1; any other first character uses system 0.
        if (barcodeText.toCharArray()[0] == '1')
            numberSystem = 1;
        else
            numberSystem = 0;

        // expand upce to upca standart
        String exCode = expandToUpcA(barcodeText);

        //calculate checksum
        char checksumChar = 0;
        if (getChecksumMode() == EnableChecksum.NO && com.aspose.barcode.internal.checksum.ChecksumFactory
                .isChecksumRequired(getSettings().getEncodeType()))
            throw new BarCodeException(String.format("Unable to use %s symbology without checksum.", getSettings().getEncodeType()));
        // DEFAULT is handled like YES, so the checksum is computed unless it is turned off.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            com.aspose.barcode.internal.checksum.Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory()
                    .createEncoder(getSettings().getEncodeType(), exCode);
            if (encoder != null) {
                String cs = encoder.calculate();
                if (cs != null) {
                    setDisplayText(cs);
                    // Only the first checksum character is used, and its digit value indexes the
                    // parity table, e.g. '7' gives 7.
                    checksumChar = cs.toCharArray()[0];
                }
            }
            // When the checksum is enabled but none could be computed, checksumChar stays 0 and
            // encoding stops.
            if (checksumChar == 0)
                throw new BarCodeException("Unable to calculate checksum for UPC-E.");
        }

        // get parity pattern (which encoding -> standart or additional) for some number system
        if (numberSystem == 0)
            parities = numberSystem0Parities[checksumChar - 0x30];
        else
            parities = numberSystem1Parities[checksumChar - 0x30];

        // The number system and the checksum are carried only by the parity choice of the six
        // digits, not by digit patterns of their own.
        str += com.aspose.barcode.internal.encoding.BarcodeEncoder.startGuard;
        // use parity patterns for correct encoding
        for (int i = 1; i < 7; i++) {
            // Digits 1-6 are encoded with the odd or even table as their parity letter says.
            if (parities.toCharArray()[i - 1] == 'O')
                str += com.aspose.barcode.internal.encoding.BarcodeEncoder.ean13OddPatterns[barcodeText.toCharArray()[i] - 0x30];
            else if (parities.toCharArray()[i - 1] == 'E')
                str += com.aspose.barcode.internal.encoding.BarcodeEncoder.ean13EvenPatterns[barcodeText.toCharArray()[i] - 0x30];
        }

        // The number system character at index 0 is skipped by the loop above.
        str += com.aspose.barcode.internal.encoding.BarcodeEncoder.endGuard;

        // Appends "1" to the encoded output.
        str += 1;
        return str;
    }

    /**
     * Returns text of code expanded to the UPC-A scheme.
     *
     * @param fixedCode - code
     * @return - code in UPC-A scheme. if upce text is invalid return empty string
     */
    private String expandToUpcA(String fixedCode) {
        // init empty string for output
        String returnString = "";

        // check the first symbol
        if ((fixedCode.charAt(0) == '0' || fixedCode.charAt(0) == '1') && fixedCode.length() == 7) {
            // The last digit decides where the zero run goes in the 11-digit expansion, e.g.
            // "0123453" gives "01230000045".
            switch (fixedCode.charAt(6)) {
                // Worked case: "0123450" expands to "01200000345".
                case '0':
                case '1':
                case '2':
                    // digits 0-2, the last digit, 0000, digits 3-5
                    returnString += fixedCode.charAt(0);
                    returnString += fixedCode.charAt(1);
                    returnString += fixedCode.charAt(2);
                    returnString += fixedCode.charAt(6);
                    returnString += "0000";
                    returnString += fixedCode.charAt(3);
                    returnString += fixedCode.charAt(4);
                    returnString += fixedCode.charAt(5);
                    break;
                // With last digit 3, a digit 3 of 0, 1 or 2 is rejected and the result is empty.
                case '3':
                    // validation check
                    // check third symbol
                    if (fixedCode.charAt(3) == '0' || fixedCode.charAt(3) == '1' || fixedCode.charAt(3) == '2')
                        return "";
                    // digits 0-3, 00000, digits 4-5
                    returnString += fixedCode.charAt(0);
                    returnString += fixedCode.charAt(1);
                    returnString += fixedCode.charAt(2);
                    returnString += fixedCode.charAt(3);
                    returnString += "00000";
                    returnString += fixedCode.charAt(4);
                    returnString += fixedCode.charAt(5);
                    break;
                // Worked case: "0123444" expands to "01234000004".
                case '4':
                    // digits 0-4, 00000, digit 5
                    returnString += fixedCode.charAt(0);
                    returnString += fixedCode.charAt(1);
                    returnString += fixedCode.charAt(2);
                    returnString += fixedCode.charAt(3);
                    returnString += fixedCode.charAt(4);
                    returnString += "00000";
                    returnString += fixedCode.charAt(5);
                    break;
                // Worked case: "0123455" expands to "01234500005".
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // digits 0-5, 0000, the last digit
                    returnString += fixedCode.charAt(0);
                    returnString += fixedCode.charAt(1);
                    returnString += fixedCode.charAt(2);
                    returnString += fixedCode.charAt(3);
                    returnString += fixedCode.charAt(4);
                    returnString += fixedCode.charAt(5);
                    returnString += "0000";
                    returnString += fixedCode.charAt(6);
                    break;
            }
        }
        // Text of the wrong length, with another first digit, or with a non-digit last character
        // gives an empty result.
        return returnString;
    }
}
