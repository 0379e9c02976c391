/*
 * Turns interleaved 2 of 5 pair values into text: each value is printed as two digits, and the
 * checksum is validated only when validation is explicitly ON. The ITF and Italian Post decoders
 * extend this class and reuse encodePairs.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.DecodedText;

class Interleaved2Of5Decoder extends SymbolDecoder
{
	public Interleaved2Of5Decoder()
	{
	}

	@Override
	public SymbolDecoder copy()
	{
		return new Interleaved2Of5Decoder();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		DecodeResult symbol = new DecodeResult(DecodeType.INTERLEAVED_2_OF_5,
				digits);

		String decodeDigits = encodePairs(digits);

		if (StringUtil.isNullOrEmpty(decodeDigits))
		{
			return null;
		}
		// Unlike the EAN readers, any setting other than ON keeps the raw digits; a failed check
		// under ON returns null.
		if (settings.checksumValidation == ChecksumValidation.ON)
		{
			ChecksumResult checkResult = validateChecksum(decodeDigits,
					DecodeType.INTERLEAVED_2_OF_5, 1);
			if (null == checkResult)
				return null;
			symbol.checksumLevel = 3;
			symbol.checksum = checkResult.checksum;
			symbol.text = checkResult.text;
			return symbol;
		}

		symbol.text = decodeDigits;
		return symbol;
	}

	protected String encodePairs(final Integer[] digits)
	{
		DecodedText buffer = new DecodedText();
		for (int i = 0; i < digits.length; ++i)
		{
			int num = digits[i];
			// Only the last two decimal digits of each value are kept, zero-padded: {12, 5} gives
			// "1205", and 112 gives "12". An empty array gives an empty string, which decode
			// rejects.
			String segment = BigIntegerConverter.formatInt(num % 100, "D2");
			buffer.append(segment);
		}
		return buffer.toString();
	}
}
