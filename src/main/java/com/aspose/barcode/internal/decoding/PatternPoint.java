package com.aspose.barcode.internal.decoding;

/**
 * A sample point of a symbol cell, in cell coordinates 0..1, and whether it is dark there.
 */
class PatternPoint
{
	/**
	 * Public and mutable; nothing keeps x and y within 0..1.
	 */
	public float x;
	public float y;
	public boolean dark;

	public PatternPoint(float x, float y, boolean dark)
	{
		this.x = x;
		this.y = y;
		this.dark = dark;
	}
}
