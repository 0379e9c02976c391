/*
 * Builds the separator modules placed between stacked DataBar rows from the two neighbouring rows,
 * each given as a string of '0' and '1' characters. encodeBitRow makes a single separator line for
 * the two-row stacked form, complementing where both rows agree and alternating where they differ.
 * encodeBitPattern makes three lines for the stacked expanded form: a complement of the upper row,
 * an alternating 0101 middle line and a complement of the lower row. Thirteen-cell stretches after
 * the supplied offsets follow a different rule. In both methods the four cells at each end stay
 * '0'.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.Convert;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.StringHelper;

public class DatabarBitCodec
{
	/**
	 * Output width is the longer row's length; the three lines are appended in the order upper,
	 * middle, lower through StringHelper.appendLines. The single-element arrays act as
	 * out-parameters for allocateBuffers and fillBitCell.
	 */
	public static String encodeBitPattern(String curRowRestEncode, String rowRestEncode, int[] leftSubGroupRestrBefore, int[] leftSubGroupRestrAfter)
	{
		final int EmptySize = 4;
		ItemList<Integer> firstBits = toBitList(curRowRestEncode);
		ItemList<Integer> secondBits = toBitList(rowRestEncode);
		int totalLength = MathUtils.max(firstBits.size(), secondBits.size());
		char[] firstRowPattern = null;
		char[] separatorPattern = null;
		char[] secondRowPattern = null;
		char[][] refFirstRowPattern = {firstRowPattern};
		char[][] refSeparatorPattern = {separatorPattern};
		char[][] refSecondRowPattern = {secondRowPattern};
		allocateBuffers(totalLength, secondBits, firstBits, EmptySize, refFirstRowPattern, refSeparatorPattern, refSecondRowPattern);
		firstRowPattern = refFirstRowPattern[0];
		separatorPattern = refSeparatorPattern[0];
		secondRowPattern = refSecondRowPattern[0];
		// Only cells 4 to totalLength-5 are computed; the four cells at each end keep the '0'
		// written by allocateBuffers.
		for (int i = EmptySize; i < totalLength - EmptySize; i++)
		{
			// Set by fillBitCell once cell i falls inside any offset's window, so the plain
			// complement, applied at the last offset, is skipped for that cell. It is reset before
			// the lower row so the two rows do not affect each other.
			boolean ischarSequence = false;
			for (int firstIndex = 0; firstIndex < leftSubGroupRestrBefore.length; firstIndex++)
			{
				refFirstRowPattern[0] = firstRowPattern;
				boolean[] refischarSequence = {ischarSequence};
				fillBitCell(i, firstIndex, leftSubGroupRestrBefore, firstBits, refFirstRowPattern, refischarSequence);
				firstRowPattern = refFirstRowPattern[0];
				ischarSequence = refischarSequence[0];
			}
			ischarSequence = false;
			for (int secondIndex = 0; secondIndex < leftSubGroupRestrAfter.length; secondIndex++)
			{
				if (i < secondBits.size())
				{
					refSecondRowPattern[0] = secondRowPattern;
					boolean[] refischarSequence = {ischarSequence};
					fillBitCell(i, secondIndex, leftSubGroupRestrAfter, secondBits, refSecondRowPattern, refischarSequence);
					secondRowPattern = refSecondRowPattern[0];
					ischarSequence = refischarSequence[0];
				}
				else
				{
					// Beyond the end of a shorter lower row, the lower line is '0'.
					secondRowPattern[i] = '0';
				}
			}
			// i % 2 + 48 gives '0' at even columns and '1' at odd ones, so the middle line
			// alternates.
			separatorPattern[i] = (char)(i % 2 + 48);
		}
		String barcode = "";
		String[] holder0 = {barcode};
		StringHelper.appendLines(holder0, StringUtil.fromChars(firstRowPattern), 1);
		barcode = holder0[0];
		String[] holder1 = {barcode};
		StringHelper.appendLines(holder1, StringUtil.fromChars(separatorPattern), 1);
		barcode = holder1[0];
		String[] holder2 = {barcode};
		StringHelper.appendLines(holder2, StringUtil.fromChars(secondRowPattern), 1);
		barcode = holder2[0];

		return barcode;
	}

	/**
	 * Output length is evenRgb's length. If both rows hold 1 at a cell, the output is '0', and if
	 * both hold 0, it is '1'. If the rows differ, the output is the opposite of the previous
	 * output cell: after '0' it is '1'.
	 */
	public static String encodeBitRow(String oddRgb, String evenRgb)
	{
		final int EmptySize = 4;
		ItemList<Integer> oddBits = toBitList(oddRgb);
		ItemList<Integer> evenBits = toBitList(evenRgb);
		char[] encodeBits = new char[evenBits.size()];
		for (int i = 0; i < EmptySize; i++)
		{
			encodeBits[i] = (Convert.toChar("0"));
			encodeBits[evenBits.size() - 1 - i] = (Convert.toChar("0"));
		}
		for (int i = EmptySize; i < evenBits.size() - EmptySize; i++)
		{
			if (oddBits.get(i) == evenBits.get(i))
				encodeBits[i] = (char)(1 - (evenBits.get(i)) + 48);
			else
				encodeBits[i] = (char)(1 - (encodeBits[i - 1] - 48) + 48);
		}
		String encodeStr = new String(encodeBits);
		return encodeStr;
	}

	/**
	 * Each buffer is totalLength long and filled with '0'; the new arrays are returned through the
	 * first slot of each out-parameter array.
	 */
	private static void allocateBuffers(int totalLength, 
			ItemList<Integer> firstBits, ItemList<Integer> secondBits, 
			int EmptySize, 
			char[][] refFirstRowPattern, 
			char[][] refSeparatorPattern, 
			char[][] refSecondRowPattern)
	{
		refFirstRowPattern[0] = new char[totalLength];
		refSeparatorPattern[0] = new char[(refFirstRowPattern[0]).length];
		refSecondRowPattern[0] = new char[(refFirstRowPattern[0]).length];
		for (int index = 0; index < totalLength; index++)
		{
			(refFirstRowPattern[0])[index] = (Convert.toChar("0"));
			(refSeparatorPattern[0])[index] = (Convert.toChar("0"));
			(refSecondRowPattern[0])[index] = (Convert.toChar("0"));
		}
	}

	/**
	 * i selects the offset in leftSubGroupRestrAny, where 0 means no window. A window covers cells
	 * offset+1 through offset+13. Inside it, a row bit of 1 gives '0' and a bit of 0 flips cell
	 * index-1, which the caller's ascending loop has already written. For example, with offset 20,
	 * cells 21..33 use this rule and every other cell becomes 1 minus the row bit.
	 */
	private static void fillBitCell(int index, 
	int i, int[] leftSubGroupRestrAny, 
	ItemList<Integer> kodesAny, 
	char[][] refFirstRowPattern, 
	boolean[] refSpecialList)
	{
		{
			final int SpecialPatternSize = 13;
			if (leftSubGroupRestrAny[i] != 0)
			{
				if (index >= leftSubGroupRestrAny[i] + 1 && index < leftSubGroupRestrAny[i] + 1 + SpecialPatternSize)
				{
					if (kodesAny.get(index) == 1)
					{
						(refFirstRowPattern[0])[index] = '0';
					}
					else
					{
						(refFirstRowPattern[0])[index] = 
						(char)(1 - ((refFirstRowPattern[0])[index - 1] - 48) + 48);
					}
					refSpecialList[0] = true;
				}
			}
			// The complement is written only after all offsets are checked, at the last one, and
			// only if no window claimed the cell.
			if (i == leftSubGroupRestrAny.length - 1)
			{
				if (!refSpecialList[0])
				{
					(refFirstRowPattern[0])[index] = (char)(1 - (kodesAny.get(index)) + 48);
				}
			}
		}
	}

	/**
	 * Subtracts 48, the code of '0', from each character's converted value, so '0' and '1' become
	 * 0 and 1.
	 */
	private static ItemList<Integer> toBitList(String bits)
	{
		ItemList<Integer> list = new ItemList<Integer>();
		for (int index = 0; index < bits.length(); index++)
		{
			list.add(Convert.toInt32(Character.valueOf(bits.charAt(index))) - 48);
		}
		return list;
	}
}
