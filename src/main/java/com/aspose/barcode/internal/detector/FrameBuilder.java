package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;

/**
 * Samples a module grid at given module centres, taking the module size from the region.
 */
class FrameBuilder
{
	/**
	 * horizontalSpans holds the cols x centres and verticalSpans the rows y centres; returns null
	 * when their counts do not match the grid.
	 */
	public static ScanFrame build(ByteBitmap image, Quad region, int rows, int cols, IntList horizontalSpans, IntList verticalSpans)
	{
		// Module size in pixels, rounded to the nearest whole pixel.
		int xCellSize = (int)((float)(region.topRight.getX() - region.topLeft.getX()) / cols + 0.5f);
		// Width comes from the top edge only and height from the right edge only. Example: 100
		// pixels over 21 rows gives 4.76, stored as 5.
		int yCellSize = (int)((float)(region.bottomRight.getY() - region.topRight.getY()) / rows + 0.5f);
		// Passes cols before rows, the reverse of this method's parameter order.
		return new BinaryGridSampler().sample(image, cols, rows, 128, horizontalSpans, verticalSpans, false, xCellSize, yCellSize);
	}
}
