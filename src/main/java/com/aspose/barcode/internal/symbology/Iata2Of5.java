/*
 * Turns digit-only text into a bit string. The text is filtered against the digit set and stored
 * as the codetext, and a check string may be appended. Each digit's pattern from the table is then
 * converted to bits between fixed start and stop strings. Whether a checksum is added depends on
 * the checksum mode and on whether the configured encode type equals IATA_2_OF_5, so other encode
 * types using this class get one only on YES.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.encoding.EncodingUtils;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class Iata2Of5 extends SymbologyBase
{
	/**
	 * Indexed by digit value, so position 0 belongs to '0'; every character reaching the lookup
	 * must be a digit 0–9 or the index falls outside the table.
	 */
	public static String[] patterns = new String[] { "nnnnwnwnnn", "wnnnnnnnwn", "nnwnnnnnwn", "wnwnnnnnnn",
			"nnnnwnnnwn", "wnnnwnnnnn", "nnwnwnnnnn", "nnnnnnwnwn", "wnnnnnwnnn", "nnwnnnwnnn" };
	
	public Iata2Of5(LinearOptions options)
	{
		super(options);
	}
	
	@Override
	protected String normalizeCodetext(String codetext)
	{
		String localcode;
		localcode = EncodingUtils.filterChars(codetext, EncodingUtils.DIGITS);
		// Any difference between filtered and original text means characters were dropped, e.g.
		// "12-3" turning into "123"; that is an error only when the options ask for it, otherwise
		// the filtered text is used silently.
		if (!StringExtensions.areEqual(localcode, codetext) && getOptions().isThrowOnInvalidText())
		{
			throw new com.aspose.barcode.BarCodeException(getInvalidCodetextMessage());
		}
		return localcode;
	}

	@Override
	public String encodeText(String codetext)
	{
		String newcode;
		newcode = normalizeCodetext(codetext);
		// The stored codetext is set before the checksum is appended, so it never holds the check
		// characters.
		this.setCodetext(newcode);
		String whole = getStartPattern();
		boolean isIata = getOptions().getEncodeType().equals(com.aspose.barcode.EncodeTypes.IATA_2_OF_5);
		// Together with the next block the modes work out as: NO throws when the type is
		// IATA_2_OF_5 and the factory marks it required; YES always tries a checksum; DEFAULT
		// tries one only for IATA_2_OF_5.
		if (getChecksumMode() == EnableChecksum.NO
				&& (isIata && com.aspose.barcode.internal.checksum.ChecksumFactory.isChecksumRequired(getOptions().getEncodeType())))
		{
			throw new com.aspose.barcode.BarCodeException(
					StringExtensions.format("Unable to use {0} symbology without checksum.",
							new Object[] { getOptions().getEncodeType() }));
		}
		if ((getChecksumMode() == EnableChecksum.YES)
				|| ((isIata) && (getChecksumMode() == EnableChecksum.DEFAULT)))
		{
			com.aspose.barcode.internal.checksum.Checksum checksum;
			checksum = new com.aspose.barcode.internal.checksum.ChecksumFactory().createEncoder(
					getOptions().getEncodeType(), newcode);
			if (checksum != null)
			{
				String code = checksum.calculate();
				if (code != null)
				{
					setChecksum(code);
					newcode = StringExtensions.concat(newcode, code);
				}
			}
		}
		for (int i = 0; i < newcode.length(); i++)
		{
			whole = StringExtensions.concat(new String[] { whole,
					EncodingUtils.patternToBits(patterns[newcode.charAt(i) - '0']) });
		}
		return StringExtensions.concat(new String[] { whole, getStopPattern() });
	}

	public String getStartPattern()
	{
		return "11011010";
	}
	
	public String getStopPattern()
	{
		return "11010110";
	}
}
