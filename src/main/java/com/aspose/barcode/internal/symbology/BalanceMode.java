package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Balance mode constants, registered by name.
 */
public class BalanceMode extends EnumBase
{
	/**
	 * Classic balancing.
	 */
	public static final int CLASSIC = 0;
	/**
	 * Balanced mode.
	 */
	public static final int BALANCED = 1;
	/**
	 * Registers the names "blClassic" and "blBalanced" with the same values as CLASSIC and
	 * BALANCED; the two must stay in step.
	 */
	static
	{
		EnumBase.register(new SimpleInfo(BalanceMode.class, Integer.class)
		{
			{
				addValue("blClassic", 0L);
				addValue("blBalanced", 1L);
			}
		});
	}
	private BalanceMode()
	{
	}
}
