/*
 * Names five dash styles, each carrying the int value 0 to 4 given in its declaration, and maps a
 * BorderDashStyle to a drawing DashStyle by position.
 */
package com.aspose.barcode;

public enum LineDashStyle {
	SOLID(0),
	DASH(1),
	DOT(2),
	DASH_DOT(3),
	DASH_DOT_DOT(4);
	
	/**
	 * Returns a copy, so callers can change it without touching the enum's own array.
	 */
	public static LineDashStyle[] values2() {
		return LineDashStyle.values().clone();
	}
	
	public static LineDashStyle fromName(String name) {
		return java.lang.Enum.valueOf(LineDashStyle.class, name);
	}
	
	LineDashStyle(int intValue) {
		value = intValue;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Uses the border style's value as an index into DashStyle's values, so the result depends on
	 * both enums listing styles in the same order.
	 */
	public static com.aspose.barcode.internal.drawing.DashStyle toPaintStyle(BorderDashStyle barcodeStyle) {
		return com.aspose.barcode.internal.drawing.DashStyle.copyOfValues()[barcodeStyle.getValue()];
	}
	
	private final int value;
}
