/*
 * Pairs a byte bitmap row with an int array of counts, both held by reference.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class RowWithCounts {
	public ByteBitmap row;
	public int[] counts;

	public RowWithCounts(ByteBitmap row, int[] counts) {
		this.row = row;
		this.counts = counts;
	}
}
