package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Partial Digit decoder.
 * 
 */
abstract class DigitDecoderBase extends SymbolDecoder {
	protected DecodeResult buildResult(Integer[] digits, DecodeOptions options, SingleDecodeType decodeType,
			boolean useCheckDigit) {
		DecodeResult result = new DecodeResult(decodeType, digits);

		String temp = digitsToString(digits);
		// An empty digit list gives no result.
		if (StringUtil.isNullOrEmpty(temp)) {
			return null;
		}
		// The checksum is validated when validation is not OFF and useCheckDigit is set, or always
		// when validation is ON. On success the last digit moves to checksum; on mismatch the
		// result is null.
		if (((options.checksumValidation != ChecksumValidation.OFF) && useCheckDigit)
				|| (options.checksumValidation == ChecksumValidation.ON)) {
			ChecksumResult check = validateChecksum(temp, decodeType, 1);
			if (null == check) {
				return null;
			}
			result.checksum = check.checksum;
			result.checksumLevel = 3;
			temp = check.text;
		}
		result.text = temp;

		return result;
	}

	protected String digitsToString(Integer[] digits) {
		DecodedText buffer = new DecodedText();
		for (int i = 0; i < digits.length; i++) {
			// Only the last decimal digit of each value is kept; for example, 13 becomes "3".
			buffer.appendString(BigIntegerConverter.intToString(digits[i] % 10));
		}
		return buffer.toString();
	}
}
