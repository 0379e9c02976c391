package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * Base class for digits encoding barcode types.
 */
abstract class NumericPatternDecoder extends SymbolDecoder
{

	/**
	 * Converts grouped values to plain text array.
	 * @param values Decoded codes.
	 * @return Converted value.
	 */
	protected Integer[] expandDigits(Integer[] values)
	{
		com.aspose.barcode.internal.collections.ItemList<Integer> expanded = new com.aspose.barcode.internal.collections.ItemList<Integer>();
		int index = 0;
		int unit = 0;
		int tag = 0;
		int content = 0;

		for (index = 0; index < values.length; index++)
		{
			unit = values[index];
			// The tag is the value divided by 10000. A tag of 3 packs two digits, so 31234 gives
			// 12 and 34. Any other tag keeps only content mod 100.
			tag = unit / 10000;
			content = unit % 10000;

			switch (tag)
			{
				case 3:

					//---------------------------------------------------------------------- Split digits
					expanded.add(content / 100);
					expanded.add(content % 100);
					break;
				default:
					expanded.add(content % 100);
					break;
			}
		}

		Integer[] res = new Integer[expanded.size()];
		for (int i = 0; i < res.length; i++)
			res[i] = expanded.get(i);
		return res;
	}

	/**
	 * Checks for invalid digits in sequence.
	 * @param digits Digit sequence to check.
	 * @return True if any digit is wrong.
	 */
	protected boolean hasDigitAboveNine(Integer[] digits)
	{
		int index = 0;

		for (index = 0; index < digits.length; index++)
		{
			if (9 < digits[index])
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Converts sequence of digits to plain-text, using the last decimal digit of each value.
	 * @param digits Digit sequence.
	 * @return String of digits.
	 */
	protected String toDigitString(Integer[] digits)
	{
		com.aspose.barcode.internal.encoding.DecodedText result = new com.aspose.barcode.internal.encoding.DecodedText();
		int index = 0;
		int digit = 0;

		for (index = 0; index < digits.length; index++)
		{
			// Only the last decimal digit is used, so 12 becomes "2". Callers are expected to
			// reject values above 9 first with hasDigitAboveNine.
			digit = digits[index] % 10;
			result.append(com.aspose.barcode.internal.runtime.BigIntegerConverter.format(digit, "D1"));
		}

		return result.toString();

	}

}
