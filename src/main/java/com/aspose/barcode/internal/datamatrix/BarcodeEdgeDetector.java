/*
 * Finds the module grid of a square search region by sampling many straight chords through the
 * bitmap and thresholding each sampled line against the region's empty color. Each thresholded
 * line becomes a list of alternating runs, wrapped in a Candidate whose run statistics are
 * rescaled from samples to image pixels. Candidates are filtered by how well their mean run length
 * fits an expected module size and by outlier tests. The one scoring closest to the median mean
 * becomes the anchor. The public methods reuse this pipeline to produce module counts and sizes, a
 * refined corner from two fitted side lines, new module sizes written back into the region, or
 * per-field color ratios along the two sides that start at the corner.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.MatrixBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.grid.GridSamplingUtils;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.IntStats;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.gridsampling.GridSettings;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements iterative edge detection (side detection) and corner detection.
 */
public class BarcodeEdgeDetector
{
	/**
	 * Computes edge and corner of square searching region.
	 */
	public static GridSettings detectEdges(SearchRegion region, ByteBitmap bitmap)
	{
		// Passes maxStep 0, which matches no case in trimRuns, so side candidates keep their
		// trailing run whatever its color.
		return computeEdges(region, bitmap, true, 0);
	}
	
	/**
	 * Computes edge and corner of square searching region.
	 */
	public static GridSettings computeEdges(SearchRegion region, ByteBitmap bitmap, boolean extendSearch, int maxStep)
	{
		// The color found on the points of both region paths is passed down as the threshold mask
		// for every sampled line below.
		byte emptyColor = Paths.detectEmptyColor(new List[] { region.firstPath.points, region.secondPath.points }, bitmap);
		Pair <Integer, Double> dims = null;
		// The two searches differ only in corner order and in swapped module sizes. The order
		// decides which pair of opposite quadrangle sides the chords run between, so each call
		// counts modules in the other direction.
		Pair <Integer, Double> horiz = searchSide(new Quadrangle(region.verticalEnd, region.corner, region.horizontalEnd, region.origin), bitmap, emptyColor, region.horizontalModuleSize, region.verticalModuleSize, extendSearch, maxStep);
		Pair <Integer, Double> vert = searchSide(new Quadrangle(region.horizontalEnd, region.corner, region.verticalEnd, region.origin), bitmap, emptyColor, region.verticalModuleSize, region.horizontalModuleSize, extendSearch, maxStep);
				
		// Placeholders only; both values are overwritten from horiz and vert below.
		int row_modules = 1;
		int column_modules = 1;
		// may happend for bad input data
		if (null == horiz)
		{
			// Fallback when no candidate survives filtering: the count comes from the straight
			// distance between the region points divided by the current module size.
			horiz = countModules(region.origin, region.horizontalEnd, region.horizontalModuleSize);
		}
		if (null == vert)
		{
			vert = countModules(region.origin, region.verticalEnd, region.verticalModuleSize);
		}
		row_modules = horiz.first;
		column_modules = vert.first;
		// Module sizes come first and module counts second, each taken from the side search or
		// from the distance fallback.
		GridSettings params = new GridSettings(horiz.second, vert.second, row_modules, column_modules);
		return params;
	}

	/**
	 * Modifies corner point of search region.
	 */
	public static void alignCorners(SearchRegion region, ByteBitmap bitmap, boolean allowDegenerated)
	{
		Line side;
		// Same empty color as computeEdges, so both methods threshold the image identically.
		byte emptyColor = Paths.detectEmptyColor(new List[] { region.firstPath.points, region.secondPath.points }, bitmap);

		PointPair opt = null;
		FloatPoint intersection = null;

		// The baseline runs from verticalEnd to origin and the chords are searched toward
		// horizontalEnd. Swapping the roles in the second call fits the other side.
		side = fitSides(new FloatChord(region.verticalEnd, region.origin), new FloatChord(region.origin, region.horizontalEnd), bitmap, emptyColor, region.horizontalModuleSize, region.verticalModuleSize, allowDegenerated);
		// If either fit fails, the method returns without touching region.corner.
		if (null == side)
			return;
		Line vert = side;
		side = fitSides(new FloatChord(region.horizontalEnd, region.origin), new FloatChord(region.origin, region.verticalEnd), bitmap, emptyColor, region.verticalModuleSize, region.horizontalModuleSize, allowDegenerated);
		if (null == side)
			return;
		Line horiz = side;
		// intersect lines to get precise corner
		opt = PlaneGeometry.intersectLines(vert, horiz);
		// Parallel or degenerate lines give no intersection; the corner then stays as it was.
		if (null == opt)
			return;
		intersection = opt.getExactPoint();

		// The precise intersection is written into the existing corner object, so every holder of
		// region.corner sees the new position.
		intersection.copyTo(region.corner);
	}

	/** 
	 Updates the module sizes of the search region with the estimated side scores; leaves them unchanged if no estimate is found.
	*/
	public static void updateBounds(SearchRegion region, ByteBitmap bitmap, boolean allowDegenerated)
	{
		// Both module sizes are replaced together or not at all, because estimateBounds returns
		// null unless both scores pass.
		Pair <Double, Double> bounds = estimateBounds(region, bitmap, allowDegenerated);
		if (null == bounds)
			return;
		// The first score is measured with horizontalModuleSize as its expected run length, and it
		// becomes the new horizontal size. The second score mirrors this for the vertical size.
		region.horizontalModuleSize = bounds.first;
		region.verticalModuleSize = bounds.second;
	}

	/** 
	 Estimates the scores of both sides of the search region.
	 Returns null if either score is below 0.5.
	*/
	public static Pair<Double, Double> estimateBounds(SearchRegion region, ByteBitmap bitmap, boolean allowDegenerated)
	{
		// These become the span limits in measureSpanOf: the search reaches half the side length,
		// capped at six module sizes. Example: side 40 px, module 4 → min(20, 24) = 20 px.
		final double minRatio = 0.50, maxRatio = 6.0;
		// Passed as maxScore, so every run list drops its last run before the statistics are
		// computed.
		final boolean forceLongestChord = true;

		double horiz, vert;
		byte emptyColor = Paths.detectEmptyColor(new List[] { region.firstPath.points, region.secondPath.points }, bitmap);

		PointPair opt = null;
		FloatPoint intersection = null;

		// find candidates
		vert = measureScore(
				new FloatChord(region.verticalEnd, region.origin), 
				new FloatChord(region.origin, region.horizontalEnd),
				bitmap, 
				emptyColor, 
				region.horizontalModuleSize, 
				region.verticalModuleSize, 
				allowDegenerated,
				forceLongestChord,
				minRatio, 
				maxRatio);
		horiz = measureScore(
				new FloatChord(region.horizontalEnd, region.origin), 
				new FloatChord(region.origin, region.verticalEnd),
				bitmap, 
				emptyColor, 
				region.verticalModuleSize, 
				region.horizontalModuleSize, 
				allowDegenerated, 
				forceLongestChord,
				minRatio, 
				maxRatio);

		if (vert < 0.5 || horiz < 0.5)
			return null;
		return new Pair <Double, Double>(vert, horiz);
	}

