/*
 * Registers the symbol kinds Unknown, Ecc200 and Ecc0140, with values 0, 1 and 2, in the runtime
 * enum registry, and mirrors those values as int constants.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Data Matrix symbol kinds.
 */
public final class SymbolKind extends EnumBase
{static
	{
		register(new EnumBase.SimpleInfo(SymbolKind.class, Integer.class)
		{
			{
				addValue("Unknown", 0L);
				addValue("Ecc200", 1L);
				addValue("Ecc0140", 2L);
			}
		});
	}

	private SymbolKind()
	{}

	public static final int UNKNOWN = 0;
	public static final int ECC200 = 1;
	public static final int ECC0140 = 2;
}
