/*
 * Supplies per-region results by quantizing the region's ARGB image into a byte bitmap with
 * Quantizer, and derives a byte histogram from that bitmap through the base class.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.quantization.Quantizer;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnumFormatter;
import com.aspose.barcode.internal.runtime.StringUtil;

class ColorQuantizationFilter extends PixelConverter {
	public ColorQuantizationFilter(BitmapRegions reader, DecodeSettings settings, TerminationCheck progress) {
		super(reader, settings, progress);
	}

	@Override
	protected Filter computeFilter(int index, int filterType) {
		if (this.source.getRegionCount() < index) {
			throw new BarCodeRecognitionException(
					StringUtil.concat(new String[] { "Incorrect region value:", BigIntegerConverter.toString(index) }));
		}
		this.progress.checkTerminated(true);
		switch (filterType) {
		case 0:
		// Result types 0 and 1 share one computation, and the bitmap is cached under type 1, the
		// key computeHistogram looks up, so a later histogram request reuses it.
		case 1:
			ArgbBitmap img = getRegionImage(index);
			this.progress.checkTerminated(true);
			ByteBitmap gray = Quantizer.quantize(img, 5, this.progress);
			ColorFilter filter = new ColorFilter(gray);
			putCached(index, 1, filter);

			this.progress.checkTerminated(true);
			return filter;
		case 2:
			// computeHistogram takes the cached type 1 bitmap or calls back into this method to
			// build it, then caches the counts under type 2.
			return computeHistogram(index);
		}
		throw new BarCodeRecognitionException(
				StringUtil.concat(new String[] { EnumFormatter.formatName(FilterType.class, filterType),
						" entity is not supported by ColorQuantizationBitmapFilter." }));
	}
}