	/**
	 * @return 0 if there is no significant difference between the sides, otherwise 1 or 2.
	 */
	public static int classifyOrientation(SearchRegion region, ByteBitmap bitmap)
	{
		// Both limits must be undershot for a "no difference" result. Example: means (0.50, 0.30)
		// → max 0.50 < 0.55 and diff 0.20 < 0.35 → 0; means (0.80, 0.20) → 1.
		final double significantDiff = 0.55;
		final double badmeanDiff = 0.35;

		Pair <Double, Double> means = estimateCenter(region, bitmap);
		
		double meanValue = MathUtils.max(means.first, means.second);
		double meanDiff = MathUtils.abs(means.first - means.second);
		// no significant difference between sides, no markers

		if (meanValue < significantDiff && meanDiff < badmeanDiff)
			return 0;
		// Equal means that still pass the thresholds resolve to 1.
		return means.second <= means.first? 1: 2;
	}

	/**
	 * Warps three module-sized fields along each of the two sides that start at the corner and
	 * measures a color ratio per field. Returns the two averaged scores of sumAlternating, or null
	 * when no field was sampled.
	 */
	public static Pair<Double, Double> estimateCenter(SearchRegion region, ByteBitmap bitmap)
	{
		// Three fields per side, each warped to 5×5 pixels, with one pixel shrunk off each field
		// before counting.
		final int sampleSize = 3;
		final int spanMinSide = 5, shiftClampHalf = 1;

		byte emptyColor = Paths.detectEmptyColor(new List[] { region.firstPath.points, region.secondPath.points }, bitmap);

		// Copies are passed to every call, so the region's own points are never moved by the
		// sampling.
		FloatPoint start = region.corner.copy();
		FloatPoint end = FloatPoint.ORIGIN.copy();
		FloatPoint other = FloatPoint.ORIGIN.copy();
		
		double k = 1.0;

		// vertical sides
		region.verticalEnd.copyTo(end);
		region.horizontalEnd.copyTo(other);

		// Sides from the corner toward verticalEnd use horizontalModuleSize along the strip and
		// verticalModuleSize across it. The call at 201 swaps both the direction and the sizes.
		double[] vertRatios = sampleProfile(start.copy(), end.copy(), other.copy(), region.horizontalModuleSize, region.verticalModuleSize, sampleSize, bitmap, emptyColor, spanMinSide, shiftClampHalf);

		// horizontal sides
		region.horizontalEnd.copyTo(end);
		region.verticalEnd.copyTo(other);

		double[] horizRatios = sampleProfile(start.copy(), end.copy(), other.copy(), region.verticalModuleSize, region.horizontalModuleSize, sampleSize, bitmap, emptyColor, spanMinSide, shiftClampHalf);

		double vertSum = 0.0, horizSum = 0.0;
		int count = 0;

		// Both profiles are scored against the same alternating pattern starting at index 0, and
		// their sums are pooled. With two 3-field profiles, count is 6.
		Triple <Double, Double, Integer> vertPart = sumAlternating(0, vertRatios);
		Triple <Double, Double, Integer> horizPart = sumAlternating(0, horizRatios);

		vertSum += vertPart.a + horizPart.a;
		horizSum += vertPart.b + horizPart.b;
		count += vertPart.c + horizPart.c;

		// no samples taken
		if (0 == count)
		{
			return null;
		}
		double vertMean = vertSum / count;
		double horizMean = horizSum / count;
		return new Pair <Double, Double>(vertMean, horizMean);
	}

	/**
	 * Estimates the number of modules between two points for the given module size.
	 */
	protected static Pair <Integer, Double> countModules(FloatPoint a, FloatPoint b, double scale)
	{
		final int position = 14;
		// Adds one pixel to the point distance and clamps the scale to at least 1. Example:
		// distance 39, scale 4 → 40 / 4 = 10 modules. The returned scale is the unclamped input.
		int moduleCount = ObjectConverter.toInt(MathUtils.roundHalfEven ((PlaneGeometry.distanceF(a, b) + 1.0) / MathUtils.max(scale, 1.0)), position);
		return new Pair <Integer, Double>(moduleCount, scale);
	}

	/**
	 * Finds the side line built from the candidate closest to the median module size.
	 */
	protected static Line findCandidate(
			FloatChord baseline, 
			Line stepDir, 
			FloatPoint start, 
			double searchSpan,
			ByteBitmap bitmap,
			byte colorMask, 
			double shiftClampHalf, 
			double minAbsChord, 
			boolean useFirst, 
			boolean minScore, 
			double minRelativeChord,
			double maxChordAbsDiff)
	{
		Line pageAngle;
		List <Candidate> pages = null;
		Candidate pageAnchor = null;
		Chord args = null;

		// Here minAbsChord sets chord offsets and sweep length in buildCandidatesRaw, while
		// shiftClampHalf sets the loose size window used for pruning.
		pages = buildCandidatesRaw(baseline, stepDir, start.copy(), searchSpan, bitmap, colorMask, minAbsChord, useFirst, minScore, minRelativeChord, maxChordAbsDiff);
		pages = pruneLooseCandidates(pages, shiftClampHalf);
		
		if (pages.size() <= 0)
			return null;
		pageAnchor = selectMedianCandidate(pages);
		if (null == pageAnchor)
			return null;
		
		// Only the direction between the two extreme edge points is used by callers, through the
		// line built from them.
		args = pickEndpoints(pageAnchor, pages, baseline);

		pageAngle = new Line(args.start, args.end);

		return pageAngle;
	}

