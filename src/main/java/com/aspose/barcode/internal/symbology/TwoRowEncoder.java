/*
 * Lays DataBar segments out as two rows with a separator between them. encodeText splits one
 * pattern string in half, asks combineRows for the middle row and joins top, separator and bottom
 * with newlines. The base combineRows ignores the row lengths it is given.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.DataBarExpandedEncoder;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.separators.SeparatorPattern;
import com.aspose.barcode.internal.text.StringHelper;

@SuppressWarnings({"unchecked", "unused"})
public class TwoRowEncoder extends DataBarOmniDirectionalEncoder
{
	public TwoRowEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encodeText(String codetext)
	{
		IntListCollection groups = this.encodeSegments(codetext);
		String s = this.toPatternString(groups);

		// The top half ends with "10" and the bottom half starts with it, so a 10-character
		// pattern gives two 7-character rows.
		int h = s.length() / 2;
		String topRows = StringUtil.concat(new String[] { StringUtil.substring(s, 0, h), "10" });
		String bottomRows = StringUtil.concat(new String[] { "10", StringUtil.substring(s, h, h) });

		// With length 1 only the first group is taken, so the top length is that group's bit
		// string length less 2, and the bottom length is one more.
		int topRowLen = measureSegment(groups, 1, 3);
		int bottomRowLen = topRowLen + 1;

		String finderBars = combineRows(topRows, bottomRows, new int[] { topRowLen }, new int[] { bottomRowLen });
		String[] topRef = { topRows };
		StringHelper.addLines(topRef, topRef[0], 0);
		String[] bottomRef = { bottomRows };
		StringHelper.addLines(bottomRef, bottomRef[0], 0);
		return StringUtil.concat(new String[] { topRef[0], "\n", finderBars, "\n", bottomRef[0] });
	}

	protected String combineRows(String topRows, String bottomRows, int[] topRowLengths, int[] bottomRowLengths)
	{
		return SeparatorPattern.build(topRows, bottomRows);
	}

	protected static int measureSegment(IntListCollection groups, int length, int count)
	{
		IntListCollection ret = new IntListCollection();
		for (int i = 0; i < length; i++)
		{
			if (i < count && i < groups.size())
			{
				ret.add(groups.get(i));
			}

			if (count == ret.size())
			{
				return 0;
			}
		}

		return DataBarExpandedEncoder.toBitString(ret).length() - 2;
	}
}
