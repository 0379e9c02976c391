package com.aspose.barcode.internal.decoding;

/**
 * Shape of one symbol: its sample points, its width-to-height module ratio and whether it is a
 * guard.
 */
class SymbolPattern
{
	public char symbol;
	/**
	 * Starts as an empty array rather than null, so a pattern with no points can be looped over
	 * without a check.
	 */
	public PatternPoint[] points = new PatternPoint[0];
	public float moduleRatio;
	public boolean guard;
}
