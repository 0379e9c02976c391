package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Draws a region of a bitmap.
 */
public interface BitmapRenderer {
	/**
	 * r1 is the source region of the bitmap and r0 is the target area on the canvas.
	 */
	void drawBitmap(Bitmap bitmap, Rect r0, Rect r1);
}
