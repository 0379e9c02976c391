/*
 * Turns a color bitmap into a two-level ByteBitmap in which the darker palette colors become 0x00
 * and the rest 0xFF. quantize runs ColorTreeConverter, filterColors keeps palette colors at or
 * below a lightness cut, and mapPixels paints each pixel by whether its quantized color was kept.
 * When fewer than two colors are requested, quantization returns null, it yields fewer than two
 * palette colors or no color is kept, the image goes to grayscale instead.
 */
package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ArgbValue;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.collections.ItemList;

public class Quantizer {
	
	public static ByteBitmap quantize(ArgbBitmap image, int colors, TerminationCheck checker) {
		
		checker.checkTerminated(true);
		
		if (colors < 2) {
			return ArgbBitmap.toGrayscale(image);
		}
		
		checker.checkTerminated(true);
		QuantizedImage quantized = new ColorTreeConverter(colors).forward(image, checker);
		checker.checkTerminated(true);
		if (quantized == null) {
			return ArgbBitmap.toGrayscale(image);
		}
		if (quantized.getCounts().getCount() < 2) {
			return ArgbBitmap.toGrayscale(image);
		}
		
		ItemList<ArgbValue> filtered = filterColors(quantized);
		checker.checkTerminated(true);
		if (filtered.size() == 0) {
			return ArgbBitmap.toGrayscale(image);
		}
		
		return mapPixels(quantized, filtered, checker);
	}
	
	// Keeps the colors whose lightness lies at or below a threshold derived from the lightness range
	protected static ItemList<ArgbValue> filterColors(QuantizedImage quantized) {
				
		IntList summed = new IntList();
		for (ArgbValue c : quantized.getCounts().getKeys()) {
			// Lightness on a 0-240 scale, rounded by the added 255; e.g. (200,100,50) gives (255 +
			// 250 * 240) / 510 = 118.
			summed.add(((255 + ((Math.max(Math.max(c.getRed() & 0xff, c.getGreen() & 0xff), c.getBlue() & 0xff)) + 
					              (Math.min(Math.min(c.getRed() & 0xff, c.getGreen() & 0xff), c.getBlue() & 0xff))) * 240) / 510));			
		}	
		// The cut is the midpoint of the lightness range less a tenth: a range of 20 to 220 gives
		// 120 - 12 = 108.
		int lim = (summed.min().intValue() + summed.max().intValue()) / 2;
		lim -= lim / 10;
		int i = 0;
		ItemList<ArgbValue> colors = new ItemList<ArgbValue>();
		for (ArgbValue c : quantized.getCounts().getKeys()) {
			// Index i matches summed only because getKeys is iterated in the same order both
			// times.
			if (summed.get(i).intValue() <= lim) {
				colors.add(c);
			}
			i++;
		}
		return colors;
	}
	
	protected static ByteBitmap mapPixels(QuantizedImage quantized, ItemList<ArgbValue> colors, TerminationCheck checker) {
		
		ByteBitmap mapped = new ByteBitmap(quantized.getImage().width, quantized.getImage().height);
		byte[] mappedData = mapped.data;
		int[] imageData = quantized.getImage().data;
		
		CountMap<Integer, ArgbValue> c = new CountMap<Integer, ArgbValue>();
		for (int i = 0; i < colors.size(); i++) {
			if (!c.hasKey(Integer.valueOf(colors.getItem(i).value))) {
				c.addEntry(Integer.valueOf(colors.getItem(i).value), colors.getItem(i).copy());
			}
		}
		
		for (int y = 0; y < mapped.height; y++) {
			// On termination the remaining rows are left unwritten.
			if (checker.checkTerminated(false)) {
				break;
			}
			for (int x = 0; x < mapped.width; x++) {
				int idx = y * mapped.width + x;
				int color = imageData[idx];
				mappedData[idx] = (byte)0xff;
				if (c.hasKey(Integer.valueOf(color))) {
					mappedData[idx] = (byte)0x00;
				}
			}
		}
		checker.checkTerminated(true);
		
		return mapped;
	}
}
