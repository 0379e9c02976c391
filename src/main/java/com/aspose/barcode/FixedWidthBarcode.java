/*
 * Encodes a digit-only code text as a module string: a start pattern, one fixed 12-module pattern
 * per digit, any checksum digits appended the same way, then a stop pattern.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.TextFilter;

public class FixedWidthBarcode extends BarcodeGenerator
{
	/**
	 * Indexed by digit value; encode picks an entry with charAt minus 0x30, so '0' selects entry
	 * 0.
	 */
	private static final String[] DIGIT_PATTERNS = new String[]
	{
		"100100100100", // 0
		"100100100110", // 1
		"100100110100", // 2
		"100100110110", // 3
		"100110100100", // 4
		"100110100110", // 5
		"100110110100", // 6
		"100110110110", // 7
		"110100100100", // 8
		"110100100110"  // 9
	};
	public static final String START_PATTERN = "110";
	public static final String STOP_PATTERN = "1001";

	@Override
	protected String formatCodeText(String codeText)
	{
		String text = TextFilter.filter(codeText, TextFilter.DIGITS);

		// Non-digits are always removed; the call throws only when filtering changed the text and
		// the settings ask for it, and otherwise the filtered digits are used silently.
		if (!StringUtil.equals(text, codeText) &&  getSettings().getThrowOnInvalidText())
			throw new BarCodeException(getInvalidCodeTextMessage());

		return text;
	}

	public FixedWidthBarcode(BarcodeText barcodeText)
	{ 
		super(barcodeText);
	}

	@Override
	public String encode(String code)
	{
		String prevText = formatCodeText(code);
		String text = prevText;
		// The encoded text is the filtered input without the checksum; the checksum goes only to
		// the display text and the module string.
		setEncodedText(prevText);
		String encodedData = new String(START_PATTERN);

		if (getChecksumMode() == EnableChecksum.YES)
		{
			ChecksumFactory factory = new ChecksumFactory();
			Checksum checksum = factory.createEncoder(getSettings().getEncodeType(), text);
			if (checksum != null)
			{
				String s = checksum.calculate();
				if (s != null)
				{
					setDisplayText(s);
					text += s;
				}
			}
		}

		for (int i = 0; i < text.length(); ++i)
		{
			int code2 = text.charAt(i);
			encodedData += DIGIT_PATTERNS[code2 - 0x30];
		}

		// For "12" the result is "110" + "100100100110" + "100100110100" + "1001".
		return StringUtil.concat(new String[]{encodedData, STOP_PATTERN});
	}
}
