/*
 * Encodes a seven-digit zero-suppressed code whose first digit is 0 or 1. Input is filtered and
 * padded, and a leading '0' is added to six-digit results. The code is expanded to full digits
 * only to calculate the check digit. The check digit and the first digit together pick a parity
 * string, which decides whether each of the six middle digits uses the odd or the even patterns,
 * so neither the first digit nor the check digit gets bars of its own. The bits run from the
 * normal guard through the six digits to the closing guard string.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.encoding.EncodingUtils;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringExtensions;
import com.aspose.barcode.internal.util.ObjectExtensions;

public class UpcE extends SymbologyBase
{
	// Parity sequences selected by the check digit, for number system 0
	private String[] parityZero = new String[]
	{
		"EEEOOO", "EEOEOO", "EEOOEO",
		"EEOOOE", "EOEEOO", "EOOEEO",
		"EOOOEE", "EOEOEO", "EOEOOE",
		"EOOEOE"
	};

	// Parity sequences selected by the check digit, for number system 1
	private String[] parityOne = new String[]
	{
		"OOOEEE", "OOEOEE", "OOEEOE",
		"OOEEEO", "OEOOEE", "OEEOOE",
		"OEEEOO", "OEOEOE", "OEOEEO",
		"OEEOEO"
	};
	
	/**
	 * Number of data digits drawn as bars; the full code adds a leading system digit, giving
	 * seven.
	 */
	private final static int CODE_LENGTH = 6;

	public UpcE(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String localcode;
		int maxLength = 7;
		// The raw input length sets the limit before filtering: "0123456" keeps seven digits,
		// while "9123456" keeps six, "912345", which later gets a leading '0'. An input of exactly
		// six characters also keeps six.
		if (codetext.length() > CODE_LENGTH && codetext.charAt(0) != '0' && codetext.charAt(0) != '1')
			maxLength = CODE_LENGTH;

		if (codetext.length() == CODE_LENGTH)
			maxLength = CODE_LENGTH;

		localcode = EncodingUtils.filterChars(codetext, EncodingUtils.DIGITS, maxLength);
		if (!StringExtensions.areEqual(localcode, codetext) && this.getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return localcode;
	}

	@Override
	public String encodeText(String codetext)
	{
		int parity = -1;
		String newcode = "";
		newcode = normalizeCodetext(codetext);
		if (newcode.length() > 7)
		{
			newcode = StringExtensions.substring(newcode, 0, CODE_LENGTH);
		}
		// Padding goes on the right, and then a six-digit result gets '0' in front: "12345"
		// becomes "123450" and then "0123450".
		while (newcode.length() < CODE_LENGTH)
		{
			newcode = StringExtensions.concat(newcode, ObjectExtensions.cloneIfCloneable('0'));
		}
		if (newcode.length() == CODE_LENGTH)
		{
			newcode = StringExtensions.concat(new Object[] { ObjectExtensions.cloneIfCloneable('0'), newcode });
		}
		this.setCodetext(newcode);

		parity = 0;
		// Any first digit other than '1' uses the number-system-0 table.
		if (newcode.charAt(0) == '1')
			parity = 1;
		// The expanded text only feeds the checksum; the variable is overwritten before the bars
		// are built.
		String whole = expandCode(newcode);
		char checksum = (char) 0;
		if ((getChecksumMode() == EnableChecksum.NO) && com.aspose.barcode.internal.checksum.ChecksumFactory.isChecksumRequired(getOptions().getEncodeType()))
		{
			throw new BarCodeException(StringExtensions.format("Unable to use {0} symbology without checksum.",
					new Object[] { getOptions().getEncodeType() }));
		}
		if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
		{
			String code;
			com.aspose.barcode.internal.checksum.Checksum check = new com.aspose.barcode.internal.checksum.ChecksumFactory()
					.createEncoder(getOptions().getEncodeType(), whole);
			if (check != null)
			{
				code = check.calculate();
				if (code != null)
				{
					setChecksum(code);
					checksum = code.charAt(0);
				}
			}
			// The check stays zero when the factory gives no encoder or no result for the expanded
			// text, and encoding then stops here instead of picking a parity string.
			if (checksum == 0)
			{
				throw new BarCodeException("Unable to calculate checksum for UPC-E.");
			}
		}
		char[] array;
		// For example, check digit 3 with number system 0 selects "EEOOOE", so digits one and two
		// use even patterns, three to five odd, and six even.
		if (parity == 0)
		{
			array = parityZero[checksum - '0'].toCharArray();
		}
		else
		{
			array = parityOne[checksum - '0'].toCharArray();
		}
		whole = StringExtensions.concat("", EncodingUtils.NORMAL_GUARD);

		// Counting from 1 skips the system digit, and digit i uses parity character i-1.
		for (int i = 1; i < 7; i++)
		{
			if (array[i - 1] == 'O')
			{
				whole = StringExtensions.concat(whole, EncodingUtils.ODD_PARITY_PATTERNS[newcode.charAt(i) - '0']);
			}
			else if (array[i - 1] == 'E')
			{
				whole = StringExtensions.concat(whole, EncodingUtils.EVEN_PARITY_PATTERNS[newcode.charAt(i) - '0']);
			}
		}
		return  StringExtensions.concat(whole, StringExtensions.concat(new Object[] { EncodingUtils.CENTER_GUARD,
				ObjectExtensions.cloneIfCloneable('1') })); 
	}

	// Expands the zero-suppressed code to its full UPC-A digits; empty when it cannot be expanded
	private String expandCode(String newcode)
	{
		String whole = "";
		// Only seven-character codes starting with 0 or 1 are expanded; any other input returns
		// empty text.
		if ((newcode.charAt(0) == '0' || newcode.charAt(0) == '1') && newcode.length() == 7)
		{
			char cd = newcode.charAt(6);
			// The last digit decides where the zeros go; e.g. "0123452" gives "01220000345".
			switch (cd)
			{
				case '0':
				case '1':
				case '2':
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(0)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(1)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(2)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(6)));
					whole = StringExtensions.concat(whole, "0000");
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(3)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(4)));
					whole = StringExtensions.concat(new Object[] { whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(5)) });
					break;
				case '3':
					// With a last digit of 3, a fourth digit of 0, 1 or 2 leaves the result empty;
					// otherwise "0124563" gives "01240000056".
					if (!(newcode.charAt(3) == '0' || newcode.charAt(3) == '1' || newcode.charAt(3) == '2'))
					{
						whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(0)));
						whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(1)));
						whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(2)));
						whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(3)));
						whole = StringExtensions.concat(whole, "00000");
						whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(4)));
						whole = StringExtensions.concat(new Object[] { whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(5)) });
					}
					break;
				// For example, "0123454" gives "01234000005".
				case '4':
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(0)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(1)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(2)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(3)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(4)));
					whole = StringExtensions.concat(whole, "00000");
					whole = StringExtensions.concat(new Object[] { whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(5)) });
					break;
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					// For example, "0123457" gives "01234500007".
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(0)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(1)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(2)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(3)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(4)));
					whole = StringExtensions.concat(whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(5)));
					whole = StringExtensions.concat(whole, "0000");
					whole = StringExtensions.concat(new Object[] { whole, ObjectExtensions.cloneIfCloneable(newcode.charAt(6)) });
					break;
			}
		}
		return whole;
	}
}
