package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * Wrapper interface for internal representation of a solid brush for drawing.
 *
 */
public interface SolidBrush extends ResourceHandle {

	/**
	 * @return Color of this brush
	 */
	int getValue();
}