	protected static double measureScore(
		FloatChord baseline, 
		FloatChord pageExtent, 
		ByteBitmap bitmap, 
		byte colorMask,
		double shiftClampHalf, 
		double minAbsChord, 
		boolean useFirst, 
		boolean maxScore,
		double minRelativeChord,
		double maxChordAbsDiff)
	{
		final double badScore = -1.0;
		double searchSpan;
		List<Candidate> pages;
		Candidate pageAnchor;
		Line pageAngle;

		// The search distance is the extent length times minRelativeChord, capped at
		// shiftClampHalf × maxChordAbsDiff. The step direction runs along the extent, starting
		// from its end point.
		searchSpan = measureSpanOf(pageExtent.start.copy(), pageExtent.end.copy(), minRelativeChord, shiftClampHalf, maxChordAbsDiff);
		pageAngle = new Line(pageExtent.start, pageExtent.end);
		// Fixed factors: the end sweep is max(3, 1.5 × minAbsChord), capped at 5 pixels.
		pages = buildCandidatesRaw(baseline, pageAngle, pageExtent.end.copy(), searchSpan, bitmap, colorMask, minAbsChord, useFirst, maxScore, 1.5d, 5.0d);

		pages = pruneLooseCandidates(pages, shiftClampHalf);
		
		if (pages.size() <= 0)
			return badScore;
		pageAnchor = selectMedianCandidate(pages);
		if (null == pageAnchor)
			return badScore;

		// Returns the anchor's mean run length, already scaled to image pixels by computeStats.
		return pageAnchor.mean;
	}

	/**
	 * Returns the smaller of the scaled distance between two points and the product of the two limits.
	 */
	protected static double measureSpanOf(FloatPoint pageExtent, FloatPoint minSideAngle, double minAbsChord, double shiftClampHalf, double maxChordAbsDiff)
	{
		// Example: points 40 px apart, ratio 0.5, module 4, limit 6 → min(20, 24) = 20.
		double searchSpan = MathUtils.min(PlaneGeometry.distanceF(pageExtent, minSideAngle) * minAbsChord, shiftClampHalf * maxChordAbsDiff);
		return searchSpan;
	}

	protected static Line fitSides(FloatChord baseline, FloatChord pageExtent, ByteBitmap bitmap, byte colorMask, double shiftClampHalf, double minAbsChord, boolean suppressFirst)
	{
		double score = 0.0;
		final boolean minScore = true;
		Line pageAngle;

		// First attempt: a long search along the baseline direction (stepDir null), with end
		// sweeps of up to 11 pixels.
		double searchSpan = PlaneGeometry.distanceF(pageExtent.start, pageExtent.end) * 0.90d;
		pageAngle = findCandidate(baseline, (Line)null, pageExtent.end.copy(), searchSpan, bitmap, colorMask, shiftClampHalf, minAbsChord, suppressFirst, minScore, 1.50d, 11.0d);
		if (null == pageAngle)
		{
			// Fallback: a shorter search of min(0.4 × length, 6 modules) with narrower sweeps
			// gives a rough side direction. A long search along that direction with sweeps of up
			// to 10 pixels is then tried.
			searchSpan = measureSpanOf(pageExtent.start.copy(), pageExtent.end.copy(), 0.40d, shiftClampHalf, 6.0d);
			Line stepDir = findCandidate(baseline, (Line)null, pageExtent.end.copy(), searchSpan, bitmap, colorMask, shiftClampHalf, minAbsChord, suppressFirst, minScore, 1.50d, 5.0d);
			if (null == stepDir)
				return null;
			searchSpan = PlaneGeometry.distanceF(pageExtent.start, pageExtent.end) * 0.90d;
			pageAngle = findCandidate(baseline, stepDir, pageExtent.end.copy(), searchSpan, bitmap, colorMask, shiftClampHalf, minAbsChord, suppressFirst, minScore, 1.50d, 10.0d);
		}

		if (null == pageAngle)
			return null;

		// Only the fitted angle is kept; the returned line is rebuilt from that angle and
		// baseline.start. The caller intersects two such lines to find the corner.
		pageAngle = PlaneGeometry.lineFromNormalAngle(pageAngle.getAngle(), baseline.start);

		return pageAngle;
	}

