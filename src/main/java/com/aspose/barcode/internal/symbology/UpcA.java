/*
 * Builds the bit string for an eleven-digit code. The text is cut or zero-padded to eleven digits
 * and stored. Between guards, the first six digits take left-hand patterns and the other five take
 * right-hand patterns. A check digit, when one is calculated, is drawn as a twelfth right-hand
 * digit before the closing guard.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.encoding.EncodingUtils;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringExtensions;
import com.aspose.barcode.internal.util.ObjectExtensions;

public class UpcA extends SymbologyBase
{
	public UpcA(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String localcode;
		localcode = EncodingUtils.filterChars(codetext, EncodingUtils.DIGITS, 11);
		if (!StringExtensions.areEqual(localcode, codetext) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return localcode;
	}

	@Override
	public String encodeText(String codetext)
	{
		int i;
		String newcode = "";
		newcode = normalizeCodetext(codetext);
		if (newcode.length() > 11)
		{
			newcode = StringExtensions.substring(newcode, 0, 11);
		}
		else
		{
			// Short input is padded on the right, so "12345" becomes "12345000000".
			for (; newcode.length() < 11; )
			{
				newcode = StringExtensions.concat(new Object[] { newcode, ObjectExtensions.cloneIfCloneable('0') });
			}
		}
		// The stored codetext holds only the eleven data digits, never the check digit.
		this.setCodetext(newcode);
		String whole = StringExtensions.concat(new String[] { "", EncodingUtils.NORMAL_GUARD });
		for (i = 0; i < 6; i++)
		{
			whole = StringExtensions.concat(new String[] { whole,
					EncodingUtils.ODD_PARITY_PATTERNS[newcode.charAt(i) - '0'] });
		}
		whole = StringExtensions.concat(new String[] { whole, EncodingUtils.CENTER_GUARD });
		for (i = 6; i < 11; i++)
		{
			whole = StringExtensions.concat(new String[] { whole,
					EncodingUtils.RIGHT_PATTERNS[newcode.charAt(i) - '0'] });
		}
		// This test runs after the bars for the data digits are built, so an error here discards
		// that work; it fires only when checksums are off and the factory marks UPCA as required.
		if ((getChecksumMode() == EnableChecksum.NO)
				&& (com.aspose.barcode.internal.checksum.ChecksumFactory.isChecksumRequired(EncodeTypes.UPCA)))
		{
			throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.",
					new Object[] { EncodeTypes.UPCA }));
		}
		// Only the first character of the calculated check string is drawn; when no checksum is
		// made, the symbol carries just the eleven data digits.
		if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
		{
			com.aspose.barcode.internal.checksum.Checksum checksum = new com.aspose.barcode.internal.checksum.ChecksumFactory()
					.createEncoder(EncodeTypes.UPCA, newcode);
			if (checksum != null)
			{
				String code = checksum.calculate();
				if (code != null)
				{
					setChecksum(code);
					whole = StringExtensions.concat(new String[] { whole,
							EncodingUtils.RIGHT_PATTERNS[code.charAt(0) - '0'] });
				}
			}
		}
		return StringExtensions.concat(new String[] { whole, EncodingUtils.NORMAL_GUARD });
	}

}
