package com.aspose.barcode.internal.config;

/**
 * Integer point stored as column and bottomX.
 */
public class Point2 {
	public Point2() {}
	public Point2(int x, int y) {
		topX = x;
		bottomX = y;
	}

	public int topX = 0;
	public int bottomX = 0;
};
