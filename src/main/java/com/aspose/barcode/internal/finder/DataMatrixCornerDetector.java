/*
 * Keeps only the candidate regions whose dark border can be traced as two near-equal sides meeting
 * at a right angle, and records which of four rotations fits each region. filterCorners sets each
 * region's flagged mark and passes it to validateCandidate, which tries matchRotation0, 90, 180
 * and 270 in turn. Each matcher walks in from one region corner with scanDiagonal and follows dark
 * pixels along two sides with traceRun. traceRun uses stepPoint for single moves and scanEdgeRun
 * to jump gaps. The matcher then refines and clamps the corners and checks side length, right
 * angle, orientation and side ratio. State shared between calls is limited to the region's flagged
 * mark and the one-element jump counter that traceRun and scanEdgeRun both update.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.tuples.Triple;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.tracing.EdgeTracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataMatrixCornerDetector
{
    /**
     * Largest deviation from 90 degrees that isOrientationValid allows when the region's bounds
     * are not close to square.
     */
    private static final float normalAngleTolerance = 1.75F;
    /**
     * Wider deviation, in degrees, used when width/height is within 0.05 of 1 (0.07 if the region
     * is flagged).
     */
    private static final float skewedAngleTolerance = 5.72F;
    /**
     * Lower bound of the hypotenuse ratio in isRightAngle; the upper bound is 2 minus this, so
     * 1.05. Minus 0.1 it also gives the 0.85 side-to-region ratio used for flagged regions.
     */
    private static final float squareRatioTolerance = 0.95F;
    /**
     * Fraction of the region's width or height that a traced side must reach when the region is
     * not flagged.
     */
    private static final float minEdgeRatio = 0.9F;
    /**
     * Lower bound of the accepted side-length ratio; the matching upper bound 1.06 is written
     * inline in each matcher.
     */
    private static final float minSideRatio = 0.94F;
    /**
     * Number of consecutive fallback (plan[3]) moves traceRun allows before it tries a scanEdgeRun
     * jump instead.
     */
    private static final int scanDepth = 5;

    /**
     * Returns, in input order, the same region objects that validateCandidate accepts, with
     * rotation set on each accepted one. termCheck is polled once per candidate before any work,
     * so cancellation can stop the loop between regions. An empty input gives an empty list.
     */
    public static List<CandidateRegion> filterCorners(List<CandidateRegion> candidates, ByteBitmap binarizedData, boolean invert, TerminationCheck termCheck)
    {
        List<CandidateRegion> result = new ArrayList(candidates.size());
        for (int i = 0; i < candidates.size(); ++i)
        {
            termCheck.checkTerminated(true);
            // The flag must be set before validation because the size and orientation checks read
            // it to loosen their thresholds.
            candidates.get(i).flagged = invert;
            if (validateCandidate(candidates.get(i), binarizedData, termCheck))
            {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

    /**
     * Moves one pixel in one of eight neighbour directions laid out as a 3x3 grid without its
     * centre. Codes 1, 2, 3 are the row above (y-1), 4 and 5 are left and right, and 6, 7, 8 are
     * the row below (y+1), left to right. The flag is true only when the new point lies in the
     * bitmap and is darker than 128; the moved point is returned either way. Example: direction 8
     * from (10,10) gives (11,11). Any other code, including 0, throws.
     */
    private static Pair<Boolean, IntPoint> stepPoint(int direction, IntPoint point, ByteBitmap bitmap)
    {
        int dx = 0;
        int dy = 0;
        switch (direction)
        {
            case 1:
                --dx; --dy;
                break;
            case 2:
                --dy;
                break;
            case 3:
                ++dx; --dy;
                break;
            case 4:
                --dx;
                break;
            case 5:
                ++dx;
                break;
            case 6:
                --dx; ++dy;
                break;
            case 7:
                ++dy;
                break;
            case 8:
                ++dx; ++dy;
                break;
            default:
                throw new BarCodeRecognitionException("DataMatrix recognition - move point is not defined.");
        }
        IntPoint next = new IntPoint(point.getX() + dx, point.getY() + dy);
        // The & 0xFF mask reads the byte as 0..255, so bright pixels are not treated as negative
        // values.
        return new Pair(BinarizationUtils.isInside(bitmap, next) && (bitmap.getValue(next) & 0xFF) < 128, next);
    }

    /**
     * Starts at the region corner picked by the direction (1 bottom-right, 3 bottom-left, 6
     * top-right, 8 top-left) and steps diagonally toward the opposite corner across the bright
     * margin. It returns the first pixel that is 128 or darker or lies outside the bitmap. The
     * flag is false only after 50 bright steps; stopping at the bitmap edge still yields true.
     * Example: direction 8 from (20,30) with three bright pixels gives (23,33).
     */
    private static Pair<Boolean, IntPoint> scanDiagonal(CandidateRegion region, int diagonalDirection, ByteBitmap bitmap)
    {
        int startX, startY, icx = 0, icy = 0;
        switch (diagonalDirection)
        {
            case 1:
                startX = region.right; startY = region.bottom; --icx; --icy; break;
            case 3:
                startX = region.left; startY = region.bottom; ++icx; --icy; break;
            case 6:
                startX = region.right; startY = region.top; --icx; ++icy; break;
            case 8:
                startX = region.left; startY = region.top; ++icx; ++icy; break;
            default:
                throw new BarCodeRecognitionException("DataMatrix recognition - unexpected point move direction.");
        }
        int ix = startX;
        int iy = startY;
        int steps = 0;
        // Walks inward along the diagonal while pixels stay brighter than 128, capped at 50 steps.
        // The walk also stops as soon as it would leave the bitmap.
        while (steps < 50 && BinarizationUtils.isInside(bitmap, new IntPoint(ix, iy)) && (bitmap.getValue(new IntPoint(ix, iy)) & 0xFF) > 128)
        {
            ++steps;
            ix += icx;
            iy += icy;
        }
        return new Pair(steps < 50, new IntPoint(ix, iy));
    }

    /**
     * Tries to bridge a gap after the trace has stalled. It tests the newest contour points, each
     * except the last one in iteration order, shifted 2, 4, 6 and then 8 pixels in the given
     * direction (2 up, 4 left, 5 right, 7 down). The first shifted point that is inside the bitmap
     * and darker than 128 is returned. Direction 0, or fewer than two collected points, gives
     * (false, (-1,-1)).
     */
    private static Pair<Boolean, IntPoint> scanEdgeRun(int direction, Dictionary<IntPoint, Integer> contour, ByteBitmap bitmap, int[] networkCoordinate)
    {
        if (direction == 0)
        {
            return new Pair(false, new IntPoint(-1, -1));
        }
        List<IntPoint> sequence = new ArrayList(5);
        int s = contour.size();
        Iterator<KeyValuePair<IntPoint, Integer>> n = contour.iterator();
        while (n.hasNext())
        {
            KeyValuePair<IntPoint, Integer> p = n.next();
            // traceRun numbers points 0, 1, 2 and so on, so this keeps indices s-5 to s-1, the
            // newest part of the trace. Example: 12 points keep indices 7 to 11.
            if (p.getValue() >= s - 5) sequence.add(p.getKey().copy());
        }
        int dx = 0;
        int dy = 0;
        // All points are tried at one offset before the next larger offset, so the nearest dark
        // pixel across the gap wins.
        for (int step = 1; step < 5; ++step)
        {
            for (int i = 0; i < sequence.size() - 1; ++i)
            {
                // The direction is fixed for the whole call, so only one of dx and dy is ever set
                // and the other stays 0.
                switch (direction)
                {
                    case 2:
                        dy = -2 * step;
                        break;
                    case 4:
                        dx = -2 * step;
                        break;
                    case 5:
                        dx = 2 * step;
                        break;
                    case 7:
                        dy = 2 * step;
                        break;
                    default:
                        throw new BarCodeRecognitionException("DataMatrix recognition - unexpected point move direction.");
                }
                IntPoint next = new IntPoint(sequence.get(i).getX() + dx, sequence.get(i).getY() + dy);
                Pair<Boolean, IntPoint> pair = new Pair(BinarizationUtils.isInside(bitmap, next) && (bitmap.getValue(next) & 0xFF) < 128, next);
                if ((boolean)pair.first)
                {
                    // A 2-pixel hop (step 1) is not counted; a jump of 4, 6 or 8 pixels adds one
                    // to the caller's counter.
                    if (step > 1)
                    {
                        ++networkCoordinate[0];
                    }
                    return pair;
                }
            }
        }
        return new Pair(false, new IntPoint(-1, -1));
    }

    /**
     * Rejects regions with an area over 2,000,000 before any scan. It then runs the four matchers
     * with a termination poll before each. A matcher returns null on failure, or a triple holding
     * a run count and the rotation in degrees. The region is accepted when any matcher succeeds,
     * and its rotation comes from the chosen match.
     */
    private static boolean validateCandidate(CandidateRegion region, ByteBitmap binarizedData, TerminationCheck termCheck)
    {
        if (region.getArea() > 2000000)
        {
            return false;
        }
        termCheck.checkTerminated(true);
        Triple<Boolean, Integer, Integer> m0 = matchRotation0(region, binarizedData);
        termCheck.checkTerminated(true);
        Triple<Boolean, Integer, Integer> m90 = matchRotation90(region, binarizedData);
        termCheck.checkTerminated(true);
        Triple<Boolean, Integer, Integer> m180 = matchRotation180(region, binarizedData);
        termCheck.checkTerminated(true);
        Triple<Boolean, Integer, Integer> m270 = matchRotation270(region, binarizedData);
        if (m0 == null && m90 == null && m180 == null && m270 == null)
        {
            return false;
        }

        List<Triple<Boolean, Integer, Integer>> matches = new ArrayList();
        if (m0 != null) matches.add(m0);
        if (m90 != null) matches.add(m90);
        if (m180 != null) matches.add(m180);
        if (m270 != null) matches.add(m270);
        // With a single match there is nothing to compare, so its rotation is used directly.
        if (matches.size() == 1)
        {
            region.setRotation(matches.get(0).third);
            return true;
        }

        // With several matches the smallest run count wins, and the strict comparison keeps the
        // earlier rotation on ties. Example: counts 14 for 90 and 11 for 270 give 270; equal
        // counts for 0 and 180 give 0.
        int bestIndex = -1;
        int bestScore = Integer.MAX_VALUE;
        for (int ix = 0; ix < matches.size(); ix++)
        {
            if (matches.get(ix).second < bestScore)
            {
                bestScore = matches.get(ix).second;
                bestIndex = ix;
            }
        }
        region.setRotation(matches.get(bestIndex).third);

        return true;
    }

    /**
     * Traces two sides of an L from the dark pixel found by the diagonal. It accepts only if each
     * side is long enough compared with the region, the corners form a right angle at upperLeft,
     * the angle is near 90 degrees and the two sides are nearly equal. Success returns the run
     * count along both sides with rotation 0; every failed check returns null.
     */
    private static Triple<Boolean, Integer, Integer> matchRotation0(CandidateRegion region, ByteBitmap binarizedData)
    {
        // Diagonal scan starts at the region's bottom-left corner.

        // Try to scan diagonal.
        Pair<Boolean, IntPoint> diagonalSearch = scanDiagonal(region, 3, binarizedData);

        // Did not find diagonal.
        if (!(boolean)diagonalSearch.first) return null;

        // Two copies are needed because each traceRun writes its end point back into the point it
        // started from.
        IntPoint diagonalPoint0 = diagonalSearch.second.copy();
        IntPoint diagonalPoint1 = diagonalSearch.second.copy();
        List<IntPoint> contour = new ArrayList();

        // Scan /checkerboard /finder row. Direction: 6, 7, 8, 5, *0* - scan for horizontal subline of edge-run.
        int[] adjacentBlackCount = new int[1];
        adjacentBlackCount[0] = 0;
        // traceRun moves the copy it receives and returns it, and copyTo stores that end point in
        // diagonalPoint1. With 0 as the jump direction this trace cannot jump, only step.
        traceRun(binarizedData, diagonalPoint1.copy(), (new int[] { 6, 7, 8, 5, 0 }), adjacentBlackCount).copyTo(diagonalPoint1);

        boolean horizontalLineTraversed = adjacentBlackCount[0] > 0;
        // The traced end point is refined by EdgeTracer, with a horizontal pass (-1) and then a
        // vertical pass (+1) at threshold 128.
        IntPoint upperLeft = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint1, -1, binarizedData, 128), 1, binarizedData, 128);

        if(horizontalLineTraversed)
        {
            // When the trace jumped at least once, clampPoint pulls the corner back inside the
            // region bounds.
            upperLeft = clampPoint(upperLeft, region);
        }

        // Scan finder column; direction: 1, 2, 3, 5, *2* - scan for vertical subline of edge-run.
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint0.copy(), new int[] { 1, 2, 3, 5, 2 }, adjacentBlackCount).copyTo(diagonalPoint0);

        boolean verticalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint lowerLeft = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint0, -1, binarizedData, 128), -1, binarizedData, 128);
        if (verticalLineTraversed)
        {
            lowerLeft = clampPoint(lowerLeft, region);
        }

        // Reject when the trace had to jump over gaps too often.
        if (adjacentBlackCount[0] > 3)
        {
            return null;
        }

        // The upperLeft to lowerLeft side is measured against the region height.
        float distance = PointMath.distance(upperLeft, lowerLeft);
        if(!isVerticalSizeOk(distance, region)) return null;

        // Scan finder row; direction: 8, 5, 3, 2, *5* - scan for horizontal subline of edge-run.
        IntPoint lowerRight = upperLeft.copy();
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, lowerRight.copy(), new int[] { 8, 5, 3, 2, 5 }, adjacentBlackCount).copyTo(lowerRight);

        horizontalLineTraversed = adjacentBlackCount[0] > 0;
        lowerRight = EdgeTracer.traceHorizontal(EdgeTracer.traceVertical(lowerRight, 1, binarizedData, 128), 1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            lowerRight = clampPoint(lowerRight, region);
        }

        if(adjacentBlackCount[0] > 3) return null;

        float distance1 = PointMath.distance(upperLeft, lowerRight);
        if(!isHorizontalSizeOk(distance1, region)) return null;

        if(!PointMath.isRightAngle(upperLeft, lowerLeft, lowerRight, squareRatioTolerance)) return null;

        double angle = PlaneGeometry.angleAtVertex(upperLeft, lowerLeft, lowerRight);
        if(!isOrientationValid(angle, region)) return null;

        // The summed sizes of these two run-length lists become the score that validateCandidate
        // minimises.
        IntList runLengthsVert = BinarizationUtils.runLengths(binarizedData, upperLeft, lowerLeft);
        IntList runLengthsHor = BinarizationUtils.runLengths(binarizedData, upperLeft, lowerRight);

        // Example: sides 95 and 100 give 0.95, which is inside [0.94, 1.06], so the match is
        // accepted directly.
        float relation = distance / distance1;
        if (relation >= minSideRatio && relation <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 0);

        // When the sides differ, each is divided by the region's extent on its own axis and the
        // two results must agree within the same band. Example: sides 80 and 100 in an 80 by 100
        // region give 1.0 / 1.0 = 1.0, which is accepted.
        relation = distance / MathUtils.abs(region.bottom - region.top);
        float relation2 = distance1 / MathUtils.abs(region.right - region.left);
        if (relation / relation2 >= minSideRatio && relation / relation2 <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 0);

        return null;
    }

    /**
     * Returns a new point with x limited to [left, right] and y to [top, bottom], leaving the
     * input unchanged. Example: (5, 200) in a region with left 10 and bottom 150 becomes (10,
     * 150).
     */
    private static IntPoint clampPoint(IntPoint upperLeft, CandidateRegion region)
    {
        int x = upperLeft.getX();
        int y = upperLeft.getY();
        int nx = x;
        int ny = y;
        if (y > region.bottom) ny = region.bottom;
        if (y < region.top) ny = region.top;
        if (x < region.left) nx = region.left;
        if (x > region.right) nx = region.right;

        return new IntPoint(nx, ny);
    }

    /**
     * Same checks as matchRotation0, but the walk starts from the top-left corner. The right angle
     * is tested at lowerRight, between upperRight and lowerLeft, and rotation 90 is reported.
     */
    private static Triple<Boolean, Integer, Integer> matchRotation90(CandidateRegion region, ByteBitmap binarizedData)
    {
        // Diagonal scan starts at the region's top-left corner.

        // Try to scan diagonal.
        Pair<Boolean, IntPoint> diagonalSearch = scanDiagonal(region, 8, binarizedData);

        // Did not find diagonal.
        if (!(boolean)diagonalSearch.first) return null;

        IntPoint diagonalPoint0 = diagonalSearch.second.copy();
        IntPoint diagonalPoint1 = diagonalSearch.second.copy();
        List<IntPoint> contour = new ArrayList();

        // Scan finder column; direction: 1, 2, 3, 5, *0* - scan for vertical subline of edge-run.
        int[] adjacentBlackCount = new int[1];
        adjacentBlackCount[0] = 0;
        // This first trace has jump direction 0, so it only steps; the second trace can jump
        // downward (7).
        traceRun(binarizedData, diagonalPoint0.copy(), new int[] { 1, 2, 3, 5, 0 }, adjacentBlackCount).copyTo(diagonalPoint0);

        boolean verticalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint lowerRight = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint0, -1, binarizedData, 128), -1, binarizedData, 128);
        if (verticalLineTraversed)
        {
            lowerRight = clampPoint(lowerRight, region);
        }

        // Scan /checkerboard /finder row. Direction: 6, 7, 8, 5, *7* - scan for checkered horizontal subline of edge-run.
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint1.copy(), new int[] { 6, 7, 8, 5, 7 }, adjacentBlackCount).copyTo(diagonalPoint1);

        boolean horizontalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint upperRight = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint1, -1, binarizedData, 128), 1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            upperRight = clampPoint(upperRight, region);
        }

        // Reject when the trace had to jump over gaps too often.
        if(adjacentBlackCount[0] > 3) return null;

        float distance = PointMath.distance(upperRight, lowerRight);
        if(!isVerticalSizeOk(distance, region)) return null;

        // Scan finder row; direction: 3, 5, 8, 7, *5* - scan for horizontal subline of edge-run.
        IntPoint lowerLeft = lowerRight.copy();
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, lowerLeft.copy(), new int[] { 3, 5, 8, 7, 5 }, adjacentBlackCount).copyTo(lowerLeft);

        horizontalLineTraversed = adjacentBlackCount[0] > 0;
        lowerLeft = EdgeTracer.traceHorizontal(EdgeTracer.traceVertical(lowerLeft, -1, binarizedData, 128), 1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            lowerLeft = clampPoint(lowerLeft, region);
        }

        // Reject when the trace had to jump over gaps too often.
        if(adjacentBlackCount[0] > 3) return null;

        float distance1 = PointMath.distance(lowerLeft, lowerRight);
        if(!isHorizontalSizeOk(distance1, region)) return null;

        if(!PointMath.isRightAngle(lowerRight, upperRight, lowerLeft, squareRatioTolerance)) return null;

        double angle = PlaneGeometry.angleAtVertex(lowerRight, upperRight, lowerLeft);
        if(!isOrientationValid(angle, region)) return null;

        IntList runLengthsVert = BinarizationUtils.runLengths(binarizedData, lowerRight, upperRight);
        IntList runLengthsHor = BinarizationUtils.runLengths(binarizedData, lowerRight, lowerLeft);

        float relation = distance / distance1;
        if (relation >= minSideRatio && relation <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 90);

        relation = distance / MathUtils.abs(region.bottom - region.top);
        float relation2 = distance1 / MathUtils.abs(region.right - region.left);
        if (relation / relation2 >= minSideRatio && relation / relation2 <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 90);

        return null;
    }

    /**
     * Same checks again, starting from the top-right corner. The right angle is at lowerRight,
     * with upperRight and lowerLeft as the other ends, and rotation 180 is reported.
     */
    private static Triple<Boolean, Integer, Integer> matchRotation180(CandidateRegion region, ByteBitmap binarizedData)
    {
        // Diagonal scan starts at the region's top-right corner.

        // Try to scan diagonal.
        Pair<Boolean, IntPoint> diagonalSearch = scanDiagonal(region, 6, binarizedData);

        // Did not find diagonal.
        if (!(boolean)diagonalSearch.first) return null;

        IntPoint diagonalPoint0 = diagonalSearch.second.copy();
        IntPoint diagonalPoint1 = diagonalSearch.second.copy();
        List<IntPoint> contour = new ArrayList();

        // Scan /checkerboard /finder row. Direction: 3, 2, 1, 4, *0* - scan for checkered horizontal subline of edge-run.
        int[] adjacentBlackCount = new int[1];
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint0.copy(), new int[] { 3, 2, 1, 4, 0 }, adjacentBlackCount).copyTo(diagonalPoint0);

        boolean horizontalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint lowerRight = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint0, 1, binarizedData, 128), -1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            lowerRight = clampPoint(lowerRight, region);
        }

        // Scan finder column; direction: 8, 7, 6, 4, *7* - scan for vertical subline of edge-run.
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint1.copy(), new int[] { 8, 7, 6, 4, 7 }, adjacentBlackCount).copyTo(diagonalPoint1);

        // This corner is refined by EdgeTracer but is not passed through clampPoint.
        IntPoint upperRight = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint1, 1, binarizedData, 128), 1, binarizedData, 128);

        // Reject when the trace had to jump over gaps too often.
        if (adjacentBlackCount[0] > 3)
        {
            return null;
        }

        float distance = PointMath.distance(upperRight, lowerRight);
        if(!isVerticalSizeOk(distance, region)) return null;

        // Scan finder row; direction: 1, 4, 6, 7, *4* - scan for horizontal subline of edge-run.
        IntPoint lowerLeft = lowerRight.copy();
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, lowerLeft.copy(), new int[] { 1, 4, 6, 7, 4 }, adjacentBlackCount).copyTo(lowerLeft);

        horizontalLineTraversed = adjacentBlackCount[0] > 0;
        lowerLeft = EdgeTracer.traceHorizontal(EdgeTracer.traceVertical(lowerLeft, -1, binarizedData, 128), -1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            lowerLeft = clampPoint(lowerLeft, region);
        }

        if(adjacentBlackCount[0] > 3) return null;

        float distance1 = PointMath.distance(lowerLeft, lowerRight);
        if(!isHorizontalSizeOk(distance1, region)) return null;

        if(!PointMath.isRightAngle(lowerRight, upperRight, lowerLeft, squareRatioTolerance)) return null;

        double angle = PlaneGeometry.angleAtVertex(lowerRight, upperRight, lowerLeft);
        if(!isOrientationValid(angle, region)) return null;

        IntList runLengthsVert = BinarizationUtils.runLengths(binarizedData, lowerRight, upperRight);
        IntList runLengthsHor = BinarizationUtils.runLengths(binarizedData, lowerRight, lowerLeft);

        float relation = distance / distance1;
        if (relation >= minSideRatio && relation <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 180);

        relation = distance / MathUtils.abs(region.bottom - region.top);
        float relation2 = distance1 / MathUtils.abs(region.right - region.left);
        if (relation / relation2 >= minSideRatio && relation / relation2 <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 180);

        return null;
    }

    /**
     * Same checks again, starting from the bottom-right corner. upperLeft is the right-angle
     * vertex, with lowerLeft and upperRight as the other ends, and rotation 270 is reported.
     */
    private static Triple<Boolean, Integer, Integer> matchRotation270(CandidateRegion region, ByteBitmap binarizedData)
    {
        // Diagonal scan starts at the region's bottom-right corner.

        // Try to scan diagonal.
        Pair<Boolean, IntPoint> diagonalSearch = scanDiagonal(region, 1, binarizedData);

        // Did not find diagonal.
        if (!(boolean)diagonalSearch.first) return null;

        IntPoint diagonalPoint0 = diagonalSearch.second.copy();
        IntPoint diagonalPoint1 = diagonalSearch.second.copy();
        List<IntPoint> contour = new ArrayList();

        // Scan finder row; direction: 8, 7, 6, 4, *0* - scan for horizontal subline of edge-run.
        int[] adjacentBlackCount = new int[1];
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint1.copy(), new int[] { 8, 7, 6, 4, 0 }, adjacentBlackCount).copyTo(diagonalPoint1);

        boolean horizontalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint upperLeft = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint1, 1, binarizedData, 128), 1, binarizedData, 128);
        if (horizontalLineTraversed)
        {
            upperLeft = clampPoint(upperLeft, region);
        }

        // Scan /checkerboard /finder row. Direction: 3, 2, 1, 4, *2* - scan for checkered vertical subline of edge-run.
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, diagonalPoint0.copy(), new int[] { 3, 2, 1, 4, 2 }, adjacentBlackCount).copyTo(diagonalPoint0);

        boolean verticalLineTraversed = adjacentBlackCount[0] > 0;
        IntPoint lowerLeft = EdgeTracer.traceVertical(EdgeTracer.traceHorizontal(diagonalPoint0, 1, binarizedData, 128), -1, binarizedData, 128);
        if (verticalLineTraversed)
        {
            lowerLeft = clampPoint(lowerLeft, region);
        }

        if(adjacentBlackCount[0] > 3) return null;

        float distance = PointMath.distance(upperLeft, lowerLeft);
        if(!isVerticalSizeOk(distance, region)) return null;

        // Scan finder column; direction: 6, 4, 1, 2, *4* - scan for vertical subline of edge run.
        IntPoint upperRight = upperLeft.copy();
        adjacentBlackCount[0] = 0;
        traceRun(binarizedData, upperRight.copy(), new int[] { 6, 4, 1, 2, 4 }, adjacentBlackCount).copyTo(upperRight);

        verticalLineTraversed = adjacentBlackCount[0] > 0;
        upperRight = EdgeTracer.traceHorizontal(EdgeTracer.traceVertical(upperRight, 1, binarizedData, 128), -1, binarizedData, 128);
        if (verticalLineTraversed)
        {
            upperRight = clampPoint(upperRight, region);
        }

        if(adjacentBlackCount[0] > 3) return null;

        float distance1 = PointMath.distance(upperLeft, upperRight);
        if(!isHorizontalSizeOk(distance1, region)) return null;

        if(!PointMath.isRightAngle(upperLeft, lowerLeft, upperRight, squareRatioTolerance)) return null;

        double angle = PlaneGeometry.angleAtVertex(upperLeft, lowerLeft, upperRight);
        if(!isOrientationValid(angle, region)) return null;

        IntList runLengthsVert = BinarizationUtils.runLengths(binarizedData, upperLeft, lowerLeft);
        IntList runLengthsHor = BinarizationUtils.runLengths(binarizedData, upperLeft, upperRight);

        float relation = distance / distance1;
        if (relation >= minSideRatio && relation <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 270);

        relation = distance / MathUtils.abs(region.bottom - region.top);
        float relation2 = distance1 / MathUtils.abs(region.right - region.left);
        if (relation / relation2 >= minSideRatio && relation / relation2 <= 1.06F)
            return new Triple(true, runLengthsVert.size() + runLengthsHor.size(), 270);

        return null;
    }

    /**
     * Requires the side to reach 0.9 of the region width, or 0.85 when flagged. Example: a width
     * of 200 needs at least 180, or 170 when flagged; a zero width always passes.
     */
    private static boolean isHorizontalSizeOk(float distance1, CandidateRegion region)
    {
        float edgeRatioRequirement = region.flagged ? squareRatioTolerance - 0.1f : minEdgeRatio;
        if (distance1 < edgeRatioRequirement * (region.right - region.left))
            return false;
        return true;
    }

    /**
     * Same rule against the region height: a height of 100 needs at least 90, or 85 when flagged.
     */
    private static boolean isVerticalSizeOk(float distance, CandidateRegion region)
    {
        float edgeRatioRequirement = region.flagged ? squareRatioTolerance - 0.1f : minEdgeRatio;
        if (distance < edgeRatioRequirement * (region.bottom - region.top))
            return false;
        return true;
    }

    /**
     * Follows dark pixels from startPoint using plan. plan[0] to plan[2] are preferred in order,
     * plan[3] is a fallback whose consecutive uses are counted, and plan[4] is the jump direction
     * passed to scanEdgeRun. The trace stops on leaving the bitmap, on revisiting a contour point,
     * or when neither a step nor a jump succeeds. startPoint itself is moved and returned, so
     * callers pass a copy.
     */
    private static IntPoint traceRun(ByteBitmap binarizedData, IntPoint startPoint, int[] plan, int[] adjacentBlackCount)
    {
        int horizontalRunStretch = 0;
        // Clearing the counter here means that after the call it holds only this trace's long
        // jumps.
        adjacentBlackCount[0] = 0;
        // Maps each visited point to its visit index; scanEdgeRun uses the indices to find the
        // newest points.
        Dictionary<IntPoint, Integer> contour = new Dictionary();
        int s = 0;
        IntPoint n = startPoint;
        while (BinarizationUtils.isInside(binarizedData, n))
        {
            Pair<Boolean, IntPoint> candidate = stepPoint(plan[0], n, binarizedData);
            if ((boolean)candidate.first)
            {
                horizontalRunStretch = 0;
                candidate.second.copyTo(n);
                // Ending on a revisited point keeps the walk from looping forever around a closed
                // dark shape.
                if (contour.containsKey(n))
                {
                    break;
                }
                else
                {
                    contour.add(n.copy(), s++);
                    continue;
                }
            }
            candidate = stepPoint(plan[1], n, binarizedData);
            if ((boolean)candidate.first)
            {
                horizontalRunStretch = 0;
                candidate.second.copyTo(n);
                if (contour.containsKey(n))
                {
                    break;
                }
                else
                {
                    contour.add(n.copy(), s++);
                    continue;
                }
            }
            candidate = stepPoint(plan[2], n, binarizedData);
            if ((boolean)candidate.first)
            {
                horizontalRunStretch = 0;
                candidate.second.copyTo(n);
                if (contour.containsKey(n))
                {
                    break;
                }
                else
                {
                    contour.add(n.copy(), s++);
                    continue;
                }
            }
            candidate = stepPoint(plan[3], n, binarizedData);
            if ((boolean)candidate.first)
            {
                // After scanDepth consecutive fallback steps, jump ahead from the recently traced points instead.
                if(horizontalRunStretch >= scanDepth)
                {
                    Pair<Boolean, IntPoint> scanResult = scanEdgeRun(plan[4], contour, binarizedData, adjacentBlackCount);
                    // A failed jump ends the trace here, even though a plan[3] step was available.
                    if (!(boolean)scanResult.first)
                    {
                        break;
                    }
                    else
                    {
                        horizontalRunStretch = 0;
                        candidate = scanResult;
                    }
                }

                candidate.second.copyTo(n);
                if (contour.containsKey(n))
                {
                    break;
                }
                else
                {
                    contour.add(n.copy(), s++);
                    // Every other accepted move resets the stretch, so it counts consecutive
                    // fallbacks only. With scanDepth 5, the sixth fallback in a row is replaced by
                    // a jump attempt.
                    ++horizontalRunStretch;
                    continue;
                }
            }
            // No neighbour in the plan is dark, so a jump across the gap is the only way to
            // continue.
            Pair<Boolean, IntPoint> scanResult = scanEdgeRun(plan[4], contour, binarizedData, adjacentBlackCount);
            if ((boolean)scanResult.first)
            {
                horizontalRunStretch = 0;
                scanResult.second.copyTo(n);
                if (contour.containsKey(n))
                {
                    break;
                }
                else
                {
                    contour.add(n.copy(), s++);
                    continue;
                }
            }
            else
            {
                break;
            }
        }

        // n is the startPoint object, now at the last accepted point, or at the point that was
        // found already in the contour.
        return n;
    }

    /**
     * Treats angle as radians and converts it to degrees, since 57.2957… is 180/π. It accepts 90 ±
     * 5.72 when the bounds are close to square, and 90 ± 1.75 otherwise. Example: bounds 100 by
     * 104 give a ratio of 0.9615, a difference of 0.0385 from 1, so angles from 84.28 to 95.72
     * pass.
     */
    private static boolean isOrientationValid(double angle, CandidateRegion region)
    {
        // The float cast avoids integer division, which would round a ratio such as 100/104 down
        // to 0.
        float aspectRatio = region.getBounds().getWidth() / (float)region.getBounds().getHeight();
        boolean highAspectRatio = MathUtils.abs(1 - aspectRatio) < (region.flagged ? 0.07f : 0.05f);

        float deg = (float)(angle * 57.29577951308232);
        float allowedEdgeDeviation = highAspectRatio ? skewedAngleTolerance : normalAngleTolerance;
        if (deg < 90.0F - allowedEdgeDeviation || deg > 90.0F + allowedEdgeDeviation)
            return false;

        return true;
    }

    private static class PointMath
    {
        /**
         * Plain Euclidean distance between integer points; (0,0) to (3,4) gives 5.
         */
        public static float distance(IntPoint p0, IntPoint p1)
        {
            int diffx = p0.getX() - p1.getX();
            int diffy = p0.getY() - p1.getY();
            return (float)MathUtils.sqrt(diffx * diffx + diffy * diffy);
        }

        /**
         * Compares the p2 to p3 distance with the root of the sum of the squared p1 to p2 and p1
         * to p3 distances. The ratio is accepted between tol and 2 - tol, which is 0.95 to 1.05
         * with squareRatioTolerance. If PlaneGeometry.distance returns plain distances, this is
         * the Pythagorean test with the right angle at p1.
         */
        public static boolean isRightAngle(IntPoint p1, IntPoint p2, IntPoint p3, float tol)
        {
            // hypotenuse: a^2 + b^2 = c^2
            double oSquared = PlaneGeometry.distance(p1, p2);
            double tSquared = PlaneGeometry.distance(p1, p3);

            double hSquared = PlaneGeometry.distance(p2, p3);
            // Example with plain distances: legs 30 and 40 give sqrt(900 + 1600) = 50. A third
            // side of 51 gives 1.02, which is accepted, while 54 gives 1.08, which is rejected.
            hSquared = hSquared / MathUtils.sqrt(oSquared * oSquared + tSquared * tSquared);
            
            return hSquared >= tol && hSquared <= 2 - tol;
        }
    }
}
