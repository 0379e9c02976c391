/*
 * Mutable holder for a barcode size plus separate width and height values; the size passes through
 * IntSize.copy on both set and get.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.drawing.IntSize;

public class BarcodeSizeInfo {
	private IntSize size = new IntSize();
	private int width;
	private int height;

	public BarcodeSizeInfo() {
	}

	public IntSize getSize() {
		return size.copy();
	}

	public void setSize(IntSize value) {
		this.size = value.copy();
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
