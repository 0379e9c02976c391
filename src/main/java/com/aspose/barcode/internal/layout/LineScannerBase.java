/*
 * Helpers that turn one sampled line of a ByteBitmap into candidate matches, and that spread this
 * work over parallel work items. The get*Bytes methods binarise the image data with different
 * filters, resizing and thresholds. The decodeFrom* methods cut the result into runs and pass them
 * to one or several WeightedSegments scanners, forwards, backwards or both; they then map the
 * found positions back onto the region's chord and merge them with earlier candidates. ScanTask
 * drives scanWith over many chords, collecting into a shared results list, and ScanEstimator sizes
 * that parallel run from the total chord length.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ConvolutionFilters;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageBinarization;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.RectClipper;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.List;

public class LineScannerBase 
{
	/**
	 * Each candidate's start and end X hold positions along the scanned line. pointsAlongLine
	 * turns both into image points on the line from pt1 to pt2, and these replace the endpoints in
	 * place before centre and width are recomputed. Passing pt2 first measures the positions from
	 * pt2, which is how mirrored scans are mapped.
	 */
	protected static void adjustEndpoints(List<ScanCandidate> src, IntPoint pt1, IntPoint pt2)
	{
		for (int i = 0; i < src.size(); i++)
		{
			ScanCandidate scan = src.get(i);
			IntPoint[] ep = com.aspose.barcode.internal.imaging.BresenhamSampler.pointsAlongLine(pt1.copy(), pt2.copy(), new int[] { scan.startPoint.getX(), scan.endPoint.getX() });
			ep[0].copyTo(scan.startPoint);
			ep[1].copyTo(scan.endPoint);
			updateCenterAndWidth(scan);
		}
	}

	/**
	 * Same mapping, but the points are placed by LineSampler.pointsAtSteps, which also receives
	 * scale; the decodeFromBytesScaled methods pass the length of the scanned data as that value.
	 */
	protected static void adjustEndpointsScaled(List<ScanCandidate> src, IntPoint pt1, IntPoint pt2, int scale)
	{
		for (int i = 0; i < src.size(); i++)
		{
			ScanCandidate scan = src.get(i);
			IntPoint[] ep = LineSampler.pointsAtSteps(pt1.copy(), pt2.copy(), scale, new int[] { scan.startPoint.getX(), scan.endPoint.getX() });
			ep[0].copyTo(scan.startPoint);
			ep[1].copyTo(scan.endPoint);
			updateCenterAndWidth(scan);
		}
	}

	/**
	 * The centre is the integer midpoint, truncated by the division. The width counts both end
	 * pixels: endpoints (0,0) and (3,4) are 5 apart, giving width 6.
	 */
	protected static void updateCenterAndWidth(ScanCandidate value)
	{
		value.center = new com.aspose.barcode.internal.drawing.IntPoint((value.startPoint.getX() + value.endPoint.getX()) / 2, (value.startPoint.getY() + value.endPoint.getY()) / 2);
		value.width = (float)PlaneGeometry.distance(value.startPoint.copy(), value.endPoint.copy()) + 1;
	}

	/**
	 * Scans the runs once, then once more per margin on runs cleaned by BitMatrixUtil.cleanRuns
	 * with that margin. For each extra pass, what mergeCandidates returns, with offset as its
	 * distance, is appended; null margins means a single pass. The list returned is the scanner's
	 * own result list, grown in place.
	 */
	protected static List<ScanCandidate> scanLines(List<Run> runs, WeightedSegments scanner, float offset, int[] margins)
	{
		List<ScanCandidate> matches = scanner.toSegments(runs);

		if (null != margins)
		{
			for (int i = 0; i < margins.length; i++)
			{
				List<ScanCandidate> newMatches = scanner.toSegments(BitMatrixUtil.cleanRuns(runs, margins[i], true));
				matches.addAll(ScanCandidates.mergeCandidates(matches, newMatches, offset));
			}
		}

		return matches;
	}

	/**
	 * Multiplies each value by the scale rounded half-even and raised to at least 1: scale 2.5
	 * gives factor 2, so {3, 5} becomes {6, 10}, and scale 0.4 gives factor 1. A null array gives
	 * null.
	 */
	protected static int[] scaleArray(int[] values, double scale)
	{
		if (null == values)
		{
			return null;
		}

		int[] scaled = new int[values.length];
		int m1 = (int)MathUtils.max(MathUtils.roundHalfEven(scale), 1);
		for (int i = 0; i < scaled.length; i++)
		{
			scaled[i] = values[i] * m1;
		}
		return scaled;
	}

	/**
	 * Concatenates the scanLines result of every scanner in scanner order, with no merging across
	 * scanners.
	 */
	protected static List<ScanCandidate> scanLinesMulti(List<Run> runs, List<WeightedSegments> scanners, float offset, int[] margins)
	{
		List<ScanCandidate> matches = new ArrayList<ScanCandidate>();
		for (int i = 0; i < scanners.size(); i++)
		{
			WeightedSegments scanner = scanners.get(i);
			matches.addAll(scanLines(runs, scanner, offset, margins));
		}
		return matches;
	}

	// reverse: 1 scans start to end, 2 scans the mirrored runs end to start, 3 does both
	protected static List<ScanCandidate> decodeFromBytes(List<ScanCandidate> candidates, Chord region, byte[] data, WeightedSegments scanner, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		List<Run> runs = BitMatrixUtil.toRuns(data);
		// The same distance is used for every merge in this call, both inside scanLines and
		// against the earlier candidates.
		float maxDist = 2.1f;
		// A reverse value other than 1, 2 or 3 scans nothing, so only the earlier candidates
		// merged with an empty list come back.
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpoints(matches, region.start.copy(), region.end.copy());
			newMatches.addAll(matches);
		}
		if (reverse == 3 || reverse == 2)
		{
			// Mirrored runs read the line from its far end, so their positions are mapped from
			// region.end towards region.start.
			runs = BitMatrixUtil.mirrorRuns(runs, data.length);
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpoints(matches, region.end.copy(), region.start.copy());
			newMatches.addAll(matches);
		}
		// With earlier candidates the merged list is returned in place of the new matches; with
		// null candidates the new matches are returned alone.
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;

	}

	/**
	 * As decodeFromBytes, with each direction scanned by all scanners through scanLinesMulti.
	 */
	protected static List<ScanCandidate> decodeFromBytesMulti(List<ScanCandidate> candidates, Chord region, byte[] data, List<WeightedSegments> scanners, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		List<Run> runs = BitMatrixUtil.toRuns(data);
		float maxDist = 2.1f;
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpoints(matches, region.start.copy(), region.end.copy());
			newMatches.addAll(matches);
		}
		if (reverse == 3 || reverse == 2)
		{
			runs = BitMatrixUtil.mirrorRuns(runs, data.length);
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpoints(matches, region.end.copy(), region.start.copy());
			newMatches.addAll(matches);
		}
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;

	}

	/**
	 * As decodeFromBytes, but for runs already built; len is the line length used to mirror them,
	 * since there is no data array to take it from.
	 */
	protected static List<ScanCandidate> decodeFromLines(List<ScanCandidate> candidates, Chord region, List<Run> runs, int len, WeightedSegments scanner, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		float maxDist = 2.1f;
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpoints(matches, region.start.copy(), region.end.copy());
			newMatches.addAll(matches);
		}
		if (reverse == 3 || reverse == 2)
		{
			runs = BitMatrixUtil.mirrorRuns(runs, len);
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpoints(matches, region.end.copy(), region.start.copy());
			newMatches.addAll(matches);
		}
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;
	}

	/**
	 * Runs-based variant that scans each direction with all scanners.
	 */
	protected static List<ScanCandidate> decodeFromLinesMulti(List<ScanCandidate> candidates, Chord region, List<Run> runs, int len, List<WeightedSegments> scanners, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		float maxDist = 2.1f;
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpoints(matches, region.start.copy(), region.end.copy());
			newMatches.addAll(matches);
		}
		if (reverse == 3 || reverse == 2)
		{
			runs = BitMatrixUtil.mirrorRuns(runs, len);
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpoints(matches, region.end.copy(), region.start.copy());
			newMatches.addAll(matches);
		}
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;

	}

	/**
	 * As decodeFromBytes, but endpoints are mapped with adjustEndpointsScaled, which is passed
	 * data.length, the number of samples scanned.
	 */
	protected static List<ScanCandidate> decodeFromBytesScaled(List<ScanCandidate> candidates, Chord region, byte[] data, WeightedSegments scanner, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		List<Run> runs = BitMatrixUtil.toRuns(data);
		float maxDist = 2.1f;
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpointsScaled(matches, region.start.copy(), region.end.copy(), data.length);
			newMatches.addAll(matches);
		}

		if (reverse == 3 || reverse == 2)
		{
			runs = BitMatrixUtil.mirrorRuns(runs, data.length);
			List<ScanCandidate> matches = scanLines(runs, scanner, maxDist, margins);
			adjustEndpointsScaled(matches, region.end.copy(), region.start.copy(), data.length);
			newMatches.addAll(matches);
		}
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;
	}

	/**
	 * Multi-scanner form of decodeFromBytesScaled.
	 */
	protected static List<ScanCandidate> decodeFromBytesScaledMulti(List<ScanCandidate> candidates, Chord region, byte[] data, List<WeightedSegments> scanners, int reverse, int[] margins)
	{
		List<ScanCandidate> newMatches = new ArrayList<ScanCandidate>();
		List<Run> runs = BitMatrixUtil.toRuns(data);
		float maxDist = 2.1f;
		if (reverse == 3 || reverse == 1)
		{
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpointsScaled(matches, region.start.copy(), region.end.copy(), data.length);
			newMatches.addAll(matches);
		}
		if (reverse == 3 || reverse == 2)
		{
			runs = BitMatrixUtil.mirrorRuns(runs, data.length);
			List<ScanCandidate> matches = scanLinesMulti(runs, scanners, maxDist, margins);
			adjustEndpointsScaled(matches, region.end.copy(), region.start.copy(), data.length);
			newMatches.addAll(matches);
		}
		if (null != candidates)
		{
			newMatches = ScanCandidates.mergeCandidates(candidates, newMatches, maxDist);
		}
		return newMatches;
	}

	/**
	 * Binarises the image data with ImageBinarization.binarize and no filtering before it.
	 */
	protected static byte[] getBytes(ByteBitmap image)
	{
		return ImageBinarization.binarize(image.data);
	}

	protected static byte[] getScaledBytes(ByteBitmap image, int scale)
	{
		// The data is resampled linearly to image.width * scale samples before binarising: width
		// 200 at scale 3 gives 600.
		int width = image.width * scale;
		byte[] data = image.data;
		return ImageBinarization.binarize(ImageBinarization.resizeLinear(data, width));
	}

	protected static byte[] getBinarizedBytes(ByteBitmap image, int threshold)
	{
		// Local mean threshold with the given window value and a fixed offset of 0.90.
		return ImageBinarization.localMeanThreshold(image.data, threshold, 0.90f);
	}

	protected static byte[] getThresholdedBytes(ByteBitmap image, int threshold, float offset)
	{
		return ImageBinarization.localMeanThreshold(image.data, threshold, offset);
	}

	/**
	 * Fixed settings 15 and 0.90, applied after a 3x3 sharpen.
	 */
	protected static byte[] getDefaultBinarizedBytes(ByteBitmap image)
	{
		return getFilteredBytes(image, 15, 0.90f);
	}

	protected static byte[] getFilteredBytes(ByteBitmap image, int threshold, float offset)
	{
		// Sharpens with the 3x3 kernel before thresholding.
		byte[] filtered = ConvolutionFilters.applyFilter3(image.data, ConvolutionFilters.sharpen3);
		return ImageBinarization.localMeanThreshold(filtered, threshold, offset);
	}

	/**
	 * Passes invert on as the cancelInv of getProcessedBytes, with the same 15 and 0.90 as
	 * getDefaultBinarizedBytes.
	 */
	protected static byte[] getInvertedBytes(ByteBitmap image, int factor, boolean invert)
	{
		return getProcessedBytes(image, factor, invert, 15, 0.90f);
	}

	protected static byte[] getProcessedBytes(ByteBitmap image, int factor, boolean cancelInv, int threshold, float offset)
	{
		// Order: nearest-neighbour resize to image.width * factor, then local mean threshold, then
		// markEdges with cancelInv.
		byte[] resized = ImageBinarization.markEdges(ImageBinarization.localMeanThreshold(ImageBinarization.resizeNearest(image.data, image.width * factor), threshold, offset), cancelInv);
		return resized;
	}


	/**
	 * A scan of many chords of one image with one strategy. runScan sizes the job and has
	 * ParallelExecutor run execute on each work item; the items fill results under a lock, and
	 * runScan then returns that list.
	 */
	public static abstract class ScanTask extends ScanEstimator implements WorkAction
	{
		protected ByteBitmap image;
		protected List<Chord> regions;
		protected WeightedSegments strategy;
		protected int scanMode;
		protected int[] scaleFactors;
		protected TerminationCheck cancelToken;

		/**
		 * Work items append to it only under a lock on item.state; runScan replaces it at the
		 * start of each run.
		 */
		public List<ScanCandidate> results = new ArrayList<ScanCandidate>();

		protected int estimateScanCount(int size)
		{
			return estimateCount(sumLineLengths(regions), size, strategy, scanMode, scaleFactors);
		}

		public ScanTask(ByteBitmap image, List<Chord> regions, WeightedSegments strategy, int scanMode, int[] scaleFactors, TerminationCheck cancelToken)
		{
			this.image = image;
			this.regions = regions;
			this.strategy = strategy;
			this.scanMode = scanMode;
			// Stays null when no scale factors are given, which estimateCount counts as a
			// multiplier of 1.
			this.scaleFactors = null;
			if (null != scaleFactors)
			{
				this.scaleFactors = ObjectConverter.adaptTo(NetArray.wrap(scaleFactors).cloneArray(), int[].class);
			}
			this.cancelToken = cancelToken;
		}

		public List<ScanCandidate> runScan()
		{
			this.results = new ArrayList<ScanCandidate>();

			// With no regions the fresh empty list is returned and no work is started.
			if (this.regions.size() <= 0)
			{
				return results;
			}

			cancelToken.checkTerminated(true);
			// The work item count comes from the total chord length taken 50000 pixels at a time;
			// see estimateCount.
			int size = estimateScanCount(50000);
			ParallelExecutor.defaultInstance.runParallel(size, this);            
			cancelToken.checkTerminated(true);
			return results;
		}

		protected abstract List<ScanCandidate> scanWith(WeightedSegments strategy, Chord region);

		@Override
		public void execute(WorkItem item)
		{
			WeightedSegments sg = null;
			// nextStage is called once per work item, inside a lock on item.state, the same lock
			// that guards results.
			synchronized (item.state)
			{
				sg = strategy.nextStage();
			}
			List<ScanCandidate> newResults = new ArrayList<ScanCandidate>();
			// Items split the regions by stride: with item.count 3, the item of index 0 takes
			// regions 0, 3 and 6.
			for (int i = item.index; i < regions.size(); i += item.count)
			{
				// On termination the item returns without publishing anything it has found so far.
				if (cancelToken.checkTerminated(false))
				{
					return;
				}
				// Chords are clipped to the image, and a chord for which clampChord returns null
				// is skipped.
				Chord region = RectClipper.clampChord(regions.get(i), 0, 0, image.width, image.height);
				if (null == region)
				{
					continue;
				}
				newResults.addAll(scanWith(sg, region));
			}
			if (cancelToken.checkTerminated(false))
			{
				return;
			}
			// Each item's results are added in one locked step, so their order in results follows
			// the order in which items reach this point.
			synchronized (item.state)
			{
				results.addAll(newResults);    
			}
		}
	}

	/**
	 * Estimates how many parallel work items a scan needs.
	 */
	static abstract class ScanEstimator
	{
		/**
		 * Sum of the Bresenham pixel lengths of all chords.
		 */
		protected static int sumLineLengths(List<Chord> regions)
		{
			int totalDimension = 0;
			for (int i = 0; i < regions.size(); i++)
			{
				totalDimension += BresenhamSampler.lineLength(regions.get(i).start.copy(), regions.get(i).end.copy());
			}
			return totalDimension;
		}

		protected static int estimateCount(int totalDimension, int maxDimension, WeightedSegments strategy, int scanMode, int[] scaleFactors)
		{                       
			// Worked case: total length 120000 with maxDimension 50000 gives 2.4. Weight 1.5 makes
			// that 3.6, scanMode 3 doubles it to 7.2, and two scale factors multiply it by 3 to
			// 21.6, rounded to 22. A maxDimension below 1 counts as 1, and the result is never
			// below 1.
			double dimensionEstimate = (double)totalDimension / MathUtils.max(maxDimension, 1);
			double strategyMultiplier = 1;
			double scanModeMultiplier = 1;
			double scaleMultiplier = 1;
			if (null != strategy)
			{                    
				strategyMultiplier = strategy.getWeight();
			}
			if (scanMode == 3)
			{
				scanModeMultiplier = 2;
			}
			if (null != scaleFactors)
			{
				// One more than the number of scale factors, so an empty array still gives 1.
				scaleMultiplier = scaleFactors.length + scaleMultiplier;
			}

			return (int)MathUtils.max(MathUtils.roundHalfEven(dimensionEstimate * strategyMultiplier * scanModeMultiplier * scaleMultiplier), 1);
		}

		protected static int estimateCountMulti(int totalDimension, int maxDimension, List<WeightedSegments> strategies, int scanMode, int[] scaleFactors)
		{
			double dimensionEstimate = (double)totalDimension / MathUtils.max(maxDimension, 1);
			double strategyMultiplier = 1;
			double scanModeMultiplier = 1;
			double scaleMultiplier = 1;
			// The weights of all strategies are summed. An empty list keeps the multiplier at 1,
			// and weights summing to 0 still give a result of 1.
			if (0 < strategies.size())
			{
				strategyMultiplier = 0;
				for (int i = 0; i < strategies.size(); i++)
				{
					strategyMultiplier += strategies.get(i).getWeight();
				}
			}
			if (scanMode == 3)
			{
				scanModeMultiplier = 2;
			}
			if (null != scaleFactors)
			{
				scaleMultiplier = scaleFactors.length + scaleMultiplier;
			}

			return (int)MathUtils.max(MathUtils.roundHalfEven(dimensionEstimate * strategyMultiplier * scanModeMultiplier * scaleMultiplier), 1);
		}
	}
}
