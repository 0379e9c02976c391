package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.DashStyle;
import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * Wrapper interface for stroke pen style operations.
 *
 */
public interface StrokePen extends ResourceHandle {

	/**
	 * @return Color of this pen
	 */
	int getColor();

	/**
	 * @return Width of this pen
	 */
	float getStrokeWidth();

	/**
	 * @return Dash style of this pen
	 */
	DashStyle getDashStyle();

	/**
	 * setting DashStyle for this pen
	 * @param dS Defines specific type of pen dash style
	 */
	void setDashStyle(DashStyle dS);
}
