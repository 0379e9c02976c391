/*
 * Builds scan-line geometry around a row group of regions and finds the next group along that
 * line. computeBaseline extends the group's right edge (when lshort) or left edge into a Line.
 * findNextSegment and extendCandidates project segment endpoints onto that line, use
 * estimateOffset to find the shift that lines up the most endpoints, rebuild the baseline at that
 * shift and collect nearby groups with filterSegments. findNextSegment then ranks the candidates
 * with scoreCandidate via pickBest, records neighbours into the winner's summary list through
 * mergeNeighbours and mergeEntry, and may rebuild a side through adjustRegion. createLine and
 * createAdjustedLine turn the same edge extension into scan quads, and the class keeps no fields
 * of its own.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.spatial.PointProvider;

import java.util.ArrayList;
import java.util.List;

class ScanLineBuilder {

	/**
	 * Builds the scan line quad between two offsets from the outer or inner edge
	 * of the group
	 */
	public static Quad createLine(RegionGroup group, boolean lshort, float count, float angle, float distance,
			float scanPrecision) {
		FloatChord _ep0 = null;
		FloatChord _ep1 = null;
		// With lshort the right edge is passed to extendLine as the leading edge, otherwise the
		// left edge; the two chords differ only in offset, |angle| for the first and |distance|
		// for the second, each with its sign passed as a separate flag.
		if (lshort) {
			_ep0 = LineGeometry.extendLine(group.rightEdge, group.leftEdge, group.score, count,
					MathUtils.abs(angle), angle < 0, scanPrecision);
			_ep1 = LineGeometry.extendLine(group.rightEdge, group.leftEdge, group.score, count,
					MathUtils.abs(distance), distance < 0, scanPrecision);
		} else {
			_ep0 = LineGeometry.extendLine(group.leftEdge, group.rightEdge, group.score, count,
					MathUtils.abs(angle), angle < 0, scanPrecision);
			_ep1 = LineGeometry.extendLine(group.leftEdge, group.rightEdge, group.score, count,
					MathUtils.abs(distance), distance < 0, scanPrecision);
		}

		// The two offset chords become opposite sides of the quadrangle, which is then scaled by
		// the group's score before being wrapped in a Quad.
		Quadrangle _quad = LineGeometry.alignQuads(_ep0, _ep1);
		_quad = LineGeometry.scaleQuad(_quad, group.score);

		Quad _line = new Quad(_quad);
		return _line;
	}

	/**
	 * Builds the same two chords as createLine. When a long enough edge is found among the source
	 * groups, each chord is widened to span that edge's projection, so the quad covers rows that
	 * reach past this group.
	 */
	public static Quad createAdjustedLine(RegionGroup group, boolean lshort, List<RegionGroup> _srcGroups, float count,
			float angle, float distance, float scanPrecision, float proportion, int minCount) {
		FloatChord _ep0 = null;
		FloatChord _ep1 = null;

		if (lshort) {
			_ep0 = LineGeometry.extendLine(group.rightEdge, group.leftEdge, group.score, count,
					MathUtils.abs(angle), angle < 0, scanPrecision);
			_ep1 = LineGeometry.extendLine(group.rightEdge, group.leftEdge, group.score, count,
					MathUtils.abs(distance), distance < 0, scanPrecision);
		} else {
			_ep0 = LineGeometry.extendLine(group.leftEdge, group.rightEdge, group.score, count,
					MathUtils.abs(angle), angle < 0, scanPrecision);
			_ep1 = LineGeometry.extendLine(group.leftEdge, group.rightEdge, group.score, count,
					MathUtils.abs(distance), distance < 0, scanPrecision);
		}

		// Null means no source edge beats this group's own edge by the required proportion, and
		// the chords are used unchanged.
		Chord _maxChord = findNearestSegment(group, lshort, _srcGroups, proportion, minCount);
		if (null != _maxChord) {
			_ep0 = clampEndpoints(_ep0, _maxChord);
			_ep1 = clampEndpoints(_ep1, _maxChord);
		}

		Quadrangle _quad = LineGeometry.alignQuads(_ep0, _ep1);
		_quad = LineGeometry.scaleQuad(_quad, group.score);

		Quad _line = new Quad(_quad);
		return _line;
	}

	/**
	 * Returns the two extreme points among the chord's ends and the projections of the maxChord
	 * ends onto the chord's line, which is the union of both spans along that line.
	 */
	protected static FloatChord clampEndpoints(FloatChord endpoint, Chord _maxChord) {
		Line _baseLine = new Line(endpoint.start, endpoint.end);

		FloatPoint _ep0 = PlaneGeometry.projectPointOntoLineF(PlaneGeometry.toFloatPoint(_maxChord.start), _baseLine).copy();
		FloatPoint _ep1 = PlaneGeometry.projectPointOntoLineF(PlaneGeometry.toFloatPoint(_maxChord.end), _baseLine).copy();

		FloatPoint[] _clamps = new FloatPoint[] { endpoint.start, endpoint.end, _ep0, _ep1 };

		FloatPoint _min = _clamps[0].copy();
		FloatPoint _max = _clamps[0].copy();

		double _dist = 0;

		// All four points lie on one line, so the point farthest from the first is one extreme and
		// the point farthest from that is the other. Example on the x axis: chord 0..10 with
		// projections -3 and 12; the first pass finds 12, the second finds -3, giving start 12 and
		// end -3, so the direction can come out reversed.
		for (int _i = 0; _i < _clamps.length; _i++) {
			double _cand = PlaneGeometry.distanceF(_min, _clamps[_i]);
			if (_dist < _cand) {
				_dist = _cand;
				_clamps[_i].copyTo(_max);
			}
		}
		// the farthest point becomes the start of the second search
		_max.copyTo(_min);

		_dist = 0;
		for (int _i = 0; _i < _clamps.length; _i++) {
			double _cand = PlaneGeometry.distanceF(_min, _clamps[_i]);
			if (_dist < _cand) {
				_dist = _cand;
				_clamps[_i].copyTo(_max);
			}
		}

		FloatChord _result = new FloatChord();
		_result.start = _min;
		_result.end = _max;

		return _result;
	}

	/**
	 * Returns a source edge long enough to widen this group's scan line, or null. The first pass
	 * finds the longest edge among at most minCount source groups, starting from the group's own
	 * edge length; right edges are scanned from the list end when lshort, left edges from the
	 * start otherwise. If proportion times that maximum does not exceed the own length, null is
	 * returned. Otherwise the second pass scans the whole list in the same order and returns the
	 * first edge at least that long. Example: own length 10, longest 20 and proportion 0.8 give
	 * 16, and the first edge of 16 or more wins.
	 */
	protected static Chord findNearestSegment(RegionGroup group, boolean lshort, List<RegionGroup> _srcGroups,
			float proportion, int minCount) {
		if (_srcGroups.size() <= 0)
			return null;

		int _n = 0;
		Chord _maxChord = null;
		double _dist = 0;

		if (lshort) {
			// max dist segment
			_maxChord = new Chord(group.rightEdge);
			_dist = PlaneGeometry.distance(_maxChord.start, _maxChord.end);
			for (int i = _srcGroups.size() - 1; 0 <= i; i--) {
				RegionGroup _g = _srcGroups.get(i);
				Chord _chord = _g.rightEdge;
				double _d = PlaneGeometry.distance(_chord.start, _chord.end);
				if (_dist < _d) {
					Chord _longest = _chord;
					_dist = _d;
				}

				// The counter is pre-incremented, so minCount 3 examines three groups, while
				// minCount 0 or 1 examines just one.
				if (minCount <= ++_n)
					break;
			}

		} else {
			// max dist segment
			_maxChord = new Chord(group.leftEdge);
			_dist = PlaneGeometry.distance(_maxChord.start, _maxChord.end);
			for (int i = 0; i < _srcGroups.size(); i++) {
				RegionGroup _g = _srcGroups.get(i);
				Chord _chord = _g.leftEdge;
				double _d = PlaneGeometry.distance(_chord.start, _chord.end);
				if (_dist < _d) {
					Chord _longest = _chord;
					_dist = _d;
				}

				if (minCount <= ++_n)
					break;
			}
		}

		double _own = PlaneGeometry.distance(_maxChord.start, _maxChord.end);
		_dist = proportion * _dist;

		if (_dist <= _own)
			return null;

		_maxChord = null;

		if (lshort) {
			for (int i = _srcGroups.size() - 1; 0 <= i; i--) {
				RegionGroup _g = _srcGroups.get(i);
				Chord _chord = _g.rightEdge;
				if (_dist <= PlaneGeometry.distance(_chord.start, _chord.end)) {
					_maxChord = _chord;
					break;
				}
			}
		} else {
			for (int i = 0; i < _srcGroups.size(); i++) {
				RegionGroup _g = _srcGroups.get(i);
				Chord _chord = _g.leftEdge;
				if (_dist <= PlaneGeometry.distance(_chord.start, _chord.end)) {
					_maxChord = _chord;
					break;
				}
			}
		}

		return _maxChord;
	}

	/**
	 * Keeps the segments whose start points (when lshort) or end points lie within f0Distance of
	 * the shifted baseline; the lshort flag also picks which endpoint is projected.
	 */
	public static List<Region> filterCandidates(RegionGroup group, List<Region> _segments, boolean lshort,
			float f0Angle, float f0Distance, float scanPrecision) {

		List<Region> _filterSegments = filterByProjection(group, _segments, lshort, lshort, f0Angle, f0Distance,
				scanPrecision);

		return _filterSegments;

	}

	public static List<Region> filterByProjection(RegionGroup group, List<Region> _segments, boolean lshort,
			boolean lproj, float f0Angle, float f0Distance, float scanPrecision) {
		List<Region> _filterSegments = new ArrayList<Region>();
		List<FloatPoint> _pts = null;

		// Without a group there is no baseline, so the input list itself is returned rather than a
		// filtered copy.
		if (null == group)
			return _segments;

		// The baseline receives scanPrecision as its scan length, while f0Distance serves only as
		// the distance cutoff below.
		final Line _line = computeBaseline(group, lshort, f0Angle, scanPrecision);

		_pts = new ArrayList<FloatPoint>(_segments.size());
		if (lproj) {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).startPoint));
		} else {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).endPoint));
		}

		// Distances are absolute, so segments on either side of the line are treated alike, and
		// the output keeps the input order.
		List<Double> _dists = PlaneGeometry.projectPointsFAbs(_pts, _line);

		for (int i = 0; i < _segments.size(); i++) {
			double _d = _dists.get(i);
			if (_d <= f0Distance)
				_filterSegments.add(_segments.get(i));
		}

		return _filterSegments;
	}

	/**
	 * Works like findNextSegment but without adjusting the group or ranking candidates. Returns
	 * every group near the baseline shifted by the estimated offset, or an empty list when the
	 * shift exceeds three times the group's extent. The endpoint tolerance is max(0.5·extent,
	 * 1.4).
	 */
	public static List<RegionGroup> extendCandidates(RegionGroup group, ByteBitmap page, List<Region> _segments,
			List<RegionGroup> _groups, boolean lshort, boolean s0uq, float f0Angle, float f0Distance) {

		// extended line
		final Line _line = computeBaseline(group, lshort, f0Angle, f0Distance);

		// find outer (usual: right and left side)
		FloatPoint _in = new FloatPoint();
		if (lshort) {
			// inner line based
			_in = new FloatPoint((group.leftEdge.start.getX() + group.leftEdge.end.getX()) / 2,
					(group.leftEdge.start.getY() + group.leftEdge.end.getY()) / 2);
		} else {
			// outer line based
			_in = new FloatPoint((group.rightEdge.start.getX() + group.rightEdge.end.getX()) / 2,
					(group.rightEdge.start.getY() + group.rightEdge.end.getY()) / 2);
		}
		// After this step the reference edge midpoint lies at zero or negative projected distance,
		// so positive distances point away from it whichever way the line runs.
		double _sgn = 1;
		// flip the sign when the edge midpoint lies on the non-negative side of the line
		if (0 <= PlaneGeometry.projectedDistanceF(_in, _line))
			_sgn = -1;

		List<FloatPoint> _pts = new ArrayList<FloatPoint>(_segments.size());
		if (s0uq) {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).startPoint));
		} else {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).endPoint));
		}

		List<Double> _dist = PlaneGeometry.projectPointsF(_pts, _line);

		if (_sgn < 0) {
			for (int i = 0; i < _dist.size(); i++)
				_dist.set(i, _dist.get(i) * _sgn);
		}

		// Half the module estimate is how many endpoints must cluster around one offset for
		// estimateOffset to accept it early; for example, 8 gives 4.
		int _minCount = estimateModuleCount(group) / 2;

		// Tries offsets of 0, 0.5, -0.5 and 1 times the extent with a window of 0.35 extent, and
		// needs at least 5 supporting endpoints in the fallback.
		double _offset = estimateOffset(_dist, group.extent, new double[] { 0, 0.5, -0.5, 1 }, 0.35, _minCount,
				5);

		// A shift beyond three times the extent ends the search; this includes the large negative
		// value estimateOffset returns when no offset has enough support.
		if (group.extent * 3.0 < MathUtils.abs(_offset)) {
			List<RegionGroup> _cands = new ArrayList<RegionGroup>();
			return _cands;
		}

		// extended line
		final Line _eline = computeBaseline(group, lshort, (float) (f0Angle + _offset), f0Distance);

		List<RegionGroup> _cands = filterSegments(_eline, page, _groups, s0uq,
				MathUtils.max(group.extent * 0.5f, 1.4f));

		return _cands;
	}

	/**
	 * Picks the best candidate group along the shifted scan line and merges its
	 * neighbours into its summaries
	 */
	public static RegionGroup findNextSegment(RegionGroup group, ByteBitmap page, List<Region> _segments,
			List<RegionGroup> _groups, boolean lshort, boolean s0uq, float f0Angle, float f0Distance,
			float scanPrecision) {
		// The bounds for adjustRegion scale with the extent but have floors: extent 5 gives dx 3
		// and dy 1, while extent 1 gives 1.2 and 0.55.
		float _dx = MathUtils.max(group.extent * 0.6f, 1.2f);
		float _dy = MathUtils.max(group.extent * 0.2f, 0.55f);
		// Runs before computeBaseline, which reads the group's edges.
		adjustRegion(group, lshort, f0Distance, _dx, _dy);

		// extended line
		final Line _line = computeBaseline(group, lshort, f0Angle, f0Distance);

		// find outer (usual: right and left side)
		FloatPoint _in = new FloatPoint();
		if (lshort) {
			// inner line based
			_in = new FloatPoint((group.leftEdge.start.getX() + group.leftEdge.end.getX()) / 2,
					(group.leftEdge.start.getY() + group.leftEdge.end.getY()) / 2);
		} else {
			// outer line based
			_in = new FloatPoint((group.rightEdge.start.getX() + group.rightEdge.end.getX()) / 2,
					(group.rightEdge.start.getY() + group.rightEdge.end.getY()) / 2);
		}
		double _sgn = 1;
		// flip the sign when the edge midpoint lies on the non-negative side of the line
		if (0 <= PlaneGeometry.projectedDistanceF(_in, _line))
			_sgn = -1;

		List<FloatPoint> _pts = new ArrayList<FloatPoint>(_segments.size());
		if (s0uq) {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).startPoint));
		} else {
			for (int i = 0; i < _segments.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(_segments.get(i).endPoint));
		}

		List<Double> _dist = PlaneGeometry.projectPointsF(_pts, _line);

		if (_sgn < 0) {
			for (int i = 0; i < _dist.size(); i++)
				_dist.set(i, _dist.get(i) * _sgn);
		}

		int _minCount = estimateModuleCount(group) / 2;

		double _offset = estimateOffset(_dist, group.extent, new double[] { 0, 0.5, -0.5, 1 }, 0.35, _minCount,
				5);

		// When there is no usable shift there is no next segment, and the caller gets null.
		if (group.extent * 3.0 < MathUtils.abs(_offset))
			return null;

		// extended line
		final Line _eline = computeBaseline(group, lshort, (float) (f0Angle + _offset), f0Distance);

		// The 1.1 floor keeps candidates closer to the line than the 1.4 floor in
		// extendCandidates.
		List<RegionGroup> _cands = filterSegments(_eline, page, _groups, s0uq,
				MathUtils.max(group.extent * 0.5f, 1.1f));

		if (_cands.size() <= 0)
			return null;

		// The winner is the candidate with the highest scoreCandidate value relative to the
		// current group.
		RegionGroup _next = pickBest(group, _cands);

		// The candidate list doubles as the neighbour pool; scanPrecision is the minimum angle gap
		// for an extra merge and 0.7 the minimum region-count ratio.
		mergeNeighbours(group, _next, _cands, scanPrecision, 0.7f);

		// The chosen group gets the same bounds check, and possibly the same side rebuild, as the
		// starting group.
		adjustRegion(_next, lshort, f0Distance, _dx, _dy);

		return _next;
	}

	/**
	 * Calls LineAligner.buildSide with the negated lshort flag only when isWithinBounds reports
	 * that the endpoints spread too far from the reference line; otherwise the group is left
	 * unchanged.
	 */
	protected static void adjustRegion(RegionGroup group, boolean lshort, float f0Distance, float _dx, float _dy) {
		if (!isWithinBounds(group, lshort, f0Distance, _dx, _dy))
			return;

		LineAligner.buildSide(group, !lshort, 1);
	}

	/**
	 * Returns true only when the endpoints are scattered: the largest absolute distance from the
	 * reference line must exceed dx and the mean distance must exceed dy. An empty group gives 0
	 * for both and so returns false for positive bounds.
	 */
	protected static boolean isWithinBounds(RegionGroup group, boolean lshort, float f0Distance, float _dx, float _dy) {
		Chord _base = group.leftEdge;
		if (lshort)
			_base = group.rightEdge;

		Line _line = null;
		// An edge longer than f0Distance defines the line directly; a shorter edge is replaced by
		// a line through its midpoint, built from the group's score used as a normal angle.
		if (f0Distance < PlaneGeometry.distance(_base.start, _base.end)) {
			_line = new Line(_base.start, _base.end);
		} else {
			FloatPoint _mid = new FloatPoint((_base.start.getX() + _base.end.getX()) / 2.0f,
					(_base.start.getY() + _base.end.getY()) / 2.0f);
			_line = PlaneGeometry.lineFromNormalAngle(group.score, _mid);
		}

		List<FloatPoint> _pts = new ArrayList<FloatPoint>(group.regions.size());
		// With lshort the right edge is the reference and region end points are measured;
		// otherwise the left edge is the reference and start points are measured.
		if (lshort) {
			for (int i = 0; i < group.regions.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(group.regions.get(i).endPoint));
		} else {
			for (int i = 0; i < group.regions.size(); i++)
				_pts.add(PlaneGeometry.toFloatPoint(group.regions.get(i).startPoint));
		}

		List<Double> _dist = PlaneGeometry.projectPointsFAbs(_pts, _line);

		double _delta = 0;
		double _avrg = 0;

		for (int i = 0; i < _dist.size(); i++) {
			double _d = _dist.get(i);
			if (_delta < _d)
				_delta = _d;
			_avrg += _d;
		}

		if (0 < _dist.size())
			_avrg = _avrg / _dist.size();

		if (_dx < _delta && _dy < _avrg)
			return true;
		else
			return false;
	}

	/**
	 * Adds the summary of next to the list; an entry with the same group id is
	 * replaced when the new score is higher and keeps the larger strength
	 */
	protected static void mergeEntry(RegionGroup next, List<RegionGroup.GroupSummary> _cands) {
		// Entries are matched by pass value alone. The first entry with the same pass is replaced
		// when its angle is lower than the new summary's, and in either case it ends up with the
		// larger of the two regionCount values. A pass with no entry yet is appended, so this
		// method alone never puts two entries for one pass into the list.
		RegionGroup.GroupSummary _src = new RegionGroup.GroupSummary(next);

		for (int i = 0; i < _cands.size(); i++) {
			RegionGroup.GroupSummary _dst = _cands.get(i);
			if (_dst.pass != _src.pass)
				continue;

			if (_dst.angle < _src.angle)
				_cands.set(i, _src);

			// _dst still refers to the old entry, so after a replacement this takes the larger of
			// the new and old counts; without a replacement it compares the entry with itself.
			_cands.get(i).regionCount = MathUtils.max(_cands.get(i).regionCount, _dst.regionCount);
			return;
		}

		_cands.add(_src);
	}

	/**
	 * Merges the close neighbours of next from the same layer into its summaries
	 */
	public static void mergeNeighbours(RegionGroup group, RegionGroup next, List<RegionGroup> s0srcs, float s0delta,
			float fscore) {
		// A neighbour must come from a different pass, have regions, share the level of next's
		// first region, and have its origin within max(1.5·next.extent, 3). The highest-angle
		// neighbour is merged. Others are merged when their region count is at least fscore times
		// next's and their angle exceeds next's by at least s0delta. If any neighbour meets the
		// count ratio, pickBest's choice among all neighbours is merged as well.
		if (next.regions.size() < 1)
			return;

		int _n = next.regions.get(0).level;
		List<RegionGroup> _neighs = new ArrayList<RegionGroup>();

		RegionGroup _gr = null;

		// filter neighbours
		for (int i = 0; i < s0srcs.size(); i++) {
			_gr = s0srcs.get(i);
			if (_gr.pass.intValue() == next.pass.intValue())
				continue;

			if (_gr.regions.size() < 1)
				continue;

			if (_gr.regions.get(0).level != _n)
				continue;

			// check distance
			float _dist = (float) PlaneGeometry.distance(next.origin, _gr.origin);
			// Example: an extent of 1.6 gives a radius of 3.0 from the floor, and an extent of 4
			// gives 6.
			if (MathUtils.max(next.extent * 1.5f, 3.0f) < _dist)
				continue;

			_neighs.add(_gr);
		}

		if (_neighs.size() < 1)
			return;

		// check scores
		RegionGroup _bigger = _neighs.get(0);
		for (int i = 0; i < _neighs.size(); i++) {
			RegionGroup _gr2 = _neighs.get(i);
			if (_bigger.angle < _gr2.angle)
				_bigger = _gr2;
		}

		mergeEntry(_bigger, next.segments);

		// rest of segments
		List<RegionGroup> _rest = new ArrayList<RegionGroup>();
		for (int i = 0; i < _neighs.size(); i++) {
			RegionGroup _gr2 = _neighs.get(i);

			float _delta = _gr2.angle - next.angle;
			// Float division: 6 regions against next's 10 gives 0.6, which fails the 0.7 passed by
			// findNextSegment.
			float _way = (float) _gr2.regions.size() / next.regions.size();

			if (_way < fscore)
				continue;

			_rest.add(_gr2);

			// Neighbours that meet the ratio but have an angle gap below s0delta still count in
			// _rest, so they can trigger the pickBest merge below.
			if (_delta < s0delta)
				continue;

			mergeEntry(_gr2, next.segments);
		}

		if (0 < _rest.size()) {
			// Ranks against the original group, not next, and over all neighbours rather than only
			// those in _rest.
			RegionGroup _nextGroup = pickBest(group, _neighs);
			if (null != _nextGroup)
				mergeEntry(_nextGroup, next.segments);
		}
	}

	/**
	 * Ties keep the earlier candidate, because only a strictly higher score replaces the current
	 * best; null entries after the first are skipped.
	 */
	public static RegionGroup pickBest(RegionGroup group, List<RegionGroup> _cands) {
		if (_cands.size() <= 0)
			return null;

		RegionGroup _best = _cands.get(0);
		// A null first entry keeps this very low starting score; if every other entry is also
		// null, null is returned.
		double _value = -2.147483647E9;

		if (null != _best)
			_value = scoreCandidate(group, _best);

		for (int i = 1; i < _cands.size(); i++) {
			RegionGroup _cand = _cands.get(i);
			if (null == _cand)
				continue;

			double _cvalue = scoreCandidate(group, _cand);
			if (_value < _cvalue) {
				_value = _cvalue;
				_best = _cand;
			}
		}

		return _best;
	}

	/**
	 * Caps the longer of the two edges' Bresenham lengths by the number of regions; for example,
	 * edge lengths 12 and 10 with 8 regions give 8.
	 */
	protected static int estimateModuleCount(RegionGroup group) {
		return MathUtils.min(MathUtils.max(BresenhamSampler.lineLength(group.leftEdge.start, group.leftEdge.end),
				BresenhamSampler.lineLength(group.rightEdge.start, group.rightEdge.end)), group.regions.size());
	}

	/**
	 * Multiplies three factors: the ratio of the log region counts, a contrast term from src.angle
	 * clamped to 0.01..0.65, and an extent penalty that reaches zero when the extents differ by
	 * half of group.extent and goes negative beyond that. Example: 8 regions against 16, angle
	 * 0.8, extents 5 and 4 give 0.75 × 0.5 × 0.5 = 0.1875.
	 */
	public static double scoreCandidate(RegionGroup group, RegionGroup src) {
		double _ctrst = src.angle;
		if (0.95 < _ctrst)
			_ctrst = 0.95;
		_ctrst = _ctrst - 0.3;
		if (_ctrst < 0.01)
			_ctrst = 0.01;

		double _fscore = MathUtils.log(src.regions.size()) / MathUtils.log(group.regions.size()) * _ctrst
				* (1.0 - 2.0 * (MathUtils.abs(src.extent - group.extent) / group.extent));
		return _fscore;
	}

	/**
	 * For each non-empty group, measures region start points (when s0uq) or end points against the
	 * line and keeps the regions within s0dist. Groups with no close region are dropped, and fully
	 * close groups are kept as they are. Partly close groups become a trimmed group with the same
	 * decode type and pass.
	 */
	protected static List<RegionGroup> filterSegments(Line _line, ByteBitmap page, List<RegionGroup> segments,
			boolean s0uq, float s0dist) {

		List<FloatPoint> _pts = null;
		List<Double> _dists = null;

		List<RegionGroup> _cands = new ArrayList<RegionGroup>();
		RegionGroup _rgr = null;
		List<Region> _psegs = null;

		for (int i = 0; i < segments.size(); i++) {
			_rgr = segments.get(i);
			if (0 == _rgr.regions.size())
				continue;

			_pts = new ArrayList<FloatPoint>(_rgr.regions.size());
			if (s0uq) {
				for (int j = 0; j < _rgr.regions.size(); j++)
					_pts.add(PlaneGeometry.toFloatPoint(_rgr.regions.get(j).startPoint));
			} else {
				for (int j = 0; j < _rgr.regions.size(); j++)
					_pts.add(PlaneGeometry.toFloatPoint(_rgr.regions.get(j).endPoint));
			}

			_dists = PlaneGeometry.projectPointsFAbs(_pts, _line);

			// filter segments
			_psegs = new ArrayList<Region>();
			for (int j = 0; j < _dists.size(); j++) {
				double _d = _dists.get(j);
				if (_d <= s0dist)
					_psegs.add(_rgr.regions.get(j));
			}

			if (_psegs.size() == 0)
				continue;
			if (_psegs.size() == _rgr.regions.size()) {
				_cands.add(_rgr);
				continue;
			}

			// trim full size to partial
			RegionGroup _npart = new RegionGroup(_rgr.decodeType, _rgr.pass.intValue());
			_npart.regions.addAll(_psegs);

			// measureRow runs on the trimmed group before the minimum-points filter with default
			// options; a trimmed group that the filter removes is dropped.
			LineAligner.measureRow(_npart);

			List<RegionGroup> _group = new ArrayList<RegionGroup>();
			_group.add(_npart);

			List<RegionGroup> _cgroup = RegionFilter.filterByMinPoints(_group,
					new RegionFilter.FilterOptions());

			if (_cgroup.size() <= 0)
				continue;

			double _part = _npart.regions.size();
			double _full = _rgr.regions.size();

			// Example: 5 of 10 regions close (0.5) keeps the original group, while 3 of 10 (0.3)
			// keeps the trimmed group after alignRow grows it on the page.
			if (0.4 < (_part / _full)) {
				// use original not trimmed
				_cands.add(_rgr);
				continue;
			}

			// grow the trimmed group on the page
			LineAligner.alignRow(_npart, page, 0);
			_cands.add(_npart);
		}

		return _cands;
	}

	/**
	 * @param _dist ~ scan line to candidate segment distances
	 */
	protected static double estimateOffset(List<Double> _dist, double diff, double[] s0s, double _delta,
			int _minCount, int affine) {
		double _sub = 0;
		int _cnt = 0;

		double _est = 0;
		double _offset = 0;

		// Extents below 1 count as 1, so the trial offsets and the window never fall below their
		// factors times one.
		diff = (diff < 1 ? 1 : diff);
		double _delta_ee = diff * _delta;

		double[] _offsets = new double[s0s.length];
		int[] _counts = new int[s0s.length];

		int _n = -1;
		for (int i = 0; i < s0s.length; i++) {
			// Each trial starts at a fixed fraction of the extent; extent 4 with fractions 0, 0.5,
			// -0.5 and 1 tries 0, 2, -2 and 4 with a window of 0.35·4 = 1.4.
			_est = s0s[i] * diff;

			// estimate line - segments offsets to adjust offset estimation
			_cnt = 0;
			_sub = 0;
			for (int j = 0; j < _dist.size(); j++) {
				_offset = _dist.get(j) - _est;
				double _abs = _offset;
				if (_abs < 0)
					_abs = -_abs;
				// Distances inside the trial's window add their residual, and the trial moves by
				// the mean residual. Example: distances 0.5, -0.3 and 1.0 around trial 0 all fit,
				// the residuals sum to 1.2, and the estimate becomes 0.4.
				if (_abs <= _delta_ee) {
					_sub += _offset;
					_cnt++;
				}
			}

			// average out the estimate
			_est += _sub / _cnt;
			_offsets[i] = _est;
			_counts[i] = _cnt;

			// The first trial backed by at least _minCount distances is returned at once, so trial
			// order sets priority.
			if (_cnt >= _minCount)
				return _est;
		}

		// Otherwise the fallback threshold is half the best count, but no less than affine, and
		// the first trial in order that meets it wins. Example: counts 2, 8, 3 and 6 with affine 5
		// give max(4, 5) = 5, which returns the second trial's offset.
		_n = 0;
		for (int i = 0; i < _counts.length; i++) {
			if (_counts[_n] < _counts[i])
				_n = i;
		}

		_cnt = _counts[_n] / 2; // reduce to the half
		_cnt = MathUtils.max(_cnt, affine);

		for (int i = 0; i < _counts.length; i++) {
			if (_cnt <= _counts[i])
				return _offsets[i];
		}

		// When no trial reaches the threshold, this large negative value is returned, and the
		// callers' extent check treats it as out of range.
		return -2.147483647E9;
	}

	/**
	 * Computes the shifted baseline along the outer or inner edge of the group.
	 */
	protected static Line computeBaseline(RegionGroup group, boolean lshort, float f0Angle, float f0scan) {
		FloatChord _pts = null;
		double _diff = 0;

		// The base edge length plus one is compared with f0scan. A shorter edge passes half the
		// shortfall as the count to extendLine; otherwise the count is 0. Example: edge length 9
		// and f0scan 20 give a shortfall of 10 and a count of 5.
		if (lshort) {
			_diff = 1 + PlaneGeometry.distance(group.rightEdge.start, group.rightEdge.end);
			float _cns = 0;
			if (_diff < f0scan) {
				_diff = MathUtils.abs(f0scan - _diff);
				_cns = (float) _diff / 2.0f;
			}

			// The magnitude and sign of f0Angle are passed separately, the same way createLine
			// calls extendLine.
			_pts = LineGeometry.extendLine(group.rightEdge, group.leftEdge, group.score, _cns,
					MathUtils.abs(f0Angle), f0Angle < 0, f0scan);
		} else {
			_diff = PlaneGeometry.distance(group.leftEdge.start, group.leftEdge.end) + 1;
			float _cns = 0;
			if (_diff < f0scan) {
				_diff = MathUtils.abs(f0scan - _diff);
				_cns = (float) _diff / 2.0f;
			}

			_pts = LineGeometry.extendLine(group.leftEdge, group.rightEdge, group.score, _cns,
					MathUtils.abs(f0Angle), f0Angle < 0, f0scan);
		}

		return new Line(_pts.start, _pts.end);
	}

	/**
	 * Adapts a point to PointProvider by storing an integer point produced by
	 * PlaneGeometry.toIntPoint.
	 */
	protected static class ScanPoint implements PointProvider {
		protected IntPoint point = new IntPoint();

		public ScanPoint(FloatPoint point) {
			PlaneGeometry.toIntPoint(point).copyTo(this.point);
		}

		/**
		 * The returned list keeps the input order, with one wrapper per point.
		 */
		public static List<ScanPoint> wrapAll(List<FloatPoint> points) {
			List<ScanPoint> _samples = new ArrayList<ScanPoint>();
			for (int i = 0; i < points.size(); i++)
				_samples.add(new ScanPoint(points.get(i).copy()));
			return _samples;
		}

		/**
		 * Point location.
		 */
		@Override
		public IntPoint getPoint() {
			// Returns the stored point itself, so a caller that mutates it changes this wrapper.
			return point;
		}
	}

}
