/*
 * Builds EAN-14 through GS1 Code 128. validateAi checks and strips an optional "(01)" prefix, the
 * digits are filtered to 13, and an EAN-13 check digit is appended. The text is then rewrapped as
 * "(01)" plus 14 digits before Gs1Code128Encoder.encode parses it. Sscc18Encoder and Scc14Encoder
 * instances skip this formatting and pass their text straight through.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.Code128Options;
import com.aspose.barcode.internal.runtime.StringUtil;

@SuppressWarnings("unused")
public class Ean14Encoder extends Gs1Code128Encoder
{
	public int digitCount = 13;

	public Ean14Encoder(Code128Options options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String input)
	{
		input = this.validateAi(input, "01", "Wrong format of EAN14 input string.");
		String ret = PatternTables.filter(input, PatternTables.DIGITS, this.digitCount);
		if (!StringUtil.areEqual(ret, input) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(this.getInvalidCodetextMessage());
		}

		return ret;
	}

	protected String validateAi(String input, String ai, String errorMessage)
	{
		// At most one '(' and one ')' are allowed, and they must appear both or neither, with ')'
		// after '('; with neither, the trimmed input is returned. The text between them must equal
		// ai, and only what follows ')' is returned, so "(01)12345" gives "12345".
		input = StringUtil.trim(input);
		int start = -1;
		int finish = -1;
		for (int i = 0; i < input.length(); i++)
		{
			if (input.charAt(i) == '(')
			{
				if (start != -1)
				{
					throw new BarCodeException(errorMessage);
				}

				start = i;
			}

			if (input.charAt(i) == ')')
			{
				if (finish != -1)
				{
					throw new BarCodeException(errorMessage);
				}

				finish = i;
			}
		}

		if (start == -1 && finish == -1)
		{
			return input;
		}

		if (start < 0 && finish >= 0 || start >= 0 && finish < 0)
		{
			throw new BarCodeException(errorMessage);
		}

		if (finish < start)
		{
			throw new BarCodeException(errorMessage);
		}

		if (!StringUtil.areEqual(StringUtil.substring(input, start + 1, finish - (start + 1)), ai))
		{
			throw new BarCodeException(StringUtil.concat(new String[] { errorMessage, " Only (", ai, ") AI code is allowed." }));
		}

		return StringUtil.substring(input, finish + 1);
	}

	public String formatAi01(String codetext)
	{
		codetext = this.normalizeCodetext(codetext);

		final Checksum generator = (new ChecksumFactory()).createEncoder(EncodeTypes.EAN_13, codetext);
		if (generator != null)
		{
			String chkText = generator.calculate();
			if (chkText != null)
			{
				// Only the first character of the EAN-13 check over the 13 digits is appended,
				// making 14 digits.
				codetext = StringUtil.concat(codetext, ObjectConverter.cloneIfCloneable(Character.valueOf(chkText.charAt(0))));
			}
		}

		codetext = StringUtil.concat(new String[] { "01", codetext });
		codetext = StringUtil.insert(codetext, 0, "(");
		// With "01" prefixed, inserting '(' at 0 and ')' at 3 gives "(01)" followed by the digits.
		codetext = StringUtil.insert(codetext, 3, ")");
		return codetext;
	}

	@Override
	public String encode(String codetext)
	{
		if (!ObjectConverter.isInstanceOf(this, Sscc18Encoder.class) && !ObjectConverter.isInstanceOf(this, Scc14Encoder.class))
		{
			// The formatted "(01)..." text is stored, then read back through getText and encoded;
			// the base encode then replaces the stored codetext with its own parse result.
			this.setCodetext(this.formatAi01(codetext));
			return super.encode(this.getText());
		}
		else
		{
			return super.encode(codetext);
		}
	}
}
