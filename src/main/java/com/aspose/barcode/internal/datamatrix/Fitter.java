/*
 * Adjusts a search region's two side chains and its four corner points to the image. Each side is
 * snapped to a straight chord chosen from its chain's points, either by distance or by a
 * brightness score, or is grown along nearby edges found through a spatial index. After each
 * change, updateEndpoints recomputes the corner where the sides meet and their far ends.
 * traceSides stores module sizes that checkSides and refineEdgesScaled read to set their search
 * depths, and applyCorner places the fourth corner from the other three. The public methods write
 * their results into the passed SearchRegion.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.Contour;
import com.aspose.barcode.internal.imaging.FloatContour;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * Fits the sides and corners of a Data Matrix finder region to the edges and
 * modules found in the image.
 */
public class Fitter
{
	/**
	 * Moves the corner opposite the finder corner to the fourth corner of the
	 * parallelogram spanned by the two sides.
	 */
	public static void applyCorner(SearchRegion region)
	{
		// computeCenter returns the current corner when the two lines do not meet, so in that case
		// the corner is left unchanged.
		FloatPoint center = computeCenter(region);
		center.copyTo(region.corner);
	}

	public static void normalizeSides(SearchRegion region)
	{
		// Each side is replaced by the candidate chord nearest its own points, refit to those
		// points, while the points themselves are kept.
		region.firstPath = snapToNearest(region.firstPath);
		region.secondPath = snapToNearest(region.secondPath);
		// The corners depend on both chords, so they are recomputed only after both sides have
		// been replaced.
		updateEndpoints(region);
	}

	public static void fitSides(SearchRegion region, ByteBitmap source)
	{
		// 0.65 is the least accepted ratio for each of the two brightness samples, 0.95 caps each
		// ratio's share of the score, and 1.8 is how far the second sample line is offset from the
		// chord.
		fitSidesScaled(region, source, 0.65, 0.95, 1.8);
	}

	public static void fitSidesScaled(SearchRegion region, ByteBitmap source, double minPenetrationFactor, double maxPenetrationFactor, double maxEndpointGapFactor)
	{
		// Each side is scored against the midpoint of the two corners on the opposite side, which
		// serves as the reference point that orients the offset sample line.
		FloatPoint dirTbl = Paths.midpoint(region.corner, region.horizontalEnd);
		region.firstPath = snapToBestScore(region.firstPath, dirTbl.copy(), source, minPenetrationFactor, maxPenetrationFactor, maxEndpointGapFactor);
		FloatPoint dirLbr = Paths.midpoint(region.verticalEnd, region.corner);
		region.secondPath = snapToBestScore(region.secondPath, dirLbr.copy(), source, minPenetrationFactor, maxPenetrationFactor, maxEndpointGapFactor);
		updateEndpoints(region);
	}

	public static void traceSidesDefault(SearchRegion region, ByteBitmap source)
	{
		// 0.14 is the largest accepted second-count ratio per probe, leading gray probes are
		// skipped, and at most 30 start points are sampled along each side.
		traceSides(region, source, 0.14, true, 30);
	}

	public static void traceSides(SearchRegion region, ByteBitmap source, double maxEmptyModuleRatio, boolean skipGray, int sideTraceSteps)
	{
		// One threshold, computed over the points of both chains, is shared by both measurements.
		byte otsuLevel = Paths.otsuThreshold(new List[] {region.firstPath.points, region.secondPath.points}, source);
		// The two quadrangles list the same four corners in rotated order, so measureSpan's fixed
		// roles (start side and trace side) fall on different sides for each axis.
		region.horizontalModuleSize = measureSpan(source, new Quadrangle(region.verticalEnd, region.corner, region.horizontalEnd, region.origin), otsuLevel, maxEmptyModuleRatio, skipGray, sideTraceSteps);
		region.verticalModuleSize = measureSpan(source, new Quadrangle(region.origin, region.verticalEnd, region.corner, region.horizontalEnd), otsuLevel, maxEmptyModuleRatio, skipGray, sideTraceSteps);
	}

	public static boolean checkSidesDefault(SearchRegion region, ByteBitmap source)
	{
		// Depth factor 2 capped at 10, step factor 0.5, and at most 3 consecutive empty probes.
		return checkSides(region, source, 2, 10, 0.5, 3);
	}

