package com.aspose.barcode.internal.matching;

/**
 Stores information about a single module.
 */
public class ModuleCounter
{
	/**
	 Current X-coordinate.
	 */
	private int x;
	/**
	 Current X-coordinate.
	 */
	public int getX() {return x;}
	/**
	 Current X-coordinate.
	 */
	public void setX(int value) {x = value;}
	/**
	 Current Y-coordinate.
	 */
	private int y;
	/**
	 Current Y-coordinate.
	 */
	public int getY() {return y;}
	/**
	 Current Y-coordinate.
	 */
	public void setY(int value) {y = value;}

	/**
	 Number of dark pixels.
	 */
	public int darkCount;

	/**
	 Number of light pixels.
	 */
	public int lightCount;

	/**
	 Sum of x-coordinates.
	 */
	public int totalX;

	/**
	 Sum of y-coordinates.
	 */
	public int totalY;

	/**
	 add new sample to current module sequence.

	 @param value Pixel value.
	 @param x X-coordinate.
	 @param y Y-coordinate.
	 */
	public void addSample(byte value, int x, int y)
	{
		// Coordinate sums grow with every sample and are never reset here; dividing by darkCount +
		// lightCount gives the mean position.
		totalX += x;
		totalY += y;

		// The byte is read unsigned, so 0..255; values above 128 count as dark, and 128 itself
		// counts as light.
		if ((value & 0xff) > 128) {
			darkCount++;
		} else {
			lightCount++;
		}
	}
}
