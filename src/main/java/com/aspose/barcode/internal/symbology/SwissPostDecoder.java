/*
 * Accepts a checksum-verified Code 128 text as a Swiss Post parcel code in four cases: a
 * four-digit value from a fixed list, eighteen digits starting "98", a 13-character value starting
 * "R" and ending "CH" whose digits pass the parcel check digit, or any eighteen digits when the
 * requested types exclude CODE_128. Anything else returns null. decode calls decodeTracking only
 * for the R...CH form, and decodeTracking uses extractDigits to drop the letters.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringExtensions;

import java.util.Iterator;

/**
 * Decodes Swiss Post parcel barcodes carried in Code 128.
 */
class SwissPostDecoder extends Code128Decoder
{
	@Override
	public SymbolDecoder copy()
	{
		return new SwissPostDecoder();
	}
	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType option, DecodeOptions options)
	{
		DecodeResult result = new DecodeResult(DecodeType.SWISS_POST_PARCEL, digits);
		ChecksumResult payload = decodeWithChecksum(digits, options);
		if (null == payload)
		{
			return null;
		}
		result.checksum = payload.checksum;
		result.checksumLevel = payload.checksumLevel;
		result.text = payload.text;
		String option1 = result.text;
		boolean shape0 = option1.length() == 4 && isAllDigits(option1) && isKnownPrefix(option1);
		boolean shape1 = option1.length() == 18 && isAllDigits(option1) && StringExtensions.startsWith(option1, "98");
		// Any 18-digit text sets this flag, so it also covers the "98" case, but it matters only
		// when shape0 and shape1 are both false.
		boolean isAlphaNumeric = option1.length() == 18 && isAllDigits(option1);
		if (shape0 || shape1)
		{
			return result;
		}
		else if (option1.length() == 13 && StringExtensions.startsWith(option1, "R") && StringExtensions.endsWith(option1, "CH"))
		{
			// A failed tracking check does not return here; control falls to the 18-digit test,
			// which a 13-character text cannot pass, so it ends in null.
			ChecksumResult iResult1 = decodeTracking(option1);
			if (null != iResult1)
			{
				result.checksum = iResult1.checksum;
				result.text = iResult1.text;
				return result;
			}
		}
		if ((isAlphaNumeric && !option.containsAny(DecodeType.CODE_128)))
		{
			return result;
		}
		return null;
	}
	protected ChecksumResult decodeTracking(String value)
	{
		ChecksumResult iResult = new ChecksumResult();
		// For "R", ten digits and "CH", the ten digits are split into nine for the calculator and
		// a last one to compare against.
		String payload = extractDigits(value);
		String option1 = StringExtensions.substring(payload, payload.length() - 1, 1);
		String iString = null;
		payload = StringExtensions.substring(payload, 0, payload.length() - 1);
		Checksum decoder = new ChecksumFactory().createDecoder(DecodeType.SWISS_POST_PARCEL, payload);
		if (decoder != null)
		{
			String digitString = decoder.calculate();
			if (digitString != null)
			{
				iString = digitString;
			}
		}
		if (iString != null && StringExtensions.areEqual(iString, option1))
		{
			iResult.checksum = iString;
		}
		else
		{
			return null;
		}
		// The returned text is the full value with its letters, not the extracted digits.
		iResult.text = value;
		return iResult;
	}
	protected boolean isAllDigits(String text)
	{
		char[] glyphs = StringExtensions.toCharArray(text);
		for (char glyph : glyphs)
		{
			if (!CharHelper.isDigit(glyph))
			{
				return false;
			}
		}
		return true;
	}
	protected String extractDigits(String value)
	{
		String iString = "";
		char[] glyphs = StringExtensions.toCharArray(value);
		for (char glyph : glyphs)
		{
			if (CharHelper.isDigit(glyph))
			{
				iString = StringExtensions.concat(iString, CharHelper.toString(glyph));
			}
		}
		return iString;
	}
	protected boolean isKnownPrefix(String value)
	{
		// The whole value must equal one entry, so a longer text that starts with one of these
		// does not match.
		ItemList<String> formats = new ItemList<String>();
		formats.addItem("0327");
		formats.addItem("0322");
		formats.addItem("0340");
		formats.addItem("0341");
		formats.addItem("0610");
		formats.addItem("1007");
		formats.addItem("2512");
		final Iterator<String> iterator = formats.getEnumerator();
		while (iterator.hasNext())
		{
			String formatEntry = iterator.next();
			if (StringExtensions.areEqual(formatEntry, value))
			{
				return true;
			}
		}
		return false;
	}
}
