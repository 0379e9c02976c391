package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.ean.EanUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * This class is the encoder class for EAN-14 and allows specifying the GTIN number to create an EAN-14 barcode image.
 */
public class Ean14Encoder extends Gs1Code128Encoder {
    /**
     * The number of GTIN digits that must be present before the check digit is appended.
     */
    public int checkLength = 13;

    /**
     * Creates a new encoder instance for the given barcode text.
     *
     * @param barcodeText code text of EAN-14.
     */
    public Ean14Encoder(BarcodeText barcodeText) {
        super(barcodeText);
    }

    /**
     * Strips the (01) AI and normalizes the GTIN digits.
     *
     * @return normalized GTIN string.
     */
    @Override
    protected String formatCodeText(String data) {
        String gtin13 = extractAi(data, "01", "Wrong format of EAN14 input string.");
        String correctData = EanUtils.normalizeCodeText(gtin13, "0123456789", checkLength);
        // When normalising changed the input, the code throws only if exceptions are enabled.
        // Otherwise it silently encodes the normalised digits.
        if (!StringUtil.equals(correctData, gtin13) && getSettings().getThrowOnInvalidText()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return correctData;
    }

    /**
     * Returns the text after a single "(AI)" prefix, or the trimmed text unchanged when there are
     * no brackets. It throws on a repeated or unpaired bracket, on ')' before '(', or on any AI
     * other than expectedAi.
     */
    protected String extractAi(String data, String expectedAi, String errorMessage) {
        // remove whitespaces
        String result = data.trim();

        // check correct AI
        int bracket1Position = -1;
        int bracket2Position = -1;
        for (int i = 0; i < result.length(); i++) {
            if (result.toCharArray()[i] == '(') {
                if (bracket1Position != -1)
                    throw new BarCodeException(errorMessage);
                bracket1Position = i;
            }
            if (result.toCharArray()[i] == ')') {
                if (bracket2Position != -1)
                    throw new BarCodeException(errorMessage);
                bracket2Position = i;
            }
        }

        // return cause no brackets detected
        if (bracket1Position == -1 && bracket2Position == -1)
            return result;

        if ((bracket1Position < 0 && bracket2Position >= 0)
                || (bracket1Position >= 0 && bracket2Position < 0)) {
            throw new BarCodeException(errorMessage);
        }
        if (bracket2Position < bracket1Position) {
            throw new BarCodeException(errorMessage);
        }
        String ai = result.substring(bracket1Position + 1, bracket2Position);
        // AI other than the expected one
        if (!ai.equals(expectedAi)) {
            throw new BarCodeException(
                    errorMessage + " Only (" + expectedAi + ") AI code is allowed.");
        } else {
            // skip AI
            return result.substring(bracket2Position + 1);
        }
    }

    /**
     * Build string from given partial GTIN string, add checksum to it and wrap into AI(01)
     *
     * @param data - GTIN code text
     * @return full string for barcode image generation
     */
    public String buildGtinString(String data) {
        data = formatCodeText(data);
        // The check digit is computed with the EAN-13 rule over the 13 digits. If there is no
        // encoder or no checksum, the data is wrapped without a check digit.
        Checksum checksumEncoder = new ChecksumFactory().createEncoder(
                EncodeTypes.EAN_13, data);
        if (checksumEncoder != null) {
            String checksum = checksumEncoder.calculate();
            if (checksum != null) {
                data += checksum.charAt(0);
            }
        }

        // Builds "(01)" + data. The ")" goes in at index 3 because "(" has already shifted "01" to
        // positions 1..2.
        return StringUtil.insert(StringUtil.insert(StringUtil.concat(new String[]{"01",
                data}), 0, "("), 3, ")");
    }

    /**
     * Encodes the given code text to an EAN-14 barcode.
     */
    @Override
    public String encodeData(String data) {
        // SSCC-18 and SCC-14 subclasses pass their text through unchanged, skipping the GTIN
        // wrapping.
        if (!(this instanceof Sscc18Barcode) && !(this instanceof Scc14Barcode)) {
            setEncodedText(buildGtinString(data));
            return super.encodeData(getEncodedText());
        }
        return super.encodeData(data);
    }
}