	public static boolean checkSides(SearchRegion region, ByteBitmap source, double minOrthoScaleFactor, double maxOrthoScaleFactor, double maxParallelScaleFactor, int maxEmptyParallelSteps)
	{
		// Both sides take their thresholds from the same estimator, and each uses only its
		// own chain.
		byte otsuLevel = Paths.otsuThreshold(new List[] {region.firstPath.points}, source);
		// The probe length across the side follows the other axis' module size; it is held at 1 or
		// more here and at 4 or less inside buildSegment.
		double orthoScale = MathUtils.max(1.0, region.horizontalModuleSize);
		// Depth example: verticalModuleSize 3.4 gives floor(6.8) = 6 pixels; any span below 1 still gives
		// the minimum of 2.
		double orthoMax = MathUtils.min(MathUtils.max(2, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.verticalModuleSize * minOrthoScaleFactor)), 14)), maxOrthoScaleFactor);
		// Example: verticalModuleSize 3.4 times 0.5 floors to 1 allowed empty probe; 8.0 gives 4,
		// which is capped at 3.
		int orthoSteps = MathUtils.min(MathUtils.max(1, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.verticalModuleSize * maxParallelScaleFactor)), 14)), maxEmptyParallelSteps);
		PointPair leftCorrection = buildSegment(
				new FloatChord(region.origin, region.verticalEnd),
				source, otsuLevel, region.corner.copy(),
				orthoScale, orthoMax, orthoSteps);
		if(null != leftCorrection)
		{
			// verticalEnd moves to the last sample along the extended left side whose probe was
			// not empty.
			leftCorrection.getExactPoint().copyTo(region.verticalEnd);
		}
		// The second side recomputes its threshold from its own chain and swaps which module size
		// sets the probe length and which sets the depth.
		otsuLevel = Paths.otsuThreshold(new List[] {region.secondPath.points}, source);
		orthoScale = MathUtils.max(1.0, region.verticalModuleSize);
		orthoMax = MathUtils.min(MathUtils.max(2, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.horizontalModuleSize * minOrthoScaleFactor)), 14)), maxOrthoScaleFactor);
		orthoSteps = MathUtils.min(MathUtils.max(1, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.horizontalModuleSize * maxParallelScaleFactor)), 14)), maxEmptyParallelSteps);
		PointPair bottomCorrection = buildSegment(
				new FloatChord(region.origin, region.horizontalEnd),
				source, otsuLevel, region.corner.copy(),
				orthoScale, orthoMax, orthoSteps);
		if(null != bottomCorrection)
		{
			bottomCorrection.getExactPoint().copyTo(region.horizontalEnd);
		}
		// Returns true only when both sides produced a correction.
		return null != leftCorrection && null != bottomCorrection;
	}

	public static void refineEdges(SearchRegion region, SpatialIndex<EdgeSide> edgeIndex)
	{
		// 0.39269908169872414 is π/8, the largest allowed angle at a joining edge's near end; 5 is
		// the least edge length, and 2.0 is the least gain in reach from the origin per step.
		refineEdgesScaled(region, edgeIndex, 2.0, 0.4, 0.39269908169872414, 5, 2.0);
	}

	public static void refineEdgesScaled(SearchRegion region, SpatialIndex<EdgeSide> edgeIndex, double radiusFactor, double stepFactor, double maxAngleDeflection, double minSegmentLength, double minEndpointDeltaScale)
	{
		double maxStepDistance = 20.0;
		// Both caps are used as distances: stepDistance bounds the search radius, and stepAngle
		// bounds how far a candidate's ends may lie from the current side line.
		double maxStepAngle = 7.0;
		// The search radius grows with the cross span and is held between 4 and 20 pixels. For
		// example, verticalModuleSize 3 gives 6.
		double stepDistance = MathUtils.min(MathUtils.max(4, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.verticalModuleSize * radiusFactor)), 14)), maxStepDistance);
		// Example: horizontalModuleSize 5 times 0.4 floors to 2 pixels of allowed perpendicular
		// offset, held between 1 and 7.
		double stepAngle = MathUtils.min(MathUtils.max(1, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.horizontalModuleSize * stepFactor)), 14)), maxStepAngle);
		// Both sides grow away from the shared origin corner, which therefore must be current
		// before this runs.
		region.firstPath = extendBest(region.firstPath, region.origin.copy(), edgeIndex, stepDistance, stepAngle, maxAngleDeflection, minSegmentLength, minEndpointDeltaScale);
		// For the second side the two module sizes swap roles.
		stepDistance = MathUtils.min(MathUtils.max(4, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.horizontalModuleSize * radiusFactor)), 14)), maxStepDistance);
		stepAngle = MathUtils.min(MathUtils.max(1, ObjectConverter.toInt(Double.valueOf(MathUtils.floor(region.verticalModuleSize * stepFactor)), 14)), maxStepAngle);
		region.secondPath = extendBest(region.secondPath, region.origin.copy(), edgeIndex, stepDistance, stepAngle, maxAngleDeflection, minSegmentLength, minEndpointDeltaScale);
		updateEndpoints(region);
	}

	protected static FloatPoint computeCenter(SearchRegion region)
	{
		FloatPoint center = FloatPoint.ORIGIN.copy();
		// This is the side line from origin to verticalEnd; its normal angle orients the line
		// drawn through horizontalEnd.
		Line diagonal = new Line(region.origin, region.verticalEnd);
		// One line through verticalEnd is parallel to the horizontal side; another through horizontalEnd is
		// parallel to the left side. They meet at the fourth corner.
		Line parlLow = PlaneGeometry.lineFromNormalAngle(new Line(region.origin, region.horizontalEnd).normalAngle(), region.verticalEnd);
		Line parlHigh = PlaneGeometry.lineFromNormalAngle(diagonal.normalAngle(), region.horizontalEnd);
		PointPair centers = PlaneGeometry.intersectLines(parlLow, parlHigh);
		// Parallel sides give no intersection, and the current corner is returned instead.
		if(null == centers)
		{
			region.corner.copyTo(center);
		}
		else
		{
			centers.getExactPoint().copyTo(center);
		}
		return center;
	}

	protected static FloatContour extendBest(FloatContour chain, FloatPoint origin, SpatialIndex<EdgeSide> edgeIndex, double stepDistance, double stepAngle, double maxAngleDeflection, double minSegmentLength, double minEndpointDeltaScale)
	{
		// Each pass appends at most one edge at the chain end farthest from origin. The loop ends
		// when no candidate passes the filters, when the chosen edge was appended before, or when
		// it adds too little reach.
		FloatContour bestChain = chain;
		// Used as a set of appended edges, so the same edge cannot be picked twice.
		Dictionary bestEdges = new Dictionary<>();
		while (true)
		{
			FloatPoint endOfBestSegment = Paths.farthestEnd(origin.copy(), bestChain.chord).copy();
			FloatPoint startOfBestSegment = Paths.nearestEnd(origin.copy(), bestChain.chord).copy();
			Line line = new Line(startOfBestSegment, endOfBestSegment);
			// The index holds each edge twice, once per chord end, so the hits are reduced to
			// distinct contours; the search radius is one more than stepDistance.
			List<Contour> candidates = EdgeSide.distinctSegments(edgeIndex.findWithin(PlaneGeometry.toIntPoint(endOfBestSegment), stepDistance + 1));
			List<Contour> nextEdges = new ArrayList<Contour>();
			for (int i = 0; i < candidates.size(); i++)
			{
				Contour edge = candidates.get(i);
				// An edge is skipped when its length plus one is below minSegmentLength; with the
				// default 5, an edge must be at least 4 long.
				if (!(PlaneGeometry.distance(edge.chord.start, edge.chord.end) + 1 < minSegmentLength))
				{
					IntPoint endpoint = Paths.nearestEnd(PlaneGeometry.toIntPoint(endOfBestSegment), edge.chord).copy();
					// The edge's end nearest the chain end must lie within stepDistance of it.
					if (stepDistance < PlaneGeometry.distanceF(endOfBestSegment, PlaneGeometry.toFloatPoint(endpoint)))
					{
						continue;
					}
					List<IntPoint> points = new ArrayList<IntPoint>();
					points.add(edge.chord.start.copy());
					points.add(edge.chord.end.copy());
					// Both chord ends must lie within stepAngle of the line through the current
					// chain ends, so the edge stays nearly collinear with the side.
					if (stepAngle < PlaneGeometry.maxProjectedDistance(points, line))
					{
						continue;
					}
					// The angle at the edge's near end, between its far end and a point 50 along
					// the side line from that end, must not exceed maxAngleDeflection.
					if (maxAngleDeflection < PlaneGeometry.absAngleAtVertex(endpoint, Paths.farthestEnd(PlaneGeometry.toIntPoint(endOfBestSegment), edge.chord).copy(), PlaneGeometry.toIntPoint(PlaneGeometry.pointAlongLine(line, (double)50, PlaneGeometry.toFloatPoint(endpoint), origin, false))))
					{
						continue;
					}
					nextEdges.add(edge);
				}
			}
			if (nextEdges.size() <= 0)
			{
				break;
			}
			// The winner has the largest sum of its own length and the distance from origin to its
			// far end; on a tie the earlier edge is kept.
			Contour bestEdge = nextEdges.get(0);
			double bestGainAlongOriginRay = 0.0;
			for (int i = 0; i < nextEdges.size(); i++)
			{
				Contour edge = nextEdges.get(i);
				IntPoint endpoint = Paths.farthestEnd(PlaneGeometry.toIntPoint(origin), edge.chord).copy();
				double currGainAlongOriginRay = PlaneGeometry.distance(edge.chord.start, edge.chord.end) + PlaneGeometry.distanceF(origin, PlaneGeometry.toFloatPoint(endpoint));
				if (bestGainAlongOriginRay < currGainAlongOriginRay)
				{
					bestGainAlongOriginRay = currGainAlongOriginRay;
					bestEdge = edge;
				}
			}
			if (bestEdges.containsKey(bestEdge))
			{
				break;
			}
			IntPoint endpoint = Paths.farthestEnd(PlaneGeometry.toIntPoint(origin), bestEdge.chord).copy();
			// Example: with the chain end 40 from origin, an edge whose far end is 41.5 away gains
			// 1.5, which is below the default 2.0, so the walk stops.
			if (PlaneGeometry.distance(PlaneGeometry.toIntPoint(origin), endpoint) - PlaneGeometry.distanceF(origin, endOfBestSegment) < minEndpointDeltaScale)
			{
				break;
			}
			bestEdges.put(bestEdge, bestEdge);
			// The grown chain is the base of the next pass, so the search point moves outward.
			bestChain = Paths.appendChain(bestChain, new FloatContour(bestEdge), true);
		}
		return bestChain;
	}

	/**
	 * Walks outward from endpoints.end along the base line, up to orthoMin+1 pixels. It returns the
	 * last point whose perpendicular probe toward searchPos still hits enough dark modules. An
	 * orthoMaxEmpty run of empty probes ends the walk.
	 */
	protected static PointPair buildSegment(FloatChord endpoints, ByteBitmap source, byte orthoLevel, FloatPoint searchPos, double orthoScale, double orthoMin, int orthoMaxEmpty)
	{
		Line baseLine = new Line(endpoints.start, endpoints.end);
		FloatPoint farStart = PlaneGeometry.pointAlongLine(baseLine, orthoMin + 1, endpoints.end, endpoints.start, false);
		List<IntPoint> orthoPoints = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(endpoints.end), PlaneGeometry.toIntPoint(farStart));
		int emptyOrthoCount = 0;
		// The probe length is clamped to 1..4; for example, a module size of 6.2 gives 4.
		orthoScale = MathUtils.max(1.0, MathUtils.min(4.0, orthoScale));
		IntPoint farthestPoint = orthoPoints.get(0).copy();
		for (int i = 0; i < orthoPoints.size(); i++)
		{
			IntPoint currOrthoPoint = orthoPoints.get(i).copy();
			FloatPoint pointWithinModule = PlaneGeometry.pointAlongLine(PlaneGeometry.lineFromAngleD(baseLine.normalAngle(), currOrthoPoint), orthoScale, PlaneGeometry.toFloatPoint(currOrthoPoint), searchPos, true);
			Pair moduleWeight = Paths.countModules(currOrthoPoint.copy(), PlaneGeometry.toIntPoint(pointWithinModule), source, (byte)-1, orthoLevel);
			int parallelTotalCount = ((Integer)moduleWeight.a).intValue() + ((Integer)moduleWeight.b).intValue();
			// A probe is empty when the first count is under 30% of the total, or when it has at
			// most three samples and at least one of them in the first count; for example, 2 of 10
			// is empty and 4 of 10 is not. A probe with no samples gives a NaN ratio and is not
			// counted as empty.
			boolean sufficientlyEmpty = (double)((Integer)moduleWeight.a).intValue() / parallelTotalCount < 0.3 || (parallelTotalCount <= 3 && 1 <= ((Integer)moduleWeight.a).intValue());
			if (sufficientlyEmpty)
			{
				emptyOrthoCount += 1;
				if (orthoMaxEmpty <= emptyOrthoCount)
				{
					break;
				}
			}
			else
			{
				// A non-empty probe resets the run, so only consecutive empty probes end the walk.
				emptyOrthoCount = 0;
				currOrthoPoint.copyTo(farthestPoint);
			}
		}
		// If every probe is empty, the first sampled point (endpoints.end) is returned, never null.
		return new PointPair(farthestPoint.copy());
	}

	protected static double measureSpan(ByteBitmap source, Quadrangle bounds, byte otsuLevel, double maxEmptyModuleRatio, boolean skipGray, int sideTraceSteps)
	{
		// Start points lie along topLeft→topRight. Each probe runs from a start point on a line
		// with the seed side's normal angle, up to where that line meets the trace side
		// bottomLeft→bottomRight.
		Line seed = new Line(bounds.topLeft, bounds.bottomLeft);
		Line trace = new Line(bounds.bottomLeft, bounds.bottomRight);
		List<IntPoint> traceStartPoints = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(bounds.topLeft), PlaneGeometry.toIntPoint(bounds.topRight));
		if (sideTraceSteps < traceStartPoints.size())
		{
			// Only the first sideTraceSteps start points are used, 30 by default.
			traceStartPoints = traceStartPoints.subList(0, sideTraceSteps);
		}
		int lowerBound = 0;
		// With skipGray, lowerBound advances to the first probe whose first-count ratio reaches
		// 0.95 or whose second count is below 3. If no probe qualifies, it ends at the last probe
		// that met the trace side.
		if (skipGray)
		{
			for (int i = 0; i < traceStartPoints.size(); i++)
			{
				IntPoint traceStart = traceStartPoints.get(i).copy();
				PointPair geo = PlaneGeometry.intersectLines(PlaneGeometry.lineFromNormalAngleD(seed.normalAngle(), traceStart), trace);
				if (null != geo)
				{
					IntPoint traceEnd = geo.getRoundedPoint().copy();
					Pair dbWeights = Paths.countModules(traceStart.copy(), traceEnd, source, (byte)-1, otsuLevel);
					double moduleRatio = (double)((Integer)dbWeights.a).intValue() / (((Integer)dbWeights.a).intValue() + ((Integer)dbWeights.b).intValue());
					lowerBound = i;
					if (0.95 <= moduleRatio || ((Integer)dbWeights.b).intValue() < 3)
					{
						break;
					}
				}
			}
		}
		int upperBound = lowerBound;
		// From lowerBound, upperBound advances while each probe's second-count ratio stays below
		// maxEmptyModuleRatio; probes that miss the trace side are skipped without ending the run.
		for (int i = lowerBound + 1; i < traceStartPoints.size(); i++)
		{
			IntPoint traceStart = traceStartPoints.get(i).copy();
			PointPair geo = PlaneGeometry.intersectLines(PlaneGeometry.lineFromNormalAngleD(seed.normalAngle(), traceStart), trace);
			if (null != geo)
			{
				IntPoint traceEnd = geo.getRoundedPoint().copy();
				Pair dbWeights = Paths.countModules(traceStart.copy(), traceEnd, source, (byte)-1, otsuLevel);
				double moduleRatio = (double)((Integer)dbWeights.b).intValue() / (((Integer)dbWeights.a).intValue() + ((Integer)dbWeights.b).intValue());
				if (maxEmptyModuleRatio <= moduleRatio)
				{
					break;
				}
				upperBound = i;
			}
		}
		double span;
		// If the run reached the last start point, the span is its length plus one; otherwise it
		// runs to the point after upperBound. Example on a horizontal run of 30 points: lowerBound
		// 0 and upperBound 3 give 4, and upperBound 29 gives 29 + 1 = 30.
		if (traceStartPoints.size() - 1 <= upperBound)
		{
			span = PlaneGeometry.distance(traceStartPoints.get(lowerBound), traceStartPoints.get(upperBound)) + 1;
		}
		else
		{
			span = PlaneGeometry.distance(traceStartPoints.get(lowerBound), traceStartPoints.get(upperBound + 1));
		}
		return span;
	}

	protected static void updateEndpoints(SearchRegion region)
	{
		// origin is moved to where the two side segments meet. The other corners are the
		// segment ends farthest from it.
		PlaneGeometry.intersectionOrDefaultSegmentsF(region.firstPath.chord.start, region.firstPath.chord.end, region.secondPath.chord.start, region.secondPath.chord.end, region.origin).copyTo(region.origin);
		// firstPath's far end always becomes verticalEnd and secondPath's far end becomes
		// horizontalEnd, which fixes which side owns which corner.
		Paths.farthestEnd(region.origin.copy(), region.firstPath.chord).copyTo(region.verticalEnd);
		Paths.farthestEnd(region.origin.copy(), region.secondPath.chord).copyTo(region.horizontalEnd);
	}

	protected static FloatContour snapToBestScore(FloatContour chain, FloatPoint origin, ByteBitmap source, double minScore, double maxFactor, double maxAngle)
	{
		List<FloatChord> candidates = candidateSegments(chain);
		if (candidates.size() <= 0)
		{
			return new FloatContour(chain);
		}
		// The threshold comes from the unchanged chain, so every candidate is judged against the
		// same level.
		byte chainBrightness = Paths.otsuThreshold(new List[] {chain.points}, source);
		FloatChord best = null;
		double bestScore = 0.0;
		for (int i = 0; i < candidates.size(); i++)
		{
			// Each candidate chord is refit to all chain points before it is scored.
			FloatChord ep = Paths.fitSegment(candidates.get(i), chain.points);
			double score = scoreSegment(ep, origin.copy(), source, chainBrightness, minScore, maxFactor, maxAngle);
			// Only a strictly positive score wins, so rejected candidates (-1) and NaN scores
			// leave best null, and a copy of the chain is returned.
			if (bestScore < score)
			{
				best = ep;
				bestScore = score;
			}
		}
		if (null == best)
		{
			return new FloatContour(chain);
		}
		// The fitted chord replaces the chain's chord, and the points are copied into a new list.
		return new FloatContour(best, new ArrayList(chain.points));
	}

	protected static double scoreSegment(FloatChord ep, FloatPoint origin, ByteBitmap source, byte chainBrightness, double minScore, double maxFactor, double maxAngle)
	{
		Line baseLine = new Line(ep.start, ep.end);
		Line epLeft = PlaneGeometry.lineFromAngle(baseLine.normalAngle(), ep.start);
		Line epRight = PlaneGeometry.lineFromAngle(baseLine.normalAngle(), ep.end);
		// Both chord ends are moved by maxAngle along their normals, on the side set by origin, to
		// give the second sample line.
		FloatPoint epLeftFar = PlaneGeometry.pointAlongLine(epLeft, maxAngle, ep.start, origin, false);
		FloatPoint epRightFar = PlaneGeometry.pointAlongLine(epRight, maxAngle, ep.end, origin, false);
		Pair epLeftWeights = Paths.countModules(PlaneGeometry.toIntPoint(ep.start), PlaneGeometry.toIntPoint(ep.end), source, (byte)-1, chainBrightness);
		double epLeftWhiteRatio = (double)((Integer)epLeftWeights.a).intValue() / (((Integer)epLeftWeights.a).intValue() + ((Integer)epLeftWeights.b).intValue());
		Pair epLeftFarWeights = Paths.countModules(PlaneGeometry.toIntPoint(epLeftFar), PlaneGeometry.toIntPoint(epRightFar), source, (byte)-1, chainBrightness);
		double epRightFarBlackRatio = (double)((Integer)epLeftFarWeights.b).intValue() / (((Integer)epLeftFarWeights.a).intValue() + ((Integer)epLeftFarWeights.b).intValue());
		// A ratio below minScore rejects the candidate with -1; with no samples the ratio is NaN,
		// which passes this test.
		if (epLeftWhiteRatio < minScore || epRightFarBlackRatio < minScore)
		{
			return -1.0;
		}
		// Example with the defaults: ratios 0.9 and 1.0 give 0.9 + 0.95 = 1.85, and accepted
		// scores lie between 1.3 and 1.9.
		double epLeftScore = MathUtils.min(maxFactor, epLeftWhiteRatio) + MathUtils.min(maxFactor, epRightFarBlackRatio);
		return epLeftScore;
	}

	protected static FloatContour snapToNearest(FloatContour chain)
	{
		List<FloatChord> candidates = candidateSegments(chain);
		if (candidates.size() <= 0)
		{
			return new FloatContour(chain);
		}
		List chainPoints = new ArrayList<>(chain.points.size());
		for (int i = 0; i < chain.points.size(); i++)
		{
			chainPoints.add(chain.points.get(i).toPoint());
		}
		// The search starts at Integer.MAX_VALUE, and only a strictly smaller sum wins, so on a
		// tie the earlier candidate is kept.
		double bestDistance = 2.147483647E09;
		FloatChord best = candidates.get(0);
		for (int i = 0; i < candidates.size(); i++)
		{
			FloatChord candidate = candidates.get(i);
			// Each candidate is judged by the summed distances from all chain points to its line.
			double distance = PlaneGeometry.sumDistances(chainPoints, new Line(candidate.start, candidate.end));
			if (distance < bestDistance)
			{
				bestDistance = distance;
				best = candidate;
			}
		}
		// Only the chosen chord is refit here, whereas snapToBestScore refits every candidate
		// before scoring.
		FloatChord fitted = Paths.fitSegment(best, chain.points);
		return new FloatContour(fitted, new ArrayList(chain.points));
	}

	protected static List<FloatChord> candidateSegments(FloatContour chain)
	{
		int shift = 0;
		int sideLengthDiv = 10;
		double collinearityMax = 0.5;
		List<FloatChord> shifts = new ArrayList<FloatChord>();
		// The first candidate joins the chain's first and last points.
		FloatChord seed = new FloatChord(PlaneGeometry.toFloatPoint(chain.points.get(0).toPoint()), PlaneGeometry.toFloatPoint(chain.points.get(chain.points.size() - 1).toPoint()));
		shifts.add(seed);
		Line seedLine = new Line(seed.start, seed.end);
		List<FloatPoint> seedPoints = new ArrayList<FloatPoint>();
		for (int i = 0; i < chain.points.size(); i++)
		{
			seedPoints.add(PlaneGeometry.toFloatPoint(chain.points.get(i).toPoint()).copy());
		}
		List<Double> offsets = PlaneGeometry.projectPointsFRounded(seedPoints, seedLine);
		double maxOffset = 0.0;
		for (int i = 0; i < offsets.size(); i++)
		{
			if (maxOffset < offsets.get(i))
			{
				maxOffset = offsets.get(i);
			}
		}
		// If no point lies 0.5 or more from that chord, the chain is treated as straight and only
		// the first chord is returned.
		if (maxOffset < collinearityMax)
		{
			return shifts;
		}
		if (chain.points.size() >= 12)
		{
			shifts.add(new FloatChord(PlaneGeometry.toFloatPoint(chain.points.get(2).toPoint()), PlaneGeometry.toFloatPoint(chain.points.get(chain.points.size() - 3).toPoint())));
			shifts.add(new FloatChord(PlaneGeometry.toFloatPoint(chain.points.get(4).toPoint()), PlaneGeometry.toFloatPoint(chain.points.get(chain.points.size() - 5).toPoint())));
			// Example: 40 points give shift 4, and the loop adds (4,35), (8,31), (12,27) and
			// (16,23), for seven candidates in all. 12 points give shift 2, and the loop adds only
			// (2,9) before (4,7) falls below the gap of 5.
			shift = ObjectConverter.toInt(MathUtils.roundHalfEven((double)chain.points.size() / sideLengthDiv), 14);
			if (shift < 2)
			{
				shift = 2;
			}
			for (int i = 1; i < 5; i++)
			{
				int a = 0 + shift * i;
				int b = chain.points.size() - shift * i - 1;
				if (b - a < 5)
				{
					break;
				}
				shifts.add(new FloatChord(PlaneGeometry.toFloatPoint(chain.points.get(a).toPoint()), PlaneGeometry.toFloatPoint(chain.points.get(b).toPoint())));
			}
			return shifts;
		}
		else if (chain.points.size() >= 8)
		{
			// Chains of 8 to 11 points get one extra chord trimmed by 2 at each end; shorter
			// chains keep only the first chord.
			shifts.add(new FloatChord(PlaneGeometry.toFloatPoint(chain.points.get(2).toPoint()), PlaneGeometry.toFloatPoint(chain.points.get(chain.points.size() - 3).toPoint())));
			return shifts;
		}
		return shifts;
	}
}
