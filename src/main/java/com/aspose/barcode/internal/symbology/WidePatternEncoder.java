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
 * Interleaved 2 of 5: digits are drawn in pairs, the first digit in the bars and the second in the
 * spaces, between the start pattern 1010 and the stop pattern (wide bar, narrow space, narrow bar).
 */
public class WidePatternEncoder extends SymbologyBase
{
	/**
	 * Indexed by digit 0 to 9; every pattern has exactly two wide elements out of five.
	 */
	private static final String[] PATTERNS = new String[] {
		"nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };

	private static final String START_PATTERN = "1010";
	private static final String STOP_PATTERN = "201";

	public WidePatternEncoder(LinearOptions options)
	{
		super(options);
	}

	/**
	 * Keeps the digits; OPC keeps at most 9, ITF-14 13 and ITF-6 6 of them.
	 */
	@Override
	protected String normalizeCodetext(String codetext)
	{
		String digits = BarcodeEncoder.filterAllowed(codetext, BarcodeEncoder.DIGITS);
		int limit = maxLength();
		// A limit of 0 means no cap, which is the case for plain Interleaved 2 of 5.
		if (limit > 0 && digits.length() > limit)
		{
			digits = digits.substring(0, limit);
		}
		// The digits are compared with the raw input, so a cut to the length limit also counts as
		// a change and throws when ThrowOnInvalidText is set.
		if (!StringUtil.areEqual(digits, codetext) && getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return digits;
	}

	private int maxLength()
	{
		if (getOptions().getEncodeType().equals(EncodeTypes.OPC)) return 9;
		if (getOptions().getEncodeType().equals(EncodeTypes.ITF_14)) return 13;
		if (getOptions().getEncodeType().equals(EncodeTypes.ITF_6)) return 6;
		return 0;
	}

	@Override
	public String encodeText(String codetext)
	{
		String code = normalizeCodetext(codetext);
		// The codetext holds the filtered digits before the zero pad and the check digit are
		// added.
		setCodetext(code);
		boolean isItf14 = getOptions().getEncodeType().equals(EncodeTypes.ITF_14);
		boolean isOpc = getOptions().getEncodeType().equals(EncodeTypes.OPC);
		// With YES every type takes a check digit; with DEFAULT only ITF-14 and OPC do, because &&
		// binds before ||.
		boolean withChecksum = getChecksumMode() == EnableChecksum.YES
				|| (isItf14 || isOpc) && getChecksumMode() == EnableChecksum.DEFAULT;
		// ITF-6 never carries a check digit
		if (getOptions().getEncodeType().equals(EncodeTypes.ITF_6))
		{
			withChecksum = false;
		}
		// pairs need an even digit count, the check digit included
		if (code.length() % 2 == (withChecksum ? 0 : 1))
		{
			// ITF-14 with 13 digits plus the check digit makes 14, so no pad; with 12 digits it
			// becomes 0 plus 12, then 14 with the check digit.
			code = StringUtil.concat("0", code);
		}
		if (withChecksum)
		{
			// The check digit is computed over the padded digits.
			code = appendCheckDigit(code);
		}
		// The displayed text is rebuilt once the check digit is known; by default joinParts drops
		// it again.
		setCodetext(joinParts(getText(), getChecksum()));
		StringBuilder result = new StringBuilder(START_PATTERN);
		for (int i = 0; i + 1 < code.length(); i += 2)
		{
			// Only digits are left after normalizeCodetext and the pad is '0', so the index lies
			// in 0..9.
			String bars = PATTERNS[code.charAt(i) - '0'];
			String spaces = PATTERNS[code.charAt(i + 1) - '0'];
			StringBuilder pair = new StringBuilder();
			for (int k = 0; k < 5; k++)
			{
				// Element k of the first digit goes in a bar and element k of the second in a
				// space; "12" gives wnnnw and nwnnw, woven into wnnwnnnnww.
				pair.append(bars.charAt(k)).append(spaces.charAt(k));
			}
			result.append(PatternConverter.expandNarrowWide(pair.toString()));
		}
		return result.append(STOP_PATTERN).toString();
	}

	/**
	 * Appends the symbology's check digit to value and records it as the checksum.
	 */
	public String appendCheckDigit(String value)
	{
		// If there is no checksum encoder for the type, or it yields null, value comes back
		// unchanged and no checksum is recorded.
		Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), value);
		String check = checksum == null ? null : checksum.calculate();
		if (check == null)
		{
			return value;
		}
		setChecksum(check);
		return StringUtil.concat(value, check);
	}

	/**
	 * The displayed text from the codetext and the check digit; by default the check digit is not
	 * shown.
	 */
	public String joinParts(String part1, String part2)
	{
		// part2 is ignored here.
		return part1;
	}
}
