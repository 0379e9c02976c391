/*
 * Encodes a digit string as narrow/wide bar patterns. normalizeCodetext filters the input to
 * digits, and encodeText may append a check digit. encodeText then writes the start pattern, one
 * six-element pattern per digit expanded by PatternConverter.expandNarrowWide, and the end
 * pattern.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.PatternConverter;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Matrix 2 of 5: each digit is three bars and three spaces, two of the six wide, between the
 * start and end patterns.
 */
public class DataLogic2of5Encoder extends SymbologyBase
{
	/**
	 * Indexed by digit value; each entry has exactly two wide elements.
	 */
	private static final String[] PATTERNS = new String[] {
		"nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn", "nnwnwn", "wnwnnn", "nwwnnn", "nnnwwn", "wnnwnn", "nwnwnn" };

	public DataLogic2of5Encoder(LinearOptions options)
	{
		super(options);
	}

	protected String getStartPattern()
	{
		return "201010";
	}

	protected String getEndPattern()
	{
		return "20101";
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String digits = BarcodeEncoder.filterAllowed(codetext, BarcodeEncoder.DIGITS);
		// For "12A3" the digits are "123". The call throws when the options ask for that;
		// otherwise encoding goes on with "123".
		if (!StringUtil.areEqual(digits, codetext) && getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return digits;
	}

	@Override
	public String encodeText(String codetext)
	{
		String code = normalizeCodetext(codetext);
		// The stored codetext is the filtered digits, set before any check digit is appended.
		setCodetext(code);
		// Data Logic 2 of 5 has no check digit
		if (getChecksumMode() == EnableChecksum.YES && !getOptions().getEncodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5))
		{
			Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), code);
			String check = checksum == null ? null : checksum.calculate();
			if (check != null)
			{
				setChecksum(check);
				code = StringUtil.concat(code, check);
			}
		}
		StringBuilder result = new StringBuilder(getStartPattern());
		for (int i = 0; i < code.length(); i++)
		{
			// The digit value picks the pattern, so '7' uses PATTERNS[7].
			result.append(PatternConverter.expandNarrowWide(PATTERNS[code.charAt(i) - '0']));
		}
		return result.append(getEndPattern()).toString();
	}
}
