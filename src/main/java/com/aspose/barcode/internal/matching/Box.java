package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.grid.Quad;

/**
 Represents a bounding box in the matching algorithm.
 */
public class Box {
	public Box(int left, int top, int right, int bottom, boolean reversed) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.reversed = reversed;
	}

	/**
	 Left position.
	 */
	public int left;

	/**
	 Top position.
	 */
	public int top;

	/**
	 Right position.
	 */
	public int right;

	/**
	 Bottom position.
	 */
	public int bottom;

	/**
	 Inverted orientation flag.
	 */
	public boolean reversed;

	public Box() {}

	public static Box fromFinders(Quad quad) {
		// Arguments are passed in the order left, top, right, bottom: topLeft.x becomes left,
		// topRight.x becomes top, topLeft.y becomes right and bottomLeft.y becomes bottom.
		return new Box(quad.topLeft.getX(), quad.topRight.getX(), quad.topLeft.getY(), quad.bottomLeft.getY(), false);
	}

	public static Box fromFindersReversed(Quad quad) {
		// Same mapping with X and Y swapped, and reversed set to true.
		return new Box(quad.topLeft.getY(), quad.bottomLeft.getY(), quad.topLeft.getX(), quad.topRight.getX(), true);
	}
}
