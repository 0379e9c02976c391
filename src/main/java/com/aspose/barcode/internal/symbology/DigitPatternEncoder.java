/*
 * Turns a digit string into a bar pattern string. The digits are filtered, padded and given a
 * checksum, then read two at a time. Each pair becomes a ten-character width sequence that
 * PatternTables.toBars converts, and the result is framed by START_PATTERN and STOP_PATTERN.
 * encode calls normalizeCodetext, the checksum generator, formatText for the display text and
 * encodePair, in that order.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

@SuppressWarnings("unused")
public class DigitPatternEncoder extends SymbologyBase
{
	/**
	 * Indexed by digit; each of the ten patterns has five characters, exactly two of them 'w'.
	 */
	private static final String[] WIDTH_PATTERNS = new String[] { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };
	private static final String START_PATTERN = "1010";
	private static final String STOP_PATTERN = "201";

	public DigitPatternEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		// A DigitPatternExtEncoder allows 13 digits and any other instance 11; a filtered result
		// that differs from the input throws only when throwOnInvalidText is set.
		int nCodeLength = ObjectConverter.isInstanceOf(this, DigitPatternExtEncoder.class) ? 13 : 11;
		String ret = PatternTables.filter(codetext, PatternTables.DIGITS, nCodeLength);
		if (!StringUtil.areEqual(ret, codetext) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(this.getInvalidCodetextMessage());
		}

		return ret;
	}

	@Override
	public String encode(String codetext)
	{
		codetext = this.normalizeCodetext(codetext);
		// The pair loop below reads two digits per step and needs an even length once the checksum
		// is added, so an even-length input first gets a '0' to make it odd.
		if (codetext.length() % 2 == 0)
		{
			codetext = StringUtil.concat(codetext, ObjectConverter.cloneIfCloneable(Character.valueOf('0')));
		}

		if (this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES)
		{
			Checksum generator = (new ChecksumFactory()).createEncoder(this.getOptions().getEncodeType(), codetext);
			if (generator != null)
			{
				String chkText = generator.calculate();
				if (chkText != null)
				{
					this.setChecksum(chkText);
					codetext = StringUtil.concat(codetext, chkText);
				}
			}
		}
		else
		{
			throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { this.getOptions().getEncodeType().toString() }));
		}

		// formatText receives the text with its checksum already appended and reformats only a
		// 12-character result.
		this.setCodetext(this.formatText(codetext));
		String encodedString = "";
		for (int i = 0; i < codetext.length(); i += 2)
		{
			// Subtracting 48 maps '0'..'9' to 0..9, so the pair "47" becomes 47.
			String item = encodePair(10 * (codetext.charAt(i) - 48) + codetext.charAt(i + 1) - 48);
			encodedString = StringUtil.concat(encodedString, PatternTables.toBars(item));
		}

		encodedString = StringUtil.concat(new String[] { START_PATTERN, encodedString });
		return StringUtil.concat(new String[] { encodedString, STOP_PATTERN });
	}

	protected String formatText(String codetext)
	{
		// Only exactly 12 characters are regrouped, so "123456789012" becomes "12.345 678.901 2";
		// the capacity of length+4 covers the four inserted separators.
		if (codetext.length() != 12)
		{
			return codetext;
		}
		else
		{
			DecodedText fmText = new DecodedText(codetext.length() + 4);
			fmText.append(StringUtil.substring(codetext, 0, 2));
			fmText.append('.');
			fmText.append(StringUtil.substring(codetext, 2, 3));
			fmText.append(' ');
			fmText.append(StringUtil.substring(codetext, 5, 3));
			fmText.append('.');
			fmText.append(StringUtil.substring(codetext, 8, 3));
			fmText.append(' ');
			fmText.append(codetext.charAt(11));
			return fmText.toString();
		}
	}

	private String encodePair(int number)
	{
		String encodedText = "";
		// The tens pattern fills the even positions and the units pattern the odd ones, so 47
		// takes "nnwnw" and "nnnww" and yields "nnnnwnnwww".
		String evenEncodingValue = WIDTH_PATTERNS[number / 10];
		String oddEncodingValue = WIDTH_PATTERNS[number % 10];

		for (int i = 0; i < evenEncodingValue.length(); ++i)
		{
			encodedText = StringUtil.concat(new String[] { encodedText, CharHelper.toString(evenEncodingValue.charAt(i)), CharHelper.toString(oddEncodingValue.charAt(i)) });
		}

		return encodedText;
	}
}
