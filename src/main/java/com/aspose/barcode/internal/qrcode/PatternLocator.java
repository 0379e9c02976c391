/*
 * Finds square symbols from detected finder-pattern sets and returns them with four corner points.
 * locateTriangles tries ordered triples of distinct patterns, keeps those that pass
 * isCandidateTriple, scores each by how many of its two sides show plausible module runs in the
 * bitmap, and picks winners. It then re-detects the winners' patterns with refineCorner. refineAll
 * next derives each image's four corners and looks for an alignment contour near the bottom-right
 * corner. detectPatterns runs these steps in that order and drops images with a corner coordinate
 * above a fixed limit. Termination checks sit between the steps, so a long search can stop
 * partway.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detector.PatternCandidate;
import com.aspose.barcode.internal.detector.PatternDetector;
import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PatternLocator
{

    /**
     * Thresholds read by isCandidateTriple. The angles are in radians: PI/18 is 10 degrees, PI/3
     * is 60 degrees and PI/15 is 12 degrees. The two ratio fields are relative errors, so 0.05
     * allows a 5% mismatch.
     */
    protected static class Tolerances
    {

        public float angleTolerance = (float)(Math.PI / 18D);
        public float ratioTolerance = 0.05F;
        public float maxAngle = (float)(Math.PI / 3D);
        public float sideTolerance = 0.2F;
        public float distanceTolerance = (float)(Math.PI / 15D);
    }

    /**
     * Pairs a pattern with the highest triangle score it has taken part in. Lookups compare target
     * by reference, not by value.
     */
    protected static class TargetCount
    {

        public PatternSet target;
        public int count;

        public TargetCount(PatternSet pattern, int initialCount)
        {
            target = null;
            count = 0;
            target = pattern;
            count = initialCount;
        }
    }

    /**
     * The score array is copied with Arrays.copyOf, so later writes to the caller's array do not
     * reach it. The end points are copied into IntPoints this object creates itself.
     */
    protected static class Sample
    {

        public float values[];
        public float score;
        public IntPoint start;
        public IntPoint end;

        public Sample(float sourceValues[], float sampleScore, IntPoint startPoint, IntPoint endPoint)
        {
            start = new IntPoint();
            end = new IntPoint();
            values = Arrays.copyOf(sourceValues, sourceValues.length);
            score = sampleScore;
            startPoint.copyTo(start);
            endPoint.copyTo(end);
        }
    }


    /**
     * Orients both patterns along the line from first to second and averages their horizontal
     * moduleCount; for example, 14 and 16 give 15.
     */
    protected static float estimateModuleSize(PatternSet first, PatternSet second)
    {
        float size = 0.0F;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate firstCandidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(first, first.origin, second.origin);
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate secondCandidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(second, first.origin, second.origin);
        size = (firstCandidate.horizontal.moduleCount + secondCandidate.horizontal.moduleCount) / 2.0F;
        return size;
    }

    /**
     * Measures the angle difference between the pattern's oriented horizontal scan line and the
     * line from `from` to `to`. It is near zero when the pattern's axis runs along that side.
     */
    protected static float computeAngleBetween(PatternSet pattern, FloatPoint from, FloatPoint to)
    {
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate candidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(pattern, from, to);
        Line patternLine = new Line(candidate.horizontal.start, candidate.horizontal.end);
        Line connection = new Line(from, to);
        return (float)PlaneGeometry.angleDifference(patternLine.getAngle(), connection.getAngle());
    }

    /**
     * Returns the largest of four misalignments: both ends of side first-to-second and both ends
     * of side first-to-third, each measured against its side. Starting from 0 means the result is
     * never below 0.
     */
    protected static float computeSizeScore(PatternSet first, PatternSet second, PatternSet third)
    {
        float score = 0.0F;
        score = MathUtils.max(score, computeAngleBetween(first, first.origin, second.origin));
        score = MathUtils.max(score, computeAngleBetween(second, first.origin, second.origin));
        score = MathUtils.max(score, computeAngleBetween(first, first.origin, third.origin));
        score = MathUtils.max(score, computeAngleBetween(third, first.origin, third.origin));
        return score;
    }

    /**
     * Accepts a triple only when the three origins turn counter-clockwise in the given order, so
     * each unordered set of patterns can pass in only some of its orderings. It then applies two
     * alternative tolerance sets, described below.
     */
    protected static boolean isCandidateTriple(PatternSet first, PatternSet second, PatternSet third, Tolerances tolerances)
    {
        if(!PlaneGeometry.isCounterClockwiseF(first.origin, second.origin, third.origin))
            return false;
        // angleError is how far the angle that absAngleAtVertexF returns for the three origins is
        // from a right angle (PI/2).
        double angleError = MathUtils.abs(1.5707963267948966D - PlaneGeometry.absAngleAtVertexF(first.origin, second.origin, third.origin));
        float firstModule = estimateModuleSize(first, second);
        // Each distance is padded by 1, so diagonalError's denominator cannot be zero even when
        // origins coincide.
        float firstDistance = (float)PlaneGeometry.distanceF(first.origin, second.origin) + 1.0F;
        float secondModule = estimateModuleSize(first, third);
        float secondDistance = (float)PlaneGeometry.distanceF(first.origin, third.origin) + 1.0F;
        float diagonal = (float)PlaneGeometry.distanceF(second.origin, third.origin) + 1.0F;
        float maxModule = MathUtils.max(firstModule, secondModule);
        // Expresses each side in units of its own module estimate, then rescales both by the
        // larger estimate so the two sides can be compared. Example: padded sides 101 and 121 with
        // modules 10 and 12 (max 12) give 121.2 and 121.0, so sideError = 0.2 / 121.2 ≈ 0.0017.
        float firstScaled = (firstDistance / firstModule) * maxModule;
        float secondScaled = (secondDistance / secondModule) * maxModule;
        float sideError = MathUtils.abs(firstScaled - secondScaled) / MathUtils.max(firstScaled, secondScaled);
        // Uses Pythagoras on the two padded sides. With 101 and 121, sqrt(10201 + 14641) ≈ 157.6
        // is compared against the measured second-to-third distance.
        float expectedDiagonal = (float)MathUtils.sqrt(firstDistance * firstDistance + secondDistance * secondDistance);
        float diagonalError = MathUtils.abs(expectedDiagonal - diagonal) / MathUtils.max(expectedDiagonal, diagonal);
        float angleScore = computeSizeScore(first, second, third);
        // Strict set: angle within 10 degrees, side mismatch at most 5% and diagonal mismatch at
        // most 5%. The tests use `<`, so a value equal to its limit still passes.
        boolean strictMatch = true;
        if(tolerances.angleTolerance < angleError)
            strictMatch = false;
        if(tolerances.ratioTolerance < sideError)
            strictMatch = false;
        if(tolerances.ratioTolerance < diagonalError)
            strictMatch = false;
        // Loose set: angle within 60 degrees, side mismatch at most 20% and pattern misalignment
        // (computeSizeScore) at most 12 degrees. The diagonal is not checked here.
        boolean looseMatch = true;
        if(tolerances.maxAngle < angleError)
            looseMatch = false;
        if(tolerances.sideTolerance < sideError)
            looseMatch = false;
        if(tolerances.distanceTolerance < angleScore)
            looseMatch = false;
        // the triple is accepted when either set of tolerances holds
        return strictMatch | looseMatch;
    }

    /**
     * Starts at the oriented pattern's center and moves 3/7 of its horizontal moduleCount along
     * its horizontal scan line, with horizontalTarget steering the direction. From there it moves
     * 3/7 of the vertical moduleCount along the vertical scan line, steered by verticalTarget. A
     * moduleCount of 21 gives a shift of 9.
     */
    protected static FloatPoint estimateCornerPoint(PatternSet pattern, FloatPoint origin, FloatPoint horizontalTarget, FloatPoint verticalTarget)
    {
        FloatPoint corner = new FloatPoint(0.0F, 0.0F);
        float moduleFactor = 3F;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate candidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(pattern, origin, horizontalTarget);
        float horizontalShift = (moduleFactor * candidate.horizontal.moduleCount) / 7F;
        FloatPoint shifted = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(new Line(candidate.horizontal.start, candidate.horizontal.end), horizontalShift, candidate.center, horizontalTarget, true);
        float verticalShift = (moduleFactor * candidate.vertical.moduleCount) / 7F;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(new Line(candidate.vertical.start, candidate.vertical.end), verticalShift, shifted, verticalTarget, true).copyTo(corner);
        return corner;
    }

    /**
     * Scores a triple from 0 to 2. It traces edge segments from the first pattern's corner toward
     * each of the other two corners and counts each traced edge once if any of its segment lists
     * passes hasPlausibleRun. pickBetterCandidate compares this count first.
     */
    protected static int countSupportingLines(PatternSet first, PatternSet second, PatternSet third, Tolerances tolerances, ByteBitmap bitmap)
    {
        FloatPoint firstCorner = estimateCornerPoint(first, first.origin, second.origin, third.origin);
        FloatPoint secondCorner = estimateCornerPoint(second, second.origin, first.origin, third.origin);
        FloatPoint thirdCorner = estimateCornerPoint(third, third.origin, first.origin, second.origin);
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.Dimensions dimensions = com.aspose.barcode.internal.qrcode.FinderPatternLocator.estimateDimension(first, second, third);
        List firstEdge = com.aspose.barcode.internal.qrcode.FinderPatternLocator.traceEdgeSegments(firstCorner.copy(), secondCorner.copy(), 3D, bitmap);
        List secondEdge = com.aspose.barcode.internal.qrcode.FinderPatternLocator.traceEdgeSegments(firstCorner.copy(), thirdCorner.copy(), 3D, bitmap);
        boolean firstSupported = hasPlausibleRun(firstEdge, dimensions.xScale, dimensions.yScale, tolerances);
        boolean secondSupported = hasPlausibleRun(secondEdge, dimensions.xScale, dimensions.angle, tolerances);
        int count = 0;
        if(firstSupported)
            count++;
        if(secondSupported)
            count++;
        return count;
    }

    /**
     * Judges one list of runs along an edge. An empty list fails. The expected number of runs is
     * expectedCount minus 12. The list fails if its longest run exceeds twice expectedLength or
     * its average length is off by more than 35%. It also fails if its count is off by both more
     * than 20% and more than 3 runs. Example: expectedCount 33 gives 21 expected runs; 17 runs
     * (off by 4, 19%) pass, while 16 runs (off by 5, 24%) fail. With expectedCount 12 the count
     * error is infinite, so only lists of more than 3 runs fail on count.
     */
    protected static boolean isPlausibleRun(List<BitMatrixUtil.Run> runs, float expectedCount, float expectedLength, Tolerances tolerances)
    {
        if(runs.size() <= 0)
            return false;
        float maxLength = runs.get(0).length;
        float minLength = runs.get(0).length;
        float totalLength = 0.0F;
        for(int i = 0; i < runs.size(); i++)
        {
            BitMatrixUtil.Run run = runs.get(i);
            totalLength += run.length;
            if(maxLength < run.length)
                maxLength = run.length;
            if(run.length < minLength)
                minLength = run.length;
        }

        float averageLength = totalLength / (float)runs.size();
        float runCount = expectedCount - 12F;
        float moduleLength = expectedLength;
        boolean plausible = true;
        if(2D * moduleLength < maxLength)
            plausible = false;
        float lengthError = MathUtils.abs(averageLength - moduleLength) / moduleLength;
        float countDifference = MathUtils.abs(runs.size() - runCount);
        float countError = countDifference / runCount;
        if(0.35D < lengthError)
            plausible = false;
        if(0.2D < countError && 3F < countDifference)
            plausible = false;
        return plausible;
    }

    /**
     * Returns true at the first list that passes, and false for an empty outer list.
     */
    protected static boolean hasPlausibleRun(List<List<BitMatrixUtil.Run>> runLists, float expectedCount, float expectedLength, Tolerances tolerances)
    {
        for(int i = 0; i < runLists.size(); i++)
            if(isPlausibleRun(runLists.get(i), expectedCount, expectedLength, tolerances))
                return true;

        return false;
    }

    /**
     * Multiplies the two padded sides that meet at the top-left pattern's origin.
     */
    protected static float computeEstimatedArea(BarcodeImage image)
    {
        float area = 0.0F;
        return ((float)PlaneGeometry.distanceF(image.topLeftPattern.origin, image.topRightPattern.origin) + 1.0F) * ((float)PlaneGeometry.distanceF(image.topLeftPattern.origin, image.bottomLeftPattern.origin) + 1.0F);
    }

    /**
     * The higher score wins. On a tie, the image closer to square (lower aspect ratio) wins, and
     * `first` is kept when the ratios are equal too, so earlier candidates win full ties.
     */
    protected static BarcodeImage pickBetterCandidate(BarcodeImage first, BarcodeImage second)
    {
        if(first.score != second.score)
        {
            if(second.score < first.score)
                return first;
            else
                return second;
        }
        float firstRatio = computeAspectRatio(first);
        float secondRatio = computeAspectRatio(second);
        if(firstRatio <= secondRatio)
            return first;
        else
            return second;
    }

    /**
     * Used for 3 to 5 patterns. It tries every ordered triple of distinct patterns (distinct by
     * reference), which for 5 patterns is 5·4·3 = 60 triples. It returns at most one image: the
     * best of all accepted triples, or an empty list if none pass.
     */
    protected static List<BarcodeImage> findTriangleCandidatesSmall(List<PatternSet> patterns, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        List result = new ArrayList();
        Tolerances tolerances = new Tolerances();
        List candidates = new ArrayList();
        for(int i = 0; i < patterns.size(); i++)
        {
            terminationCheck.checkTerminated(true);
            PatternSet first = patterns.get(i);
            for(int j = 0; j < patterns.size(); j++)
            {
                PatternSet second = patterns.get(j);
                if(second != first)
                {
                    for(int k = 0; k < patterns.size(); k++)
                    {
                        PatternSet third = patterns.get(k);
                        if(third != first && third != second && isCandidateTriple(first, second, third, tolerances))
                        {
                            BarcodeImage image = new BarcodeImage(first, second, third);
                            image.score = countSupportingLines(first, second, third, tolerances, bitmap);
                            candidates.add(image);
                        }
                    }

                }
            }

        }

        // No triple passed, so the result stays empty.
        if(candidates.size() <= 0)
            return result;
        BarcodeImage best = (BarcodeImage)candidates.get(0);
        for(int i = 1; i < candidates.size(); i++)
            best = pickBetterCandidate(best, (BarcodeImage)candidates.get(i));

        result.add(best);
        return result;
    }

    /**
     * Linear search by reference identity; returns null when the pattern has no entry yet.
     */
    protected static TargetCount findTargetCount(List<TargetCount> counts, PatternSet pattern)
    {
        for(int i = 0; i < counts.size(); i++)
            if(counts.get(i).target == pattern)
                return counts.get(i);

        return null;
    }

    /**
     * Adds a new entry, or raises the existing count so each pattern keeps its highest score.
     */
    protected static void recordTargetCount(List<TargetCount> counts, PatternSet pattern, int count)
    {
        TargetCount targetCount = findTargetCount(counts, pattern);
        if(null == targetCount)
            counts.add(new TargetCount(pattern, count));
        else
            targetCount.count = MathUtils.max(count, targetCount.count);
    }

    /**
     * Returns the maximum of the recorded scores of the image's three patterns; zero if none are
     * recorded.
     */
    protected static int maxTargetCount(List<TargetCount> counts, BarcodeImage image)
    {
        int maxCount = 0;
        TargetCount targetCount = findTargetCount(counts, image.topLeftPattern);
        if(null != targetCount)
            maxCount = MathUtils.max(maxCount, targetCount.count);
        targetCount = findTargetCount(counts, image.topRightPattern);
        if(null != targetCount)
            maxCount = MathUtils.max(maxCount, targetCount.count);
        targetCount = findTargetCount(counts, image.bottomLeftPattern);
        if(null != targetCount)
            maxCount = MathUtils.max(maxCount, targetCount.count);
        return maxCount;
    }

    /**
     * Used for 6 or more patterns. Each pattern in turn serves as the first vertex, and the best
     * accepted triple for that vertex is kept, so up to one image per pattern. An image then
     * survives only if none of its three patterns appears in another kept image with a higher
     * score. Example: if image A scores 2 and image B scores 1 and they share a pattern, B is
     * dropped; equal scores keep both.
     */
    protected static List<BarcodeImage> findTriangleCandidatesLarge(List<PatternSet> patterns, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        List bestPerPattern = new ArrayList();
        Tolerances tolerances = new Tolerances();
        for(int i = 0; i < patterns.size(); i++)
        {
            terminationCheck.checkTerminated(true);
            PatternSet first = patterns.get(i);
            List candidates = new ArrayList();
            for(int j = 0; j < patterns.size(); j++)
            {
                terminationCheck.checkTerminated(true);
                PatternSet second = patterns.get(j);
                if(second != first)
                {
                    for(int k = 0; k < patterns.size(); k++)
                    {
                        PatternSet third = patterns.get(k);
                        if(third != first && third != second && isCandidateTriple(first, second, third, tolerances))
                        {
                            BarcodeImage image = new BarcodeImage(first, second, third);
                            image.score = countSupportingLines(first, second, third, tolerances, bitmap);
                            candidates.add(image);
                        }
                    }

                }
            }

            if(candidates.size() > 0)
            {
                BarcodeImage best = (BarcodeImage)candidates.get(0);
                for(int j = 1; j < candidates.size(); j++)
                    best = pickBetterCandidate(best, (BarcodeImage)candidates.get(j));

                bestPerPattern.add(best);
            }
        }

        // highest score each pattern takes part in
        List targetCounts = new ArrayList();
        // Records, for every pattern, the maximum score among the kept images that use it. The
        // filter below relies on this being complete before any image is tested.
        for(int i = 0; i < bestPerPattern.size(); i++)
        {
            terminationCheck.checkTerminated(true);
            BarcodeImage image = (BarcodeImage)bestPerPattern.get(i);
            recordTargetCount(targetCounts, image.topLeftPattern, image.score);
            recordTargetCount(targetCounts, image.topRightPattern, image.score);
            recordTargetCount(targetCounts, image.bottomLeftPattern, image.score);
        }

        List selected = bestPerPattern;
        List filtered = new ArrayList();
        for(int i = 0; i < selected.size(); i++)
        {
            BarcodeImage image = (BarcodeImage)selected.get(i);
            if(maxTargetCount(targetCounts, image) <= image.score)
                filtered.add(image);
        }

        return filtered;
    }

    /**
     * More than 200 patterns is rejected with ArgumentException, which bounds the cubic triple
     * search at about 200³ tries. Fewer than 3 patterns yield an empty list, 3 to 5 use the
     * exhaustive single-best search, and 6 or more use the per-pattern search.
     */
    protected static List<BarcodeImage> locateTriangles(List<PatternSet> patterns, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        List candidates = new ArrayList();
        if(200 < patterns.size())
            throw new ArgumentException("Too much targets to proceed");
        if(patterns.size() < 3)
            return candidates;
        if(3 <= patterns.size() && patterns.size() <= 5)
            candidates = findTriangleCandidatesSmall(patterns, bitmap, terminationCheck);
        if(6 <= patterns.size())
            candidates = findTriangleCandidatesLarge(patterns, bitmap, terminationCheck);
        // Refinement changes the PatternSet objects in place. In the large search, images can
        // share patterns, so refining one image also changes the patterns that later images read.
        for(int i = 0; i < candidates.size(); i++)
        {
            terminationCheck.checkTerminated(true);
            BarcodeImage image = (BarcodeImage)candidates.get(i);
            image.flipped = com.aspose.barcode.internal.qrcode.FinderPatternLocator.isValidPattern(image);
            terminationCheck.checkTerminated(true);
            refineCandidate(image, bitmap, terminationCheck);
        }

        return candidates;
    }

    /**
     * Works like estimateCornerPoint, but shifts by 3.5/7 of each moduleCount (a moduleCount of 14
     * gives 7) and passes false to projectPoint. When useGivenLines is set, it moves along the
     * caller's two lines instead of the pattern's own scan lines.
     */
    protected static FloatPoint computeAlignmentPoint(PatternSet pattern, FloatPoint origin, FloatPoint target, Line horizontalLine, Line verticalLine, boolean useGivenLines)
    {
        FloatPoint result = new FloatPoint(0.0F, 0.0F);
        float moduleFactor = 3.5F;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate candidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(pattern, origin, target);
        float horizontalShift = (moduleFactor * candidate.horizontal.moduleCount) / 7F;
        Line horizontal = null;
        if(useGivenLines)
            horizontal = horizontalLine;
        else
            horizontal = new Line(candidate.horizontal.start, candidate.horizontal.end);
        FloatPoint shifted = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(horizontal, horizontalShift, candidate.center, target, false);
        float verticalShift = (moduleFactor * candidate.vertical.moduleCount) / 7F;
        Line vertical = null;
        if(useGivenLines)
            vertical = verticalLine;
        else
            vertical = new Line(candidate.vertical.start, candidate.vertical.end);
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(vertical, verticalShift, shifted, target, false).copyTo(result);
        return result;
    }

    /**
     * Re-runs a finder-pattern search around the pattern's origin, along the direction toward
     * target. The search radius is 0.7·moduleCount + 2; for example, 20 gives 16. If nothing is
     * found, the pattern stays unchanged. Otherwise the found candidate replaces whichever of
     * firstPattern or secondPattern served as the oriented horizontal, compared by reference.
     */
    protected static void refineCorner(PatternSet pattern, FloatPoint origin, FloatPoint target, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        terminationCheck.checkTerminated(true);
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate candidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(pattern, origin, target);
        Line direction = new Line(origin, target);
        float searchRadius = (0.7F * candidate.horizontal.moduleCount) + 2.0F;
        PatternDetector detector = new PatternDetector(new com.aspose.barcode.internal.detector.PatternDetector.FinderProfile(), terminationCheck);
        terminationCheck.checkTerminated(true);
        PatternCandidate found = detector.findPatternNear(pattern.origin, direction.getAngle(), searchRadius, bitmap);
        if(null == found)
            return;
        if(candidate.horizontal == pattern.firstPattern)
            pattern.firstPattern = found;
        else
            pattern.secondPattern = found;
    }

    /**
     * Builds the pattern's left and right edge lines, using the given lines when useGivenLines is
     * set. It probes 100 units along each edge toward target and takes PI minus the angle measured
     * at the pattern origin between the two probe points. PlaneGeometry.lawOfCosines combines half
     * of each edge pattern's moduleCount with that angle into a distance. The result is moved that
     * distance from the origin toward target.
     */
    protected static FloatPoint projectPoint(PatternSet pattern, FloatPoint target, Line firstLine, Line secondLine, boolean useGivenLines)
    {
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.EdgeSet edges = com.aspose.barcode.internal.qrcode.FinderPatternLocator.buildEdges(pattern, firstLine, secondLine, useGivenLines);
        Line direction = new Line(pattern.origin, target);
        double probeDistance = 100D;
        FloatPoint leftProbe = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(edges.leftLine, probeDistance, pattern.origin, target, false);
        FloatPoint rightProbe = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(edges.rightLine, probeDistance, pattern.origin, target, false);
        double angle = 3.1415926535897931D - PlaneGeometry.absAngleAtVertexF(pattern.origin, leftProbe, rightProbe);
        double distance = PlaneGeometry.lawOfCosines((double)edges.leftPattern.moduleCount / 2D, (double)edges.rightPattern.moduleCount / 2D, angle);
        return com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(direction, distance, pattern.origin, target, false);
    }

    /**
     * The top-left pattern is refined twice, once toward each neighbour, because it touches both
     * measured sides; the other two are refined only toward the top-left.
     */
    protected static void refineCandidate(BarcodeImage image, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        refineCorner(image.topLeftPattern, image.topLeftPattern.origin.copy(), image.topRightPattern.origin.copy(), bitmap, terminationCheck);
        refineCorner(image.topLeftPattern, image.topLeftPattern.origin.copy(), image.bottomLeftPattern.origin.copy(), bitmap, terminationCheck);
        refineCorner(image.topRightPattern, image.topRightPattern.origin.copy(), image.topLeftPattern.origin.copy(), bitmap, terminationCheck);
        refineCorner(image.bottomLeftPattern, image.bottomLeftPattern.origin.copy(), image.topLeftPattern.origin.copy(), bitmap, terminationCheck);
    }

    /**
     * Fills the image's four corners. The far corner is estimated first as the intersection of two
     * lines built from the side angles through the top-right and bottom-left origins, falling back
     * to the origin point when they do not meet. The top-left corner is placed toward that
     * estimate, and the top-right and bottom-left corners come from projectPoint. The bottom-right
     * corner is the intersection of two edges through those corners. For flipped images the edges
     * take the triangle sides' angles; otherwise they take the vertical scan lines of the oriented
     * top-right and bottom-left patterns.
     */
    protected static void computeCornerFrame(BarcodeImage image)
    {
        Line firstSide = new Line(image.topLeftPattern.origin, image.topRightPattern.origin);
        Line secondSide = new Line(image.topLeftPattern.origin, image.bottomLeftPattern.origin);
        FloatPoint oppositeCorner = PlaneGeometry.intersectionOrDefaultF(PlaneGeometry.lineFromNormalAngle(secondSide.getAngle(), image.topRightPattern.origin), PlaneGeometry.lineFromNormalAngle(firstSide.getAngle(), image.bottomLeftPattern.origin), FloatPoint.ORIGIN.copy()).copy();
        FloatPoint originCorner = computeAlignmentPoint(image.topLeftPattern, image.topLeftPattern.origin.copy(), oppositeCorner.copy(), firstSide, secondSide, image.flipped);
        FloatPoint xCorner = projectPoint(image.topRightPattern, image.bottomLeftPattern.origin.copy(), firstSide, secondSide, image.flipped).copy();
        FloatPoint yCorner = projectPoint(image.bottomLeftPattern, image.topRightPattern.origin.copy(), secondSide, firstSide, image.flipped).copy();
        Line xEdge;
        Line yEdge;
        if(image.flipped)
        {
            xEdge = PlaneGeometry.lineFromNormalAngle(secondSide.getAngle(), xCorner);
            yEdge = PlaneGeometry.lineFromNormalAngle(firstSide.getAngle(), yCorner);
        } else
        {
            com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate secondCandidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(image.topRightPattern, image.topLeftPattern.origin, image.topRightPattern.origin);
            com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate thirdCandidate = com.aspose.barcode.internal.qrcode.FinderPatternLocator.orientPatternByPoints(image.bottomLeftPattern, image.bottomLeftPattern.origin, image.topLeftPattern.origin);
            Line secondVertical = new Line(secondCandidate.vertical.start, secondCandidate.vertical.end);
            Line thirdVertical = new Line(thirdCandidate.vertical.start, thirdCandidate.vertical.end);
            xEdge = PlaneGeometry.lineFromNormalAngle(secondVertical.getAngle(), xCorner);
            yEdge = PlaneGeometry.lineFromNormalAngle(thirdVertical.getAngle(), yCorner);
        }
        FloatPoint centerCorner = null;
        centerCorner = PlaneGeometry.intersectionOrDefaultF(xEdge, yEdge, FloatPoint.ORIGIN.copy()).copy();
        originCorner.copyTo(image.topLeft);
        xCorner.copyTo(image.topRight);
        yCorner.copyTo(image.bottomLeft);
        // Unlike the other three corners, which are copied into existing points, bottomRight gets
        // a new point, shifted by -0.5 on both axes from the intersection.
        image.bottomRight = new FloatPoint(centerCorner.getX() - 0.5F, centerCorner.getY() - 0.5F);
    }

    /**
     * Divides the longer side meeting at the top-left origin by the shorter, so the result is at
     * least 1; for example, sides 120 and 100 give 1.2.
     */
    protected static float computeAspectRatio(BarcodeImage image)
    {
        float firstDistance = (float)PlaneGeometry.distanceF(image.topLeftPattern.origin, image.topRightPattern.origin);
        float secondDistance = (float)PlaneGeometry.distanceF(image.topLeftPattern.origin, image.bottomLeftPattern.origin);
        float ratio;
        if(firstDistance > secondDistance)
            ratio = firstDistance / secondDistance;
        else
            ratio = secondDistance / firstDistance;
        return ratio;
    }

    /**
     * Searches for an alignment contour near the bottom-right corner and returns the contour
     * closest to an expected point, or null. It reads image.topLeft and image.bottomRight, so
     * computeCornerFrame must run first.
     */
    protected static com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour findAlignmentPattern(BarcodeImage image, ByteBitmap bitmap)
    {
        float searchFactor = 10F;
        float maxFraction = 0.5F;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour best = null;
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.Dimensions dimensions = com.aspose.barcode.internal.qrcode.FinderPatternLocator.estimateDimension(image.topLeftPattern, image.topRightPattern, image.bottomLeftPattern);
        float diagonal = (float)PlaneGeometry.distanceF(image.topLeft, image.bottomRight) + 1.0F;
        // The search reach is 10 times the hypotenuse of the two scale values, capped at half the
        // padded diagonal. Example: scales 3 and 4 give 50, and a diagonal of 81 caps it at 40.5.
        float searchDistance = (float)MathUtils.sqrt(MathUtils.pow(dimensions.yScale * searchFactor, 2D) + MathUtils.pow(dimensions.angle * searchFactor, 2D));
        if(maxFraction * diagonal < searchDistance)
            searchDistance = maxFraction * diagonal;
        Line diagonalLine = new Line(image.topLeft, image.bottomRight);
        FloatPoint farPoint = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(diagonalLine, searchDistance, image.bottomRight, image.topLeft, true);
        FloatPoint nearPoint = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(diagonalLine, searchDistance / 2D, image.bottomRight, image.topLeft, false);
        FloatPoint centerPoint = image.bottomRight.copy();
        // The expected contour position lies 6.5 scale-hypotenuses along the diagonal from
        // bottomRight; with scales 3 and 4 that is 32.5.
        FloatPoint expectedPoint = com.aspose.barcode.internal.qrcode.FinderPatternLocator.projectPoint(diagonalLine, MathUtils.sqrt(MathUtils.pow(dimensions.yScale * 6.5D, 2D) + MathUtils.pow(dimensions.angle * 6.5D, 2D)), image.bottomRight, image.topLeft, true);
        List searchCorners = new ArrayList();
        searchCorners.add(PlaneGeometry.toIntPoint(farPoint));
        searchCorners.add(PlaneGeometry.toIntPoint(nearPoint));
        IntRect searchRect = ImageOps.clipRectToBitmap(bitmap, (new QuadBounds(searchCorners)).toRect().copy());
        // The search box spans the far and near probe points, clipped to the bitmap. If it clips
        // to nothing, there is no area to search.
        if(searchRect.getWidth() <= 0 || searchRect.getHeight() <= 0)
            return null;
        // The acceptance box spans the far point and the bottom-right corner. Contours are later
        // kept only if their anchor falls inside it, even though the search box may be larger.
        List acceptCorners = new ArrayList();
        acceptCorners.add(PlaneGeometry.toIntPoint(farPoint));
        acceptCorners.add(PlaneGeometry.toIntPoint(centerPoint));
        IntRect acceptRect = ImageOps.clipRectToBitmap(bitmap, (new QuadBounds(acceptCorners)).toRect().copy());
        ByteBitmap cropped = ImageOps.cropBitmap(bitmap, searchRect);
        float adaptiveFactor = 0.05F;
        // The adaptive block size comes from twice the scale sum plus 0.5; scales 3 and 4 give
        // 14.5 before conversion.
        int blockSize = ObjectConverter.toInt(Double.valueOf((dimensions.yScale + dimensions.angle) * 2D + 0.5D), 14);
        ByteBitmap binarized = ThresholdBinarizer.binarizeAdaptive(cropped, adaptiveFactor, blockSize);
        // Sums the bounds of all three finder patterns so the expected contour size per axis is
        // their total divided by 21. For example, three 70-pixel widths give 10.
        float totalWidth = 0.0F;
        float totalHeight = 0.0F;
        IntRect bounds = image.topLeftPattern.context.getBounds().copy();
        totalWidth += bounds.getWidth();
        totalHeight += bounds.getHeight();
        image.topRightPattern.context.getBounds().copyTo(bounds);
        totalWidth += bounds.getWidth();
        totalHeight += bounds.getHeight();
        image.bottomLeftPattern.context.getBounds().copyTo(bounds);
        totalWidth += bounds.getWidth();
        totalHeight += bounds.getHeight();
        // three finder patterns, seven modules each
        float finderModules = 21F;
        // Passes the search box's top-left as an offset so the contours can be compared with image
        // coordinates, not cropped-bitmap coordinates.
        List contours = com.aspose.barcode.internal.qrcode.FinderPatternLocator.matchCandidates(new IntPoint(searchRect.getX(), searchRect.getY()), binarized, totalWidth / finderModules, totalHeight / finderModules);
        List insideCandidates = new ArrayList();
        for(int j = 0; j < contours.size(); j++)
        {
            com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour contour = (com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour)contours.get(j);
            if(acceptRect.containsPoint(PlaneGeometry.toIntPoint(contour.anchor)))
                insideCandidates.add(contour);
        }

        List filtered = insideCandidates;
        List candidates = new ArrayList();
        candidates.addAll(filtered);
        if(0 < candidates.size())
        {
            best = (com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour)candidates.get(0);
            double bestDistance = PlaneGeometry.distanceF(best.anchor, expectedPoint);
            for(int k = 0; k < candidates.size(); k++)
            {
                com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour other = (com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour)candidates.get(k);
                double distance = PlaneGeometry.distanceF(other.anchor, expectedPoint);
                if(distance < bestDistance)
                {
                    best = other;
                    bestDistance = distance;
                }
            }

        }
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour result = best;
        return result;
    }

    /**
     * Stores the contour's anchor and sets anchored only on success. When no contour is found, the
     * image is left unchanged and false is returned.
     */
    protected static boolean tryLocateAlignment(BarcodeImage image, ByteBitmap bitmap)
    {
        com.aspose.barcode.internal.qrcode.FinderPatternLocator.Contour contour = findAlignmentPattern(image, bitmap);
        if(contour == null)
            return false;
        image.anchor = contour.anchor;
        image.anchored = true;
        return true;
    }

    /**
     * On success, tryLocateAlignment has already set image.anchor and image.anchored; the
     * projection after it passes that anchor with the two sides swapped relative to
     * computeCornerFrame's top-right case.
     */
    protected static void adjustAlignment(BarcodeImage image, ByteBitmap bitmap)
    {
        Line firstSide = new Line(image.topLeftPattern.origin, image.topRightPattern.origin);
        Line secondSide = new Line(image.topLeftPattern.origin, image.bottomLeftPattern.origin);
        if(tryLocateAlignment(image, bitmap))
        {
            projectPoint(image.topLeftPattern, image.anchor.copy(), secondSide, firstSide, image.flipped).copy();
        }
    }

    /**
     * For each image, the corner frame is computed before the alignment search, because the search
     * reads the corners the frame step writes.
     */
    protected static void refineAll(List<BarcodeImage> images, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        for(int i = 0; i < images.size(); i++)
        {
            BarcodeImage image = images.get(i);
            terminationCheck.checkTerminated(true);
            computeCornerFrame(image);
            terminationCheck.checkTerminated(true);
            adjustAlignment(image, bitmap);
        }

    }

    /**
     * Entry point. It finds and refines triangles, builds corner frames and alignment anchors,
     * then filters out images with extreme coordinates. An input of fewer than 3 patterns returns
     * an empty list, and more than 200 throws.
     */
    public static List<BarcodeImage> detectPatterns(List<PatternSet> patterns, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        terminationCheck.checkTerminated(true);
        List candidates = locateTriangles(patterns, bitmap, terminationCheck);
        terminationCheck.checkTerminated(true);
        refineAll(candidates, bitmap, terminationCheck);
        terminationCheck.checkTerminated(true);
        List result = new ArrayList();
        for(int i = 0; i < candidates.size(); i++)
        {
            // drop results whose coordinates are out of range
            int limit = ObjectConverter.toInt(10000000D, 14);
            if(!(((BarcodeImage)candidates.get(i)).topLeft.getX() > limit) && !(((BarcodeImage)candidates.get(i)).topLeft.getY() > limit) && !(((BarcodeImage)candidates.get(i)).topRight.getX() > limit) && !(((BarcodeImage)candidates.get(i)).topRight.getY() > limit) && !(((BarcodeImage)candidates.get(i)).bottomLeft.getX() > limit) && !(((BarcodeImage)candidates.get(i)).bottomLeft.getY() > limit) && !(((BarcodeImage)candidates.get(i)).bottomRight.getX() > limit) && !(((BarcodeImage)candidates.get(i)).bottomRight.getY() > limit))
                result.add(candidates.get(i));
        }

        return result;
    }


}
