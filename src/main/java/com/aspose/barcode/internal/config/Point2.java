package com.aspose.barcode.internal.config;

/**
 * Integer point stored as column and row.
 */
public class Point2 {
	public Point2() {}
	public Point2(int x, int y) {
		col = x;
		row = y;
	}

	public int col = 0;
	public int row = 0;
};
