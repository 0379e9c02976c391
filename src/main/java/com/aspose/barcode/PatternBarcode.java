/*
 * Encodes digits in interleaved pairs. The code text is filtered to digits, padded with a leading
 * zero so the final count is even, optionally extended with a checksum, and each pair becomes one
 * interleaved narrow/wide pattern between the start and stop patterns. formatCodeText limits the
 * length according to the concrete subclass, and join is the hook that lets subclasses attach the
 * display text to the encoded text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.TextFilter;

public class PatternBarcode extends BarcodeGenerator
{
	private final String[] PATTERNS = new String[]{
		"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw",
		"wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };

	private static final String START_PATTERN = "1010";
	private static final String STOP_PATTERN  = "201";

	/**
	 * Takes a value 0–99 and interleaves the patterns of its tens and units digits character by
	 * character; for 12, "wnnnw" and "nwnnw" merge into "wnnwnnnnww".
	 */
	private String encodeDigitPair(int code)
	{
		String sourcePattern = "";
		String firstPattern  = PATTERNS[code / 10];
		String secondPattern = PATTERNS[code % 10];
		
		for (int i = 0; i < firstPattern.length(); ++i) 
		{
			sourcePattern = sourcePattern + firstPattern.charAt(i);
			sourcePattern = sourcePattern + secondPattern.charAt(i);
		}
		
		return sourcePattern;	
	}
	
	@Override
	protected String formatCodeText(String codeText)
	{
		String modifiedData = StringUtil.EMPTY;
	
		// A matching instanceof test overwrites the previous result, so if several match, the last
		// one's length wins. An empty result falls back to keeping all digits with no length
		// limit.
		if (this instanceof LuhnBarcode)
			modifiedData = TextFilter.filterToLength(codeText, TextFilter.DIGITS, 9);
		if (this instanceof TwoPartEncoder)
			modifiedData = TextFilter.filterToLength(codeText, TextFilter.DIGITS, 13);
		if (this instanceof ExtendedTwoPartEncoder)
			modifiedData = TextFilter.filterToLength(codeText, TextFilter.DIGITS, 6);

		if (StringUtil.equals(modifiedData, StringUtil.EMPTY))
			modifiedData = TextFilter.filter(codeText, TextFilter.DIGITS);

		if (!StringUtil.equals(modifiedData, codeText) &&  getSettings().getThrowOnInvalidText())
			throw new BarCodeException(getInvalidCodeTextMessage());

		return modifiedData;
	}

	public PatternBarcode(BarcodeText barcodeText)
	{
		super(barcodeText);
	}

	@Override
	public String encode(String code)
	{
		code = formatCodeText(code);
		setEncodedText(code);
		
		boolean isItf6 = getSettings().getEncodeType().equals(EncodeTypes.ITF_6);
		boolean isItf14 = getSettings().getEncodeType().equals(EncodeTypes.ITF_14);
		boolean isOpc = getSettings().getEncodeType().equals(EncodeTypes.OPC);

		// A checksum is computed when it is enabled explicitly, or by default for ITF_14 and OPC;
		// ITF_6 never gets one.
		boolean calcCheckSum =  (getChecksumMode() == EnableChecksum.YES ||
				(isItf14 && getChecksumMode() == EnableChecksum.DEFAULT) ||
				(isOpc && getChecksumMode() == EnableChecksum.DEFAULT));

        if (isItf6)
            calcCheckSum = false;

        int len = code.length();
		// Keeps the pairs even. Without a checksum an odd count gets a leading '0' ("12345"
		// becomes "012345"). With a checksum an even count does ("1234" becomes "01234"), and one
		// check digit then makes six.
		if ((!calcCheckSum && (len % 2) == 1))
		{
			code = StringUtil.concatObjects(new Object[]{(char)(0x30 + 0), new String(code)});
		}
		else if (calcCheckSum && (len % 2) == 0)
		{
			code = StringUtil.concatObjects(new Object[]{(char)(0x30 + 0), new String(code)});
		}

		if (calcCheckSum)
		{
			ChecksumFactory factory = new ChecksumFactory();
			Checksum c = factory.createEncoder(getSettings().getEncodeType(), code);
			if (c != null)
			{
				String checksum = c.calculate();
				if (checksum != null)
				{
					setDisplayText(checksum);
					code += checksum;
				}
			}
		}

		// The encoded text still holds the filtered input without padding or check digit; join
		// decides whether the display text is added.
		setEncodedText(join(getEncodedText(), getDisplayText()));

		String encodedData = "";

		for (int i = 0; i < code.length(); i += 2)
		{
			int value = (10 * (code.charAt(i) - 0x30)) + (code.charAt(i + 1) - 0x30);
			encodedData += TextFilter.expandPattern(encodeDigitPair(value));
		}

		return StringUtil.concat(new String[]{
				StringUtil.concat(new String[]{START_PATTERN, encodedData}),
				STOP_PATTERN });
	}
	
	public String join(String barcode, String text)
	{
		return barcode;
	}
}
