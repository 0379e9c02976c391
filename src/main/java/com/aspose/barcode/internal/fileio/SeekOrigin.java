/*
 * Integer constants for the point a seek offset counts from, registered with EnumBase under their
 * names.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Reference points for BaseStream.seek.
 */
public final class SeekOrigin extends EnumBase
{
	public static final int Begin = 0;
	public static final int Current = 1;
	public static final int End = 2;

	static
	{
		// The registration pairs each name with its int value.
		EnumBase.register(new EnumBase.SimpleInfo(SeekOrigin.class, Integer.class)
		{
			{
				addValue("Begin", Begin);
				addValue("Current", Current);
				addValue("End", End);
			}
		});
	}

	private SeekOrigin()
	{
	}
}
