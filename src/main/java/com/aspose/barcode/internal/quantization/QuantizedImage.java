/*
 * Holds a quantization result: the bitmap with each pixel replaced by its palette color, and a map
 * from each palette color to the number of pixels using it.
 */
package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ArgbValue;
import com.aspose.barcode.internal.collections.CountMap;

class QuantizedImage {
	
	private ArgbBitmap image;
	
	public ArgbBitmap getImage() {
		return image;
	}
	
	public void setImage(ArgbBitmap value) {
		image = value;
	}
	
	private CountMap<ArgbValue, Integer> counts;
	
	public CountMap<ArgbValue, Integer> getCounts() {
		return counts;
	}
	
	public void setCounts(CountMap<ArgbValue, Integer> value) {
		counts = value;
	}
}
