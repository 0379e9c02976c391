/*
 * Names the four filter views a FilterProvider can register, each with a fixed int code; parse
 * matches constant names exactly.
 */
package com.aspose.barcode.internal.decoding;

public enum FilterType {

	Gray(0), ColorQuantization(1), MedianSmoothing(2), ARGBImage(3);

	private final int value;

	public static FilterType[] valuesCopy() {
		return FilterType.class.getEnumConstants().clone();
	}

	public static FilterType parse(String value) {
		return Enum.valueOf(FilterType.class, value);
	}

	private FilterType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
