/*
 * Integer codes 0 to 3 for four character sets, each registered with EnumBase under a display name
 * so a value can be mapped back to its name.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Character sets used for text compaction
 */
final class CharSetKind extends EnumBase
{
	/**
	 * Private, so the class is used only through its constants.
	 */
	private CharSetKind()
	{
	}
	
	public final static int lowerAlpha = 0;
	public final static int mixed = 1;
	public final static int punctuation = 2;
	public final static int upperAlpha = 3;
	static
	{
		EnumBase.register(new EnumBase.SimpleInfo(CharSetKind.class,Integer.class) {{
				addValue("LowerAlpha_CharSet", 0L);
				addValue("Mixed_CharSet", 1L);
				addValue("Punctuation_CharSet", 2L);
				addValue("UpperAlpha_CharSet", 3L);
			}});
	}
}
