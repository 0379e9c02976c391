/*
 * Stacks DataBar omnidirectional output into two rows. The module string from rowsToBits is split
 * at its midpoint, "10" is appended to the upper half and "10" is prepended to the lower half, and
 * encodeRowPair builds the separator between them. The result is the upper row, the separator and
 * the lower row, joined by newlines. Subclasses override encodeRowPair and reuse measureSegment to
 * find where finder windows start.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.DataBarExpandedEncoder;
import com.aspose.barcode.DataBarOmniDirectionalEncoder;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.StringHelper;


public class DatabarStackedEncoder extends DataBarOmniDirectionalEncoder
{
	public DatabarStackedEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		IntListCollection _gs = buildElements(input);
		String bits = rowsToBits(_gs);
		String oddRgb = StringUtil.concatAll(StringUtil.substring(bits, 0, bits.length() / 2), "10");
		String evenRgb = StringUtil.concatAll("10", StringUtil.substring(bits, bits.length() / 2, bits.length() / 2));
		int[] leftSubGroupRestrBefore = new int[1];
		int[] leftSubGroupRestrAfter = new int[1];
		// The lower offset is one more than the upper one. The default encodeRowPair ignores both;
		// only overrides such as DatabarRowEncoder use them.
		leftSubGroupRestrBefore[0] = measureSegment(_gs, 1, 3);
		leftSubGroupRestrAfter[0] = leftSubGroupRestrBefore[0] + 1;
		String rows = encodeRowPair(oddRgb, evenRgb, leftSubGroupRestrBefore, leftSubGroupRestrAfter);
		String[] holder4 = {oddRgb};
		StringHelper.appendLines(holder4, holder4[0], 0);
		String rgb1 = holder4[0];
		String[] holder5 = {evenRgb};
		StringHelper.appendLines(holder5, holder5[0], 0);
		String rgb2 = holder5[0];
		String receiptStr = StringUtil.concatAll(rgb1, "\n", rows, "\n", rgb2);
		return receiptStr;
	}

	protected String encodeRowPair(String curRowRestEncode, String rowRestEncode, int[] leftSubGroupRestrBefore, int[] leftSubGroupRestrAfter)
	{
		return DatabarBitCodec.encodeBitRow(curRowRestEncode, rowRestEncode);
	}

	/**
	 * Collects the first count elements of _gs, at most maxSegments, and returns 0 as soon as
	 * maxSegments are collected; otherwise it returns their bit-string width minus 2. For example,
	 * count 1 with maxSegments 3 measures the first element alone.
	 */
	protected static int measureSegment(IntListCollection _gs, int count, int maxSegments)
	{
		IntListCollection curGroup = new IntListCollection();
		for (int i = 0; i < count; i++)
		{
			if (i < maxSegments && i < _gs.size())
				curGroup.add(_gs.get(i));
			if (maxSegments == curGroup.size()) return 0;
		}
		String str = DataBarExpandedEncoder.toBitString(curGroup);
		return str.length() - 2;
	}
}
