/*
 * Registers four named scan mode constants with EnumBase, pairing each display name with its
 * integer value.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Provides acces to scan modes
 */

class ScanMode extends EnumBase {
    public final static int NORMAL = 0;

	public final static int BINARIZED = 1;

	public final static int DECREASED_GRAY = 2;

	public final static int FAST = 3;

	/**
	 * Private constructor, so only the static constants are used.
	 */
	private ScanMode() {
	}

	static {
		register(new SimpleInfo(ScanMode.class, Integer.class) {
			{
				add("Normal", NORMAL);
				add("Binarized", BINARIZED);
				add("DecreasedGray", DECREASED_GRAY);
				add("Fast", FAST);
			}
		});
	}
}
