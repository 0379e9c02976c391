/*
 * Cuts a barcode candidate's pixels out of a bitmap and fills a Candidate with the cropped bits
 * and outlines. buildAlignment turns a LineUnion's start and end boxes into two quads and an
 * averaged distance. alignFromRect crops along the end-box quad, alignFromLine takes its quads and
 * value from the caller, and alignWithLimits rejects uneven quads, may rebuild them, and rotates
 * about the top-left corner. Each path copies pixels directly when Transform.isAligned accepts the
 * quad and otherwise resamples with fill value 255. It then passes the distance to
 * Transform.trimRows and stores it in candidate.scale, with check.checkTerminated run between the
 * costly stages.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.segments.LineUnion;
import com.aspose.barcode.internal.termination.TerminationCheck;

public class ImageAligner
{
	/**
	 * Two endpoints are copied into fresh points, and their distance is computed once at
	 * construction.
	 */
	protected static class Segment
	{
		public FloatPoint start;
		public FloatPoint end;
		public double length;
		
		public Segment(FloatPoint first, FloatPoint second)
		{
			start = new FloatPoint();
			end = new FloatPoint();
			first.copyTo(start);
			second.copyTo(end);
			length = PlaneGeometry.distanceF(start.copy(), end.copy());
		}
	}
	
	/**
	 * original comes from the LineUnion start box and rotated from its end box; angle holds the
	 * averaged distance that buildAlignment measures, which later goes to trimRows and
	 * candidate.scale.
	 */
	protected static class AlignmentResult
	{
		public Quad original;
		public Quad rotated;
		public float angle;
	}
	
	/**
	 * These are the thresholds alignWithLimits uses. maxSide caps how far the second side vector
	 * strays from the first side's line, and maxAngle caps the angle between them
	 * (0.2617993877991494 is π/12). minRatio is the length difference at which the quad is
	 * rebuilt.
	 */
	static class AlignmentLimits
	{
		public double maxSide;
		public double minRatio;
		public double maxAngle;
		
		
		public AlignmentLimits()
		{
			maxSide = 5.0;
			minRatio = 3.0;
			maxAngle = 0.2617993877991494;
		}
	}
	
	public static Candidate alignFromRect(final ByteBitmap bitmap, final LineUnion lineUnion, final TerminationCheck check)
	{
		final Candidate candidate = new Candidate();
		check.checkTerminated(true);
		final AlignmentResult alignmentResult = buildAlignment(lineUnion);
		final IntSize size = estimateSize(alignmentResult.rotated).copy();
		final Quad rotated = alignmentResult.rotated;
		ByteBitmap extract = null;
		check.checkTerminated(true);
		// The 2.0 tolerance chooses between a plain crop and nearest-neighbour warping into the
		// estimated size, with 255 as the fill value.
		if (Transform.isAligned(rotated, 2.0))
		{
			extract = Transform.extract(bitmap, rotated);
		}
		else
		{
			extract = ImageWarper.warpNearestToQuad(bitmap, size.copy(), rotated, (byte)255);
		}
		check.checkTerminated(true);
		final ByteBitmap trimRows = Transform.trimRows(extract, alignmentResult.angle);
		candidate.outline = alignmentResult.original;
		candidate.altOutline = alignmentResult.rotated;
		candidate.scale = alignmentResult.angle;
		candidate.bits = trimRows;
		return candidate;
	}
	
	/**
	 * Does the same crop and trim as alignFromRect, but the caller supplies both quads and the
	 * trim value, so no LineUnion is needed.
	 */
	public static Candidate alignFromLine(final ByteBitmap bitmap, final Quad rotated, final Quad original, final float scale, final TerminationCheck check)
	{
		check.checkTerminated(true);
		final Candidate candidate = new Candidate();
		final IntSize size = estimateSize(rotated).copy();
		ByteBitmap extract = null;
		if (Transform.isAligned(rotated, 2.0))
		{
			extract = Transform.extract(bitmap, rotated);
		}
		else
		{
			extract = ImageWarper.warpNearestToQuad(bitmap, size.copy(), rotated, (byte)255);
		}
		check.checkTerminated(true);
		final ByteBitmap trimRows = Transform.trimRows(extract, scale);
		candidate.outline = original;
		candidate.altOutline = rotated;
		candidate.scale = scale;
		candidate.bits = trimRows;
		return candidate;
	}

	public static Candidate alignDefault(final ByteBitmap bitmap, final LineUnion lineUnion, final TerminationCheck check)
	{
		return alignWithLimits(bitmap, lineUnion, new AlignmentLimits(), check);
	}

	public static Candidate alignWithLimits(final ByteBitmap bitmap, final LineUnion lineUnion, final AlignmentLimits limits, final TerminationCheck check)
	{
		final Candidate candidate = new Candidate();
		check.checkTerminated(true);
		final AlignmentResult alignmentResult = buildAlignment(lineUnion);
		// mainVector runs from topLeft to bottomRight and crossVector from topRight to bottomLeft,
		// the two sides estimateSize measures for height. Both start at the origin so they can be
		// compared directly.
		final FloatPoint mainVector = vectorBetween(alignmentResult.rotated.topLeft.copy(), alignmentResult.rotated.bottomRight.copy()).copy();
		final FloatPoint crossVector = vectorBetween(alignmentResult.rotated.topRight.copy(), alignmentResult.rotated.bottomLeft.copy()).copy();
		check.checkTerminated(true);
		final Line line = new Line(new FloatPoint(0.0f, 0.0f), mainVector.copy());
		// This is how far the end of crossVector lies from the line along mainVector; it is zero
		// for parallel sides, and reaching maxSide returns null, which callers must handle.
		final double absProjectedDistanceF = PlaneGeometry.absProjectedDistanceF(crossVector.copy(), line);
		final double absAngleAtVertexF = PlaneGeometry.absAngleAtVertexF(new FloatPoint(0.0f, 0.0f), mainVector.copy(), crossVector.copy());
		if (limits.maxSide <= absProjectedDistanceF)
		{
			return null;
		}
		if (limits.maxAngle <= absAngleAtVertexF)
		{
			return null;
		}
		Quad quad = alignmentResult.rotated;
		final double distance = PlaneGeometry.distance(alignmentResult.rotated.topLeft.copy(), alignmentResult.rotated.bottomRight.copy());
		final double distance2 = PlaneGeometry.distance(alignmentResult.rotated.topRight.copy(), alignmentResult.rotated.bottomLeft.copy());
		// The absolute length difference is compared, not a ratio. Sides of 100 and 96 differ by
		// 4, which reaches the default 3, so each side is stretched to cover the other's projected
		// endpoints and the quad is rebuilt from the two spans.
		if (limits.minRatio <= MathUtils.abs(distance - distance2))
		{
			final Segment segment = longestSegment(alignmentResult.rotated.topLeft.copy(), alignmentResult.rotated.bottomRight.copy(), alignmentResult.rotated.topRight.copy(), alignmentResult.rotated.bottomLeft.copy());
			final Segment segment2 = longestSegment(alignmentResult.rotated.topRight.copy(), alignmentResult.rotated.bottomLeft.copy(), alignmentResult.rotated.topLeft.copy(), alignmentResult.rotated.bottomRight.copy());
			quad = new Quad(PlaneGeometry.mergeQuads(new FloatChord(segment.start.copy(), segment.end.copy()), new FloatChord(segment2.start.copy(), segment2.end.copy())));
		}
		// reference point straight below the top-left corner, used to measure the rotation angle
		final IntPoint below = new IntPoint(quad.topLeft.getX(), quad.topLeft.getY() + 100);
		// This is the signed tilt of the left side from vertical. topLeft (10,10) and bottomRight
		// (20,110) give a positive sign and the angle whose tangent is 0.1; a side leaning left
		// gives a negative value.
		final double value = MathUtils.signum(quad.bottomRight.getX() - quad.topLeft.getX()) * PlaneGeometry.absAngleAtVertex(quad.topLeft.copy(), quad.bottomRight.copy(), below.copy());
		check.checkTerminated(true);
		final IntSize size = estimateSize(quad).copy();
		ByteBitmap rotateNearest = null;
		// A stricter 1.5 tolerance applies here; otherwise the bitmap is rotated by that tilt
		// around topLeft into the estimated size, with fill 255.
		if (Transform.isAligned(quad, 1.5))
		{
			rotateNearest = Transform.extract(bitmap, quad);
		}
		else
		{
			rotateNearest = ImageOps.rotateNearest(bitmap, size.copy(), PlaneGeometry.toFloatPoint(quad.topLeft.copy()).copy(), value, (byte)255, true);
		}
		check.checkTerminated(true);
		// Trimming uses the box distance from buildAlignment, not the tilt just computed.
		final ByteBitmap trimRows = Transform.trimRows(rotateNearest, alignmentResult.angle);
		candidate.outline = alignmentResult.original;
		// altOutline is the possibly rebuilt quad, while outline keeps the start box.
		candidate.altOutline = quad;
		candidate.scale = alignmentResult.angle;
		candidate.bits = trimRows;
		return candidate;
	}
	
	protected static FloatPoint vectorBetween(final IntPoint from, final IntPoint to)
	{
		return new FloatPoint(to.getX() - from.getX(), to.getY() - from.getY());
	}
	
	/**
	 * Returns the longest span among the line's two ends and the perpendicular projections of
	 * point1 and point2 onto it, so the segment covers both. A null intersection just drops that
	 * point; at least two points always remain, so segments is never empty.
	 */
	protected static Segment longestSegment(final IntPoint lineStart, final IntPoint lineEnd, final IntPoint point1, final IntPoint point2)
	{
		final ItemList<Segment> segments = new ItemList<Segment>();
		final ItemList<FloatPoint> points = new ItemList<FloatPoint>();
		points.addItem(PlaneGeometry.toFloatPoint(lineStart));
		points.addItem(PlaneGeometry.toFloatPoint(lineEnd));
		final Line line = new Line(lineStart, lineEnd);
		// lineFromAngleD gives the perpendicular through point1, so this is point1's projection
		// onto the line.
		final PointPair intersectLines = PlaneGeometry.intersectLines(line, PlaneGeometry.lineFromAngleD(line.getAngle(), point1.copy()));
		if (null != intersectLines)
		{
			points.addItem(intersectLines.getExactPoint().copy());
		}
		final PointPair intersectLines2 = PlaneGeometry.intersectLines(line, PlaneGeometry.lineFromAngleD(line.getAngle(), point2.copy()));
		if (null != intersectLines2)
		{
			points.addItem(intersectLines2.getExactPoint().copy());
		}
		for (int i = 0; i < points.size(); ++i)
		{
			for (int j = 0; j < points.size(); ++j)
			{
				if (i != j)
				{
					segments.addItem(new Segment(points.getItem(i).copy(), points.getItem(j).copy()));
				}
			}
		}
		Segment longest = segments.getItem(0);
		for (int k = 0; k < segments.size(); ++k)
		{
			// The strict comparison keeps the first of several equally long segments.
			if (longest.length < segments.getItem(k).length)
			{
				longest = segments.getItem(k);
			}
		}
		return longest;
	}
	
	/**
	 * Width is the longer of top and bottom; height is the longer of left and right. Quad holds its
	 * corners around the outline (bottomLeft is the third), so topLeft-bottomRight is the left side
	 * and topRight-bottomLeft the right. For example, sides of 99.6 and 101.2 give a height of 101.
	 */
	protected static IntSize estimateSize(final Quad quad)
	{
		final IntSize intSize = new IntSize();
		final double max = MathUtils.max(PlaneGeometry.distance(quad.topLeft.copy(), quad.topRight.copy()), PlaneGeometry.distance(quad.bottomRight.copy(), quad.bottomLeft.copy()));
		final double max2 = MathUtils.max(PlaneGeometry.distance(quad.topLeft.copy(), quad.bottomRight.copy()), PlaneGeometry.distance(quad.topRight.copy(), quad.bottomLeft.copy()));
		return new IntSize((int)(max + 0.5), (int)(max2 + 0.5));
	}
	
	protected static AlignmentResult buildAlignment(final LineUnion lineUnion)
	{
		final AlignmentResult alignmentResult = new AlignmentResult();
		// line follows the end box's topLeft-bottomRight side, and line2 follows the start box's
		// topRight-bottomLeft side.
		final Line line = new Line(lineUnion.endBox.topLeft, lineUnion.endBox.bottomRight);
		final Line line2 = new Line(lineUnion.startBox.topRight, lineUnion.startBox.bottomLeft);
		float offset = 0.0f;
		// Averages two gaps between the boxes: the midpoint of the start box's topLeft-bottomRight
		// side measured to line, and the midpoint of the end box's topRight-bottomLeft side
		// measured to line2. Gaps of 40 and 44 give 42.
		final float averageOffset = ((float)PlaneGeometry.absProjectedDistanceF(new FloatPoint(((float)lineUnion.startBox.topLeft.getX() + lineUnion.startBox.bottomRight.getX()) / 2.0f, ((float)lineUnion.startBox.topLeft.getY() + lineUnion.startBox.bottomRight.getY()) / 2.0f).copy(), line) + (float)PlaneGeometry.absProjectedDistanceF(new FloatPoint(((float)lineUnion.endBox.topRight.getX() + lineUnion.endBox.bottomLeft.getX()) / 2.0f, ((float)lineUnion.endBox.topRight.getY() + lineUnion.endBox.bottomLeft.getY()) / 2.0f).copy(), line2)) / 2.0f;
		alignmentResult.original = new Quad(lineUnion.startBox);
		alignmentResult.rotated = new Quad(lineUnion.endBox);
		alignmentResult.angle = averageOffset;
		return alignmentResult;
	}
}
