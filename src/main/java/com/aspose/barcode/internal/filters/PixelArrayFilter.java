/*
 * Filter that wraps an int pixel array; copy builds a new filter through the copy constructor.
 */
package com.aspose.barcode.internal.filters;

import com.aspose.barcode.internal.interop.TypeAdapter;
import com.aspose.barcode.internal.runtime.NetArray;

/**
 Filter holding an integer array.
 */
public class PixelArrayFilter extends Filter {
	public int[] pixels;

	/**
	 * Stores the caller's array reference, so later changes the caller makes to it show through
	 * pixels.
	 */
	public PixelArrayFilter(int[] pixels) {
		this.pixels = pixels;
	}

	public PixelArrayFilter(PixelArrayFilter filter) {
		// Goes through NetArray.wrap(...).cloneArray(), and TypeAdapter turns the result back into
		// int[].
		this.pixels = TypeAdapter.AdaptTo(NetArray.wrap(filter.pixels).cloneArray(), int[].class);
	}

	@Override
	public Filter copy()
	{
		return new PixelArrayFilter(this);
	}
}
