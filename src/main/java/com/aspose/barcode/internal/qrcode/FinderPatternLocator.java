/*
 * Static helpers that locate and check the square finder marks of a QR symbol from candidate
 * pattern measurements. isValidPattern tests whether three pattern centres form a right angle with
 * consistent sides. The estimate methods turn centre distances and per-pattern module counts into
 * a module size and a symbol width in modules. matchCandidates pairs region masks into contours,
 * and the quad builders project corner points from a centre. traceSegments and traceEdgeSegments
 * turn sampled lines into run lists. No state is shared between calls; findRegions writes into the
 * grid it is given, and matchCandidates sets Region.used flags.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteGrid;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detector.PatternCandidate;
import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.RegionLabeler;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.PointProvider;

import java.util.ArrayList;
import java.util.List;

public class FinderPatternLocator
{
	/**
	 * Result of the module estimators: a symbol width in modules and a module size in pixels.
	 */
	static class Estimate
	{
		public float dimension = 0;
		public float moduleSize = 0;
	}

	/**
	 * Filled by estimateDimension: xScale holds the averaged dimension, yScale the module size
	 * along the first-to-second side, and angle the module size along the first-to-third side.
	 */
	static class Dimensions
	{
		public float xScale = 0;
		public float yScale = 0;
		public float angle = 0;
	}

	/**
	 * A paired outer and inner region in image coordinates: the anchor is the midpoint of their
	 * centroids, and the points are both regions' pixels together.
	 */
	static class Contour
	{
		public FloatPoint anchor = new FloatPoint(0, 0);
		public List<IntPoint> contourPoints = new ArrayList<>();
		public QuadBounds contourLattice = null;
	}

	static class EdgeSet
	{
		public PatternCandidate leftPattern = null;
		public Line leftLine = null;
		public PatternCandidate rightPattern = null;
		public Line rightLine = null;
	}

	/**
	 * A pattern whose two measured segments have been sorted against a reference line: horizontal
	 * is the segment closer in direction to it.
	 */
	public static class FinderCandidate
	{
		public PatternCandidate horizontal = null;
		public PatternCandidate vertical = null;
		public FloatPoint center = new FloatPoint();
	}

	public static class Region implements PointProvider
	{
		public List<IntPoint> points = new ArrayList<>();
		public FloatPoint origin = new FloatPoint(0, 0);
		public QuadBounds lattice = null;
		/**
		 * Set by matchCandidates once this region has been paired, so no second outer region can
		 * claim it.
		 */
		public boolean used = false;

		@Override
		public IntPoint getPoint()
		{
			return PlaneGeometry.toIntPoint(origin.copy());
		}
	}

	public static FinderCandidate orientPattern(PatternSet pattern, Line line)
	{
		FinderCandidate result = new FinderCandidate();

		Line first = new Line(pattern.firstPattern.start, pattern.firstPattern.end);
		// The segment with the smaller angle difference to the line is treated as horizontal; on a
		// tie the first segment keeps that role, because the swap below needs a strict less-than.
		float angleFirst = ObjectConverter.toFloat(PlaneGeometry.angleDifference(line.getAngle(), first.getAngle()),
				14);

		Line second = new Line(pattern.secondPattern.start, pattern.secondPattern.end);
		float angleSecond = ObjectConverter.toFloat(
				PlaneGeometry.angleDifference(line.getAngle(), second.getAngle()), 14);

		pattern.origin.copyTo(result.center);
		result.horizontal = pattern.firstPattern;
		result.vertical = pattern.secondPattern;
		if (angleSecond < angleFirst)
		{
			result.horizontal = pattern.secondPattern;
			result.vertical = pattern.firstPattern;
		}
		return result;
	}

	public static FinderCandidate orientPatternByPoints(PatternSet pattern, FloatPoint p1, FloatPoint p2)
	{
		return orientPattern(pattern, new Line(p1, p2));
	}

	/**
	 * Averages the symbol dimension from the first-to-second and first-to-third pairs, then
	 * measures the module size along each side using that shared dimension, so both sides agree on
	 * the module count.
	 */
	public static Dimensions estimateDimension(PatternSet first, PatternSet second, PatternSet third)
	{
		Dimensions dims = new Dimensions();
		Estimate st12 = estimateModuleSize(first, second);
		Estimate st13 = estimateModuleSize(first, third);
		float dimension = (st12.dimension + st13.dimension) / 2.0f;

		Estimate st1 = estimateModuleSizeAt(dimension, first.origin.copy(), second.origin.copy());
		Estimate st2 = estimateModuleSizeAt(dimension, first.origin.copy(), third.origin.copy());
		dims.xScale = dimension;
		dims.yScale = st1.moduleSize;
		dims.angle = st2.moduleSize;
		return dims;
	}

	public static Estimate estimateModuleSize(PatternSet first, PatternSet second)
	{
		Estimate result = new Estimate();
		double distance = PlaneGeometry.distanceF(first.origin, second.origin);
		FinderCandidate c1 = orientPatternByPoints(first, first.origin, second.origin);
		FinderCandidate c2 = orientPatternByPoints(second, first.origin, second.origin);
		// Mean of the two counts divided by 7, giving pixels per module; for counts 70 and 70 this
		// gives sum = 10.
		double sum = (c1.horizontal.moduleCount + c2.horizontal.moduleCount) / 14.0;
		// Centre-to-centre distance in modules plus 7 for the two half patterns outside the
		// centres; a distance of 180 with sum 10 gives 18 + 7 = 25.
		result.dimension = ObjectConverter.toFloat(distance / sum, 14) + 7.0f;
		result.moduleSize = ObjectConverter.toFloat(sum, 14);
		return result;
	}

	public static Estimate estimateModuleSizeAt(float dimension, FloatPoint p1, FloatPoint p2)
	{
		Estimate result = new Estimate();
		result.dimension = dimension;
		double distance = PlaneGeometry.distanceF(p1, p2);
		// Inverse of estimateModuleSize, with dimension above 7 required: for dimension 25 and
		// distance 179 this gives 180 / 18 = 10 pixels per module.
		result.moduleSize = ObjectConverter.toFloat((distance + 1.0) / (dimension - 7.0), 14);

		return result;
	}

	public static boolean isValidPattern(BarcodeImage image)
	{
		// 0.08726646 radians is 5 degrees; the side error below is held to this same bound, while
		// the hypotenuse error uses 0.05.
		float maxTriangleError = 0.08726646f;
		float maxSideDifferenceError = 0.05f;

		double triangleError = MathUtils.abs(
				(Math.PI / 2.0) - PlaneGeometry.absAngleAtVertexF(image.topLeftPattern.origin, image.topRightPattern.origin, image.bottomLeftPattern.origin));

		FinderCandidate c12 = orientPatternByPoints(image.topLeftPattern, image.topLeftPattern.origin, image.topRightPattern.origin);
		FinderCandidate c21 = orientPatternByPoints(image.topRightPattern, image.topLeftPattern.origin, image.topRightPattern.origin);

		float m12 = (c12.horizontal.moduleCount + c21.horizontal.moduleCount) / 2.0f;
		float d12 = (float) PlaneGeometry.distanceF(image.topLeftPattern.origin, image.topRightPattern.origin) + 1.0f;

		FinderCandidate c13 = orientPatternByPoints(image.topLeftPattern, image.topLeftPattern.origin, image.bottomLeftPattern.origin);
		FinderCandidate c31 = orientPatternByPoints(image.bottomLeftPattern, image.topLeftPattern.origin, image.bottomLeftPattern.origin);

		float m13 = (c13.horizontal.moduleCount + c31.horizontal.moduleCount) / 2.0f;
		float d13 = (float) PlaneGeometry.distanceF(image.topLeftPattern.origin, image.bottomLeftPattern.origin) + 1.0f;

		float d23 = ObjectConverter.toFloat(PlaneGeometry.distanceF(image.topRightPattern.origin, image.bottomLeftPattern.origin), 14) +
				1.0f;

		float maxModules = MathUtils.max(m12, m13);

		// Rescales both sides to the larger module count, so patterns with slightly different
		// module sizes still compare; for d12 = 201, m12 = 10, d13 = 211, m13 = 10.5, d12a becomes
		// 211.05 against 211, an error near 0.0002.
		float d12a = d12 / m12 * maxModules;
		float d13a = d13 / m13 * maxModules;

		float sideError = MathUtils.abs(d12a - d13a) / MathUtils.max(d12a, d13a);

		// Pythagorean check: with a right angle at the shared corner, the third side should match
		// the hypotenuse of the other two within 5 percent.
		float di = ObjectConverter.toFloat(MathUtils.sqrt(d12 * d12 + d13 * d13), 14);
		float hypotenuseError = MathUtils.abs(di - d23) / MathUtils.max(di, d23);

		boolean result = true;
		if (maxTriangleError < triangleError)
			result = false;

		if (maxTriangleError < sideError)
			result = false;

		if (maxSideDifferenceError < hypotenuseError)
			result = false;

		return result;
	}

	/**
	 * Flood-fills each 4-or-8 connected zero area as RegionLabeler spreads it, labelling visited
	 * pixels 1 in the given grid, so the grid is changed by the call and cannot be scanned again.
	 */
	public static List<Region> findRegions(ByteGrid bitmap)
	{
		List<Region> regions = new ArrayList<>();

		byte[] data = bitmap.getData();

		int width = bitmap.getWidth();

		// Each still unvisited zero pixel seeds a new region; visited pixels are marked with 1.
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			for (int x = 0; x < width; x++)
			{
				int index = y * width + x;
				if (data[index] == 0)
				{
					data[index] = 1;

					Region region = new Region();

					List<IntPoint> seeds = new ArrayList<>();
					seeds.add(new IntPoint(x, y));
					// The last argument caps the region at the whole grid, so a single region may
					// cover every pixel.
					RegionLabeler.spreadByteLabels(bitmap, seeds, (byte) 1, false, region.points,
							bitmap.getWidth() * bitmap.getHeight());

					PlaneGeometry.centroid(region.points).getExactPoint().copyTo(region.origin);
					region.lattice = new QuadBounds(region.points);
					regions.add(region);
				}
			}
		}

		return regions;
	}

	/**
	 * Outer regions come from the mask built for -1, inner ones from the mask built for 0; each
	 * outer region about three times width by height is paired with the first unused inner region
	 * near its centre and about width by height in size.
	 */
	public static List<Contour> matchCandidates(IntPoint origin, ByteBitmap bitmap, float width, float height)
	{
		List<Contour> contours = new ArrayList<>();

		ByteGrid bitmap1 = RegionLabeler.buildMask(bitmap, (byte) 0);
		ByteGrid bitmap2 = RegionLabeler.buildMask(bitmap, (byte) -1);

		List<Region> regions = findRegions(bitmap1);
		List<Region> finders = findRegions(bitmap2);

		final float dx = 0.5f;
		// Inner centroids may be at most half the smaller expected side from the outer centroid,
		// but never less than 1.5 pixels.
		float d = dx * MathUtils.min(width, height);
		if (d < 1.5f)
			d = 1.5f;

		for (int i = 0; i < finders.size(); i++)
		{
			Region finder = finders.get(i);
			IntRect bounds = finder.lattice.toRect().copy();

			float dw;
			float errW;

			dw = MathUtils.abs(bounds.getWidth() - 3.0f * width);
			errW = dw / (3.0f * width);
			// A size is rejected only when it is both more than 2 pixels and more than 20 percent
			// off; with width 10, a 35-pixel side passes (5 off, 16.7 percent) while 37 fails (7
			// off, 23.3 percent).
			if (2.0f < dw && 0.20f < errW)
				continue;

			dw = MathUtils.abs(bounds.getHeight() - 3.0f * height);
			errW = dw / (3.0f * height);
			if (2.0f < dw && 0.20f < errW)
				continue;

			Region match = null;
			for (int j = 0; j < regions.size(); j++)
			{
				Region region = regions.get(j);
				if (region.used)
					continue;

				double distance = PlaneGeometry.distanceF(finder.origin, region.origin);
				if (d < distance)
					continue;

				// Reuses bounds for the inner region; the outer region's size was already checked
				// above.
				region.lattice.toRect().copyTo(bounds);

				dw = MathUtils.abs(bounds.getWidth() - width);
				errW = dw / width;
				if (2.0f < dw && 0.5f < errW)
					continue;

				float dh = MathUtils.abs(bounds.getHeight() - height);
				errW = dh / height;
				if (2.0f < dh && 0.5f < errW)
					continue;

				match = region;
				break;

			}
			if (null != match)
			{
				match.used = true;
				Contour contour = new Contour();
				List<IntPoint> boundaryPoints = new ArrayList<>();
				for (int k = 0; k < match.points.size(); k++)
				{
					IntPoint p = match.points.get(k).copy();
					// Shifts region pixels by origin, as the masks are in local coordinates and
					// the contour must be in image coordinates.
					boundaryPoints.add(new IntPoint(p.getX() + origin.getX(), p.getY() + origin.getY()));
				}
				for (int k = 0; k < finder.points.size(); k++)
				{
					IntPoint p = finder.points.get(k).copy();
					boundaryPoints.add(new IntPoint(p.getX() + origin.getX(), p.getY() + origin.getY()));
				}

				contour.contourPoints = boundaryPoints;
				contour.contourLattice = new QuadBounds(boundaryPoints);
				contour.anchor = new FloatPoint(
						origin.getX() + (finder.origin.getX() + match.origin.getX()) / 2.0f,
						origin.getY() + (finder.origin.getY() + match.origin.getY()) / 2.0f);
				contours.add(contour);
			}
		}

		return contours;
	}

	/**
	 * Rasterises a chord of the given offset each way through origin and returns the first and
	 * last sampled pixels found in points, or null if none lie on it.
	 */
	public static Chord findEndpoints(FloatPoint origin, Line line, float offset, List<IntPoint> points)
	{
		FloatChord endpoints = PlaneGeometry.offsetEndpointPair(offset, line, origin);
		IntPoint p1 = PlaneGeometry.toIntPoint(endpoints.start);
		IntPoint p2 = PlaneGeometry.toIntPoint(endpoints.end);
		List<IntPoint> sample = BresenhamSampler.bresenhamLine(p1, p2);

		boolean found = false;
		IntPoint r1 = new IntPoint(0, 0);
		IntPoint r2 = new IntPoint(0, 0);

		for (int i = 0; i < sample.size(); i++)
		{
			IntPoint p = sample.get(i).copy();
			// Linear search relying on IntPoint equality, done once per sampled pixel.
			if (0 <= points.indexOf(p.copy()))
			{
				found = true;
				p.copyTo(r1);
				break;
			}
		}
		if (!found)
			return null;

		found = false;
		for (int i = 0; i < sample.size(); i++)
		{
			IntPoint p = sample.get(i).copy();
			if (0 <= points.indexOf(p.copy()))
			{
				found = true;
				p.copyTo(r2);
			}
		}

		return new Chord(r1, r2);
	}

	/**
	 * When accept is true the given lines are used as the edges; otherwise each edge is the line
	 * through the matching pattern segment's own endpoints.
	 */
	public static EdgeSet buildEdges(PatternSet pattern, Line baseLine, Line otherLine, boolean accept)
	{
		EdgeSet edges = new EdgeSet();

		FinderCandidate candidate = orientPattern(pattern, baseLine);
		if (accept)
		{
			edges.leftLine = baseLine;
			edges.rightLine = otherLine;
			edges.leftPattern = candidate.horizontal;
			edges.rightPattern = candidate.vertical;
		}
		else
		{
			edges.leftPattern = candidate.horizontal;
			edges.rightPattern = candidate.vertical;
			edges.leftLine = new Line(edges.leftPattern.start, edges.leftPattern.end);
			edges.rightLine = new Line(edges.rightPattern.start, edges.rightPattern.end);
		}
		return edges;
	}

	/**
	 * Places two candidates at length on either side of start along line and keeps the one nearer
	 * to end, or farther when nearest is false; on equal distances the first candidate is kept.
	 */
	public static FloatPoint projectPoint(Line line, double length, FloatPoint start, FloatPoint end, boolean nearest)
	{
		FloatChord endpoints = PlaneGeometry.offsetEndpointPair(length, line, start);
		FloatPoint p = endpoints.start.copy();
		double d1 = PlaneGeometry.distanceF(endpoints.start, end);
		double d2 = PlaneGeometry.distanceF(endpoints.end, end);
		if (nearest)
		{
			if (d2 < d1)
				endpoints.end.copyTo(p);
		}
		else
		{
			if (d1 < d2)
				endpoints.end.copyTo(p);
		}
		return p;
	}

	public static Quadrangle buildQuad(FloatPoint center, FloatPoint left, FloatPoint top, FloatPoint right,
			float thresholdX, float thresholdY)
	{
		double dl = PlaneGeometry.distanceF(center, left) + 1;
		double dt = PlaneGeometry.distanceF(center, top) + 1;
		double dr = PlaneGeometry.distanceF(center, right) + 1;

		Line lineLeft = new Line(center, left);
		Line lineTop = new Line(center, top);
		Line lineRight = new Line(center, right);

		// Scales each centre-to-point distance by thresholdY / thresholdX before projecting; the
		// +1 above counts both end pixels.
		dl = dl / thresholdX * thresholdY;
		dt = dt / thresholdX * thresholdY;
		dr = dr / thresholdX * thresholdY;

		FloatPoint tl = projectPoint(lineLeft, dl, center.copy(), left.copy(), true).copy();
		FloatPoint tt = projectPoint(lineTop, dt, center.copy(), top.copy(), true).copy();
		FloatPoint tr = projectPoint(lineRight, dr, center.copy(), right.copy(), true).copy();

		Quadrangle quad = new Quadrangle(center, tl, tr, tt);
		return quad;
	}

	public static Quadrangle buildQuadFromPattern(PatternSet pattern, FloatPoint center, FloatPoint left, FloatPoint top,
			FloatPoint right, float length, float angle)
	{
		Line lineLeft = new Line(center, left);
		Line lineTop = new Line(center, top);

		FinderCandidate candidate = orientPattern(pattern, lineLeft);
		// Pixels per module along each oriented segment, since each segment spans 7 modules.
		float ml = candidate.horizontal.moduleCount / 7.0f;
		float mt = candidate.vertical.moduleCount / 7.0f;

		FloatPoint tl = projectPoint(lineLeft, ml * length, center, left, true);
		FloatPoint tt = projectPoint(lineTop, mt * angle, center, top, true);
		Line lineRight = new Line(center, right);
		// With the supplement of the corner angle, the law of cosines gives the diagonal of the
		// parallelogram spanned by the two sides; sides 3 and 4 at a right angle give 5.
		double lengthTR = PlaneGeometry.lawOfCosines(ml * length, mt * angle,
				Math.PI - PlaneGeometry.absAngleAtVertexF(center, tl, tt));
		FloatPoint tr = projectPoint(lineRight, lengthTR, center, right, true);

		Quadrangle quad = new Quadrangle(center, tl, tr, tt);

		return quad;
	}

	/**
	 * Cycles the four corners offset times; a non-reverse step moves the last corner to the front,
	 * so [TL, TR, BR, BL] becomes [BL, TL, TR, BR], and reverse moves the first to the back.
	 * Offset 4, 0 or below leaves the order unchanged.
	 */
	public static Quadrangle rotateQuad(Quadrangle quad, int offset, boolean reverse)
	{
		FloatPoint[] points = new FloatPoint[]
		{ quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft };

		for (int i = 0; i < offset; i++)
		{
			FloatPoint[] result = new FloatPoint[4];
			if (!reverse)
			{
				result[0] = points[3];
				result[1] = points[0];
				result[2] = points[1];
				result[3] = points[2];
			}
			else
			{
				result[0] = points[1];
				result[1] = points[2];
				result[2] = points[3];
				result[3] = points[0];
			}
			points = result;
		}

		quad = new Quadrangle(points[0], points[1], points[2], points[3]);

		return quad;
	}

	public static List<List<Run>> traceSegments(IntPoint lp, IntPoint rp, ByteBitmap bitmap)
	{
		List<List<Run>> segments = new ArrayList<>();

		// Samples pixels along the line, splits them into two levels with Otsu's threshold and
		// reads off the runs.
		byte[] binary = ThresholdBinarizer.binarizeOtsu(BresenhamSampler.sampleLine(bitmap, lp, rp, (byte) 0xFF)).data;

		List<Run> runs = BitMatrixUtil.toRuns(binary);
		segments.add(runs);

		List<Run> cleaned = BitMatrixUtil.cleanRuns(runs, 1, true);
		// The cleaned run list is added only when cleaning changed the run count.
		if (cleaned.size() != runs.size())
			segments.add(cleaned);

		// Scale run lengths from sample count back to pixel distance.
		double sampleLength = PlaneGeometry.distance(lp, rp) + 1.0;
		// Never below 1, and the int cast truncates; for (0,0) to (30,40) the length is 51, so
		// with 41 samples the factor is about 1.244 and a run of 10 becomes 12.
		double scaleFactor = Math.max(1.0, sampleLength / binary.length);
		for (int i = 0; i < segments.size(); i++)
		{
			for (int j = 0; j < segments.get(i).size(); j++)
			{
				segments.get(i).get(j).length = (int) (scaleFactor * segments.get(i).get(j).length);
			}
		}
		return segments;
	}

	public static List<List<Run>> traceEdgeSegments(FloatPoint start, FloatPoint end, double edgeLength, ByteBitmap bitmap)
	{
		List<List<Run>> segments = new ArrayList<>();
		IntPoint p1 = PlaneGeometry.toIntPoint(start);
		IntPoint p2 = PlaneGeometry.toIntPoint(end);

		// Edges under 2.5 pixels get only the single trace along the edge itself.
		if (edgeLength < 2.5)
		{
			segments.addAll(traceSegments(p1.copy(), p2.copy(), bitmap));
			return segments;
		}

		Line line = new Line(start, end);

		segments.addAll(traceSegments(p1.copy(), p2.copy(), bitmap));

		double extend = edgeLength * 0.4;
		// lineFromAngle turns the angle by a right angle itself, so these lines cross the edge.
		Line p1Perp = PlaneGeometry.lineFromAngle(line.getAngle(), start);
		// Offsetting one pixel each way gives side lines parallel to the edge, starting at p3 or
		// p4 and ending at p5 or p6.
		FloatChord pair = PlaneGeometry.offsetEndpointPair(1.0, p1Perp, start);
		IntPoint p3 = PlaneGeometry.toIntPoint(pair.start);
		IntPoint p4 = PlaneGeometry.toIntPoint(pair.end);

		Line p2Perp = PlaneGeometry.lineFromAngle(line.getAngle(), end);
		pair = PlaneGeometry.offsetEndpointPair(1.0, p2Perp, end);
		IntPoint p5 = PlaneGeometry.toIntPoint(pair.start);
		IntPoint p6 = PlaneGeometry.toIntPoint(pair.end);

		// The result holds the main line's runs twice and each side line's runs twice, so callers
		// see duplicate entries.
		segments.addAll(traceSegments(p1.copy(), p2.copy(), bitmap));
		segments.addAll(traceSegments(p3.copy(), p5.copy(), bitmap));
		segments.addAll(traceSegments(p3.copy(), p5.copy(), bitmap));

		segments.addAll(traceSegments(p4.copy(), p6.copy(), bitmap));
		segments.addAll(traceSegments(p4.copy(), p6.copy(), bitmap));

		return segments;
	}

	public static double averageModuleSize(PatternSet pattern)
	{
		// Each segment spans 7 modules, so this is the mean pixels per module over both segments.
		double ratio = (double) pattern.firstPattern.moduleCount / 7.0;
		ratio += (double) pattern.secondPattern.moduleCount / 7.0;
		return ratio / 2.0;
	}

	public static double averageRatio(BarcodeImage image)
	{
		double ratio = averageModuleSize(image.topLeftPattern) + averageModuleSize(image.topRightPattern) + averageModuleSize(image.bottomLeftPattern);
		return ratio / 3.0;
	}

	public static boolean isLargeEnough(BarcodeImage image)
	{
		// Rejects images whose mean module size over the three patterns is under 2.1 pixels.
		final double minimumRatio = 2.1;
		if (averageRatio(image) < minimumRatio)
			return false;

		return true;
	}

	public static boolean isWideEnough(Candidate candidate)
	{
		// Rejects candidates whose pattern module size is under 2.3 pixels.
		final double minimumWidth = 2.3;
		if (averageModuleSize(candidate.image) < minimumWidth)
			return false;

		return true;
	}
}
