/*
 * Defines integer constants 0, 1 and 2 for Hidden, Visible and Content. They are registered with
 * EnumBase at class load, so each name maps to its value.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class VisibilityMode extends EnumBase
{	
	public static final int hidden = 0;
	public static final int visible = 1;
	public static final int content = 2;

	static
	{
		EnumBase.register(new SimpleInfo(VisibilityMode.class, Integer.class)
		{{
			addValue("Hidden", 0L);
			addValue("Visible", 1L);
			addValue("Content", 2L);
		}});
	}
}
