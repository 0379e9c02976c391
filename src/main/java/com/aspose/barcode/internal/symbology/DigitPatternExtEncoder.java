package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class DigitPatternExtEncoder extends DigitPatternEncoder
{
	public DigitPatternExtEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String formatText(String codetext)
	{
		DecodedText fmText = new DecodedText(codetext.length() + 5);
		fmText.append(StringUtil.substring(codetext, 0, 5));
		fmText.append('.');
		fmText.append(StringUtil.substring(codetext, 5, 3));
		fmText.append('.');
		fmText.append(StringUtil.substring(codetext, 8, 3));
		fmText.append('.');
		fmText.append(StringUtil.substring(codetext, 11, 2));
		fmText.append(' ');
		// Everything from index 13 on follows the space. For example, "12345678901234" gives
		// "12345.678.901.23 4".
		fmText.append(StringUtil.substring(codetext, 13));
		return fmText.toString();
	}
}
