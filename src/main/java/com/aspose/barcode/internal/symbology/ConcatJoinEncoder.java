package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * ITF-14: 13 digits and a check digit, all shown in the text.
 */
public class ConcatJoinEncoder extends WidePatternEncoder
{
	public ConcatJoinEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String joinParts(String part1, String part2)
	{
		// No separator, so parts "1234" and "5" read "12345".
		return StringUtil.concat(new String[]{part1, part2});
	}
}
