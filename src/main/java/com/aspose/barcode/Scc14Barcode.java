package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.codeformat.CheckDigitHelper;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents SCC-14 barcode.<br/> Compatibility is with GS1 encodation<br/><br/>
 */
public class Scc14Barcode extends Ean14Encoder
{
	/**
	 * Represents SCC-14 barcode.
	 * @param info Encoding settings.
	 */
	public Scc14Barcode(BarcodeText info) {
        // checkLength is set after super returns, so the base constructor sees the value it had
        // before this assignment.
        super(info);
        // 13 data digits; the check digit makes the 14-digit SCC-14 payload.
        this.checkLength = 13;
    }

	/**
	 * Prepare code string according to standard. In case of differences between code and it's standard representation exception will be thrown when validation is enabled.
	 * @param code Code to encode.
	 * @return Preprocessed string for encoding.
	 */
	@Override
	protected String formatCodeText(String code) {
	    // The input must carry application identifier 01; a different format is rejected with the
	    // given message.
	    String codeToCheck = extractAi(code, "01", "Wrong format of SCC14 input string.");

	    // prepareCode brings the payload to checkLength digits under the default options.
	    String encodedSscc14 = CheckDigitHelper.prepareCode(codeToCheck, CheckDigitHelper.DEFAULT_OPTIONS, checkLength);

	    // A difference from the input throws only when validation is enabled; otherwise the
	    // prepared value is used silently.
	    if(!StringUtil.equals(encodedSscc14, codeToCheck) && getSettings().getThrowOnInvalidText())
	        throw new BarCodeException(getInvalidCodeTextMessage());

	    return encodedSscc14;
	}

	/**
	 * Get string value of the SCC 14 code in human readable format.
	 * @param code Source string.
	 * @return SCC14 human-readable value.
	 */
	public String toHumanReadableScc14(String code) {
	    // The check-digit step runs first, so a validation failure surfaces here before any
	    // checksum work.
	    String codeToEncode = formatCodeText(code);

	    // The EAN-13 checksum rule supplies the check digit; if no encoder or no checksum is
	    // returned, the text stays without one.
	    Checksum checksumEncoder = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, codeToEncode);
        if(checksumEncoder != null) {
            String checksum = checksumEncoder.calculate();
            if(checksum != null)
                codeToEncode += checksum.charAt(0);
        }

	    // Prefixes 01 and wraps it as "(01)", giving e.g. "(01)" followed by the 14 digits.
	    return StringUtil.insert(StringUtil.insert(StringUtil.concat(new String[]{"01",codeToEncode}), 0, "("), 3, ")");
	}

    /**
     * Calculate check code on the code and set.
     * @param code Code to encode.
     * @return The data to be encoded.
     */
    @Override
    public String encodeData(String code) {
        // The human-readable form is built twice, once to size and once to encode, so validation
        // can throw from either call.
        setEncodedText(toHumanReadableScc14(code));
        return super.encodeData(toHumanReadableScc14(code));
    }
}
