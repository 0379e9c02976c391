/*
 * Pairs start-pattern clusters with stop-pattern clusters into LineUnion objects, then grows or
 * thins those unions. pairStrokes wraps clusters as Candidate objects with cached centers,
 * direction and length, and for each start keeps the nearest stop that passes angle, length,
 * alignment and edge-distance tests. buildUnions and buildWideUnions call it with strict or loose
 * limits. mergeUnions marks clusters already held by unions as used and lets each union absorb
 * free clusters lying along its endBox edges. selectBest wraps unions as segments so
 * PointClusterer can apply BestUnionSelector.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.PointClusterer;
import com.aspose.barcode.internal.imaging.ProcessingStage;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Segment;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Comparator;

public class UnionBuilder
{
	/**
	 * Unwrapping casts each returned Segment back to UnionWrapper, so PointClusterer.cluster must
	 * return the wrapper objects it was given.
	 */
	public static java.util.List<LineUnion> selectBest(ItemList<LineUnion> unions, TerminationCheck checkTerminated)
	{
		ItemList<Segment> wrapped = UnionWrapper.wrapUnions(unions);
		java.util.List<Segment> best = PointClusterer.cluster(wrapped, new BestUnionSelector(), checkTerminated);
		return UnionWrapper.unwrapUnions(best);
	}

	public static java.util.List<LineUnion> buildUnions(java.util.List<ScanCluster> lines, TerminationCheck checkTerminated)
	{
		// Strict limits: directions within π/25 (7.2°), lengths within 30% or 5 units, edge vector
		// within π/6, and width tolerance 0. For finite ratios this means one chord must project
		// onto the other's span in both directions. Only pairs that pass isCompact with 1.5 are
		// returned.
		java.util.List<LineUnion> paired = pairStrokes(lines, Math.PI / 25, 0.3, 5, Math.PI / 6, 0, checkTerminated);
		java.util.List<LineUnion> result = new java.util.ArrayList<LineUnion>();
		for (int i = 0; i < paired.size(); i++)
		{
			LineUnion p = paired.get(i);
			if (isCompact(p, 1.5))
			{
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * Accepts only unions with exactly one start and one end. Each of four endBox offsets must
	 * then be at most threshold: the y gaps of topLeft/topRight and bottomRight/bottomLeft, and
	 * the x gaps of topLeft/bottomRight and topRight/bottomLeft. With threshold 1.5, offsets 1, 0,
	 * 1.5, 0 pass, and a 2 anywhere fails.
	 */
	protected static boolean isCompact(LineUnion candidate, double threshold)
	{
		if (!(candidate.starts.size() == 1 && candidate.ends.size() == 1))
		{
			return false;
		}
		double tY = MathUtils.abs(candidate.endBox.topLeft.getY() - candidate.endBox.topRight.getY());
		double btY = MathUtils.abs(candidate.endBox.bottomRight.getY() - candidate.endBox.bottomLeft.getY());
		double lX = MathUtils.abs(candidate.endBox.topLeft.getX() - candidate.endBox.bottomRight.getX());
		double rX = MathUtils.abs(candidate.endBox.topRight.getX() - candidate.endBox.bottomLeft.getX());
		if (threshold < tY || threshold < btY || threshold < lX || threshold < rX)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public static java.util.List<LineUnion> buildWideUnions(java.util.List<ScanCluster> lines, TerminationCheck checkTerminated)
	{
		// Loose limits: directions within π/15 (12°), lengths within 80% or 5 units, and edge
		// distance up to 5 times the pair's mean averageRatio. No compactness filter follows.
		return pairStrokes(lines, Math.PI / 15, 0.8, 5.0, Math.PI / 6, 5.0, checkTerminated);
	}

	/**
	 * Each start candidate, taken in descending score order, yields at most one union. Stop
	 * candidates are never marked, so one stop cluster can end up in several unions.
	 */
	public static java.util.List<LineUnion> pairStrokes(java.util.List<ScanCluster> lines, double maxAngleDiff, double maxLengthDiffRatio, double maxLengthDiff, double maxEdgeDiffAngle, double maxWidthDiff, TerminationCheck checkTerminated)
	{
		java.util.List<LineUnion> paired = new java.util.ArrayList<LineUnion>();
		ItemList<Candidate> leftLines = Candidate.wrapAll(ScanPipeline.filterStartPatterns(lines));
		java.util.List<Candidate> rightLines = Candidate.wrapAll(ScanPipeline.filterStopPatterns(lines));
		leftLines.sort(new ByScoreDescending());
		for (int i = 0; i < leftLines.size(); i++)
		{
			checkTerminated.checkTerminated(true);
			Candidate left = leftLines.get(i);
			java.util.List<Candidate> near = new java.util.ArrayList<Candidate>();
			for (int j = 0; j < rightLines.size(); j++)
			{
				Candidate right = rightLines.get(j);
				// 1. Angle diff
				double aDiff = PlaneGeometry.absAngleAtVertexF(new FloatPoint(0, 0), left.direction.copy(), right.direction.copy());
				if (maxAngleDiff < aDiff)
				{
					continue;
				}
				// 2. Length diff
				double diff = MathUtils.abs(left.length - right.length);
				double avg = (left.length + right.length) / 2.0;
				// A pair is dropped only when both the relative and the absolute gap are too
				// large. With limits 0.3 and 5, lengths 100 and 60 give diff 40 and ratio 0.5, so
				// they are dropped. Lengths 10 and 6 also give ratio 0.5 but diff 4, so they stay.
				if (maxLengthDiffRatio < diff / avg && maxLengthDiff < diff)
				{
					continue;
				}
				// Check edge alignment
				FloatPoint edge = new FloatPoint(right.endCenter.getX() - left.startCenter.getX(), right.endCenter.getY() - left.startCenter.getY());
				double diffAngle = PlaneGeometry.absAngleAtVertexF(new FloatPoint(0, 0), edge.copy(), right.direction.copy());
				diffAngle = MathUtils.max(diffAngle, PlaneGeometry.absAngleAtVertexF(new FloatPoint(0, 0), edge.copy(), left.direction.copy()));
				if (maxEdgeDiffAngle < diffAngle)
				{
					continue;
				}
				// 3. Edge distance
				double maxW = maxWidthDiff * ((left.line.averageRatio + right.line.averageRatio) / 2.0f);
				Chord lr = new Chord(left.line.region.topRight, left.line.region.bottomLeft);
				Chord ll = new Chord(right.line.region.topLeft, right.line.region.bottomRight);
				double edgeDist = edgeDistance(lr, ll);
				// edgeDistance is one-sided, so both orders are measured (start's end-side chord
				// against stop's start-side chord) and the larger must fit.
				double oDist = MathUtils.max(edgeDist, edgeDistance(ll, lr));
				if (maxW < oDist)
				{
					continue;
				}
				// This is a candidate
				near.add(right);
			}
			// 4. Bottom center is the closest to top center
			if (near.size() > 0)
			{
				Candidate closest = null;
				// Strict comparison means ties keep the earlier near candidate.
				double cDist = Integer.MAX_VALUE;
				for (int k = 0; k < near.size(); k++)
				{
					Candidate f = near.get(k);
					double dist = PlaneGeometry.distanceF(left.endCenter.copy(), f.startCenter.copy());
					if (dist < cDist)
					{
						cDist = dist;
						closest = f;
					}
				}
				paired.add(new LineUnion(left.line, closest.line));
			}
		}
		return paired;
	}

	public static void mergeUnions(java.util.List<LineUnion> unions, java.util.List<ScanCluster> lines)
	{
		mergeUnions(unions, lines, 1.5, 5);
	}

	/**
	 * Updates unions in place. Candidates whose clusters already belong to any union are marked
	 * used first. The used flags are shared, so earlier unions in the list get first pick, and a
	 * cluster absorbed by one union is skipped by all later ones.
	 */
	public static void mergeUnions(java.util.List<LineUnion> unions, java.util.List<ScanCluster> lines, double maxScdiff, double maxAdiff)
	{
		if (unions.size() <= 0 || lines.size() <= 0)
		{
			return;
		}
		ItemList<Candidate> leftLines = Candidate.wrapAll(ScanPipeline.filterStartPatterns(lines));
		ItemList<Candidate> rightLines = Candidate.wrapAll(ScanPipeline.filterStopPatterns(lines));
		leftLines.sort(new ByScoreDescending());
		rightLines.sort(new ByScoreDescending());
		// Hash used lines
		Dictionary<ScanCluster, Candidate> usedLeft = indexByLine(leftLines);
		Dictionary<ScanCluster, Candidate> usedRight = indexByLine(rightLines);
		for (int i = 0; i < unions.size(); i++)
		{
			LineUnion u = unions.get(i);
			for (int j = 0; j < u.starts.size(); j++)
			{
				Candidate[] cand = new Candidate[]{null};
				if (usedLeft.tryGet(u.starts.get(j), cand))
				{
					cand[0].used = true;
				}
			}
			for (int j = 0; j < u.ends.size(); j++)
			{
				Candidate[] cand = new Candidate[]{null};
				if (usedRight.tryGet(u.ends.get(j), cand))
				{
					cand[0].used = true;
				}
			}
		}
		ItemList<Candidate> toScanLefts = unmarked(leftLines);
		ItemList<Candidate> toScanRights = unmarked(rightLines);
		if (!(toScanLefts.size() > 0 || toScanRights.size() > 0))
		{
			return;
		}
		// Add tangential lines, iterate
		for (int i0 = 0; i0 < unions.size(); i0++)
		{
			absorbNeighbors(unions.get(i0), toScanLefts, toScanRights, maxScdiff, maxAdiff);
		}
	}

	/**
	 * Repeats passes until a pass adds nothing. Each pass tests free candidates against the endBox
	 * as it stood when the pass began, and adds and marks all matches at once. addStarts and
	 * addEnds recompute the boxes, so the next pass measures against the grown union. The loop
	 * ends because each repeating pass consumes at least one candidate from finite lists.
	 */
	protected static void absorbNeighbors(LineUnion u, java.util.List<Candidate> toScanLefts, java.util.List<Candidate> toScanRights, double maxScdiff, double maxAdiff)
	{
		boolean modified;
		do 
		{
			modified = false;
			// st1 and st2 are the endBox's two side chords; l1 and l2 are the unbounded lines
			// through them, used for the offset checks.
			Chord st1 = new Chord(u.endBox.topLeft, u.endBox.bottomRight);
			Chord st2 = new Chord(u.endBox.topRight, u.endBox.bottomLeft);
			Line l1 = new Line(st1.start, st1.end);
			Line l2 = new Line(st2.start, st2.end);
			// Do not add already used upper or lower
			java.util.List<ScanCluster> mixed = new java.util.ArrayList<ScanCluster>();
			mixed.addAll(u.starts);
			mixed.addAll(u.ends);
			// Rebuilt each pass because starts and ends grow. It excludes clusters the union
			// already holds even when their Candidate is unmarked.
			Dictionary<ScanCluster, ScanCluster> used = indexLines(mixed);
			// Collect unused lines lying along the union's edges
			// Scan starts
			java.util.List<Candidate> wide = new java.util.ArrayList<Candidate>();
			for (int j = 0; j < toScanLefts.size(); j++)
			{
				Candidate n = toScanLefts.get(j);
				// skip lines already used or already in this union
				if (n.used || used.containsKey(n.line))
				{
					continue;
				}
				// A start candidate is taken when the edgeDistance from st2 onto its
				// topRight–bottomLeft chord is at most maxScdiff. Both endpoints of that chord
				// must also be within maxAdiff of l1 by absProjectedDistance.
				Chord st = new Chord(n.line.region.topRight, n.line.region.bottomLeft);
				// distance
				double dist = edgeDistance(st2, st);
				if (maxScdiff < dist)
				{
					continue;
				}
				// overlap
				dist = PlaneGeometry.absProjectedDistance(st.start.copy(), l1);
				double absD = PlaneGeometry.absProjectedDistance(st.end.copy(), l1);
				double maxDist = MathUtils.max(dist, absD);
				if (maxAdiff < maxDist)
				{
					continue;
				}
				wide.add(n);
			}
			// Scan ends
			java.util.List<Candidate> tailings = new java.util.ArrayList<Candidate>();
			for (int j0 = 0; j0 < toScanRights.size(); j0++)
			{
				Candidate n0 = toScanRights.get(j0);
				// skip lines already used or already in this union
				if (n0.used || used.containsKey(n0.line))
				{
					continue;
				}
				// Stop candidates mirror this: their topLeft–bottomRight chord is measured from
				// st1, and its endpoints are checked against l2.
				Chord st0 = new Chord(n0.line.region.topLeft, n0.line.region.bottomRight.copy());
				// distance
				double dist = edgeDistance(st1, st0);
				if (maxScdiff < dist)
				{
					continue;
				}
				// overlap
				dist = PlaneGeometry.absProjectedDistance(st0.start.copy(), l2);
				double absD = PlaneGeometry.absProjectedDistance(st0.end.copy(), l2);
				double maxDist = MathUtils.max(dist, absD);
				if (maxAdiff < maxDist)
				{
					continue;
				}
				tailings.add(n0);
			}
			// check change
			modified = 0 < wide.size() || 0 < tailings.size();
			// merge wide
			for (int k = 0; k < wide.size(); k++)
			{
				wide.get(k).used = true;
				u.addStarts(wide.get(k).line);
			}
			// merge tailings
			for (int k0 = 0; k0 < tailings.size(); k0++)
			{
				tailings.get(k0).used = true;
				u.addEnds(tailings.get(k0).line);
			}
		} while (modified);
	}

	/**
	 * Keeps order. The result holds the same Candidate objects, so later used updates show through
	 * both lists.
	 */
	protected static ItemList<Candidate> unmarked(java.util.List<Candidate> wrapped)
	{
		ItemList<Candidate> result = new ItemList<Candidate>();
		for (int i = 0; i < wrapped.size(); i++)
		{
			if (!wrapped.get(i).used)
			{
				result.add(wrapped.get(i));
			}
		}
		return result;
	}

	/**
	 * Serves as a membership set: each cluster maps to itself, and the first occurrence wins.
	 */
	protected static Dictionary<ScanCluster, ScanCluster> indexLines(java.util.List<ScanCluster> lines)
	{
		Dictionary<ScanCluster, ScanCluster> result = new Dictionary<ScanCluster, ScanCluster>(lines.size());
		for (int i = 0; i < lines.size(); i++)
		{
			ScanCluster l = lines.get(i);
			if (!result.containsKey(l))
			{
				result.put(l, l);
			}
		}
		return result;
	}

	/**
	 * The first candidate per cluster wins, so for a duplicated cluster only its first Candidate
	 * gets marked.
	 */
	protected static Dictionary<ScanCluster, Candidate> indexByLine(java.util.List<Candidate> wrapped)
	{
		Dictionary<ScanCluster, Candidate> result = new Dictionary<ScanCluster, Candidate>(wrapped.size());
		for (int i = 0; i < wrapped.size(); i++)
		{
			Candidate u = wrapped.get(i);
			if (!result.containsKey(u.line))
			{
				result.put(u.line, u);
			}
		}
		return result;
	}

	/**
	 * Collects the topLeft and bottomRight corners of every cluster (the pair Candidate treats as
	 * the start side) and reduces them to one Chord with diameterEndpoints.
	 */
	public static Chord startBounds(java.util.List<ScanCluster> lines)
	{
		java.util.List<IntPoint> points = new java.util.ArrayList<IntPoint>();
		for (int i = 0; i < lines.size(); i++)
		{
			ScanCluster l = lines.get(i);
			points.add(l.region.topLeft.copy());
			points.add(l.region.bottomRight.copy());
		}
		return PlaneGeometry.diameterEndpoints(points);
	}

	/**
	 * Works like startBounds, using the end-side topRight and bottomLeft corners.
	 */
	public static Chord endBounds(java.util.List<ScanCluster> lines)
	{
		java.util.List<IntPoint> points = new java.util.ArrayList<IntPoint>();
		for (int i = 0; i < lines.size(); i++)
		{
			ScanCluster l = lines.get(i);
			points.add(l.region.topRight.copy());
			points.add(l.region.bottomLeft.copy());
		}
		return PlaneGeometry.diameterEndpoints(points);
	}

	/**
	 * Projects c1's start, end and midpoint onto the unbounded line through c2 and returns the
	 * smallest overshoot beyond c2's span. The result is 0 when any of the three projections lands
	 * within c2.
	 */
	protected static double edgeDistance(Chord c1, Chord c2)
	{
		FloatPoint mid = new FloatPoint((c1.start.getX() + c1.end.getX()) / 2.0f, (c1.start.getY() + c1.end.getY()) / 2.0f);
		Line l2 = new Line(c2.start, c2.end);
		FloatPoint n1Start = PlaneGeometry.projectPointOntoLineF(PlaneGeometry.toFloatPoint(c1.start.copy()).copy(), l2).copy();
		FloatPoint n1End = PlaneGeometry.projectPointOntoLineF(PlaneGeometry.toFloatPoint(c1.end.copy()).copy(), l2).copy();
		FloatPoint n1Mid = PlaneGeometry.projectPointOntoLineF(mid.copy(), l2).copy();
		double l2Length = PlaneGeometry.distance(c2.start, c2.end);
		FloatPoint l2Start = PlaneGeometry.toFloatPoint(c2.start);
		FloatPoint l2End = PlaneGeometry.toFloatPoint(c2.end);
		double s = pointSpread(n1Start, l2Start, l2End, l2Length);
		double e = pointSpread(n1End, l2Start, l2End, l2Length);
		double m = pointSpread(n1Mid, l2Start, l2End, l2Length);
		return MathUtils.min(MathUtils.min(s, e), m);
	}

	/**
	 * For a point on a segment's line, subtracting the length L from both endpoint distances
	 * leaves the overshoot past the nearer end. For the segment (0,0)–(10,0) and the point (13,0):
	 * 13−10 = 3 and 3−10 < 0, giving 3. Points between the ends give 0.
	 */
	protected static double pointSpread(FloatPoint n1, FloatPoint l2Start, FloatPoint l2End, double l2Length)
	{
		// distance from line edges: x<edge> <= e <= l2Length + x<edge> 
		return MathUtils.max(MathUtils.max(PlaneGeometry.distanceF(n1, l2Start) - l2Length, 0), MathUtils.max(PlaneGeometry.distanceF(n1, l2End) - l2Length, 0));
	}

	/**
	 * Raw Comparator that negates DoubleUtils.compare, so higher scores sort first.
	 */
	protected static class ByScoreDescending implements Comparator
	{
		public int compareByScore(Candidate a1, Candidate a2)
		{
			return -DoubleUtils.compare(a1.score, a2.score);
		}

		@Override
		public int compare(Object __a1, Object __a2)
		{
			Candidate a1 = (Candidate)__a1;
			Candidate a2 = (Candidate)__a2;
			return compareByScore(a1, a2);
		}

	}


	/**
	 * Caches one cluster's geometry at construction, so later changes to line.region are not
	 * reflected. The used flag is shared state written by mergeUnions and absorbNeighbors.
	 */
	protected static class Candidate
	{
		public ScanCluster line;
		public boolean used = false;
		public double score = 0;
		public FloatPoint startCenter = new FloatPoint();
		public FloatPoint endCenter = new FloatPoint();
		public FloatPoint direction = new FloatPoint();
		public double length;

		protected void computeGeometry()
		{
			// Score is the mean length of the start-side chord (topLeft–bottomRight) and the
			// end-side chord (topRight–bottomLeft). For example, topLeft (0,0), bottomRight
			// (0,10), topRight (20,0) and bottomLeft (20,10) give score 10, startCenter (0,5),
			// endCenter (20,5), direction (20,0) and length 20.
			this.score = (PlaneGeometry.distance(this.line.region.topLeft.copy(), this.line.region.bottomRight.copy()) + PlaneGeometry.distance(this.line.region.topRight.copy(), this.line.region.bottomLeft.copy())) / 2.0;
			this.startCenter = new FloatPoint((this.line.region.topLeft.getX() + this.line.region.bottomRight.getX()) / 2.0f, (this.line.region.topLeft.getY() + this.line.region.bottomRight.getY()) / 2.0f);
			this.endCenter = new FloatPoint((this.line.region.topRight.getX() + this.line.region.bottomLeft.getX()) / 2.0f, (this.line.region.topRight.getY() + this.line.region.bottomLeft.getY()) / 2.0f);
			this.direction = new FloatPoint(this.endCenter.getX() - this.startCenter.getX(), this.endCenter.getY() - this.startCenter.getY());
			this.length = (float)PlaneGeometry.distanceF(new FloatPoint(0, 0), this.direction.copy());
		}

		public Candidate(ScanCluster l)
		{
			this.line = l;
			computeGeometry();
		}

		public static ItemList<Candidate> wrapAll(ItemList<ScanCluster> lines)
		{
			ItemList<Candidate> result = new ItemList<Candidate>();
			for (int i = 0; i < lines.size(); i++)
			{
				result.add(new Candidate(lines.get(i)));
			}
			return result;
		}

		public static java.util.List<ScanCluster> extractLines(java.util.List<Candidate> wrapped)
		{
			java.util.List<ScanCluster> lines = new java.util.ArrayList<ScanCluster>();
			for (int i = 0; i < wrapped.size(); i++)
			{
				lines.add(wrapped.get(i).line);
			}
			return lines;
		}
	}

	/**
	 * Exposes a union's startBox as its region, so segment-based clustering compares unions by
	 * that quad.
	 */
	protected static class UnionWrapper implements Segment
	{
		public LineUnion union;

		@Override
		public Quad getRegion()
		{
			// Read at call time, so it reflects boxes recomputed after the wrapper was made.
			return this.union.startBox;
		}

		public UnionWrapper(LineUnion union)
		{
			this.union = union;
		}

		public static ItemList<Segment> wrapUnions(java.util.List<LineUnion> unions)
		{
			ItemList<Segment> result = new ItemList<Segment>();
			for (int i = 0; i < unions.size(); i++)
			{
				result.add(new UnionWrapper(unions.get(i)));
			}
			return result;
		}

		public static java.util.List<LineUnion> unwrapUnions(java.util.List<Segment> wrapped)
		{
			java.util.List<LineUnion> result = new java.util.ArrayList<LineUnion>();
			for (int i = 0; i < wrapped.size(); i++)
			{
				result.add(((UnionWrapper)wrapped.get(i)).union);
			}
			return result;
		}
	}

	/**
	 * Returns a one-element list holding the segment with the largest quadArea. Strict comparison
	 * keeps the first on ties, and an empty input gives an empty list.
	 */
	protected static class BestUnionSelector implements ProcessingStage
	{
		@Override
		public java.util.List<Segment> process(java.util.List<Segment> segments)
		{
			java.util.List<Segment> result = new java.util.ArrayList<Segment>();
			if (!(segments.size() > 0))
			{
				return result;
			}
			Segment best = segments.get(0);
			double bestArea = PlaneGeometry.quadArea(segments.get(0).getRegion());
			for (int i = 0; i < segments.size(); i++)
			{
				Segment s = segments.get(i);
				double area = PlaneGeometry.quadArea(s.getRegion());
				if (bestArea < area)
				{
					bestArea = area;
					best = s;
				}
			}
			result.add(best);
			return result;
		}
	}


}
