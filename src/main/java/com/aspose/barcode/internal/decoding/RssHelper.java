/*
 * Decodes the codewords of a binarized multi-row symbol and supplies table lookups for it.
 * decodeRow walks each matrix row character by character as laid out by candidate.runs. The
 * leftmost 10-module pattern is matched against the outer patterns to pick a cluster offset, each
 * 17-module character is matched against that cluster's codeword patterns, and the rightmost
 * pattern is range-checked. Matching goes through BarPatternMatcher.findBestMatch over
 * PatternTables entries.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.CodewordPatternList;
import com.aspose.barcode.internal.pdf417.OuterPattern;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.pdf417.RowData;
import com.aspose.barcode.internal.pdf417.SymbolDimensions;

class RssHelper {
	public static int getEncodingOffset(int patternValue)
	{
		if (patternValue < 1 || patternValue > 52)
		{
			return -1;
		}

		// Values 1 to 52 cycle through cluster offsets 0, 3 and 6: 1 gives 0, 2 gives 3, 3 gives 6
		// and 4 gives 0 again.
		return (((patternValue - 1) % 3) * 3);
	}

	public static int decodeOuterValue(Integer[] pattern, int offset)
	{
		final IntList patternList = new IntList(pattern);

		// Cycle through the known patterns and find the closest one
		IntListCollection alternatives = new IntListCollection();
		for (OuterPattern cw: PatternTables.getOuterPatterns())
		{
			alternatives.addItem(new IntList(cw.getPattern()));
		}

		// The closest outer pattern is translated to a value for the given offset, or -1 when
		// nothing matches.
		IntList match = BarPatternMatcher.findBestMatch(patternList, alternatives);
		if (match == null)
		{
			return -1;
		}

		PatternTables model = PatternTables.getInstance();
		return model.findOuterValue(match.toIntArray(), offset);
	}

	public static int decodeInnerValue(Integer[] pattern, int offset)
	{
		CodewordPatternList innerCwList = new CodewordPatternList();
		// Offsets 0, 3 and 6 pick a cluster table; any other offset, such as -1, leaves the
		// candidate list empty.
		if (offset == 0)
		{
			innerCwList = PatternTables.getCluster0Patterns();
		}

		if (offset == 3)
		{
			innerCwList = PatternTables.getCluster3Patterns();
		}

		if (offset == 6)
		{
			innerCwList = PatternTables.getCluster6Patterns();
		}

		final IntList patternList = new IntList(pattern);

		// Cycle through the known patterns and find the closest one
		IntListCollection alternatives = new IntListCollection();
		for (CodewordPattern cw: innerCwList)
		{
			alternatives.addItem(new IntList(cw.getPattern()));
		}

		IntList match = BarPatternMatcher.findBestMatch(patternList, alternatives);
		if (match == null)
		{
			return -1;
		}

		return innerCwList.findCodeword(match.toIntArray());
	}

	public static int lookupCode(int row, int pattern)
	{
		// Returns the left pattern at the same index as the first matching codeword among entries
		// for this row, or -1.
		for (RowData rd: PatternTables.getRowData())
		{
			if (rd.getRow() != row)
			{
				continue;
			}

			for (int i = 0; i < rd.getCodewords().length; i++)
			{
				if (rd.getCodewords()[i] == pattern)
				{
					return rd.getLeftPattern()[i];
				}
			}
		}

		return -1;
	}

	public static int[] getCodeTable(int row)
	{
		for (RowData rd: PatternTables.getRowData())
		{
			if (rd.getRow() != row)
			{
				continue;
			}

			return rd.getCodewords();
		}

		return null;
	}

	// Ranges hold the row address pattern less one; one that wraps past 52 holds 52 for pattern 1.
	private static boolean isInRange(ItemList<Integer> range, int code)
	{
		return range.containsItem(code - 1) || (code == 1 && range.containsItem(52));
	}

	public static IntList decodeRow(BitMatrix bitRow, Candidate candidate, TerminationCheck termination)
	{
		SymbolDimensions symbolDim = null;
		int barCount = 0;
		int[] primOrderArray = candidate.runs;
		int sequenceLen = 0;//calc length
		for (int i : primOrderArray)
		{
			if (i == 1) {sequenceLen++;}
		}

		try {
			// The dimensions depend on the count of 17-module characters and the matrix height; an
			// unknown combination yields an empty list, while a width mismatch below yields null.
			symbolDim = SymbolDimensions.find(sequenceLen, bitRow.getHeight());
		}
		catch (BarCodeException exception) {
			return new IntList();
		}

		ItemList<Integer> symbolOuter = new ItemList<Integer>();
		for (int val : symbolDim.firstRange())
		{
			symbolOuter.add(val);
		}

		ItemList<Integer> symbolInner = new ItemList<Integer>();
		for (int val : symbolDim.secondRange())
		{
			symbolInner.add(val);
		}

		for (int i : primOrderArray)
		{
			if (i == 0)
			{
				barCount += 10;
			}
			else if (i == 1)
			{
				barCount += 17;
			}
		}
		// Each 0 entry takes 10 columns and each 1 entry 17, so runs 0,1,1,0 require exactly 54
		// columns.
		if (barCount != bitRow.getWidth()) //every row has to be scaled to 10//17
		{
			return null;
		}
		IntList retVal;
		retVal = new IntList();

		// Codewords from every row go into one flat list, and the offset found in a row's left
		// pattern applies to all data characters of that row.
		for (int i = 0; i < bitRow.getHeight(); i++)
		{
			termination.checkTerminated(true);
			int bitReadPos = 0;
			int totalEvenOrderMod = -1;
			for (int j = 0; bitReadPos < bitRow.getWidth() || j < primOrderArray.length; j++) // for each character in row
			{
				if (j == 0 || j == primOrderArray.length - 1)
				{
					int cc = 0;
					IntList currPattern = new IntList();
					for (int l = bitReadPos; l < bitReadPos + 10; l++)
					{
						int val = bitRow.get(i, l) ? 1:0;
						if (currPattern.size() == 0)
						{
							currPattern.addItem(val);
						}
						else
						{
							if (cc != (val > 0 ? 1:0))
							{
								currPattern.addItem(1);
							}
							else
							{
								currPattern.setItem(currPattern.size() - 1, currPattern.getItem(currPattern.size() - 1) + 1);
							}
						}
						cc = (val > 0 ? 1:0);
					}
					// calculate what encoding odd/even*/ blocks have
					if (j == 0)
					{
						int code = decodeOuterValue(currPattern.toIntegerArray(), 0);
						// if outside of allowed range in current row, then break
						if (!isInRange(symbolOuter, code))
						{
							break;
						}
						totalEvenOrderMod = getEncodingOffset(code);
						candidate.values.add(totalEvenOrderMod);

						if (code < 0 || totalEvenOrderMod < 0)
						{
							break;
						}
					}
					// rightmost check
					if (j == primOrderArray.length - 1)
					{
						int code = decodeOuterValue(currPattern.toIntegerArray(), 0);
						// if outside of allowed range in current row, then break
						if (!isInRange(symbolInner, code))
						{
							break;
						}
					}
				}
				if (primOrderArray[j] == 1)
				{
					int cc = 0;
					IntList currPattern = new IntList();
					for (int l = bitReadPos; l < bitReadPos + 17; l++)
					{
						int val = bitRow.get(i, l) ? 1:0;
						if (currPattern.size() == 0)
						{
							currPattern.addItem(val);
						}
						else
						{
							if (cc != (val > 0 ? 1:0))
							{
								currPattern.addItem(1);
							}
							else
							{
								currPattern.setItem(currPattern.size() - 1, currPattern.getItem(currPattern.size() - 1) + 1);
							}
						}
						cc = (val > 0 ? 1:0);
					}
					int code = decodeInnerValue(currPattern.toArray(new Integer[0]), totalEvenOrderMod);
					int totalCode = code;
					// A failed match is stored as 0 so that each data character keeps one entry.
					if (code < 0)
					{
						totalCode = 0;
					}
					retVal.addItem(totalCode);
				}
				if (primOrderArray[j] == 0)
				{
					bitReadPos += 10;
				}
				else if (primOrderArray[j] == 1)
				{
					bitReadPos += 17;
				}
			}
		}
		return retVal;
	}
}
