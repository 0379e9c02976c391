package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.Color2;
import com.aspose.barcode.internal.collections.CountMap;

/**
 * Result of quantization: the remapped image and how many pixels use each palette color.
 */
class QuantizedImage {
	
	private ArgbBitmap image;
	
	public ArgbBitmap getImage() {
		return image;
	}
	
	public void setImage(ArgbBitmap value) {
		image = value;
	}
	
	private CountMap<Color2, Integer> counts;
	
	public CountMap<Color2, Integer> getCounts() {
		return counts;
	}
	
	public void setCounts(CountMap<Color2, Integer> value) {
		counts = value;
	}
}
