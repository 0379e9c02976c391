/*
 * Defines integer constants 0, 1 and 2 for Always, Never and Advanced. They are registered with
 * EnumBase at class load, so each name maps to its value.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class OptimizationMode extends EnumBase
{	
	public static final int always = 0;
	public static final int never = 1;
	public static final int advanced = 2;

	static
	{
		EnumBase.register(new SimpleInfo(OptimizationMode.class, Integer.class)
		{{
			addValue("Always", 0L);
			addValue("Never", 1L);
			addValue("Advanced", 2L);
		}});
	}
}
