/*
 * Flips pixels of one value that touch a pixel of the other value within their 3x3 neighbourhood,
 * working on a copy of the input. All matching cells are collected before any is rewritten, so one
 * flip never makes another neighbour match in the same pass.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.geometry.ShortPoint;
import java.util.ArrayList;
import java.util.List;

public class PixelCleaner {

	protected static final byte ANY_VALUE = (byte)0xff;
	protected static final byte ZERO_VALUE = 0;

	/**
	 * Every 0 pixel next to a 0xff pixel becomes 0xff. Because hasNeighbour answers true for 0xff
	 * at the image edge, every 0 on the outer border is turned too.
	 */
	public static ByteBitmap removeIsolatedZeros(ByteBitmap image) {
		ByteBitmap filtered = new ByteBitmap(image);
		List<ShortPoint> cells = findCells(filtered, ZERO_VALUE, ANY_VALUE);
		setCells(filtered, cells, ANY_VALUE);	
		return filtered;
	}

	public static ByteBitmap removeIsolatedOnes(ByteBitmap image) {
		ByteBitmap filtered = new ByteBitmap(image);
		List<ShortPoint> cells = findCells(filtered, ANY_VALUE, ZERO_VALUE);
		setCells(filtered, cells, ZERO_VALUE);
		return filtered;
	}

	protected static void setCells(ByteBitmap image, List<ShortPoint> cells, byte value) {
		byte[] data = image.data;
		for(int i = 0; i < cells.size(); i++) {
			ShortPoint p = cells.get(i);
			data[p.row * image.width + p.column] = value;
		}
	}
	
	protected static List<ShortPoint> findCells(ByteBitmap image, byte cellValue, byte neighbourValue) {
		List<ShortPoint> zeros = new ArrayList<ShortPoint>();
		byte[] data = image.data;
		for(int y = 0; y < image.height; y++)
			for(int x = 0; x < image.width; x++) {
				if(data[y * image.width + x] == cellValue && 
						hasNeighbour(image, neighbourValue, x, y))
					zeros.add(new ShortPoint((short)x, (short)y));
			}
		return zeros;
	}
	
	/**
	 * At the edge, only in-range neighbours are read. Inside, the full 3x3 window, centre
	 * included, is read without bounds checks.
	 */
	protected static boolean hasNeighbour(ByteBitmap image, byte value, int x, int y) {
		byte[] data = image.data;
		if(x == 0 || x == image.width - 1 ||
				y == 0 || y == image.height - 1) {
			if(ANY_VALUE == value) return true;
			for(int dy = -1; dy <=1; dy++)
				for(int dx = -1; dx <= 1; dx++) {
					int i = x + dx;
					int j = y + dy;
					if(i >= 0 && image.width > i && j >= 0 && image.height > j)
						if(data[j * image.width + i] == value)
							return true;
				}
		} else {
			for(int dy = -1; dy <=1; dy++)
				for(int dx = -1; dx <= 1; dx++) {
					if(data[(y + dy) * image.width + x + dx] == value)
						return true;
				}
		}
		return false;
	}
}
