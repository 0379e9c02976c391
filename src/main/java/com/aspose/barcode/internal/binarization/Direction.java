/*
 * Four orientations carry fixed indices 0 to 3 that address the per-direction energy arrays, and
 * Unknown has index 4.
 */
package com.aspose.barcode.internal.binarization;

public enum Direction {
	Horizontal(0),
	Angle45(1),
	Vertical(2),
	Angle135(3),
	Unknown(4);
private int index;
	
	public static Direction[] copyValues(){
		return values().clone();
	}
	
	public static Direction parse(String val) {
		return Direction.valueOf(Direction.class, val);
	}
	
	private Direction(int index) {this.index = index;};
	
	public int getIndex() {return index;}
}
