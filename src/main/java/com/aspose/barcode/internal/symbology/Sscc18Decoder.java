/*
 * Accepts a Code 128 symbol as SSCC-18 only when its checksum-verified text parses as GS1 and,
 * with parentheses removed, is 20 characters starting with "00" whose last digit equals a
 * recomputed check digit. decode runs the inherited Code 128 checksum decode, then the GS1 parse,
 * then parseGs1Prefix, and any failing step returns null, so no partial result is returned.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringExtensions;

/**
 * Handles SSCC-18 barcodes: Code 128 data parsed as GS1 whose 20-digit value starts with application identifier 00
 * and ends with a valid check digit.
 */
class Sscc18Decoder extends Code128Decoder
{
	/**
	 * Expects the 20-character value: removing index 19 and then the first two characters leaves
	 * the 17 digits given to the EAN-13 calculator, so "00" + 17 digits + "5" succeeds only if the
	 * calculated digit is "5".
	 */
	private static ChecksumResult parseGs1Prefix(String input)
	{
		ChecksumResult iResult = new ChecksumResult();
		int lastPosition = input.length() - 1;
		// drop the check digit and the "00" application identifier
		String prefixForChecksum = StringExtensions.remove(StringExtensions.remove(input, lastPosition, 1), 0, 2);
		Checksum decoder = new ChecksumFactory().createDecoder(DecodeType.EAN_13, prefixForChecksum);
		String checksum = null;
		if (decoder != null)
		{
			String digitString = decoder.calculate();
			if (digitString != null)
			{
				checksum = digitString;
			}
		}
		if (StringExtensions.areEqual(checksum, CharHelper.toString(input.charAt(lastPosition))))
		{
			iResult.checksum = checksum;
		}
		else
		{
			return null;
		}
		return iResult;
	}
	@Override
	public SymbolDecoder copy()
	{
		return new Sscc18Decoder();
	}
	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType option, DecodeOptions options)
	{
		DecodeResult result = new DecodeResult(DecodeType.SSCC_18, digits);
		ChecksumResult payload = decodeWithChecksum(digits, options);
		if (null == payload)
		{
			return null;
		}
		result.checksum = payload.checksum;
		result.checksumLevel = payload.checksumLevel;
		Pair iResult = Gs1Table.parse(payload.text);
		if (!(Boolean)iResult.valid)
		{
			return null;
		}
		String displayValue = (String)iResult.value;
		// Parentheses around application identifiers are removed before the length test, so "(00)"
		// plus 18 digits counts as 20 characters, while displayValue keeps them for
		// formatFncCodes.
		String gs1Value = StringExtensions.replace(StringExtensions.replace(displayValue, "(", ""), ")", "");
		if (gs1Value.length() == 20 && StringExtensions.startsWith(gs1Value, "00"))
		{
			ChecksumResult iResult2 = parseGs1Prefix(gs1Value);
			if (null == iResult2)
			{
				return null;
			}
			// Replaces the Code 128 checksum copied above with the recomputed GS1 check digit.
			result.checksum = iResult2.checksum;
			result.text = formatFncCodes(true, displayValue);
		}
		else
		{
			return null;
		}
		return result;
	}
}
