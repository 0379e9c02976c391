/*
 * Integer constants for quarter-turn rotations whose values equal their degrees, registered with
 * EnumBase under names so they can be handled as an enumeration; the private constructor means no
 * instances are made.
 */
package com.aspose.barcode.internal.rotation;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
public final class RotationAngle extends EnumBase
{
	public static final int NO_ROTATE = 0;
	public static final int ROTATE_90 = 90;
	public static final int ROTATE_180 = 180;
	public static final int ROTATE_270 = 270;

	static
	{
		EnumBase.register(new EnumBase.FlagsInfo(RotationAngle.class, Integer.class)
		{
			{
				addValue("NoRotate", 0L);
				addValue("Rotate90", 90L);
				addValue("Rotate180", 180L);
				addValue("Rotate270", 270L);
			}
		});
	}

	private RotationAngle()
	{

	}
};
