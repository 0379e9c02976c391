package com.aspose.barcode.internal.config;

/**
 * Integer point stored as column and bottomX.
 */
public class BoundaryLine {
	public BoundaryLine() {}
	/**
	 * x is stored in topX and y in bottomX.
	 */
	public BoundaryLine(int x, int y) {
		topX = x;
		bottomX = y;
	}

	public int topX = 0;
	public int bottomX = 0;
};
