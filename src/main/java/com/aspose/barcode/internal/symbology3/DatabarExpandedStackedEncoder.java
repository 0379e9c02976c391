/*
 * Lays out DataBar Expanded codeword groups from DataBarExpandedEncoder.buildCodeWords as stacked
 * rows of at most maxSegments, which is the column count plus half of it. Each row becomes a
 * module string, and from the second row on, encodeRows inserts DatabarBitCodec's three-line
 * separator between it and the row before. Row parity and finder counts decide each row's framing
 * and whether it is reversed. The indCurBarsSegment and isEvenRest flags carry that choice into
 * the next separator. Finally, the row count is checked against the settings and every line is
 * padded with '0' to the widest row.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.DataBarExpandedEncoder;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.StringHelper;

public class DatabarExpandedStackedEncoder extends DatabarStackedEncoder
{
	/**
	 * The column count chosen by the most recent encode call; 0 before any call.
	 */
	private int columns;
	public int getColumns()
	{
		return columns;
	}

	public DatabarExpandedStackedEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		String barcodeStr = StringUtil.EMPTY;
		DataBarExpandedEncoder encoder = new DataBarExpandedEncoder(getSettings());
		IntListCollection gs = encoder.buildCodeWords(input);
		IntListCollection curGroup = new IntListCollection();
		String lastRow = StringUtil.EMPTY;
		String curRow = StringUtil.EMPTY;
		// With neither count set, the default is 4 columns; with only a row count,
		// computeColumnCount derives it. A given column count is rounded up to even and clamped: 5
		// becomes 6, 1 becomes 2 and 25 becomes 20.
		int cols = 4;
		if (getSettings().getColumnCount() == 0)
		{
			if (getSettings().getRowCount() != 0)
			{
				cols = computeColumnCount(gs);
			}
		}
		else
		{
			cols = getSettings().getColumnCount();
			if (cols % 2 != 0)
			{
				cols++;
			}
			if (cols < 2)
			{
				cols = 2;
			}
			if (cols > 20)
			{
				cols = 20;
			}
		}
		columns = cols;

		// For example, 4 columns give maxSegments 6, and 2 columns give 3.
		int maxSegments = cols + cols / 2;
		int[] leftSubGroupRestrBefore = new int[11];
		int numRows = 0;
		// Entry i is measureSegment over the first 3i+1 groups: their module width minus 2. The
		// loop stops at a 0, meaning maxSegments was reached, or at a width equal to the previous
		// one, meaning no more groups exist. With maxSegments 6, counts 1 and 4 give widths, and
		// count 7 returns 0, so two offsets are kept.
		for (int i = 0; i < 11; i++)
		{
			int leftSubGroupRestrBeforeValue = measureSegment(gs, 3 * i + 1, maxSegments);
			if (leftSubGroupRestrBeforeValue == 0) break;
			if (i > 0 && leftSubGroupRestrBeforeValue == leftSubGroupRestrBefore[i - 1]) break;
			leftSubGroupRestrBefore[i] = leftSubGroupRestrBeforeValue;
			numRows++;
		}
		boolean isEvenRest = false;
		boolean indCurBarsSegment = false;
		int barCount = 1;
		int segmentCount = 0;
		int dataGsCount = 0;
		int dataCount = 0;
		int[] segmentsWidth = new int[leftSubGroupRestrBefore.length];

		for (int i = 0; i < gs.size(); i++)
		{
			curGroup.appendGroup(gs.groupAt(i));
			if (gs.groupAt(i).size() == 5) dataCount++;
			// A row closes at group maxSegments-1, later whenever curGroup.size() reaches
			// maxSegments, and always at the last group. With maxSegments 6, the first row closes
			// at i = 5.
			if (i > 0 && (i == maxSegments - 1 || (i > maxSegments - 1 && curGroup.size() == maxSegments) || i == gs.size() - 1))
			{
				// The first row has no separator above it; its finder count becomes dataGsCount,
				// the reference used later for the last even row.
				if (StringUtil.equals(lastRow, StringUtil.EMPTY))
				{
					if (dataGsCount < dataCount) dataGsCount = dataCount;
					lastRow = encodeSegment(curGroup);
					String[] holder = { barcodeStr };
					StringHelper.appendLines(holder, lastRow, 1);
					barcodeStr = holder[0];
					curGroup = new IntListCollection();
					if (segmentCount < lastRow.length()) segmentCount = lastRow.length();
					barCount++;
					dataCount = 0;
				}
				else
				{
					// segmentsWidth survives only when the previous separator set
					// indCurBarsSegment, because widths measured from a reversed row are still
					// needed once that row becomes the upper one.
					if (!indCurBarsSegment)
					{
						segmentsWidth = new int[leftSubGroupRestrBefore.length];
					}
					// Even rows use '1'-based runs framed by "10" and a trailing guard bar; odd rows
					// use encodeSegment.
					if (barCount % 2 == 0)
					{
						String data = DataBarExpandedEncoder.encodeRuns(curGroup, '1');
						curRow = StringUtil.concatAll("10", data, data.endsWith("0") ? "1" : "01");
					}
					else
					{
						curRow = encodeSegment(curGroup);
					}
					// With a column count that is a multiple of 4, an even row with an even count
					// of finders (the five-item groups) is reversed. Boundary widths are re-measured from its end, minus the
					// 13-cell special pattern used in DatabarBitCodec.
					if (cols % 4 == 0 && dataCount % 2 == 0 && barCount % 2 == 0)
					{
						String lastData = DataBarExpandedEncoder.encodeRuns(curGroup, '0');
						String revers = StringHelper.reverse(lastData);
						curRow = StringUtil.concatAll("10", revers, "1");
						for (int checkI = 0; checkI < leftSubGroupRestrBefore.length; checkI++)
						{
							if (leftSubGroupRestrBefore[checkI] < curRow.length())
							{
								// Offsets are mirrored for the reversed row: the row length minus
								// the original offset minus 13, the window length used by
								// DatabarBitCodec.
								segmentsWidth[checkI] = curRow.length() - leftSubGroupRestrBefore[checkI] - 13;
							}
						}
						isEvenRest = true;
					}
					// With such a column count, the last even row with an odd finder count below the
					// widest row's is shifted right by one '0'.
					if (cols % 4 == 0 && barCount % 2 == 0 && i == gs.size() - 1 && dataCount < dataGsCount && dataCount % 2 != 0 && !isEvenRest)
					{
						String data = encodeSegment(curGroup);
						curRow = StringUtil.concatAll("0", data);
					}
					// encodeRows may flip both flags, so they are passed as single-element arrays
					// and copied back after the call.
					boolean[] refIndCurBarsSegment = { indCurBarsSegment };
					boolean[] refIsEvenRest = { isEvenRest };
					String curString = encodeRows(lastRow, curRow, leftSubGroupRestrBefore, leftSubGroupRestrBefore, segmentsWidth, refIndCurBarsSegment, refIsEvenRest);
					indCurBarsSegment = refIndCurBarsSegment[0];
					isEvenRest = refIsEvenRest[0];

					// The separator lines follow a newline and come before the new row, so the
					// output reads row, separator, row, and so on.
					String[] holder0 = {StringUtil.concat(barcodeStr, StringUtil.concatAll("\n", curString))};
					StringHelper.appendLines(holder0, curRow, 1);
					barcodeStr = holder0[0];
					lastRow = curRow;
					curGroup = new IntListCollection();

					if (segmentCount < lastRow.length()) segmentCount = lastRow.length();
					barCount++;
					dataCount = 0;
				}
			}
		}
		// barCount starts at 1 and is incremented once per row, so barCount-1 is the number of
		// rows built.
		if (getSettings().getRowCount() != 0 && getSettings().getRowCount() != barCount - 1)
		{
			throw new BarCodeException("Databar Expanded Stacked - can't create barcode with specified Rows count.");
		}

		// pad every row with '0' up to the longest row
		String str = "";
		int curLenSegment = 0;
		for (int i = 0; i < barcodeStr.length(); i++)
		{
			if (barcodeStr.charAt(i) != '\n')
			{
				str = StringUtil.concat(str, ObjectConverter.cloneIfCloneable(Character.valueOf(barcodeStr.charAt(i))));
				curLenSegment++;
			}
			else
			{
				// At each newline the current line is padded up to segmentCount and the newline is
				// kept; for example, segmentCount 10 and a 7-cell line add three '0'.
				str = StringUtil.concat(StringUtil.concat(str, StringUtil.repeat('0', segmentCount - curLenSegment)), ObjectConverter.cloneIfCloneable(Character.valueOf(barcodeStr.charAt(i))));
				curLenSegment = 0;
			}
			// The final line has no trailing newline, so it is padded when the last character is
			// reached.
			if (i == barcodeStr.length() - 1)
			{
				str = StringUtil.concat(str, StringUtil.repeat('0', segmentCount - curLenSegment));
			}
		}
		return str;
	}

	/**
	 * Frames the runs as "01" + data + "1" when data ends in '0', otherwise "01" + data + "01", so
	 * every such row starts and ends with "01".
	 */
	private String encodeSegment(IntListCollection curGroup)
	{
		String data = DataBarExpandedEncoder.encodeRuns(curGroup, '0');
		String curRow;
		if (data.charAt(data.length() - 1) == '0')
		{
			curRow = StringUtil.concatAll("01", data, "1");
		}
		else
		{
			curRow = StringUtil.concatAll("01", data, "01");
		}
		return curRow;
	}

	/**
	 * ceil((groups - groups/3) / rows), made even and clamped to 2..20. For example, 9 groups in 3
	 * rows give 2, and 10 groups in 2 rows give ceil(3.33) = 4.
	 */
	private int computeColumnCount(IntListCollection gs)
	{
		int cols = (int) MathUtils.ceiling((gs.size() - gs.size() / 3.0F) / getSettings().getRowCount());
		if (cols >= 2 && cols <= 20)
		{
			if (cols % 2 == 0)
				return cols;
			else
				return cols + 1;
		}
		else if (cols < 2)
			return 2;
		else
			return 20;
	}

	/**
	 * With no flag set, both rows use the original offsets. After a reversed lower row, isEvenRest
	 * switches the lower offsets to segmentsWidth and sets indCurBarsSegment. At the next call
	 * that flag switches the upper offsets to segmentsWidth and is then cleared.
	 */
	private String encodeRows(String curRowRestEncode, String rowRestEncode, int[] leftSubGroupRestrBefore, int[] leftSubGroupRestrAfter, int[] segmentsWidth, boolean[] indCurBarsSegment, boolean[] isEvenRest)
	{
		String rows = null;
		if (indCurBarsSegment[0] == false && isEvenRest[0] == false)
		{
			rows = DatabarBitCodec.encodeBitPattern(curRowRestEncode, rowRestEncode, leftSubGroupRestrBefore, leftSubGroupRestrAfter);
		}
		else
		{
			if (indCurBarsSegment[0])
			{
				rows = DatabarBitCodec.encodeBitPattern(curRowRestEncode, rowRestEncode, segmentsWidth, leftSubGroupRestrAfter);
				indCurBarsSegment[0] = false;
			}
			else if (isEvenRest[0])
			{
				rows = DatabarBitCodec.encodeBitPattern(curRowRestEncode, rowRestEncode, leftSubGroupRestrBefore, segmentsWidth);
				indCurBarsSegment[0] = true;
				isEvenRest[0] = false;
			}
		}
		return rows;
	}
}
