/*
 * Reduces an ARGB bitmap to a small palette with a color tree, in two passes over every pixel. The
 * first pass inserts each pixel's RGB into a TreeNode keyed by the top three bits of each channel,
 * and the tree trims its leaves toward the requested color count as it grows. The second pass
 * replaces each pixel with the average color of the nearest remaining leaf and counts pixels per
 * palette color, storing both in the returned QuantizedImage.
 */
package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ArgbValue;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.runtime.NotImplementedException;

class ColorTreeConverter implements Converter<ArgbBitmap, QuantizedImage> {
	
	private final int capacity;
	
	public ColorTreeConverter(int colors) {
		capacity = colors;
	}
	
	public QuantizedImage forward(ArgbBitmap t1, TerminationCheck checker) {
		QuantizedImage quantized = new QuantizedImage();
		// Eight children match the 3-bit indexes from toBits; with auto-reduce and merging on,
		// insert trims leaves whenever they exceed capacity.
		TreeNode tree = TreeNode.create(8, capacity, true, true);
		if (t1 == null) {
			return null;
		}
		for (int y = 0; y < t1.width; y++) {
			for (int x = 0; x < t1.height; x++) {
				// On termination the result comes back with neither counts nor image set.
				if (checker.checkTerminated(false)) {
					return quantized;
				}
				ArgbValue c = t1.getColor(y, x);
				tree.insert(toBits(c, (byte)3), new int[] { c.getRed() & 0xff, c.getGreen() & 0xff, c.getBlue() & 0xff });
			}
		}
		CountMap<ArgbValue, Integer> repalced = new CountMap<ArgbValue, Integer>();
		ArgbBitmap mapped = new ArgbBitmap(t1.width, t1.height);
		for (int y = 0; y < t1.width; y++) {
			for (int x = 0; x < t1.height; x++) {
				if (checker.checkTerminated(false)) {
					return quantized;
				}
				ArgbValue c = t1.getColor(y, x);
				// A pixel may map to a different leaf than the one it was inserted into, since
				// merges move averages.
				int[] bcolor = tree.nearest(new int[] { c.getRed() & 0xff, c.getGreen() & 0xff, c.getBlue() & 0xff });
				ArgbValue tmp = new ArgbValue(bcolor[0], bcolor[1], bcolor[2]);
				if (!repalced.hasKey(tmp)) {
					repalced.addEntry(tmp, Integer.valueOf(0));
				}
				repalced.setValue(tmp, Integer.valueOf(repalced.getValue(tmp).intValue() + 1));
				mapped.setValue(y, x, tmp.value);
			}
		}
		quantized.setCounts(repalced);
		quantized.setImage(mapped);
		return quantized;
	}
	
	public ArgbBitmap backward(QuantizedImage t1, TerminationCheck checker) {
		throw new NotImplementedException();
	}
	
	// Each entry combines one bit of blue, green and red (from the most significant bit down) into a child index of the tree
	private static byte[] toBits(ArgbValue color, byte precision) {
		String[] str = new String[3];
		str[0] = Integer.toString(color.getRed() & 0xff, 2);
		str[1] = Integer.toString(color.getGreen() & 0xff, 2);
		str[2] = Integer.toString(color.getBlue()  & 0xff, 2);
		
		for (int i = 0; i < str.length; i++) {
			while (str[i].length() < 8) {
				str[i] = "0" + str[i];
			}
		}
		char[] blue = str[2].toCharArray();
		char[] green = str[1].toCharArray();
		char[] red = str[0].toCharArray();
		
		byte[] bits = new byte[precision & 0xff];
		for (int i = 0; i < (precision & 0xff); i++) {
			// Example: red 200, green 100 and blue 50 with precision 3 give {4, 6, 3}.
			bits[i] = (byte)((blue[i] == '0' ? 0x0 : 0x1) | (green[i] == '0' ? 0x0 : 0x1) << 1 | (red[i] == '0' ? 0x0 : 0x1) << 2);
		}
		
		return bits;
	}		
}
