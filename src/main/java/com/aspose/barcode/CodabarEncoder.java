package com.aspose.barcode;

/**
 Encoder class for barcode type {@link EncodeTypes#CODABAR Codabar}.
 Supported codetext characters: 
 digits (0-9) 
 plus characters (-$:/.+) 
 The start and stop symbols are taken from the symbology settings.
 
 **/
public class CodabarEncoder extends BarcodeGenerator {

    /**
     * Positions 0-15 match the indices returned by indexOfSymbol for digits and the six
     * punctuation characters, e.g. '-' is 10 and '+' is 15.
     */
    private static String symbolAlphabet = "0123456789-$:/.+";

    private short startSymbol = 'A';
    private short stopSymbol = 'A';

    /**
     Instantiates a new CodabarEncoder object to encode codetexts with Codabar.
     @param symbology The symbology settings providing the start and stop symbols.
     **/
    public CodabarEncoder(com.aspose.barcode.internal.symbology3.BarcodeText symbology) {
        super(symbology);
        // The start symbol comes from getMinValue and the stop symbol from getMaxValue.
        startSymbol = symbology.getMinValue();
        stopSymbol = symbology.getMaxValue();
    }

    /**
     Determines whether codetext is valid for the Codabar Encoder.
     @param codeText The codetext.
     @return True - codetext is valid, otherwise False.
     **/
    public boolean isValid(String codeText) {
        // An empty codetext passes, because the loop never runs.
        for (char c : com.aspose.barcode.internal.runtime.StringUtil.toCharArray(codeText)) {
            if (!com.aspose.barcode.internal.runtime.CharHelper.isDecimalDigitNumber(c) && !(c == '-') && !(c == '$') && !(c == ':') && !(c == '.') && !(c == '/') && !(c == '+')) 
                return false;
        }
        return true;
    }

    /**
     Performs codetext's formatting for Codabar.
     If codetext contains not allowed symbols, they are removed by this method, or an exception is thrown depending on the settings.
     @param codeText The codetext.
     @return Formatted codetext.
     **/
    @Override
    public String formatCodeText(String codeText) {
        // Characters outside validChars are dropped. If anything was dropped and getThrowOnInvalidText() is
        // true, an exception is thrown instead.
        String formattedCodetext = com.aspose.barcode.internal.encoding.BarcodeEncoder.filterAllowed(codeText, validChars);
        if (!com.aspose.barcode.internal.runtime.StringUtil.equals(formattedCodetext, codeText) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());

        return formattedCodetext;
    }

    /**
     Encodes codetext with Codabar.
     @param codeText The codetext to encode.
     @return Encoded codedata.
     **/
    @Override
    public String encode(String codeText) {
        codeText = formatCodeText(codeText);
        setEncodedText(codeText);

        // Start and stop symbols are part of the text handed to CodabarChecksum.
        String result = com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(startSymbol) + codeText + com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(stopSymbol);

        if (getChecksumMode() == EnableChecksum.YES) {
            com.aspose.barcode.internal.checksum.Checksum cs = new com.aspose.barcode.internal.checksum.CodabarChecksum(result, getSettings().getCodabarChecksumMode());

            if (cs != null) {
                String sum = cs.calculate();
                if (sum != null)
                    setDisplayText(sum);
            }

            // The display text goes between the codetext and the stop symbol.
            result = com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(startSymbol) + codeText + getDisplayText() + com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(stopSymbol);
        }

        com.aspose.barcode.internal.encoding.DecodedText data = new com.aspose.barcode.internal.encoding.DecodedText();
        // Every character, including start and stop, must map through indexOfSymbol; any other
        // character throws BarCodeException.
        for (char symbol : com.aspose.barcode.internal.runtime.StringUtil.toCharArray(result))
            data.appendString(barPatterns[indexOfSymbol(symbol)]);

        return data.toString();
    }

    /**
     * Only indices 0-15 are valid; any other index throws StringIndexOutOfBoundsException.
     */
    public static char symbolFromIndex(int index) {
        return symbolAlphabet.charAt(index);
    }

    /**
     Gets the index of the specified symbol.
     @param symbol The symbol.
     @return the index.
     **/
    public static int indexOfSymbol(char symbol) {
        int idx = -1;
        if (com.aspose.barcode.internal.runtime.CharHelper.isDecimalDigitNumber(symbol)) {
            // The index is the character code minus '0', e.g. '7' gives 7.
            idx = ((short) symbol) - '0';
        } else if (com.aspose.barcode.internal.runtime.CharHelper.isLetter(symbol)) {
            // Only the letters A-D map, to 16-19; any other letter keeps -1 and throws below.
            switch (symbol) {
            case 'A':
                idx = 16;
                break;
            case 'B':
                idx = 17;
                break;
            case 'C':
                idx = 18;
                break;
            case 'D':
                idx = 19;
                break;
            }
        } else {
            switch (symbol) {
            case '-':
                idx = 10;
                break;
            case '$':
                idx = 11;
                break;
            case ':':
                idx = 12;
                break;
            case '/':
                idx = 13;
                break;
            case '.':
                idx = 14;
                break;
            case '+':
                idx = 15;
                break;
            }
        }
        if (idx == -1)
            throw new BarCodeException("encoder error");

        return idx;
    }

    // ===========================================
    // private data
    // ===========================================
    private static final String validChars = "0123456789-$:/.+";

    /**
     * Entry i is the pattern for index i from indexOfSymbol, so the order must not change. Entries
     * 0-11 are 10 modules wide and 12-19 are 11.
     */
    private static final String[] barPatterns = {
            "1010100110", "1010110010", "1010010110", "1100101010", "1011010010",
            "1101010010", "1001010110", "1001011010", "1001101010", "1101001010",
            "1010011010", "1011001010", "11010110110", "11011010110",
            "11011011010", "10110110110", "10110010010", "10010010110",
            "10100100110", "10100110010" };

}