	/**
	 * Collects the farthest edge points at both ends of the candidates that lie near the edges of the anchor candidate.
	 */
	protected static Chord pickEndpoints(Candidate anchor, List<Candidate> candidates, FloatChord baseline)
	{
		Line baselineAngle = new Line(baseline.start, baseline.end);
		// Both reference lines use the baseline's angle and pass through the anchor's first
		// color-0 run start and last color-0 run end.
		Line startLine = PlaneGeometry.lineFromNormalAngleD(baselineAngle.getAngle(), findEdgePoint(anchor, true, (byte) 0));
		Line endLine = PlaneGeometry.lineFromNormalAngleD(baselineAngle.getAngle(), findEdgePoint(anchor, false, (byte) 0));
		// Tolerance is half the anchor's mean run length, clamped to [1.1, 3]. Example: mean 4 →
		// 2; mean 10 → 3; mean 1 → 1.1.
		double maxDistance = MathUtils.max(1.1, MathUtils.min(3.0, anchor.mean / 2.0));
		// Start points take one edge per candidate. End points take the end of every color-0 run
		// of every candidate, so the end side is tested with many more points.
		List<IntPoint> startPoints = removeDuplicates(collectSideEdges(candidates, true, (byte) 0));
		List<IntPoint> endPoints = removeDuplicates(collectRunEdges(candidates, false, (byte) 0));
		List<IntPoint> nearStart = selectNearLine(startPoints, startLine, maxDistance);
		List<IntPoint> nearEnd = selectNearLine(endPoints, endLine, maxDistance);

		// keep the start point farthest from the baseline end
		IntPoint first = nearStart.get(0).copy();
		double firstDistance = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(first), baseline.end);
		for (int i = 0; i < nearStart.size(); i++)
		{
			IntPoint point = nearStart.get(i).copy();
			double distance = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(point), baseline.end);
			if (firstDistance < distance)
			{
				firstDistance = distance;
				point.copyTo(first);
			}
		}

		// keep the end point farthest from the baseline end
		IntPoint second = nearEnd.get(0).copy();
		double secondDistance = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(second), baseline.end);
		for (int i = 0; i < nearEnd.size(); i++)
		{
			IntPoint point = nearEnd.get(i).copy();
			double distance = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(point), baseline.end);
			if (secondDistance < distance)
			{
				secondDistance = distance;
				point.copyTo(second);
			}
		}
		return new Chord(first, second);
	}

	/**
	 * Returns the image points of the start or end of every run of the given color.
	 */
	protected static List<IntPoint> collectRunEdges(List<Candidate> candidates, boolean atStart, byte color)
	{
		// Each index is converted to an image point with pointAtStep, using the chord and its
		// sample count. The color comparison masks both bytes to unsigned values.
		List<IntPoint> output = new ArrayList<IntPoint>();
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate candidate = candidates.get(i);
			for (int j = 0; j < candidate.runs.size(); j++)
			{
				Run run = candidate.runs.get(j);
				if ((run.color & 0xff) == (color & 0xff))
				{
					int position = run.start;
					if (!atStart)
						position = run.start + run.length - 1;
					// Position is a sample index along the chord; pointAtStep maps it back to the
					// image pixel on the chord's Bresenham path.
					output.add(LineSampler.pointAtStep(candidate.segment.start.copy(), candidate.segment.end.copy(), candidate.start, position).copy());
				}
			}
		}
		return output;
	}

	/**
	 * Collects one edge point per candidate, from its first or last run of the given color.
	 */
	protected static List<IntPoint> collectSideEdges(List<Candidate> candidates, boolean atStart, byte color)
	{
		List<IntPoint> output = new ArrayList<IntPoint>();
		for (int i = 0; i < candidates.size(); i++)
		{
			output.add(findEdgePoint(candidates.get(i), atStart, color).copy());
		}
		return output;
	}

	/**
	 * Returns the image point of the first (or last) run of the given color in the candidate.
	 */
	protected static IntPoint findEdgePoint(Candidate candidate, boolean atStart, byte color)
	{
		// If no run has the color, the loop finishes on the last run. That run's start is then
		// used. The backward search likewise falls back to the first run's end.
		if (atStart)
		{
			Run run = candidate.runs.get(0);
			for (int i = 0; i < candidate.runs.size(); i++)
			{
				run = candidate.runs.get(i);
				if (run.color == color)
					break;
			}
			int position = run.start;
			return LineSampler.pointAtStep(candidate.segment.start.copy(), candidate.segment.end.copy(), candidate.start, position);
		}
		Run run = candidate.runs.get(candidate.runs.size() - 1);
		for (int i = candidate.runs.size() - 1; 0 <= i; i--)
		{
			run = candidate.runs.get(i);
			if (run.color == color)
				break;
		}
		int position = run.start + run.length - 1;
		return LineSampler.pointAtStep(candidate.segment.start.copy(), candidate.segment.end.copy(), candidate.start, position);
	}

	/**
	 * Keeps the first occurrence of each point in input order. Points are bucketed by y XOR x, and
	 * each bucket is searched with indexOf, so equal hashes such as (3,5) and (5,3) are still both
	 * kept.
	 */
	protected static List<IntPoint> removeDuplicates(List<IntPoint> points)
	{
		List<IntPoint> output = new ArrayList<IntPoint>();
		Dictionary<Integer, List<IntPoint>> buckets = new Dictionary<Integer, List<IntPoint>>();
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint point = points.get(i).copy();
			int hash = point.getY() ^ point.getX();
			List<IntPoint>[] found = new List[] { null };
			boolean exists = buckets.tryGetValue(Integer.valueOf(hash), found);
			List<IntPoint> bucket = found[0];
			// A missing key leaves bucket null, and a new bucket list is registered under that
			// hash before the point is added.
			if (!exists || 0 > bucket.indexOf(point.copy()))
			{
				if (null == bucket)
				{
					bucket = new ArrayList<IntPoint>();
					buckets.set(Integer.valueOf(hash), bucket);
				}
				bucket.add(point.copy());
				output.add(point.copy());
			}
		}
		return output;
	}

	/**
	 * Distances come back in the same order as points, so index i pairs each point with its own
	 * distance. Points exactly at maxDistance are kept.
	 */
	protected static List<IntPoint> selectNearLine(List<IntPoint> points, Line line, double maxDistance)
	{
		List<IntPoint> output = new ArrayList<IntPoint>();
		List<Double> distances = PlaneGeometry.distancesToLine(points, line);
		for (int i = 0; i < distances.size(); i++)
		{
			if (!(maxDistance < distances.get(i)))
				output.add(points.get(i).copy());
		}
		return output;
	}

	/**
	 * Returns the candidate with the lowest score against the median mean run length.
	 */
	protected static Candidate selectMedianCandidate(List<Candidate> candidates)
	{
		// For an even count the upper median is used: with 4 means, sorted index 2.
		if (candidates.size() < 1)
			return null;
		List<Double> means = new ArrayList<Double>(candidates.size());
		for (int i = 0; i < candidates.size(); i++)
		{
			means.add(Double.valueOf(candidates.get(i).mean));
		}
		Collections.sort(means);
		double medianMean = means.get(means.size() / 2);
		Candidate best = candidates.get(0);
		double bestScore = scoreCandidate(best, medianMean);
		// Lowest score wins; on ties the earliest candidate is kept.
		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate candidate = candidates.get(i);
			double score = scoreCandidate(candidate, medianMean);
			if (score < bestScore)
			{
				bestScore = score;
				best = candidate;
			}
		}
		return best;
	}

	/**
	 * Lower is better. Run irregularity plus distance from the median is divided by how much of
	 * the chord the runs cover.
	 */
	protected static double scoreCandidate(Candidate candidate, double medianMean)
	{
		// share of the sampled length covered by runs
		double coverage = MathUtils.max(0.1, candidate.mean * candidate.runs.size()) / MathUtils.max(0.1, candidate.start * candidate.scale);
		return (candidate.variance + MathUtils.abs(medianMean - candidate.mean)) / coverage;
	}

	/**
	 * Samples chords between points near the baseline and points across the step direction, and builds run candidates from each chord.
	 */
	protected static java.util.List <Candidate> buildCandidatesRaw(
			FloatChord baseline, 
			Line stepDir, 
			FloatPoint start, 
			double searchSpan, 
			ByteBitmap bitmap, 
			byte colorMask, 
			double shiftClampHalf,
			boolean suppressFirst, 
			boolean maxScore, 
			double minAbsChord, 
			double maxChordAbsDiff)
	{
		List <IntPoint> samplerParam = null, pageParams = null;

		// This expression is always exactly 1, so chord starts begin one pixel from
		// baseline.start.
		double nearOffset = MathUtils.min(1.0d, MathUtils.max(1.0d, shiftClampHalf / 2.0d));
		// The far offset is 1.3 module sizes clamped to [2, 4]. The sweep length is 1.5 × module
		// size or the given factor, at least 3, capped by maxChordAbsDiff. Example: module 4 → far
		// 4, sweep min(limit, 6).
		double farOffset = MathUtils.min(4.0d, MathUtils.max(2.0d, shiftClampHalf * 1.3d));
		double sweepLength = MathUtils.min(maxChordAbsDiff, MathUtils.max(3.0d, shiftClampHalf * minAbsChord));
		Line baselineAngle = new Line(baseline.start, baseline.end);
		// Without a given step direction, the search runs parallel to the baseline through its
		// start.
		if (null == stepDir)
			stepDir = PlaneGeometry.lineFromAngle(baselineAngle.getAngle(), baseline.start);
		// chord starts along the baseline
		FloatPoint baseStart = PlaneGeometry.offsetPointByLine(baselineAngle, nearOffset, baseline.start, baseline.end, false);
		FloatPoint baseEnd = PlaneGeometry.offsetPointByLine(baselineAngle, farOffset, baseline.start, baseline.end, true);

		IntPoint baseStartPixel = PlaneGeometry.toIntPoint(baseStart);
		IntPoint baseEndPixel = PlaneGeometry.toIntPoint(baseEnd);
		// Every pixel on this short Bresenham segment near the baseline serves as a chord start.
		samplerParam = BresenhamSampler.bresenhamLine(baseStartPixel, baseEndPixel);

		// chord ends around the point reached along the step direction
		FloatPoint refEnd = PlaneGeometry.offsetPointByAngle(stepDir.getAngle(), searchSpan, baseline.start, start, true).copy();
		// refEnd lies searchSpan along the step direction. The end pixels form a segment of
		// sweepLength around it on a line with the step direction's angle.
		FloatChord sweep = PlaneGeometry.offsetEndpointPair(sweepLength, PlaneGeometry.lineFromAngle(stepDir.getAngle(), refEnd), refEnd.copy());
		IntPoint offsetStartPixel = PlaneGeometry.toIntPoint(sweep.start);
		IntPoint offsetEndPixel = PlaneGeometry.toIntPoint(sweep.end);
		pageParams = BresenhamSampler.bresenhamLine(offsetStartPixel, offsetEndPixel);
		List <Candidate> output = new ArrayList <Candidate>();

		// Every start pixel is paired with every end pixel. Example: 5 × 9 pixels give 45 chords
		// and up to 90 candidates, since each chord yields one or two.
		for (int i = 0; i < samplerParam.size(); i++)
		{
			for (int j = 0; j < pageParams.size(); j++)
			{
				Chord samplerFrame = new Chord(samplerParam.get(i), pageParams.get(j));
				java.util.List <Candidate> buf = buildRunCandidates(samplerFrame, bitmap, colorMask, suppressFirst, maxScore);
				output.addAll(buf);
			} // end for
		} // end for

		return output;
	}

	protected static java.util.List <Candidate> buildRunCandidates(Chord sampler, ByteBitmap bitmap, byte colorMask, boolean suppressFirst, boolean maxScore)
	{
		List <Candidate> output = new ArrayList <Candidate>();
		List <Run> fragment = new ArrayList <Run>();
		// Pixels along the chord are thresholded against the empty-color mask and turned into
		// runs. The run list length matches the sample count passed to Candidate.
		ByteBitmap image = ThresholdBinarizer.applyThreshold(BresenhamSampler.sampleLine(bitmap, sampler.start, sampler.end, (byte)0xff), colorMask);
		fragment = BitMatrixUtil.toRuns(image.data);
		
		// At least two runs are needed, so one uniform stretch yields no candidate.
		if (fragment.size() < 2)
			return output;
		
		// Dropping a leading nonzero run makes every run list start with color 0, which
		// selectByRange's first-run offset test relies on.
		if (0 != (fragment.get(0).color & 0xff))
			fragment.remove(0);

		
		List <Run> buf = BitMatrixUtil.copyRuns(fragment);
		// With maxScore the last run is dropped, even if it is color 0. With exactly two runs this
		// can leave an empty list, whose candidate keeps zero statistics and is later skipped.
		if (maxScore)
			buf.remove(buf.size() - 1);

			// The unfiltered run list always yields one candidate. The cleaned list adds a second
			// only when suppressFirst is set.
			output.add(new Candidate(new Chord(sampler), buf, image.data.length));

		if (suppressFirst)
		{
			buf = BitMatrixUtil.cleanRuns(fragment, 1, true);
			if (maxScore)
				buf.remove(buf.size() - 1);
			output.add(new Candidate(new Chord(sampler), buf, image.data.length));
		} // end if

		return output;
	}

	protected static Pair <Integer, Double> searchSide(Quadrangle area, ByteBitmap bitmap, byte colorMask, double minAbsChord, double shiftClampHalf, boolean suppressFirst, int adjustStartEnd)
	{
		Candidate pageAnchor = null;
		java.util.List <Candidate> pages = null;

		// minAbsChord is the expected module size for the tight 0.8–1.2 pruning. shiftClampHalf
		// sets the chord offsets near each side.
		pages = buildSideCandidates(area, bitmap, colorMask, minAbsChord, shiftClampHalf, suppressFirst, adjustStartEnd);
		pages = pruneCandidates(pages, minAbsChord);
		
		if (pages.size() <= 0)
			return null;
		pageAnchor = selectMedianCandidate(pages);
		if (null == pageAnchor)
			return null;
		// A factor of 1.8 means a run must exceed 1.8 mean run lengths, or mean + 1, to count as
		// several modules.
		return estimateRun(pageAnchor, 1.8d);
	}

	/**
	 * Builds run candidates from chords between the side a-d and the side b-c of the area.
	 */
	protected static java.util.List <Candidate> buildSideCandidates(Quadrangle area, ByteBitmap bitmap, byte colorMask, double minAbsChord, double shiftClampHalf, boolean suppressFirst, int adjustStartEnd)
	{
		// g is always 1, so chords start one pixel along each side. i is 1.3 module sizes clamped
		// to [3, 5].
		double g = MathUtils.min(1.0d, MathUtils.max(1.0d, shiftClampHalf / 2.0d));
		double i = MathUtils.min(5.0d, MathUtils.max(3.0d, shiftClampHalf * 1.3d));
		// Start pixels lie along side topLeft–bottomLeft and end pixels along
		// topRight–bottomRight. Every pair becomes a chord crossing the region.
		Line h = new Line(area.topLeft, area.bottomLeft);
		FloatPoint frameStart = PlaneGeometry.offsetPointByLine(h, g, area.topLeft, area.bottomLeft, false);
		FloatPoint frameEnd = PlaneGeometry.offsetPointByLine(h, i, area.topLeft, area.bottomLeft, true);
		java.util.List <IntPoint> stripes = null;
		java.util.List <IntPoint> windows = null;

		stripes = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(frameStart), PlaneGeometry.toIntPoint(frameEnd));
		Line k = new Line(area.topRight, area.bottomRight);
		FloatPoint regionStart = PlaneGeometry.offsetPointByLine(k, g, area.topRight, area.bottomRight, false);
		FloatPoint regionEnd = PlaneGeometry.offsetPointByLine(k, i, area.topRight, area.bottomRight, true);
		windows = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(regionStart), PlaneGeometry.toIntPoint(regionEnd));
		java.util.List <Candidate> output = new ArrayList <Candidate>();
		for (int fx = 0; fx < stripes.size(); fx++)
		{
			for (int fy = 0; fy < windows.size(); fy++)
			{
				Chord bar = new Chord(stripes.get(fx), windows.get(fy));
				// adjustStartEnd decides whether a trailing run is trimmed from each chord's run
				// list.
				java.util.List <Candidate> buf = buildTrimmedRunCandidates(bar, bitmap, colorMask, suppressFirst, adjustStartEnd);
				output.addAll(buf);
			} // end for
		} // end for

		return output;
	}

	protected static Pair <Integer, Double> estimateRun(Candidate side, double weightedMeanKFactor)
	{
		final int position = 14;
		double estimatedLength = 0.0d;
		int estimatedModuleCount = 0;
		double rescaleRatio = 0.0d;

		// Every run is counted, so the module count is at least 1 and the final division is safe.
		if (side.runs.size() <= 0)
			return null;
		Run first = side.runs.get(0);
		Run last = side.runs.get(side.runs.size() - 1);
		int start = first.start;
		int end = last.start + last.length - 1;
		IntPoint[] coords = LineSampler.pointsAtSteps(side.segment.start.copy(), side.segment.end.copy(), side.start, new int[] { start, end });
		// One pixel is added to the point distance to turn an end-to-end distance into a covered
		// length.
		estimatedLength = PlaneGeometry.distance(coords[0], coords[1]);
		estimatedLength += 1.0d;
		// image length per sample along the chord
		rescaleRatio = estimatedLength / (end - start + 1);
		// Example: mean 4 → threshold max(7.2, 5) = 7.2. A 12-pixel run counts round(12 / 4) = 3
		// modules; a 6-pixel run counts 1.
		double minModuleCount = MathUtils.max(side.mean * weightedMeanKFactor, side.mean + 1.0);

		for (int i = 0; i < side.runs.size(); i++)
		{
			Run buf = side.runs.get(i);
			double mean = buf.length * rescaleRatio;
			// long runs count as several modules
			if (minModuleCount < mean)
				estimatedModuleCount += MathUtils.max(1, ObjectConverter.toInt(MathUtils.roundHalfEven ((mean / side.mean)), position));
			else
			{
				estimatedModuleCount++;
			} // end if
		} // end for
		// The module size is the covered length split evenly over the counted modules. Example: 40
		// pixels, 10 modules → 4.0.
		rescaleRatio = estimatedLength / estimatedModuleCount;

		return new Pair <Integer, Double>(estimatedModuleCount, rescaleRatio);
	}	

	protected static java.util.List <Candidate> pruneCandidates(java.util.List <Candidate> side, double estimatedRatio)
	{
		java.util.List <Candidate> output;

		// Despite the names, 0.8 sets the lower bound and 1.2 the upper bound. Example: size 4 →
		// mean must lie in [3, 5].
		double topMeanRatio = 0.80d;
		double bottomMeanRatio = 1.20d;
		output = null;
		output = selectByRange(side, estimatedRatio, topMeanRatio, bottomMeanRatio);
		output = removeOutliers(output);
		return output;
	}

	protected static java.util.List <Candidate> pruneLooseCandidates(java.util.List <Candidate> side, double estimatedRatio)
	{
		java.util.List <Candidate> output;

		// Looser window than pruneCandidates. Example: size 4 → mean must lie in [1.2, 5.2].
		final double topMeanRatio = 0.30d;
		final double bottomMeanRatio = 1.30d;
		output = null;
		output = selectByRange(side, estimatedRatio, topMeanRatio, bottomMeanRatio);
		output = removeOutliers(output);
		return output;
	}

	/**
	 * Keeps the candidates whose mean run length fits the expected module size and whose runs are regular enough.
	 */
	protected static java.util.List <Candidate> selectByRange(
			java.util.List <Candidate> side, 
			double dimensionWidth, 
			double topMeanRatio,	
			double bottomMeanRatio)
	{
		double maxVariance = 0.7d;
		double minDeviation = 3.0d;
		double minRunCount = 2;
		double min_top_mean = 0.70d;
		
		java.util.List <Candidate> output = new ArrayList <Candidate>();
		// The upper limit is the larger of ratio × size and size + 1. The lower limit is the
		// smaller of ratio × size and size − 1, but never below 0.9.
		double lowModuleValue = MathUtils.max(dimensionWidth * bottomMeanRatio, dimensionWidth + 1.0d);
		double highModuleValue = MathUtils.max(MathUtils.min(dimensionWidth * topMeanRatio, dimensionWidth - 1.0d), 0.90d);
		for (int i = 0; i < side.size(); i++)
		{
			Candidate buf = side.get(i);
			if (0 == buf.mean)
				continue; // skip zero mean
			// skip margin artifacts
			if (buf.runs.size() < minRunCount)
				continue;
			if (lowModuleValue < buf.mean)
				continue; // does not fit into accuracy range
			if (buf.mean < highModuleValue)
				continue;
			// Variance here is the mean absolute deviation, so dividing by mean gives a scale-free
			// spread. Spread above 0.7 or a single run off by more than 3 means is rejected.
			double buf_variance = buf.variance / buf.mean;
			double buf_deviation = buf.maxDeviation / buf.mean;
			double totalLength = buf.mean * buf.runs.size();
			double measuredLength = buf.start * buf.scale;
			double firstOneStart = buf.runs.get(0).start * buf.scale;
			if (maxVariance < buf_variance)
				continue;
			if (minDeviation < buf_deviation)
				continue;
			//  skip too short candidates
			if (totalLength < min_top_mean * measuredLength)
				continue;
			// The first run's offset equals the length of any dropped leading run. A gap longer
			// than one module before the first color-0 run rejects the chord.
			if (dimensionWidth < firstOneStart)
				continue;
			output.add(buf);
		} // end for
		return output;
	}

	/**
	 * Removes candidates whose run count, total length or mean run length differ too much from the others.
	 */
	protected static java.util.List <Candidate> removeOutliers(java.util.List <Candidate> side)
	{
		java.util.List <Candidate> output = new ArrayList <Candidate>();
		
		// With zero or one candidate there is nothing to compare, so the list is returned as a new
		// copy.
		if (side.size() <= 1)
		{
			output.addAll(side);
			return output;
		}

		List <Integer> runCounts = new ArrayList <Integer>();
		List <Integer> totalLengths = new ArrayList <Integer>();
		List <Integer> roundedMeans = new ArrayList <Integer>();
		final int position = 14;

		for (int i = 0; i < side.size(); i++)
		{
			Candidate buf = side.get(i);
			int runCount = buf.runs.size();
			runCounts.add(runCount);
			int totalLength = ObjectConverter.toInt(MathUtils.roundHalfEven ((buf.mean * buf.runs.size())), position);
			totalLengths.add(totalLength);
			// Rounded means are floored at 1 so the mode is never zero.
			int roundedMean = MathUtils.max(1, ObjectConverter.toInt(MathUtils.roundHalfEven ((buf.mean)), position));
			roundedMeans.add(roundedMean);
		}
		// Reference levels: the 0.67 percentile of run counts and total lengths, and the most
		// common rounded mean.
		double runCountLevel = IntStats.percentile(runCounts, 0.67d);
		double lengthLevel = IntStats.percentile(totalLengths, 0.67d);
		double meanMode = IntStats.mode(roundedMeans);
		// Example: 10 runs → tolerance 3; length 40 → 8; mean mode 4 → 1.5. A candidate outside
		// any one tolerance is dropped.
		double runCountTolerance = MathUtils.max(1.0d, runCountLevel * 0.30d);
		double lengthTolerance = MathUtils.max(3.0d, lengthLevel * 0.20d);
		double meanTolerance = MathUtils.max(1.5d, meanMode * 0.20d);
		
		for (int i = 0; i < side.size(); i++)
		{
			Candidate buf = side.get(i);
			// The length difference uses the unrounded total, while the level came from rounded
			// totals.
			double lengthDiff = MathUtils.abs((buf.mean * buf.runs.size() - lengthLevel));
			double runCountDiff = MathUtils.abs(buf.runs.size() - runCountLevel);
			double meanDiff = MathUtils.abs(buf.mean - meanMode);
			if (runCountTolerance < runCountDiff)
				continue;
			if (lengthTolerance < lengthDiff)
				continue;
			if (meanTolerance < meanDiff)
				continue;
			output.add(buf);		
		}
		return output;
	}

	protected static java.util.List <Candidate> buildTrimmedRunCandidates(Chord sampler, ByteBitmap bitmap, byte colorMask, boolean suppressFirst, int adjustStartEnd)
	{
		List <Candidate> output = new ArrayList <Candidate>();
		List <Run> fragment = new ArrayList <Run>();
		// Same sampling as buildRunCandidates, except the trailing run is trimmed by color through
		// adjustStartEnd rather than dropped unconditionally.
		ByteBitmap image = ThresholdBinarizer.applyThreshold(BresenhamSampler.sampleLine(bitmap, sampler.start, sampler.end, (byte)0xff), colorMask);

		fragment = BitMatrixUtil.toRuns(image.data);

		if (fragment.size() < 2)
			return output;

		if (0 != (fragment.get(0).color & 0xff))
			fragment.remove(0);

		List <Run> buf = BitMatrixUtil.copyRuns(fragment);
		trimRuns(buf, adjustStartEnd);
		output.add(new Candidate(new Chord(sampler), buf, image.data.length));
				
		if (suppressFirst)
		{
			buf = BitMatrixUtil.cleanRuns(fragment, 1, true);
			trimRuns(buf, adjustStartEnd);
			output.add(new Candidate(new Chord(sampler), buf, image.data.length));
		} // end if

		return output;
	}

	/**
	 * Mode 1 drops a trailing color-0 run, mode 2 drops a trailing nonzero run, and any other
	 * value leaves the list unchanged. At most one run is removed.
	 */
	protected static void trimRuns(java.util.List <Run> fragment, int adjustStartEnd)
	{
		if(fragment.size() < 1)
			return;

		switch (adjustStartEnd)
		{
			case 1:
				if (0 == (fragment.get(fragment.size() - 1).color & 0xff))
				{
					fragment.remove(fragment.size() - 1);
				}
				break;
			case 2:
				if (0 != (fragment.get(fragment.size() - 1).color & 0xff))
				{
					fragment.remove(fragment.size() - 1);
				}
				break;
			}	
	}

	/**
	 * Odd fields add their ratio to the first sum and its complement to the second; even fields do
	 * the reverse. Example: ratios (0.1, 0.9, 0.1) → 2.7 and 0.3, count 3.
	 */
	protected static Triple <Double, Double, Integer> sumAlternating(int start, double[] ratios)
	{
		double vertSum = 0.0d;
		double horizSum = 0.0d;
		int count = 0;

		for (int i = start; i < ratios.length; i++)
		{
			count++;
			double buf = ratios[i];
			if (i % 2 == 1)
			{
				vertSum += buf;
				horizSum += 1.0d - buf;
			}
			else
			{
				vertSum += 1.0d - buf;
				horizSum += buf;
			} // end if
		} // end for

		return new Triple <Double, Double, Integer>(vertSum, horizSum, count);
	}

	/**
	 * Warps the box along the side into a strip of fields and returns the dark ratio of each field.
	 */
	protected static double[] sampleProfile(
			FloatPoint frameStart, 
			FloatPoint frameEnd,
			FloatPoint regionStart, 
			double stripeWidth,
			double windowWidth, 
			int stripeCount, 
			ByteBitmap bitmap, 
			byte colorMask, 
			int spanMinSide,
			int shiftClampHalf)
	{		
		// The box spans stripeCount module lengths along the side and one module across it.
		Quadrangle area = searchBox(frameStart.copy(), frameEnd.copy(), regionStart.copy(), stripeWidth, windowWidth, stripeCount);
		// The box is warped with nearest-neighbor sampling into stripeCount × spanMinSide by
		// spanMinSide pixels, for example 15 × 5, then thresholded with the empty color.
		ByteBitmap quantized = ThresholdBinarizer.applyThreshold(shiftImage(area, bitmap, 1, stripeCount, spanMinSide, false), colorMask);
		// One row of stripeCount square cells, each spanMinSide pixels wide, matching the warped
		// image.
		MatrixBitmap block = GridSamplingUtils.buildBlockGrid(1, stripeCount, spanMinSide, quantized);
		return computeRatios(block, quantized, shiftClampHalf);
	}

	/**
	 * Returns one ratio per grid column. Fields that are missing or have no counted pixels stay at
	 * 0.
	 */
	protected static double[] computeRatios(MatrixBitmap block, ByteBitmap bitmap, int shiftClampHalf)
	{
		double[] output = new double[block.width];
		
		for (int i = 0; i < output.length; i++)
		{
			IntRect field = block.get(i, 0).copy();
			if (null == field)
				continue;
			// Each field is shrunk by shiftClampHalf pixels before counting, to avoid mixing in
			// neighboring fields.
			GridSamplingUtils.shrinkRegion(field.copy(), bitmap, shiftClampHalf).copyTo(field);
			Pair <Integer, Integer> colors = GridSamplingUtils.countBlackWhite(field.copy(), bitmap);
			int total = colors.first + colors.second;
			if (0 == total)
				continue;

			// The ratio is the share of the first count. Example: 15 of 25 pixels → 0.6.
			output[i] = colors.first / (double)total;
		}
		return output;
	}

	/**
	 * Warps the frame of the bitmap into an image of fieldCount by blank fields of the given size.
	 */
	protected static ByteBitmap shiftImage(Quadrangle frame, ByteBitmap bitmap, int blank, int fieldCount, int size, boolean antiAlias)
	{		
		// Example: 3 fields of 5 pixels with one blank row → a 15 × 5 image.
		int width = fieldCount * size;
		int height = blank * size;
		IntSize dims = null;
		
		ByteBitmap image = null;
		if (antiAlias)
			image = ImageWarper.warpBilinearToRect(bitmap, new IntSize(width, height), frame, (byte)0xff);
		else
			image = ImageWarper.warpNearestToRect(bitmap, new IntSize(width, height), frame, (byte)0xff);

		return image;
	}

	/**
	 * Builds the box spanned from frameStart towards frameEnd and regionStart; returns null if its sides do not intersect.
	 */
	protected static Quadrangle searchBox(FloatPoint frameStart, FloatPoint frameEnd, FloatPoint regionStart, double stripeWidth, double windowWidth, int stripeCount)
	{
		Line stripe = new Line(frameStart, frameEnd);
		Line region = new Line(frameStart, regionStart);

		// The length along the strip is module size × count − 1, but at least count − 1. The
		// length across is module size − 1, but at least 0.5. Example: module 4, count 3 → 11 and
		// 3.
		double scaleStripes = MathUtils.max(stripeWidth * stripeCount - 1.0d, stripeCount - 1);
		double scaleWindows = MathUtils.max(windowWidth - 1.0d, 0.50d);
		FloatPoint start = frameStart;
		FloatPoint stripe_angle = PlaneGeometry.offsetPointByLine(stripe, scaleStripes, frameStart, frameEnd, true);
		FloatPoint regionTip = PlaneGeometry.offsetPointByLine(region, scaleWindows, frameStart, regionStart, true);

		// The fourth corner is where a line with the strip's angle through stripe_angle meets a
		// line with the cross side's angle through regionTip.
		stripe = PlaneGeometry.lineFromAngle(stripe.getAngle(), stripe_angle);
		region = PlaneGeometry.lineFromAngle(region.getAngle(), regionTip);
		PointPair opt2 = PlaneGeometry.intersectLines(stripe, region);
		if (null == opt2)
			return null;

		Quadrangle area = new Quadrangle(start, stripe_angle, opt2.getExactPoint(), regionTip);

		return area;
	}
	
	/**
	 * Holds one chord and its run list, with statistics in image pixels. The filters and the
	 * median selection compare candidates by these values.
	 */
	protected static class Candidate
	{
		/** number of samples along the chord */
		public int start;
		/** chord position in image*/
		public Chord segment;
		/** alternating set of white-black runs in window */
		public java.util.List <Run> runs;
		/** run statistics, scaled to image space by computeStats */
		public double mean = 0.0d;
		/**
		 * Mean absolute deviation of run lengths, not squared.
		 */
		public double variance = 0.0d;
		/**
		 * Largest single deviation from the mean; starts at 0 and is only raised by computeStats.
		 */
		public double maxDeviation = 0.0d;
		/**
		 * Image pixels per sample, from the span between first and last run. Stays 0 when there
		 * are no runs.
		 */
		public double scale = 0.0d;
		/**
		 * Computes the mean, deviation and maximum deviation in samples, then multiplies all three
		 * by scale. An empty run list leaves every statistic at 0.
		 */
		public final void computeStats()
		{
			if (runs.size() < 1)
				return;
			int sum = 0;

			for (int i = 0; i < runs.size(); i++)
			{
				sum += runs.get(i).length;
			}
			mean = sum / (double)runs.size();
			variance = 0.0d;
			for (int i = 0; i < runs.size(); i++)
			{
				double dev = MathUtils.abs(mean - runs.get(i).length);
				variance += dev;
				if (maxDeviation < dev)
					maxDeviation = dev;
			}
			variance = variance / (double)runs.size();
			int start = runs.get(0).start;
			int end = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
			IntPoint[] coords = LineSampler.pointsAtSteps(segment.start.copy(), segment.end.copy(), this.start, new int[] { start, end });
			double lineLength = PlaneGeometry.distance(coords[0], coords[1]);
			lineLength += 1.0d;
			// image length per sample along the chord
			double scale = lineLength / (end - start + 1);
			this.scale = scale;
			mean = mean * scale;
			variance = variance * scale;
			maxDeviation = maxDeviation * scale;
		}
		
		/**
		 * distError is stored as the sample count of the chord, used later for coverage and length
		 * checks. Statistics are computed immediately, so runs must be final when the object is
		 * built.
		 */
		public Candidate(Chord segment, java.util.List <Run> runs, int distError)
		{
			this.segment = segment;
			this.runs = runs;
			this.start = distError;
			computeStats();
		}	
		
		/**
		 * Copies the chord and run list, then recomputes the statistics from them instead of
		 * copying the stored values.
		 */
		public Candidate(Candidate sample)
		{
			segment = new Chord(sample.segment);
			runs = BitMatrixUtil.copyRuns(sample.runs);
			start = sample.start;
			computeStats();
		}
	}
	
}
