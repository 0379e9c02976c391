package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.CoreExtensions;
import com.aspose.barcode.internal.runtime.IntegerExtensions;

/**
 * Maps supplement patterns to 2-digit or 5-digit strings with checksum.
 */
class SupplementDecoder extends SymbolDecoder
{
	/**
	 * Parity patterns: the first four belong to 2-digit supplements, the rest to 5-digit supplements.
	 */
	private static final StringIndexMap PARITY_PATTERNS = new StringIndexMap("LL", "LG", "GL", "GG", "GGLLL", "GLGLL", "GLLGL", "GLLLG", "LGGLL", "LLGGL", "LLLGG", "LGLGL", "LGLLG", "LLGLG");
	/**
	 * Returns a new decoder instance.
	 *
	 * @return the new instance
	 */
	@Override
	public SymbolDecoder copy()
	{
		return new SupplementDecoder();
	}
	/**
	 * Returns supplement results.
	 *
	 * @param details the digits to decode
	 * @param type barcode type (unused)
	 * @param options decode settings
	 * @return decoded result or null
	 */
	@Override
	public SymbolDecoder.DecodeResult decode(Integer[] details, BaseDecodeType type, DecodeOptions options)
	{
		// Values are reduced mod 100 first; 0-9 means L and 10-19 means G.
		Integer[] digits = toLastTwoDigits(details);
		DecodeResult iResult = new DecodeResult(DecodeType.SUPPLEMENT, digits);
		ChecksumResult payload = null;
		switch (digits.length)
		{
			case 2:
				payload = decode2Digit(digits, options.checksumValidation);
				break;
			case 5:
				payload = decode5Digit(digits, options.checksumValidation);
				break;
			default:
				return null;
		}
		if (null == payload)
		{
			return null;
		}
		// The check value is implied by parity, so the text carries no check digit.
		iResult.checksum = "";
		iResult.text = payload.text;
		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			iResult.checksumLevel = 2;
		}
		return iResult;
	}
	/**
	 * Decodes 2-digit supplements.
	 *
	 * @param digits digit values
	 * @param validation checksum validation mode
	 * @return decoded value
	 */
	protected ChecksumResult decode2Digit(Integer[] digits, ChecksumValidation validation)
	{
		if (digits.length != 2)
		{
			return null;
		}
		ChecksumResult iResult = new ChecksumResult();
		DecodedText builder = new DecodedText();
		DecodedText parityKey = new DecodedText();
		int i = 0;
		while (i < digits.length)
		{
			if (digits[i] < 10)
			{
				parityKey.append('L');
			}
			else
			{
				parityKey.append('G');
			}
			i++;
			builder.append(IntegerExtensions.toString(digits[i - 1] % 10));
		}
		String parity = parityKey.toString();
		String payload = builder.toString();
		int payloadValue = 0;
		// Index 0-3 in the table is the 2-digit check value: value mod 4 must match, e.g. "34" has
		// LG parity and 34 % 4 = 2, which differs from 1, so it is rejected.
		switch (PARITY_PATTERNS.indexOf(parity))
		{
			case 0:
				break;
			case 1:
				payloadValue = 1;
				break;
			case 2:
				payloadValue = 2;
				break;
			case 3:
				payloadValue = 3;
				break;
			// Unknown 2-digit parity is rejected even with validation off, unlike the 5-digit
			// path.
			default:
				return null;
		}
		int value;
		try
		{
			value = CoreExtensions.parseInt(payload);
		}
		catch (RuntimeException ex)
		{
			return null;
		}
		if (ChecksumValidation.OFF != validation && (value % 4) != payloadValue)
		{
			return null;
		}
		iResult.text = payload;
		iResult.checksum = IntegerExtensions.toString(payloadValue);
		return iResult;
	}
	/**
	 * Decodes 5-digit supplements.
	 *
	 * @param digits digit values
	 * @param validation checksum validation mode
	 * @return decoded value
	 */
	protected ChecksumResult decode5Digit(Integer[] digits, ChecksumValidation validation)
	{
		if (digits.length != 5)
		{
			return null;
		}
		ChecksumResult iResult = new ChecksumResult();
		DecodedText builder = new DecodedText();
		DecodedText parityKey = new DecodedText();
		int i = 0;
		while (i < digits.length)
		{
			if (digits[i] < 10)
			{
				parityKey.append('L');
			}
			else
			{
				parityKey.append('G');
			}
			i++;
			builder.append(IntegerExtensions.toString(digits[i - 1] % 10));
		}
		String parity = parityKey.toString();
		String payload = builder.toString();
		int iVal = 0;
		// Index 4-13 maps to check values 0-9.
		switch (PARITY_PATTERNS.indexOf(parity))
		{
			case 4:
				break;
			case 5:
				iVal = 1;
				break;
			case 6:
				iVal = 2;
				break;
			case 7:
				iVal = 3;
				break;
			case 8:
				iVal = 4;
				break;
			case 9:
				iVal = 5;
				break;
			case 10:
				iVal = 6;
				break;
			case 11:
				iVal = 7;
				break;
			case 12:
				iVal = 8;
				break;
			case 13:
				iVal = 9;
				break;
			default:
				// With validation off, unknown parity is accepted and the check value stays 0.
				if (ChecksumValidation.OFF != validation)
				{
					return null;
				}
				break;
		}
		if (ChecksumValidation.OFF != validation)
		{
			int sum = 0;
			i = 0;
			while (i < payload.length())
			{
				// Weights alternate 3, 9, 3, 9, 3; e.g. "12345" gives 3+18+9+36+15 = 81, so the
				// check value is 1.
				sum += (payload.charAt(i) - '0') * (3 + ((i % 2) * 6));
				i++;
			}
			if ((sum % 10) != iVal)
			{
				return null;
			}
		}
		iResult.text = payload;
		iResult.checksum = IntegerExtensions.toString(iVal);
		return iResult;
	}
	/**
	 * Reduces each value to its last two digits.
	 *
	 * @param details digit array
	 * @return integer array
	 */
	protected Integer[] toLastTwoDigits(Integer[] details)
	{
		Integer[] iResult = new Integer[details.length];
		int i = 0;
		while (i < details.length)
		{
			iResult[i] = details[i] % 100;
			i++;
		}
		return iResult;
	}
}
