/*
 * Computes per-region results on demand and memoizes them in a two-level cache keyed by result
 * type, then region index. Callers use filter(), which under the instance lock returns a cached
 * result or asks the subclass's computeFilter for one. filter() itself stores nothing, so
 * computeFilter implementations must cache what they build with putCached. computeHistogram builds
 * result type 2, a 256-bin count of the type 1 bitmap's bytes, reusing a cached type 1 result when
 * there is one.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.filters.ColorFilter;
import com.aspose.barcode.internal.filters.Filter;
import com.aspose.barcode.internal.filters.PixelArrayFilter;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.termination.TerminationCheck;

abstract class AbstractBitmapFilter {
	protected TerminationCheck progress;
	protected DecodeSettings settings;
	protected Object lock = new Object();
	// filter result type -> region index -> cached result
	protected Dictionary<Integer, Dictionary<Integer, Filter>> cache = new Dictionary();

	protected final Filter getCached(int index, int filterType) {
		Dictionary<Integer, Filter>[] regionsOut = new Dictionary[] { null };
		if (!this.cache.tryGetValue(Integer.valueOf(filterType), regionsOut)) {
			return null;
		}
		Dictionary<Integer, Filter> regions = regionsOut[0];
		Filter[] filterOut = new Filter[] { null };
		if (!regions.tryGetValue(Integer.valueOf(index), filterOut)) {
			return null;
		}
		return filterOut[0];
	}

	/**
	 * Replaces any earlier entry for the same type and region, and creates the inner dictionary
	 * the first time a type is stored.
	 */
	protected final void putCached(int index, int filterType, Filter value) {
		Dictionary<Integer, Filter>[] regionsOut = new Dictionary[] { null };
		boolean found = this.cache.tryGetValue(Integer.valueOf(filterType), regionsOut);
		Dictionary<Integer, Filter> regions = regionsOut[0];
		if (!found) {
			regions = new Dictionary();
			this.cache.add(Integer.valueOf(filterType), regions);
		}
		if (regions.containsKey(Integer.valueOf(index))) {
			regions.remove(Integer.valueOf(index));
		}
		regions.add(Integer.valueOf(index), value);
	}

	protected final int[] countBytes(ByteBitmap image) {
		this.progress.checkTerminated(true);
		int[] ret = new int[256];
		byte[] data = image.data;
		int dLen = data.length;
		for (int i = 0; i < dLen; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, so a byte of -1 lands in bin
			// 255 rather than at a negative index.
			ret[(data[i] & 0xFF)] += 1;
		}
		return ret;
	}

	protected final PixelArrayFilter computeHistogram(int index) {
		this.progress.checkTerminated(true);
		Filter grayF = getCached(index, 1);
		if (null == grayF) {
			grayF = computeFilter(index, 1);
		}
		int[] pixels = countBytes(((ColorFilter) grayF).colorBitmap);

		this.progress.checkTerminated(true);

		PixelArrayFilter filter = new PixelArrayFilter(pixels);
		putCached(index, 2, filter);

		return filter;
	}

	protected abstract Filter computeFilter(int index, int filterType);

	public abstract int getType();

	public Filter filter(int index, int filterType) {
		Filter f = null;
		synchronized (this.lock) {
			f = getCached(index, filterType);
			// On a cache miss where checkTerminated(false) reports true, nothing is computed and f
			// stays null.
			if ((null == f) && (!this.progress.checkTerminated(false))) {
				f = computeFilter(index, filterType);
			}
		}
		this.progress.checkTerminated(true);
		return f;
	}

	public AbstractBitmapFilter(DecodeSettings settings, TerminationCheck progress) {
		this.progress = progress;
		this.settings = settings;
	}
}
