/*
 * Finds L-shaped corner borders in a grayscale image and returns each match as a square, warped
 * sample image together with its location quad. locate binarizes with Otsu, splits the value-0
 * pixels into regions, and takes four extreme points from each region of at least 360 points.
 * locateFromRegion takes four points from a given candidate region instead, and may nudge two of
 * them with verifyCrossing. Both then call collectCandidates, which tries each extreme point as
 * the corner of the L through tryPattern and can add a whole-square check. tryPattern traces the
 * border from the corner both ways with traceRing, then either samples the quad with a rotation or
 * rebuilds the square's corners through sampleGrid. The static direction tables are filled once
 * and are only read afterwards.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.blob.BlobPair;
import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.detection.DetectionResult;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PerspectiveSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.grid.Quad;

import java.util.ArrayList;
import java.util.List;

public class PatternLocator
{
	/**
	 * Eight neighbour steps, starting at (0,1) and going round the pixel; the table order decides
	 * which way around a border traceRing walks.
	 */
	private static IntPoint[] dirs = new IntPoint[8];
	/**
	 * Holds the same eight steps as dirs in reverse order, so a trace from the same start runs the
	 * border the other way.
	 */
	private static IntPoint[] reverseDirs;

	// Follows the dark border from the start point for a fixed number of steps, collecting the border points
	private static IntPoint traceRing(ByteBitmap image, IntPoint startPoint, IntPoint[] dirs,
			List<IntPoint>[] edgePoints)
	{
		// The value -128 masked with 0xff is 128, so a pixel counts as dark when its unsigned
		// value is at most 128.
		final int threshold = -128;
		IntPoint nextPoint = startPoint.copy();
		// The trace makes 30 steps, and each step adds at most one point, so the list never holds
		// more than 30 points.
		int maxCounter = 30;
		IntPoint prevPoint = startPoint.copy();
		// The last three positions and one skipped pixel are remembered so that the trace does not
		// step back onto recent pixels and oscillate.
		IntPoint prevPrevPoint = prevPoint.copy();
		IntPoint prevPrevPrevPoint = prevPoint.copy();
		IntPoint prevPrevPrevPrevPoint = prevPoint.copy();
		IntPoint skippedPoint = prevPoint.copy();

		// The caller's slot is always replaced by a fresh list, so whatever it held before is
		// ignored.
		edgePoints[0] = new ArrayList<IntPoint>();
		for (int i = 0; i < maxCounter; i++)
		{
			// The first direction in table order that reaches a suitable dark pixel is taken, and
			// the loop then breaks.
			for (int k = 0; k < dirs.length; k++)
			{
				IntPoint dir = dirs[k];
				prevPoint.copyTo(nextPoint);
				nextPoint.offset(dir.getX(), dir.getY());
				if (nextPoint.getX() >= 0 && nextPoint.getY() >= 0 && nextPoint.getX() < image.width
						&& nextPoint.getY() != image.height && (image.getValue(nextPoint) & 0xFF) <= (threshold & 0xff))
				{
					if (IntPoint.areEqual(nextPoint, prevPrevPoint) ||
							IntPoint.areEqual(nextPoint, prevPrevPrevPoint) ||
							IntPoint.areEqual(nextPoint, prevPrevPrevPrevPoint) ||
							IntPoint.areEqual(nextPoint, skippedPoint))
					{
						continue;
					}

					int x = nextPoint.getX();
					int y = nextPoint.getY();
					// True when at least one 4-neighbour is lighter than the threshold, which
					// means the pixel lies on the rim of a dark area and not inside it.
					boolean isNoiseDiagonal = (image.getValue(x - 1, y) & 0xff) > (threshold & 0xff)
							|| (image.getValue(x + 1, y) & 0xff) > (threshold & 0xff)
							|| (image.getValue(x, y - 1) & 0xff) > (threshold & 0xff)
							|| (image.getValue(x, y + 1) & 0xff) > (threshold & 0xff);

					// A diagonal step also needs one of the two pixels at the corner between prev
					// and next to be strictly darker than 128.
					if (dir.getX() != 0 && dir.getY() != 0)
					{
						boolean isNoiseRow = (image.getValue(nextPoint.getX(), prevPoint.getY()) & 0xff) < (threshold &
								0xff);
						boolean isNoiseColumn = (image.getValue(prevPoint.getX(), nextPoint.getY()) & 0xff) < (threshold &
								0xff);
						isNoiseDiagonal = isNoiseDiagonal && (isNoiseRow || isNoiseColumn);
					}

					if (isNoiseDiagonal)
					{
						// When the table's index-5 step is taken, the neighbour of prev in the
						// table's index-7 direction is marked as skipped, so a later step cannot
						// return to it.
						if (k == 5 && dirs.length == 8)
						{
							skippedPoint = new IntPoint(prevPoint.getX() + dirs[7].getX(),
									prevPoint.getY() + dirs[7].getY());
						}

						edgePoints[0].add(nextPoint.copy());
						break;
					}
				}
			}

			// History shifts by one position per step, oldest first, so that no value is
			// overwritten before it is copied.
			prevPrevPrevPoint.copyTo(prevPrevPrevPrevPoint);
			prevPrevPoint.copyTo(prevPrevPrevPoint);
			prevPoint.copyTo(prevPrevPoint);
			nextPoint.copyTo(prevPoint);
		}

		// Returns the last position reached; tryPattern uses it as the tail of one arm when it
		// measures the angle at the start point.
		return prevPoint;
	}

	public static List<DetectionResult> locate(ByteBitmap image)
	{
		ByteBitmap binary = ThresholdBinarizer.binarizeOtsu(image);
		List<BlobPair> regions = BlobProcessor.findRegions(binary, (byte)(0), new NoTermination());
		// Capacity is four per region because collectCandidates, with square false, returns at
		// most four candidates.
		List<DetectionResult> candidates = new ArrayList<DetectionResult>(regions.size() * 4);
		for (int regionIndex = 0; regionIndex < regions.size(); regionIndex++)
		{
			List<ShortPoint> blob = regions.get(regionIndex).region;
			// Regions with fewer than 360 points are too small to hold a pattern and are skipped.
			if (blob.size() >= 360)
			{
				// Min trackers start at Integer.MAX_VALUE and max trackers at 0; the comparisons
				// are strict, so on ties the first point found is kept.
				IntPoint minX = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
				IntPoint maxX = new IntPoint(0, 0);
				IntPoint minY = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
				IntPoint maxY = new IntPoint(0, 0);

				for (int i = 0; i < blob.size(); i++)
				{
					ShortPoint pt = blob.get(i);
					if (maxX.getX() < pt.column)
					{
						maxX = pt.toPoint();
					}
					if (maxY.getY() < pt.row)
					{
						maxY = pt.toPoint();
					}
					if (minX.getX() > pt.column)
					{
						minX = pt.toPoint();
					}
					if (minY.getY() > pt.row)
					{
						minY = pt.toPoint();
					}
				}
				// The arguments are positional: collectCandidates gets the min-row, min-column,
				// max-column and max-row points in its bottom, left, top and right slots.
				List<DetectionResult> res = collectCandidates(image, binary, minY.copy(), minX.copy(), maxX.copy(),
						maxY.copy(), false);
				candidates.addAll(res);
			}
		}

		return candidates;
	}

	public static List<DetectionResult> locateFromRegion(ByteBitmap image, ByteBitmap binary, CandidateRegion region, boolean square)
	{
		// Adding 0.5 before conversion rounds the midpoint; left 10 and right 21 give 15.5 + 0.5 =
		// 16.
		int midX = ObjectConverter.toInt(0.5f + (region.left + region.right) * 0.5f, 13);
		int midY = ObjectConverter.toInt(0.5f + (region.top + region.bottom) * 0.5f, 13);
		IntPoint left = new IntPoint();
		IntPoint top = new IntPoint();
		IntPoint right = new IntPoint();
		IntPoint bottom = new IntPoint();
		// Of the two top corners, the one farther from midX in x becomes left; on a tie topRight
		// is chosen.
		if (MathUtils.abs(region.topLeft.getX() - midX) > MathUtils.abs(region.topRight.getX() - midX))
		{
			region.topLeft.copyTo(left);
		}
		else
		{
			region.topRight.copyTo(left);
		}
		if (MathUtils.abs(region.bottomLeft.getX() - midX) > MathUtils.abs(region.bottomRight.getX() - midX))
		{
			region.bottomLeft.copyTo(bottom);
		}
		else
		{
			region.bottomRight.copyTo(bottom);
		}
		// Of the two left-side points, the one farther from midY in y becomes top; on a tie
		// leftTop is chosen.
		if (MathUtils.abs(region.leftBottom.getY() - midY) > MathUtils.abs(region.leftTop.getY() - midY))
		{
			region.leftBottom.copyTo(top);
		}
		else
		{
			region.leftTop.copyTo(top);
		}
		if (MathUtils.abs(region.rightBottom.getY() - midY) > MathUtils.abs(region.rightTop.getY() - midY))
		{
			region.rightBottom.copyTo(right);
		}
		else
		{
			region.rightTop.copyTo(right);
		}
		IntPoint newPoint = new IntPoint();
		IntPoint[] resultPtr = new IntPoint[] {newPoint};
		// Checks the row at y-1 next to bottom; on success bottom moves to the end of the dark run
		// found there.
		boolean leftOk = verifyCrossing(binary, bottom.copy(), -1, resultPtr);
		resultPtr[0].copyTo(newPoint);
		if (leftOk)
		{
			newPoint.copyTo(bottom);
		}
		// verifyCrossing copies into result[0], so the slot must point at a live object again
		// before the second call.
		resultPtr[0] = newPoint;
		// Checks the row at y+1 next to left; on success left moves to the end of that run.
		boolean topOk = verifyCrossing(binary, left.copy(), 1, resultPtr);
		resultPtr[0].copyTo(newPoint);
		if (topOk)
		{
			newPoint.copyTo(left);
		}

		// Passes left, top, right and bottom into the bottom, left, top and right slots of
		// collectCandidates.
		return collectCandidates(image, binary, left.copy(), top.copy(), right.copy(), bottom.copy(), square);
	}

	private static boolean verifyCrossing(ByteBitmap binary, IntPoint pt, int hTolerance, IntPoint[] result)
	{
		// The result starts as a copy of pt, so the caller gets pt back whenever this returns
		// false.
		pt.copyTo(result[0]);

		// Each run is capped at 10 pixels.
		int threshold = 10;
		IntPoint leftLimit = new IntPoint();
		IntPoint[] leftLimitPtr = new IntPoint[] {leftLimit};
		// Counts the dark (below 127) pixels left and then right of pt on its own row.
		int leftWidth = countRun(binary, pt.getX(), pt.getY(), threshold, -1, 0, leftLimitPtr);
		leftLimitPtr[0].copyTo(leftLimit);
		leftLimitPtr[0] = leftLimit;
		int rightWidth = countRun(binary, pt.getX(), pt.getY(), threshold, 1, 0, leftLimitPtr);
		leftLimitPtr[0].copyTo(leftLimit);

		// No dark run on this row: try the neighbouring row
		if (leftWidth == 0 && rightWidth == 0)
		{
			IntPoint newRightLimit = new IntPoint();
			leftLimitPtr[0] = leftLimit;
			int newLeftWidth = countRun(binary, pt.getX(), pt.getY() + hTolerance, threshold, -1, 0, leftLimitPtr);
			leftLimitPtr[0].copyTo(leftLimit);
			IntPoint[] newRightLimitPtr = new IntPoint[] {newRightLimit};
			int newRightWidth = countRun(binary, pt.getX(), pt.getY() + hTolerance, threshold, 1, 0, newRightLimitPtr);
			newRightLimitPtr[0].copyTo(newRightLimit);

			int totalWidth = newLeftWidth + newRightWidth;
			// The neighbouring row is accepted when both runs together reach 7 pixels, for example
			// 3 to the left plus 4 to the right; the result is the end of the right run.
			if (totalWidth >= 7)
			{
				newRightLimit.copyTo(result[0]);
				return true;
			}
		}

		return false;
	}

	private static int countRun(ByteBitmap binary, int x, int y, int maxRunLength, int dx, int dy, IntPoint[] newPoint)
	{
		// Counting starts one step away from (x,y), so the start pixel is never counted.
		int runLength = 0;
		int currentX = x + dx;
		int currentY = y + dy;
		// Stops at the first pixel of 127 or more, at the image border, or once maxRunLength
		// pixels are counted.
		while (BinarizationUtils.isInside(binary, currentX, currentY))
		{
			if ((binary.getValue(currentX, currentY) & 0xff) >= 127)
			{
				break;
			}

			currentX += dx;
			currentY += dy;
			runLength++;
			if (runLength >= maxRunLength)
			{
				break;
			}
		}

		// Reports the last pixel stepped over; with dx 1 and two dark pixels before a light one,
		// the run is 2 and the point is (x+2, y), while a zero run reports (x, y).
		newPoint[0] = new IntPoint(currentX - dx, currentY - dy);
		return runLength;
	}

	public static List<DetectionResult> collectCandidates(ByteBitmap image, ByteBitmap binary, IntPoint bottom,
			IntPoint left, IntPoint top, IntPoint right, boolean square)
	{
		List<DetectionResult> candidates = new ArrayList<DetectionResult>();

		Quad reg = new Quad(bottom, left, top, right);
		Quad q = reg.normalize();

		// When the two extreme points of a pair coincide, the points do not span a quad, so the
		// quad is replaced by a rectangle grown out to the region's edges.
		boolean isMissLeftX = left.getX() == right.getX() && left.getY() == right.getY();
		boolean isMissTopY = top.getX() == bottom.getX() && top.getY() == bottom.getY();
		if (isMissLeftX || isMissTopY)
		{
			q = boundingRect(binary, q);
		}

		// Each extreme point is tried in turn as the corner of the L, with two other points as arm
		// ends; for example, the first call uses bottom as the corner with left and top.
		DetectionResult candidate1 = tryPattern(image, binary, bottom.copy(), left.copy(), top.copy(), q);
		DetectionResult candidate2 = tryPattern(image, binary, right.copy(), top.copy(), left.copy(), q);
		DetectionResult candidate3 = tryPattern(image, binary, left.copy(), right.copy(), bottom.copy(), q);
		DetectionResult candidate4 = tryPattern(image, binary, top.copy(), bottom.copy(), right.copy(), q);
		DetectionResult squareCandidate = null;
		if (square)
		{
			squareCandidate = checkSquare(image, q);
		}

		// Results are kept in this fixed order, and nulls are dropped.
		if (candidate1 != null)
		{
			candidates.add(candidate1);
		}
		if (candidate2 != null)
		{
			candidates.add(candidate2);
		}
		if (candidate3 != null)
		{
			candidates.add(candidate3);
		}
		if (candidate4 != null)
		{
			candidates.add(candidate4);
		}
		if (squareCandidate != null)
		{
			candidates.add(squareCandidate);
		}

		return candidates;
	}

	private static DetectionResult checkSquare(ByteBitmap image, Quad q)
	{
		DetectionResult result;

		Quad x = new Quad();
		Quad y = new Quad();
		Quad[] transformedQPtr = new Quad[] {x};
		Quad[] cornersPtr = new Quad[] {y};
		// Samples the whole quad with rotation 0; sampleGrid fills the transformed quad and the
		// corners through the one-element arrays.
		ByteBitmap b = PerspectiveSampler.sampleGrid(image, q, 0, 0, transformedQPtr, cornersPtr);
		Quad transformedQ = transformedQPtr[0];
		Quad corners = cornersPtr[0];

		float diagonalDistance = PlaneGeometry.pointDistanceF(transformedQ.bottomRight.copy(), transformedQ.topLeft
				.copy());

		float topDistance = PlaneGeometry.pointDistanceF(transformedQ.topLeft.copy(), transformedQ.topRight.copy());
		float rightDistance = PlaneGeometry.pointDistanceF(transformedQ.topRight.copy(), transformedQ.bottomLeft.copy());
		float bottomDistance = PlaneGeometry.pointDistanceF(transformedQ.bottomLeft.copy(), transformedQ.bottomRight
				.copy());
		float leftDistance = PlaneGeometry.pointDistanceF(transformedQ.bottomLeft.copy(), transformedQ.topLeft.copy());
		float widthRight = PlaneGeometry.pointDistanceF(transformedQ.topRight.copy(), transformedQ.bottomRight.copy());

		float relDelta = 0.03f;
		// The top, right and bottom distances must each lie within 3% of the diagonal distance; a
		// diagonal of 100 admits values strictly between 97 and 103.
		boolean isSquare = MathUtils.abs(diagonalDistance - topDistance) < diagonalDistance * relDelta &&
				MathUtils.abs(diagonalDistance - rightDistance) < diagonalDistance * relDelta &&
				MathUtils.abs(diagonalDistance - bottomDistance) < diagonalDistance * relDelta;

		// The bottomLeft-to-topLeft and topRight-to-bottomRight distances must also agree within
		// 3% of the first.
		boolean isParallelogram = MathUtils.abs(leftDistance - widthRight) < leftDistance * relDelta;
		if (isSquare && isParallelogram)
		{
			result = new DetectionResult();
			result.image = b;
			result.location = transformedQ;
			return result;
		}

		return null;
	}

	private static Quad boundingRect(ByteBitmap image, Quad qIn)
	{
		// Each side is pushed outward from the quad's own corner coordinate until the binary
		// region ends.
		int leftColumn = findEdgeColumn(image, qIn, qIn.topLeft.getX(), -1);
		int rightColumn = findEdgeColumn(image, qIn, qIn.topRight.getX(), 1);
		int topRow = findEdgeRow(image, qIn, qIn.topRight.getY(), -1);
		int bottomRow = findEdgeRow(image, qIn, qIn.bottomLeft.getY(), 1);

		// Width and height include both edges; columns 10 to 19 give a width of 10.
		IntRect r = new IntRect(leftColumn, topRow, rightColumn - leftColumn + 1, bottomRow - topRow + 1);
		Quad qResult = new Quad(r.copy());
		return qResult;
	}

	private static int findEdgeRow(ByteBitmap image, Quad qIn, int startRow, int dy)
	{
		int threshold = 127;

		// Nothing can be found past the image edge in the search direction, so the start row is
		// returned unchanged.
		if (dy < 0 && startRow == 0)
		{
			return startRow;
		}
		if (dy > 0 && startRow == image.height)
		{
			return startRow;
		}

		int result = startRow;
		// Checks each column from topLeft.x up to topRight.x - 1 that is dark (below 127) on the
		// current result row.
		for (int x = qIn.topLeft.getX(); x < qIn.topRight.getX(); x++)
		{
			if ((image.getValue(x, result) & 0xff) >= threshold)
			{
				continue;
			}

			// Walks in direction dy to the first pixel above 127 and moves the result to the row
			// just before it; result only moves outward, and a walk that leaves the image without
			// finding a light pixel changes nothing.
			for (int y = result + dy; BinarizationUtils.isInside(image, x, y); y += dy)
			{
				if ((image.getValue(x, y) & 0xff) > threshold)
				{
					result = y - dy;
					break;
				}
			}
		}

		return result;
	}

	private static int findEdgeColumn(ByteBitmap image, Quad qIn, int startColumn, int dx)
	{
		int threshold = 127;

		// Same early exits as findEdgeRow, but for columns.
		if (dx < 0 && startColumn == 0)
		{
			return startColumn;
		}
		if (dx > 0 && startColumn == image.width)
		{
			return startColumn;
		}

		int result = startColumn;
		// Scans rows from topRight.y up to bottomLeft.y - 1, pushing the edge column outward just
		// as findEdgeRow pushes the row.
		for (int y = qIn.topRight.getY(); y < qIn.bottomLeft.getY(); y++)
		{
			if ((image.getValue(result, y) & 0xff) >= threshold)
			{
				continue;
			}

			for (int x = result + dx; BinarizationUtils.isInside(image, x, y); x += dx)
			{
				if ((image.getValue(x, y) & 0xff) > threshold)
				{
					result = x - dx;
					break;
				}
			}
		}

		return result;
	}

	// Finds the outer corners of the L-pattern and warps the enclosed square into a new image
	private static ByteBitmap sampleGrid(ByteBitmap image, IntPoint leftMost, IntPoint xTop, IntPoint xBottom,
			IntPoint rightMost, Quad[] quadRef)
	{
		ByteBitmap sample;
		try
		{
			// Decides which side of each line traceTowards probes; its rule is explained at
			// isBetween.
			boolean mirror = isBetween(leftMost.copy(), xTop.copy(), xBottom.copy());

			// Four traces run from leftMost and rightMost toward the two arm ends, and four more
			// run back from xTop and xBottom on the opposite side.
			IntPoint left = traceTowards(image, leftMost, xTop, mirror).copy();
			IntPoint bottom = traceTowards(image, leftMost, xBottom, mirror).copy();
			IntPoint right = traceTowards(image, rightMost, xTop, mirror).copy();
			IntPoint top = traceTowards(image, rightMost, xBottom, mirror).copy();

			IntPoint startPoint = traceTowards(image, xTop, leftMost, !mirror).copy();
			IntPoint startPoint2 = traceTowards(image, xTop, rightMost, !mirror).copy();

			IntPoint endPoint = traceTowards(image, xBottom, leftMost, !mirror).copy();
			IntPoint endPoint2 = traceTowards(image, xBottom, rightMost, !mirror).copy();

			// Each pair of traced points defines a border line, and these four lines are
			// intersected pairwise to get the square's corners.
			PointPair cross1 = PlaneGeometry.intersectSegments(left, startPoint, bottom, endPoint);
			PointPair cross2 = PlaneGeometry.intersectSegments(left, startPoint, startPoint2, right);
			PointPair cross3 = PlaneGeometry.intersectSegments(bottom, endPoint, endPoint2, top);
			PointPair cross4 = PlaneGeometry.intersectSegments(right, startPoint2, endPoint2, top);

			if (null == cross1 || null == cross2 || null == cross3 || null == cross4)
			{
				throw new ArgumentException("Lines in L-Pattern don't intersect");
			}

			IntPoint leftIns1 = cross1.getRoundedPoint().copy();
			IntPoint bottomIns = cross2.getRoundedPoint().copy();
			IntPoint topIns = cross3.getRoundedPoint().copy();
			IntPoint rightIns = cross4.getRoundedPoint().copy();

			// The quad is stored before the checks below, so those null returns leave it filled;
			// only the catch clears it.
			quadRef[0] = new Quad(topIns, rightIns, leftIns1, bottomIns);

			// Any coordinate at or below -1000000 is treated as a failed intersection.
			if (leftIns1.getX() <= -1000000 || leftIns1.getY() <= -1000000 || bottomIns.getX() <= -1000000
					|| bottomIns.getY() <= -1000000 || topIns.getX() <= -1000000 || topIns.getY() <= -1000000
					|| rightIns.getX() <= -1000000 || rightIns.getY() <= -1000000)
			{
				return null;
			}

			// Rejects the shape when these neighbouring corners share an x or a y coordinate.
			if (topIns.getX() == rightIns.getX() || rightIns.getY() == bottomIns.getY() || bottomIns.getX() == leftIns1
					.getX() || leftIns1.getY() == topIns.getY())
			{
				return null;
			}

			// The angle at leftIns1 must lie between 1.5 and 1.65, a range that brackets π/2 ≈
			// 1.571.
			float angle1 = (float)PlaneGeometry.absAngleAtVertex(leftIns1, bottomIns, topIns);
			if (angle1 < 1.5f || angle1 > 1.65f)
			{
				return null;
			}

			// The output side equals the distance from leftIns1 to topIns; the four corners
			// topIns, rightIns, bottomIns and leftIns1 map onto the square in that order.
			double diag1 = PlaneGeometry.distance(leftIns1, topIns);
			int size = ObjectConverter.toInt(diag1, 14);

			Quadrangle targetCorners = new Quadrangle(new FloatPoint(0, 0), new FloatPoint(size, 0),
					new FloatPoint(size, size), new FloatPoint(0, size));
			Quadrangle sourceCorners = new Quadrangle(new FloatPoint(topIns.getX(), topIns.getY()), new FloatPoint
					(rightIns.getX(), rightIns.getY()),
					new FloatPoint(bottomIns.getX(), bottomIns.getY()), new FloatPoint(leftIns1.getX(),
					leftIns1.getY()));
			IntSize outSize = new IntSize(size, size);
			sample = ImageWarper.warpBilinearBetween(image, outSize, targetCorners, sourceCorners, (byte)(255));
		}
		catch (RuntimeException ex)
		{
			quadRef[0] = null;
			return null;
		}

		return sample;
	}

	private static boolean isBetween(IntPoint left, IntPoint top, IntPoint bottom)
	{
		// True only when leftMost's x lies closer to both other points than they lie to each
		// other; x values 5, 0 and 10 give true, while 12, 0 and 10 give false.
		int dXtl = MathUtils.abs(left.getX() - top.getX());
		int dXbl = MathUtils.abs(left.getX() - bottom.getX());
		int dXtb = MathUtils.abs(bottom.getX() - top.getX());

		boolean res = false;
		if (dXtl < dXtb && dXbl < dXtb)
		{
			res = true;
		}

		return res;
	}

	// Walks along the line and, perpendicular to it, searches for the point farthest from the line that is still dark
	private static IntPoint traceTowards(ByteBitmap image, IntPoint start, IntPoint end, boolean mirror)
	{
		// Returning early also avoids dividing by a zero distance below.
		if (IntPoint.areEqual(start, end))
		{
			return start;
		}

		List<IntPoint> trace = BresenhamSampler.bresenhamLine(start, end);
		int lastBlackX = 0;
		int lastBlackY = 0;

		// Uses the unit direction of the line; for (0,0) to (3,4) that is 0.6 and 0.8, and the
		// sideways step is (0.8, -0.6) with mirror or (-0.8, 0.6) without it.
		float deltaY = (float)(end.getY() - start.getY()) / (float)PlaneGeometry.distance(start, end);
		float deltaX = (float)(end.getX() - start.getX()) / (float)PlaneGeometry.distance(start, end);

		float deltaXmir;
		float deltaYmir;
		if (mirror)
		{
			deltaXmir = MathUtils.abs(deltaY) * MathUtils.signum(deltaX);
			deltaYmir = -MathUtils.abs(deltaX) * MathUtils.signum(deltaY);
		}
		else
		{
			deltaXmir = -MathUtils.abs(deltaY) * MathUtils.signum(deltaX);
			deltaYmir = MathUtils.abs(deltaX) * MathUtils.signum(deltaY);
		}

		int k = 0;
		int maxProtrusion = -1;
		IntPoint resultPoint = new IntPoint(-1, -1);

		// Only the first 31 points of the line are examined.
		while (k < trace.size() && k <= 30)
		{
			boolean found = false;
			int i = 0;

			do
			{
				// Steps sideways one unit at a time, rounding by adding 0.5, until a pixel above
				// 128 is reached or i passes 20.
				i++;
				float deltaXf = deltaXmir * i;
				float deltaYf = deltaYmir * i;
				lastBlackX = trace.get(k).getX() + (ObjectConverter.toInt(deltaXf + 0.5f, 13));
				lastBlackY = trace.get(k).getY() + (ObjectConverter.toInt(deltaYf + 0.5f, 13));

				// On leaving the image, returns the best point found so far, or the current line
				// point if none has been recorded yet.
				if (lastBlackX >= image.width || lastBlackY >= image.height || lastBlackX < 0 || lastBlackY < 0)
				{
					if (IntPoint.areEqual(resultPoint, new IntPoint(-1, -1)))
					{
						return trace.get(k);
					}
					else
					{
						return resultPoint;
					}
				}

				if ((image.getValue(lastBlackX, lastBlackY) & 0xff) > 128 || i > 20)
				{
					// The line point whose light pixel lies farthest out wins; on ties the earlier
					// one is kept.
					if (i > maxProtrusion)
					{
						maxProtrusion = i;
						resultPoint = new IntPoint(lastBlackX, lastBlackY);
					}
					found = true;
				}
			}
			while (!found);

			k++;
		}

		// Returns (-1,-1) when no line point recorded a result.
		return resultPoint;
	}

	/**
	 * Fills both direction tables once, when the class is loaded.
	 */
	static
	{
		dirs[0] = new IntPoint(0, 1);
		dirs[1] = new IntPoint(-1, 1);
		dirs[2] = new IntPoint(-1, 0);
		dirs[3] = new IntPoint(-1, -1);
		dirs[4] = new IntPoint(0, -1);
		dirs[5] = new IntPoint(1, -1);
		dirs[6] = new IntPoint(1, 0);
		dirs[7] = new IntPoint(1, 1);
		reverseDirs = new IntPoint[8];
		reverseDirs[0] = new IntPoint(1, 1);
		reverseDirs[1] = new IntPoint(1, 0);
		reverseDirs[2] = new IntPoint(1, -1);
		reverseDirs[3] = new IntPoint(0, -1);
		reverseDirs[4] = new IntPoint(-1, -1);
		reverseDirs[5] = new IntPoint(-1, 0);
		reverseDirs[6] = new IntPoint(-1, 1);
		reverseDirs[7] = new IntPoint(0, 1);
	}

	private static DetectionResult tryPattern(ByteBitmap image, ByteBitmap binary, IntPoint pt0, IntPoint pt1,
			IntPoint pt2, Quad qIn)
	{
		try
		{
			List<IntPoint> upperTrace = null;
			List<IntPoint> lowerTrace = null;

			List<IntPoint>[] uborder = new List[1];
			uborder[0] = upperTrace;
			// Both traces start from pt0 in the binary image and run in opposite directions along
			// the border.
			IntPoint upperTail = traceRing(binary, pt0.copy(), dirs, uborder).copy();
			upperTrace = uborder[0];

			List<IntPoint>[] lborder = new List[1];
			lborder[0] = lowerTrace;
			IntPoint lowerTail = traceRing(binary, pt0.copy(), reverseDirs, lborder).copy();
			lowerTrace = lborder[0];

			IntList xsTop = null;
			IntList ysTop = null;
			IntList[] xstPtr = new IntList[] {xsTop};
			IntList[] ystPtr = new IntList[] {ysTop};
			int sizeUpper = classifyOrientation(upperTrace, xstPtr, ystPtr);
			xsTop = xstPtr[0];
			ysTop = ystPtr[0];

			IntList xsBot = null;
			IntList ysBot = null;
			IntList[] xsbPtr = new IntList[] {xsBot};
			IntList[] ysbPtr = new IntList[] {ysBot};
			int sizeLower = classifyOrientation(lowerTrace, xsbPtr, ysbPtr);
			xsBot = xsbPtr[0];
			ysBot = ysbPtr[0];

			// One border runs horizontally and the other vertically
			if (sizeUpper > 0 && sizeLower > 0 && sizeUpper != sizeLower)
			{
				// The rotation comes from the quadrant of qIn that holds pt0; the edge from pt0 to
				// the matching corner must be partly dark.
				int rotation = getRotation(pt0.copy(), qIn);
				if (!hasDarkEdge(binary, pt0.copy(), qIn, rotation))
				{
					return null;
				}
				else
				{
					// Quads 20 pixels or smaller in width or height are rejected.
					if (qIn.getWidth() > 20 && qIn.getHeight() > 20)
					{
						Quad transformedQ = null;
						Quad corners = null;
						Quad[] tfPtr = new Quad[] {transformedQ};
						Quad[] crPtr = new Quad[] {corners};
						ByteBitmap b = PerspectiveSampler.sampleGrid(image, qIn, 0, rotation, tfPtr, crPtr);
						transformedQ = tfPtr[0];
						corners = crPtr[0];

						DetectionResult ret = new DetectionResult();
						ret.image = b;
						ret.location = transformedQ;
						return ret;
					}
					else
					{
						return null;
					}
				}
			}

			// Otherwise the two arms must meet at an angle between 1.4 and 1.8, a range that
			// brackets π/2.
			float angle = (float)PlaneGeometry.absAngleAtVertex(pt0, upperTail, lowerTail);
			boolean rightAngled = angle > 1.4 && angle < 1.8;
			if (!rightAngled)
			{
				return null;
			}

			// Completes the parallelogram: pt0 (0,0), pt1 (10,0) and pt2 (0,10) give pt3 (10,10).
			IntPoint vSecond = new IntPoint(pt2.getX() - pt0.getX(), pt2.getY() - pt0.getY());
			IntPoint pt3 = new IntPoint(pt1.getX() + vSecond.getX(), pt1.getY() + vSecond.getY());
			Quad[] qPtr = new Quad[1];
			qPtr[0] = null;
			ByteBitmap image2 = sampleGrid(image, pt0.copy(), pt1.copy(), pt2.copy(), pt3.copy(), qPtr);
			Quad corners = qPtr[0];
			// Samples of 5 pixels or less on a side are rejected.
			if (image2 == null || image2.height <= 5 || image2.width <= 5)
			{
				return null;
			}

			DetectionResult result;
			result = new DetectionResult();
			result.image = image2;
			result.location = corners;
			return result;
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure counts as no candidate for this corner.
			return null;
		}
	}

	private static boolean hasDarkEdge(ByteBitmap image, IntPoint startPoint, Quad qIn, int rot)
	{
		IntPoint endPoint = new IntPoint();
		// Maps each rotation that getRotation returns to the corner at the far end of the edge
		// being checked.
		if (rot == 0)
		{
			qIn.topRight.copyTo(endPoint);
		}
		else if (rot == 90)
		{
			qIn.bottomLeft.copyTo(endPoint);
		}
		else if (rot == 180)
		{
			qIn.bottomRight.copyTo(endPoint);
		}
		else if (rot == 270)
		{
			qIn.topLeft.copyTo(endPoint);
		}

		List<IntPoint> line = BresenhamSampler.bresenhamLine(startPoint, endPoint);
		int dark = 0;
		for (int k = 0; k < line.size(); k++)
		{
			if ((image.getValue(line.get(k)) & 0xff) < 128)
			{
				dark++;
			}
		}

		// The share of line pixels below 128 must lie between 0.25 and 0.75; 12 dark points out of
		// 40 give 0.3, which passes.
		float densityFactor = (float)dark / line.size();

		return !(densityFactor < 0.25f || densityFactor > 0.75f);
	}

	private static int getRotation(IntPoint vertical, Quad qIn)
	{
		// Midpoints are rounded by adding 0.5 before conversion.
		int medX = ObjectConverter.toInt(0.5f + (qIn.topLeft.getX() + qIn.topRight.getX()) * 0.5f, 13);
		int medY = ObjectConverter.toInt(0.5f + (qIn.topLeft.getY() + qIn.bottomLeft.getY()) * 0.5f, 13);

		// With larger y, a point left of the middle gives 0 and a point right of it gives 270;
		// with smaller y, they give 90 and 180.
		if (vertical.getY() > medY)
		{
			if (vertical.getX() < medX)
			{
				return 0;
			}
			else
			{
				return 270;
			}
		}
		else
		{
			if (vertical.getX() < medX)
			{
				return 90;
			}
			else
			{
				return 180;
			}
		}
	}

	// Returns 1 for a mostly vertical border, 2 for a mostly horizontal one, 0 otherwise and -1 for an empty list
	private static int classifyOrientation(List<IntPoint> borderList, IntList[] xsResultRef,
			IntList[] ysResultRef)
	{
		// tryPattern treats -1 like 0, because only positive results count.
		if (borderList.size() == 0)
		{
			xsResultRef[0] = new IntList();
			ysResultRef[0] = new IntList();
			return -1;
		}

		xsResultRef[0] = new IntList();
		ysResultRef[0] = new IntList();
		int sectionLen = 3;
		int horDiffScore = 0;
		int obliqueHorDiffScore = 0;
		int verDiffScore = 0;
		int obliqueVerDiffScore = 0;
		IntPoint prevPt = borderList.get(0).copy();
		// Takes every third point from index 3 while the index stays below size - 3, and measures
		// each against the previous sample, starting from index 0; 30 points give 8 differences.
		for (int k = sectionLen; k < borderList.size() - sectionLen; k += sectionLen)
		{
			IntPoint pt = borderList.get(k).copy();
			int dx = pt.getX() - prevPt.getX();
			int dy = pt.getY() - prevPt.getY();

			xsResultRef[0].add(dx);
			ysResultRef[0].add(dy);

			if (dx == 0)
			{
				horDiffScore++;
			}

			if (dx == sectionLen || dx == -sectionLen)
			{
				obliqueHorDiffScore++;
			}

			if (dy == 0)
			{
				verDiffScore++;
			}

			if (dy == sectionLen || dy == -sectionLen)
			{
				obliqueVerDiffScore++;
			}

			pt.copyTo(prevPt);
		}

		// A list of fewer than 7 points yields no differences, so every score becomes 0/0 = NaN,
		// every comparison fails, and the result is 0.
		int fullCount = xsResultRef[0].size();
		float horScore = (float)horDiffScore / fullCount;
		float obliqHorScore = (float)obliqueHorDiffScore / fullCount;
		float verScore = (float)verDiffScore / fullCount;
		float obliqVerScore = (float)obliqueVerDiffScore / fullCount;

		float limit = 0.7f;
		// More than 70% of the steps must have no change on one axis and a change of exactly 3 on
		// the other.
		if (horScore > limit && obliqVerScore > limit)
		{
			return 1;
		}
		else if (verScore > limit && obliqHorScore > limit)
		{
			return 2;
		}
		else
		{
			return 0;
		}
	}
}
