/*
 * Holds region kinds as int constants and, when the class is first initialized, registers a name
 * for each with EnumBase under the Integer type.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Integer constants registered with EnumBase for formatting; the value 1 is not used.
 */
final class RegionType extends EnumBase {
	public static final int REGULAR = 0;
	public static final int ROTATED = 2;
	public static final int CONTRAST = 3;
	public static final int INCORRECT = 4;
	public static final int IRREGULAR = 5;

	/**
	 * Private, so no instance can be made outside the class.
	 */
	private RegionType() {
	}

	static {
		EnumBase.register(new EnumBase.SimpleInfo(RegionType.class, Integer.class) {
			{
				// Each long value passed here equals the constant of the same name above.
				addValue("Regular", 0L);
				addValue("Rotated", 2L);
				addValue("Contrast", 3L);
				addValue("Incorrect", 4L);
				addValue("Irregular", 5L);
			}
		});
	}
}
