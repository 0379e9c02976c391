/*
 * Mutable holder pairing an image with an integer offset and a list of bitmaps.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

public class ScanArea
{
	public ByteBitmap image;
	public int offset = 0;
	public List<ByteBitmap> points = new ArrayList<ByteBitmap>();
}
