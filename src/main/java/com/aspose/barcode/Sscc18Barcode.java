package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.codeformat.CheckDigitHelper;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents SSCC-18 barcode.<br/> Compatibility is with GS1 encodation<br/><br/>
 */
public class Sscc18Barcode extends Ean14Encoder
{

	/**
	 * Represents SSCC-18 barcode.
	 * @param info Encoding settings.
	 */
	public Sscc18Barcode(BarcodeText info) {
        // checkLength is set after super returns, so the base constructor does not see 17.
        super(info);
        // 17 data digits; the check digit makes the 18-digit SSCC payload.
        this.checkLength = 17;
    }

	/**
	 * Prepare code string according to standard. In case of differences between code and it's standard representation exception will be thrown when validation is enabled.
	 * @param code Code to encode.
	 * @return Preprocessed string for encoding.
	 */
	@Override
    public String formatCodeText(String code) {
        // The input must carry application identifier 00; a different format is rejected with the
        // given message.
        String codeToCheck = extractAi(code, "00", "Wrong format of SSCC18 input string.");

        // prepareCode brings the payload to checkLength digits; with validation off, a mismatch is
        // accepted.
        String encodedSscc18 = CheckDigitHelper.prepareCode(codeToCheck, CheckDigitHelper.DEFAULT_OPTIONS, checkLength);

        if(!StringUtil.equals(encodedSscc18, codeToCheck) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());

        // The returned value still lacks its check digit; buildGtinString appends it.
        return encodedSscc18;
    }


    /**
     * Builds human readable SSCC18 string
     *
     */
    @Override
    public String buildGtinString(String code) {
        // Validation exceptions from applyCheckDigit propagate to the caller unchanged.
        String codeToEncode = formatCodeText(code);

        // The check digit is appended only when an encoder and a non-null checksum are both
        // returned.
        Checksum checksumEncoder = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, codeToEncode);
        if(checksumEncoder != null) {
            String checksum = checksumEncoder.calculate();
            if(checksum != null)
                codeToEncode += checksum.charAt(0);
        }

        // Yields "(00)" followed by the digits, e.g. "(00)" plus 18 digits.
        return StringUtil.insert(StringUtil.insert(StringUtil.concat(new String[]{"00",codeToEncode}), 0, "("), 3, ")");
    }

    /**
     * Calculate check code on the code and set.
     * @param code Code to encode.
     * @return The data to be encoded.
     */
    @Override
    public String encodeData(String code) {
        setEncodedText(buildGtinString(code));
        // Only the size comes from the built string; the data encoded is getCodeText(), not the
        // value built here.
        return super.encodeData(getEncodedText());
    }
}
