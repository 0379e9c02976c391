package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Italian Post 25: interleaved 2 of 5 whose text shows the check digit after a dash.
 */
public class DashJoinEncoder extends WidePatternEncoder
{
	public DashJoinEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String joinParts(String part1, String part2)
	{
		// Parts "12345" and "6" read "12345-6" in the text.
		return StringUtil.concat(new String[]{part1, "-", part2});
	}
}
