/*
 * Encodes EAN-8 as one pattern string built from PatternTables. The string holds a guard, four
 * SET_A digits, a center guard and three SET_C digits, followed, unless checksums are off, by a
 * SET_C check digit, and a closing guard. The filtered input is stored as display text before
 * encoding, and the checksum value is appended to it at the end.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

@SuppressWarnings({"unchecked", "unused"})
public class Ean8Encoder extends SymbologyBase
{
	public Ean8Encoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String ret = PatternTables.filter(codetext, PatternTables.DIGITS, 7);
		if (!StringUtil.areEqual(ret, codetext) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(this.getInvalidCodetextMessage());
		}

		return ret;
	}

	@Override
	public String encode(String codetext)
	{
		String leftEncode = "";
		int codeLength = 7;
		codetext = this.normalizeCodetext(codetext);
		// Stored before padding or truncation, so the display text is the filtered input rather
		// than the seven digits that get encoded.
		this.setCodetext(codetext);
		// Shorter input is padded with '0', so "12345" is encoded as "1234500"; longer input keeps
		// only its first seven digits.
		if (codetext.length() > 7)
		{
			codetext = StringUtil.substring(codetext, 0, 7);
		}
		else
		{
			while (codetext.length() < 7)
			{
				codetext = StringUtil.concat(codetext, ObjectConverter.cloneIfCloneable(Character.valueOf('0')));
			}
		}

		leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.GUARD });
		for (int i1 = 0; i1 < 4; i1++)
		{
			// Subtracting 48 maps '0'..'9' to table indexes 0..9.
			leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.SET_A[codetext.charAt(i1) - 48] });
		}

		leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.CENTER_GUARD });
		for (int i1 = 4; i1 < 7; i1++)
		{
			leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.SET_C[codetext.charAt(i1) - 48] });
		}

		// Mode NO throws only when ChecksumFactory requires a checksum for the encode type;
		// otherwise no check digit is encoded.
		if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(this.getOptions().getEncodeType()))
		{
			throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { this.getOptions().getEncodeType() }));
		}

		if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES)
		{
			// The check is computed over the padded seven digits, and only its first character is
			// encoded.
			final Checksum generator = (new ChecksumFactory()).createEncoder(this.getOptions().getEncodeType(), codetext);
			if (generator != null)
			{
				String chkText = generator.calculate();
				if (chkText != null)
				{
					this.setChecksum(chkText);
					leftEncode = StringUtil.concat(leftEncode, PatternTables.SET_C[chkText.charAt(0) - 48]);
				}
			}
		}

		leftEncode = StringUtil.concat(leftEncode, PatternTables.GUARD);
		this.setCodetext(StringUtil.concat(new String[] { this.getText(), this.getChecksum() }));
		return leftEncode;
	}
}
