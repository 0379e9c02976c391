/*
 * Encodes digits one at a time. The text is filtered to digits, an optional checksum is appended,
 * and each digit's expanded pattern is written between start and stop patterns that subclasses may
 * override. The static initializer builds the digit table once by expanding ten narrow/wide
 * descriptions through PatternConverter. encode records the encoded text before any checksum
 * digits are added.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.TextFilter;

public class TwoOfFiveBarcode extends BarcodeGenerator
{
	protected String getStartPattern()
	{
		return "201010";
	}

	protected String getStopPattern()
	{
		return "20101";
	}

	/**
	 * Indexed by digit value 0–9; as a static final field it can be filled only in the static
	 * block.
	 */
	private static final String[] DIGIT_PATTERNS;

	@Override
	protected String formatCodeText(String text)
	{
		String modifiedText = TextFilter.filter(text, TextFilter.DIGITS);

		if (!StringUtil.equals(modifiedText, text) &&  getSettings().getThrowOnInvalidText())
			throw new BarCodeException(getInvalidCodeTextMessage());

		return modifiedText;
	}

	public TwoOfFiveBarcode(BarcodeText barcodeText)
	{
		super(barcodeText);
	}

	@Override
	public String encode(String codeText)
	{
		String  encodedData = codeText = formatCodeText(codeText);

		setEncodedText(encodedData);

		DecodedText decodedText = new DecodedText();
		decodedText.append(getStartPattern());

		boolean isDataLogic = getSettings().getEncodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5);

		// DATA_LOGIC_2_OF_5 never gets a checksum, even when the checksum mode is YES; other types
		// get one for YES, not for DEFAULT.
		if (getChecksumMode() == EnableChecksum.YES && !isDataLogic)
		{
			ChecksumFactory factory = new ChecksumFactory();
			Checksum checksum = factory.createEncoder(getSettings().getEncodeType(), encodedData);
			if (checksum != null)
			{
				String checksumText = checksum.calculate();
				if (checksumText != null)
				{
					this.setDisplayText(checksumText);
					encodedData = StringUtil.concatPair(encodedData, checksumText);
				}
			}
		}

		char[] arr = StringUtil.toCharArray(encodedData);
		int len = arr.length;

		for (int i = 0; i < len; i++)
		{
			// Each character is parsed on its own, and only values 0–9 index DIGIT_PATTERNS, so
			// unlike PatternBarcode the digits are neither paired nor interleaved.
			int ch = BigIntegerConverter.parseInt(CharHelper.toString(arr[i]));
			if (ch >= 0 && ch <= 9)
				decodedText.append(DIGIT_PATTERNS[ch]);
		}

		decodedText.append(getStopPattern());

		return decodedText.toString();
	}

	static
	{
		final String[] temp = new String[]
		{
			"nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn",
			"nnwnwn", "wnwnnn", "nwwnnn", "nnnwwn",
			"wnnwnn", "nwnwnn"
		};
		DIGIT_PATTERNS = new String[temp.length];

		for (int i = 0; i < temp.length; i++)
		{
			String digit = temp[i];
			DIGIT_PATTERNS[i] = PatternConverter.expandNarrowWide(digit);
		}
    }

}
