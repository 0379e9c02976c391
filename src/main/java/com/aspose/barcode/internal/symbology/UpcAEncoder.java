/*
 * Turns a UPC-A codetext into a module string. The text is normalized, then padded with trailing
 * '0' to twelve characters or cut to twelve. The encoder then appends the guard, six left-hand
 * digits in sets A or B by the parity row of the first digit, the centre guard, five right-hand
 * digits in set C, an optional check digit and the end guard.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

@SuppressWarnings("unused")
public class UpcAEncoder extends SymbologyBase
{
	public UpcAEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String ret = PatternTables.filter(codetext, PatternTables.DIGITS, 12);
		// Dropped or cut characters raise an error only when the options ask for it; otherwise
		// they are silently left out.
		if (!StringUtil.areEqual(ret, codetext) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(this.getInvalidCodetextMessage());
		}

		return ret;
	}

	@Override
	public String encode(String codetext)
	{
		String leftConfSet = "";
		String leftEncode = "";
		int codeLength = 12;
		codetext = this.normalizeCodetext(codetext);
		this.setCodetext(codetext);
		if (codetext.length() > 12)
		{
			codetext = StringUtil.substring(codetext, 0, 12);
		}
		else
		{
			// Padding adds zeros at the end, so "123" becomes "123000000000"; an empty text
			// becomes all zeros, so charAt(0) below always has a character.
			while (codetext.length() < 12)
			{
				codetext = StringUtil.concat(codetext, ObjectConverter.cloneIfCloneable(Character.valueOf('0')));
			}
		}

		leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.GUARD });
		// The first digit only picks the parity row; for example '1' gives AABABB, so the third,
		// fifth and sixth of the next six digits use SET_B.
		switch (codetext.charAt(0))
		{
			case '0':
				leftConfSet = "AAAAAA";
				break;
			case '1':
				leftConfSet = "AABABB";
				break;
			case '2':
				leftConfSet = "AABBAB";
				break;
			case '3':
				leftConfSet = "AABBBA";
				break;
			case '4':
				leftConfSet = "ABAABB";
				break;
			case '5':
				leftConfSet = "ABBAAB";
				break;
			case '6':
				leftConfSet = "ABBBAA";
				break;
			case '7':
				leftConfSet = "ABABAB";
				break;
			case '8':
				leftConfSet = "ABABBA";
				break;
			case '9':
				leftConfSet = "ABBABA";
				break;
		}

		for (int i1 = 1; i1 < 7; i1++)
		{
			if (leftConfSet.charAt(i1 - 1) == 'A')
			{
				leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.SET_A[codetext.charAt(i1) - 48] });
			}
			else if (leftConfSet.charAt(i1 - 1) == 'B')
			{
				leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.SET_B[codetext.charAt(i1) - 48] });
			}
		}

		leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.CENTER_GUARD });
		// Only indexes 7 to 11 come from the text; the check digit below supplies the sixth
		// right-hand symbol.
		for (int i1 = 7; i1 < 12; i1++)
		{
			leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.SET_C[codetext.charAt(i1) - 48] });
		}

		if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(this.getOptions().getEncodeType()))
		{
			throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { this.getOptions().getEncodeType() }));
		}

		if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES)
		{
			// The checksum is computed over the padded twelve characters, and its first character
			// indexes SET_C.
			Checksum generator = (new ChecksumFactory()).createEncoder(this.getOptions().getEncodeType(), codetext);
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

		leftEncode = StringUtil.concat(new String[] { leftEncode, PatternTables.GUARD });
		this.setCodetext(StringUtil.concat(new String[] { this.getText(), this.getChecksum() }));
		return leftEncode;
	}
}
