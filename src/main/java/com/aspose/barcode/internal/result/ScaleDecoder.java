/*
 * Cuts each candidate image into horizontal strips, one per symbol row, and records the strip
 * count in options.limit. detectPattern places all candidate images side by side, estimates the
 * row count, upsamples, takes row boundaries from peaks of vertical gradient sums and splits every
 * candidate there, writing options only after the peaks pass verification. rescale instead trusts
 * result.rows and cuts equal strips. adjustScale and updateScale choose between the two and
 * reconcile result.rows with options.limit.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.Pdf417Parameters;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.imaging.ImageResampler;
import com.aspose.barcode.internal.runs.Run;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ScaleDecoder {
	public static void adjustScale(ScanOptions options, Pdf417Parameters result, TerminationCheck tc) {
		// Detection strips are kept only when they agree with result.rows; otherwise rescale
		// overwrites limit and points, except when rows is outside 1–90, where rescale leaves any
		// detection strips in place.
		if (detectPattern(options, tc) && result.rows == options.limit)
			return;
		
		rescale(options, result, tc);
	}
	
	public static void updateScale(ScanOptions options, Pdf417Parameters result, TerminationCheck tc) {
		if (detectPattern(options, tc) && result.rows != options.limit)
			result.rows = options.limit;
	}
	
	public static void rescale(ScanOptions options, Pdf417Parameters result, TerminationCheck tc) {
		if (1 > result.rows || 90 < result.rows)
			return;
		
		tc.checkTerminated(true);		
		options.limit = result.rows;
		for (int ix = 0; ix < options.candidates.size(); ix++) {
			tc.checkTerminated(true);
			ScanArea target = options.candidates.get(ix);
			// w is width per 17 units; h is the integer quotient of height by rows, so height 50
			// with 4 rows gives 12.
			double w = (double)target.image.width / 17;
			double h = target.image.height / result.rows;
			int width = 17 * 6;
			int height = target.image.height;
			// Narrow images are widened by a whole factor to about 6 pixels per unit: width 51
			// gives factor 2, width 68 gives 6/4 = 1.5 rounded half-even to 2; otherwise width is
			// 102.
			if (w < 6)
				width = target.image.width * (int)MathUtils.roundHalfEven(6 / w);
			if (12 < h)
				height = 12 * result.rows;
			ByteBitmap resampled;
			if (w < 10)
				resampled = ImageResampler.resampleNearest(target.image, new IntSize(width, height));
			else
				resampled = ImageResampler.resampleArea(target.image, new IntSize(width, height));
			
			List<Run> rows = uniformPoints(resampled.height, result.rows);
			rows.get(rows.size()-1).start = resampled.height;
			rows.get(0).start = 0;
			List<ByteBitmap> fragments = new ArrayList<ByteBitmap>();
			final byte[] idata = resampled.data;
			for (int ir = 0; ir < rows.size() - 1; ir++) {
				tc.checkTerminated(true);
				int from = rows.get(ir).start;
				int length = gapAt(rows, ir);
				int to = from + length;
				if (resampled.height < to)
					length -= MathUtils.abs(resampled.height - to);
				
				if (0 < length) {
					ByteBitmap fragment = new ByteBitmap(resampled.width, length);
					final byte[] fdata = fragment.data;
					for (int row = 0; row < fragment.height; row++) {
						for (int col = 0; col < fragment.width; col++)
							fdata[row * fragment.width + col] = idata[(row + from) * resampled.width + col];
					}
					
					fragments.add(fragment);
				}
			}
			
			target.points = fragments;
		}
	}
	
	/* Count pattern rows and filter garbage points.
	 */
	public static boolean detectPattern(ScanOptions options, TerminationCheck tc) {
		tc.checkTerminated(true);		
		ByteBitmap bits = concat(options, tc);
		
		tc.checkTerminated(true);
		float moduleWidth = averageModuleWidth(options);
		tc.checkTerminated(true);
		// countBars gives boundaries + 1, or 0 when it finds none, which makes scale infinite for
		// a non-empty image.
		int rowCount = countBars(bits, moduleWidth, 3, tc);
		float scale = (float)bits.height / rowCount;
		int mulr = 1;
		// Upsampling brings rows to at least five pixels: height 40 with 10 rows gives scale 4,
		// mulr 2 and scale 8.
		if (scale < 5.0f)
			mulr = (int)MathUtils.ceiling(5.0f / scale);
		
		tc.checkTerminated(true);
		ByteBitmap sampled = bits;
		if (1 < mulr)
			sampled = ImageResampler.resampleNearest(sampled, new IntSize(sampled.width * mulr, sampled.height * mulr));
			
		scale *= mulr;
		tc.checkTerminated(true);
		ByteBitmap binarized = ThresholdBinarizer.binarizeAdaptive(sampled, ThresholdOffsetRatio, MathUtils.max((int)(moduleWidth / 2.0f * mulr + 0.5f), 3));
		tc.checkTerminated(true);
		int[] histx = Histogram.verticalGradientSums(binarized);
		tc.checkTerminated(true);
		// hdata aliases smooth, so the vote cut-off below edits the peaks that verifyPeaks and
		// runsOf read.
		int[] smooth = filterPeaks(histx, PixelStep, 1);
		final int[] hdata = smooth;
		for (int ix = 0; ix < hdata.length; ix++) {
			if (hdata[ix] < VoteThreshold)
				hdata[ix] = 0;
		}
		
		float ratio = 0.1f;
		int slide = MathUtils.max((int)(scale / 2.0f - 1.0f), 1);
		// Raw sums around each surviving peak must stay within ratio of its own value; with scale
		// 8 slide is 3, so for a peak of 200 neighbours up to three away must be at most 20.
		boolean match = verifyPeaks(histx, smooth, slide, ratio);
		if (!match)
			return false;

		tc.checkTerminated(true);
		List<Run> points = runsOf(smooth, PixelStep);
		// ds is the span from first to last boundary divided by the boundary count: starts 8, 20,
		// 32 and 44 give 36/4 = 9.
		float ds = averageSpacing(points);
		// A first or last real boundary closer than 0.7·ds to the top or end is dropped, and 0
		// becomes the top edge; for 8, 20, 32, 44 and ds 9 nothing is dropped, giving limit 4.
		if (points.get(0).start < 0.7f * ds)
			points.remove(0);
		
		points.add(0, new Run(0, PixelStep));
		if (gapAt(points, points.size()-2) < 0.7f * ds)
			points.remove(points.size()-2);
		
		options.limit = points.size() - 1;
		for (int ix = 0; ix < options.candidates.size(); ix++) {
        	tc.checkTerminated(true);
        	ScanArea target = options.candidates.get(ix);
        	ByteBitmap image = target.image;
        	if (1 < mulr)
        		image = ImageResampler.resampleNearest(image, new IntSize(image.width * mulr, image.height * mulr));
        	
        	tc.checkTerminated(true);
        	List<ByteBitmap> pictures = splitByRuns(image, points); 
        	target.points = new ArrayList<ByteBitmap>();
        	target.points.addAll(pictures);
        }
		
		return match;
	}
	
	/**
	 * Checks every index with a positive entry in peaks against hist within slide of it, clamped
	 * to the array; returns false as soon as the largest neighbour exceeds ratio times the centre
	 * value.
	 */
	protected static boolean verifyPeaks(int[] hist, int[] peaks, int slide, float ratio) {
		for (int ix = 0; ix < peaks.length; ix++) {
			if (0 < peaks[ix]) {
				float pv = 0f;
				// Stays within the array: a slide of Integer.MAX_VALUE (infinite scale) would overflow ir.
				for (int ir = MathUtils.max(-slide, -ix); ir <= MathUtils.min(slide, peaks.length - 1 - ix); ir++) {
					if (0 == ir) continue;
					int idx = ix + ir;
					if (0 <= idx && peaks.length > idx)
						pv = MathUtils.max(pv, (float)hist[idx]);
				}
				
				float m = pv / hist[ix];
				if (ratio < m)
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Gaps telescope to last start minus first start, divided by the run count rather than the gap
	 * count; an empty or single-run list gives 0.
	 */
	protected static float averageSpacing(List<Run> runs) {
		if (0 >= runs.size())
			return 0;
		
		float ds = 0;
		for (int ix = 0; ix < runs.size() - 1; ix++)
			ds += gapAt(runs, ix);
			
		ds /= runs.size();
		return ds;
	}
	
	/**
	 * Candidates can be shorter than the concatenated image whose height set the boundaries, so
	 * late strips are clipped to this image and empty ones skipped.
	 */
	protected static List<ByteBitmap> splitByRuns(ByteBitmap image, List<Run> points) {
		List<ByteBitmap> fragments = new ArrayList<ByteBitmap>();
		final byte[] idata = image.data;
		for (int ir = 0; ir < points.size()-1; ir++) {
			int from = points.get(ir).start;
			int length = gapAt(points, ir);
			int to = from + length;
			if (image.height < to)
				length -= MathUtils.abs(image.height - to);
				
			if (0 < length) {
				ByteBitmap fragment = new ByteBitmap(image.width, length);
				final byte[] fdata = fragment.data;
				for (int row = 0; row < fragment.height; row++) {
					for (int col = 0; col < fragment.width; col++)
						fdata[row * fragment.width + col] = idata[(row + from) * image.width + col];
				}
				
				fragments.add(fragment);
			}
		}
		
		return fragments;
	}
	
	protected static int gapAt(List<Run> points, int index) {
		return points.get(index+1).start - points.get(index).start;
	}
	
	protected static List<Run> runsOf(int[] hist, int width) {
		List<Run> points = new ArrayList<Run>();
		for (int ix = 0; ix < hist.length; ix++) {
			int dv = hist[ix]; 
			if (0 != dv) 
				points.add(new Run(ix, dv));
		}
		
		points.add(new Run(hist.length, width));
		return points;
	}
	
	/**
	 * count + 1 boundaries at rounded multiples of height/count: height 50 and 4 rows give 0, 13,
	 * 25, 38 and 50.
	 */
	protected static List<Run> uniformPoints(int height, int count) {
		List<Run> result = new ArrayList<Run>();
		float dl = height / (float)count;
		for (int ix = 0; ix < count; ix++)
			result.add(new Run((int)(ix * dl + 0.5f), PixelStep));
		
		result.add(new Run(height, PixelStep));
		return result;
	}
	
	/**
	 * ratio is 51/moduleWidth, so a moduleWidth of 102 halves the image, and slide is 25.5 before
	 * rounding for any width. Interior entries above VoteThreshold are counted, plus one when any
	 * exist, turning boundaries into rows.
	 */
	protected static int countBars(ByteBitmap image, float moduleWidth, float dstWidth, TerminationCheck tc) {
		int result = 0;
		float ratio = dstWidth / (moduleWidth / 17.0f);
		int slide = MathUtils.max((int)(moduleWidth / 2.0f * ratio + 0.5f), 3);
		tc.checkTerminated(true);
		ByteBitmap resampled = ImageResampler.resampleBilinear(image, new IntSize((int)(ratio * image.width), (int)(ratio * image.height)));
		tc.checkTerminated(true);
		ByteBitmap binarized = ThresholdBinarizer.binarizeAdaptive(resampled, ThresholdOffsetRatio, slide);
		tc.checkTerminated(true);
		int[] histx = filterPeaks(Histogram.verticalGradientSums(binarized), PixelStep, 1);

		for (int ix = 1; ix < histx.length-1; ix++) {
			int pk = histx[ix];
			if (VoteThreshold < pk)
				result++;
		}
		
		if (0 < result)
			result++;
		
		return result;
	}

	// Keeps the top value of each rising run of the normalized histogram.
	protected static int[] filterPeaks(int[] hist, int width, int gap) {
		// A rise of at least gap, or a first value of at least gap, opens a run; the first later
		// drop records the value before it, so flat stretches do not end a run. A run still open
		// at the end records the last value when it opened after index 0. With gap 1, smooth
		// [0,3,5,4,4,6] yields [0,0,5,0,0,6].
		int[] smooth = Histogram.normalizeHistogram(hist, width);
		int[] peaks = new int[smooth.length];
		int start = -1;
		if (gap <= smooth[0]) {
			start = 0;
		}
		
		for (int ix = 1; ix < smooth.length; ix++) {
			int dv = smooth[ix] - smooth[ix-1];
			if (start < 0 && gap <= dv) {
				start = ix;
			}
			else if (smooth[ix] < smooth[ix-1] && 0 <= start) {
				peaks[ix-1] = smooth[ix-1];
				start = -1;
			}
		}
		
		if (0 < start) {
			peaks[smooth.length-1] = smooth[smooth.length-1];
		}
		
		return peaks;
	}
	
	/**
	 * moduleWidth in detectPattern is this mean of the candidates' image widths.
	 */
	protected static float averageModuleWidth(ScanOptions options) {
		float mw = 0.0f;
		for (int ix = 0; ix < options.candidates.size(); ix++) {
			ScanArea ca = options.candidates.get(ix);
			mw += ca.image.width;
		}
		
		return mw / options.candidates.size();
	}
	
	/**
	 * Lays the candidate images left to right, top-aligned, on a 255-filled canvas as wide as
	 * their sum and as tall as the tallest, so shorter images leave 255 below them.
	 */
	protected static ByteBitmap concat(ScanOptions options, TerminationCheck tc) {
		int width = 0;
		int height = 0;
		for (int ix = 0; ix < options.candidates.size(); ix++) {
			ScanArea ca = options.candidates.get(ix);
			final ByteBitmap image = ca.image;
			width += image.width;
			height = MathUtils.max(height, image.height);
		}
		
		ByteBitmap bits = new ByteBitmap(width, height, (byte)255);
		final byte[] bdata = bits.data;
		int startX = 0;
		for (int ix = 0; ix < options.candidates.size(); ix++) {
		    tc.checkTerminated(true);		
			ScanArea ca = options.candidates.get(ix);
			final ByteBitmap image = ca.image;
			final byte[] idata = image.data;
			for (int row = 0; row < image.height; row++) {
				for (int col = 0; col < image.width; col++)
					bdata[row * bits.width + col + startX] = idata[row * image.width + col];
			}
				
			startX += image.width;
		}
		
		return bits;
	}

	private static final float ThresholdOffsetRatio = 0.05f;
	private static final int PixelStep = 30;
	/**
	 * detectPattern zeroes smoothed entries below this value and countBars counts only entries
	 * above it.
	 */
	private static final int VoteThreshold = 2;
}
