/*
 * Serves filtered views of an image's regions to the decoder. A FilterType selects one of the
 * registered AbstractBitmapFilter instances, and an integer result type selects what it returns: 1
 * a byte bitmap, 2 an int array, 3 an ARGB image. Every lookup goes through getDecodeResult, which
 * checks for termination around the filter call and can copy the result. The provider's lock
 * guards only the filter dictionary, and each filter serializes its own computations.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.imagesource.RegionInfo;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.filters.ImageFilter;
import com.aspose.barcode.internal.filters.PixelArrayFilter;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.runtime.NotImplementedException;

public class FilterProvider implements BitmapAccessor {
	protected BitmapRegions reader;
	protected TerminationCheck progress;
	protected Object lock = new Object();
	protected Dictionary<FilterType, AbstractBitmapFilter> filters = new Dictionary();

	
	protected void initFilters() {
		// Replaces the whole dictionary, dropping any filter added earlier with putFilter.
		this.filters = new Dictionary();

		// Each filter gets its own DecodeSettings built from the provider's settings, so this must
		// run after settings is assigned, as the constructor arranges.
		GrayBitmapFilter grayF = new GrayBitmapFilter(this.reader, new DecodeSettings(this.settings), this.progress);
		ARGBBitmapFilter argbF = new ARGBBitmapFilter(this.reader, new DecodeSettings(this.settings), this.progress);
		ColorQuantizationFilter quantizationF = new ColorQuantizationFilter(reader, new DecodeSettings(this.settings),
				this.progress);

		// median smoothing works on top of the gray filter's output
		MedianSmoothingFilter medianF = new MedianSmoothingFilter(grayF, new DecodeSettings(this.settings),
				this.progress);

		this.filters.add(FilterType.Gray, grayF);
		this.filters.add(FilterType.ColorQuantization, quantizationF);
		this.filters.add(FilterType.MedianSmoothing, medianF);
		this.filters.add(FilterType.ARGBImage, argbF);
	}

	protected final AbstractBitmapFilter getFilter(FilterType viewType) {
		AbstractBitmapFilter f = null;

		synchronized (this.lock) {
			// The out array is seeded with null, so a missing key leaves f null either way.
			AbstractBitmapFilter[] filterOut = new AbstractBitmapFilter[] { f };
			boolean found = this.filters.tryGetValue(viewType, filterOut);
			f = filterOut[0];
			if (!found) {
				f = null;
			}
		}
		return f;
	}

	protected final void putFilter(FilterType viewType, AbstractBitmapFilter filter) {
		synchronized (this.lock) {
			// Removes any existing entry before adding, so the call replaces a filter rather than
			// adding a second one for the same type.
			if (this.filters.containsKey(viewType)) {
				this.filters.remove(viewType);
			}
			this.filters.add(viewType, filter);
		}
	}

	protected DecodeSettings settings;

	public FilterProvider(BitmapRegions reader, DecodeSettings settings, TerminationCheck progress) {
		this.progress = progress;
		this.settings = settings;
		this.reader = reader;
		initFilters();
	}

	@Override
	public final int getCount() {
		return this.reader.getRegionCount();
	}

	@Override
	public final IntSize getDimensions() {
		return this.reader.getSize();
	}

	@Override
	public final Filter getDecodeResult(int index, FilterType filterType, int resultType, boolean createCopy) {
		// Unregistered filter types fail with NotImplementedException. Without createCopy the
		// caller can receive the object held in the filter's cache, so changes to it show up in
		// later calls for the same region and result type.
		AbstractBitmapFilter filter = getFilter(filterType);

		if (null == filter) {
			throw new NotImplementedException("Filter not implemented");
		}

		this.progress.checkTerminated(true);
		Filter f = filter.filter(index, resultType);
		this.progress.checkTerminated(true);
		if (createCopy) {
			f = f.copy();
		}
		return f;
	}

	@Override
	public final ByteBitmap getBarcodeData(int index, FilterType filterType, boolean copy) {
		// The casts rely on the result type matching the filter's output class; a filter returning
		// another class makes them throw ClassCastException.
		return ((ColorFilter) getDecodeResult(index, filterType, 1, copy)).colorBitmap;
	}

	@Override
	public final int[] getPixelValues(int index, FilterType filterType, boolean copy) {
		return ((PixelArrayFilter) getDecodeResult(index, filterType, 2, copy)).pixels;
	}

	@Override
	public final ArgbBitmap getBinarizedRow(int index, FilterType filterType, boolean copy) {
		return ((ImageFilter) getDecodeResult(index, filterType, 3, copy)).bitmap;
	}

	@Override
	public final RegionInfo getRegionInfo(int index) {
		return this.reader.getRegionInfo(index);
	}
}
