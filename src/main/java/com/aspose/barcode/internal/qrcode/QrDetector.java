/*
 * Turns a pair of finder-like patterns that share an origin into a QR candidate quadrangle. detect
 * runs detectCandidate once. If nothing is found, it searches again for the two patterns near the
 * origin, overwriting them in the given PatternSet, and retries. detectCandidate tries each of
 * four points offset from the origin as a start corner. buildCandidate orders the points into
 * corners, counts module-sized runs along both sides to pick a size from versionSizes, and
 * projects the outer corners to derive the fourth one. isValidCandidate then requires mostly
 * non-black pixels along two lines offset from the edges, and the valid candidate with the highest
 * quality wins.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detector.PatternCandidate;
import com.aspose.barcode.internal.detector.PatternDetector;
import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

class QrDetector {
    /**
     * Length of the traced side segment in module sizes: estimateModuleCount and measureModuleSize
     * project the segment end this many modules from the side point.
     */
    protected final static double moduleSizeFactor = 13.0;

    /**
     * Run counts a side may match; matchVersion returns a 1-based index into this array, while
     * estimateModuleCount returns the matched entry itself.
     */
    protected final static int[] versionSizes = new int[] { 4, 6, 8, 10 };

    // Offsets the origin along the first pattern, then offsets both results along the second pattern.
    public static FloatPoint[] getCandidatePoints(PatternSet patterns, double scale) {
        FloatPoint[] points = new FloatPoint[4];
        Line line = new Line(patterns.firstPattern.start, patterns.firstPattern.end);
        // A finder pattern spans 7 modules, so moduleCount / 7 is the module size; with
        // moduleCount 21 and scale 3.0 each offset is 3 * 3.0 = 9 units.
        double moduleSize = (double)patterns.firstPattern.moduleCount / 7.0;

        FloatChord offsets = PlaneGeometry.offsetEndpointPair(moduleSize * scale, line, patterns.origin);

        line = new Line(patterns.secondPattern.start, patterns.secondPattern.end);

        // Each of the two first-pass points is offset again along the second pattern, giving four
        // combinations in points[0..3].
        FloatChord pair = PlaneGeometry.offsetEndpointPair(moduleSize * scale, line, offsets.start);
        points[0] = pair.start;
        points[1] = pair.end;

        pair = PlaneGeometry.offsetEndpointPair(moduleSize * scale, line, offsets.end);
        points[2] = pair.start;
        points[3] = pair.end;

        return points;
    }

    /**
     * Throws ArgumentException unless exactly four points are given; the input array is only read,
     * and roles are copied into a new Corners.
     */
    protected static QrDetector.Corners orderCorners(FloatPoint start, FloatPoint[] points) {
        if (points.length != 4) {
            throw new ArgumentException("points must be 4");
        }

        double bestDistance = (double)Integer.MAX_VALUE;
        QrDetector.Corners corners = new QrDetector.Corners();

        // the point closest to the start becomes the origin
        for (int i = 0; i < points.length; ++i) {
            double distance = PlaneGeometry.distanceF(start, points[i]);
            // Strict comparison keeps the earliest of equally close points.
            if (distance < bestDistance) {
                bestDistance = distance;
                points[i].copyTo(corners.origin);
            }
        }

        // the point farthest from the origin becomes the diagonal
        bestDistance = -1.0;
        for (int i = 0; i < points.length; ++i) {
            double distance = PlaneGeometry.distanceF(corners.origin, points[i]);
            if (bestDistance < distance) {
                bestDistance = distance;
                points[i].copyTo(corners.diagonal);
            }
        }

        List<FloatPoint> sidePoints = new ArrayList<FloatPoint>();
        for (int j = 0; j < points.length; ++j) {
            // A side point must lie more than 1.0 from both the origin and the diagonal, so copies
            // of either are excluded; coincident inputs leave fewer than two side points and
            // trigger the exception below.
            double distance = MathUtils.min(PlaneGeometry.distanceF(corners.origin, points[j]), PlaneGeometry.distanceF(corners.diagonal, points[j]));
            if (1.0 < distance) {
                sidePoints.add(points[j].copy());
            }
        }

        // Neither buildCandidate nor detectCandidate catches this, so it reaches the caller of
        // detect.
        if (sidePoints.size() != 2) {
            throw new ArgumentException("side points must be 2");
        } else {
            // Counter-clockwise order from the origin decides which side point becomes sideA, so
            // the roles do not depend on the order of the input array.
            if (PlaneGeometry.isCounterClockwiseF(corners.origin, sidePoints.get(0), sidePoints.get(1))) {
                sidePoints.get(0).copyTo(corners.sideA);
                sidePoints.get(1).copyTo(corners.sideB);
            } else {
                sidePoints.get(0).copyTo(corners.sideB);
                sidePoints.get(1).copyTo(corners.sideA);
            }

            return corners;
        }
    }

    // Counts the leading runs whose length stays close to the module size.
    protected static int countRunsNear(List<BitMatrixUtil.Run> runs, double moduleSize, double tolerance) {
        // Fewer than two runs gives -1.
        if (runs.size() < 2) {
            return -1;
        } else {
            int first = 0;
            // A leading run whose color byte is 0 is skipped so counting starts on a nonzero run;
            // if that next run is also 0 the result is -1.
            if ((255 & (int) runs.get(0).color) <= 0) {
                ++first;
            }

            if ((255 & (int) runs.get(first).color) == 0) {
                return -1;
            } else {
                int count = 0;

                double deviation;
                // count advances in the loop header and i inside the body, so the run that breaks
                // the loop is not counted. A run passes when it differs from moduleSize by at most
                // 1.5 or by less than tolerance relative to it: with moduleSize 4, runs 4, 5, 3, 9
                // deviate by 0, 1, 1, 5, and 5 / 4 = 1.25 is not below 0.9, so the count is 3.
                for (int i = first; i < runs.size(); ++count) {
                    deviation = MathUtils.abs((double)runs.get(i).length - moduleSize);
                    if (!(deviation <= 1.5) && !(deviation / moduleSize < tolerance)) {
                        break;
                    }

                    ++i;
                }

                return count;
            }
        }
    }

    /**
     * Traces segments from side toward a point projected moduleSize * 13 from side on the
     * origin-side line. It takes the largest countRunsNear result over them and snaps it to
     * versionSizes, returning -1 when no size lies within 1.1.
     */
    protected static int estimateModuleCount(PatternSet patterns, FloatPoint origin, FloatPoint side, ByteBitmap image) {
        FinderPatternLocator.FinderCandidate finder = FinderPatternLocator.orientPatternByPoints(patterns, origin, side);
        Line line = new Line(origin, side);
        double moduleSize = (double) finder.horizontal.moduleCount / 7.0;
        double crossModuleSize = (double) finder.vertical.moduleCount / 7.0;

        FloatPoint end = FinderPatternLocator.projectPoint(line, moduleSize * moduleSizeFactor, side, origin, false);

        List<List<BitMatrixUtil.Run>> segments = FinderPatternLocator.traceEdgeSegments(side.copy(), end.copy(), crossModuleSize, image);
        // Stays -1 when no segments are traced; matchVersion then returns -1, since the closest
        // size 4 is 5 away.
        int maxRuns = -1;

        for (int i = 0; i < segments.size(); ++i) {
            maxRuns = MathUtils.max(maxRuns, countRunsNear(segments.get(i), moduleSize, 0.9));
        }

        int versionIndex = QrDetector.matchVersion(maxRuns, 1.1);
        // A best count of 7 matches 6 at index 2 and returns 6; a count of 12 is 2 away from 10
        // and gives -1.
        if (versionIndex <= 0) {
            return -1;
        }
        return QrDetector.versionSizes[versionIndex - 1];
    }

    /**
     * Re-traces the same segments as estimateModuleCount. On the first segment whose countRunsNear
     * result equals runCount and which holds more than runCount runs, it returns the mean length
     * of runs 1 to runCount - 1, always leaving run 0 out; with runCount 6, runs 1..5 are summed
     * and divided by 5. Returns -1.0 when no segment qualifies.
     */
    protected static double measureModuleSize(PatternSet patterns, FloatPoint origin, FloatPoint side, ByteBitmap image, int runCount) {
        FinderPatternLocator.FinderCandidate finder = FinderPatternLocator.orientPatternByPoints(patterns, origin, side);
        Line line = new Line(origin, side);
        double moduleSize = (double)finder.horizontal.moduleCount / 7.0;
        double crossModuleSize = (double)finder.vertical.moduleCount / 7.0;

        FloatPoint end = FinderPatternLocator.projectPoint(line, moduleSize * moduleSizeFactor, side, origin, false);

        List<List<BitMatrixUtil.Run>> segments = FinderPatternLocator.traceEdgeSegments(side.copy(), end.copy(), crossModuleSize, image);

        for (int i = 0; i < segments.size(); ++i) {
            if (countRunsNear(segments.get(i), moduleSize, 0.9) == runCount && segments.get(i).size() > runCount) {
                double sum = 0.0;

                for (int j = 1; j < runCount; ++j) {
                    sum += (double)segments.get(i).get(j).length;
                }

                return sum / (double)(runCount - 1);
            }
        }

        return -1.0;
    }

    // Returns the 1-based index of the closest version size, or -1 when it is farther than the tolerance.
    protected static int matchVersion(double runCount, double tolerance) {
        int index = -1;

        // Strict < keeps the smaller size on a tie, so 7 matches 6, not 8.
        double bestDifference = Integer.MAX_VALUE;
        for (int i = 0; i < versionSizes.length; ++i) {
            double difference = MathUtils.abs((double)versionSizes[i] - runCount);
            if (difference < bestDifference) {
                index = i + 1;
                bestDifference = difference;
            }
        }

        return tolerance < MathUtils.abs((double)versionSizes[index - 1] - runCount) ? -1 : index;
    }

    /**
     * Returns null unless both sides from the start corner yield the same positive size. That size
     * becomes version, and its index in versionSizes becomes quality, so size 8 gives quality 3.
     * Outer corners come from points offset by 3.5 module sizes instead of 3.0.
     */
    protected static Candidate buildCandidate(PatternSet patterns, FloatPoint start, FloatPoint[] points, ByteBitmap image) {
        Candidate candidate = null;

        QrDetector.Corners corners = orderCorners(start.copy(), points);

        int versionA = estimateModuleCount(patterns, corners.origin.copy(), corners.sideA.copy(), image);
        int versionB = estimateModuleCount(patterns, corners.origin.copy(), corners.sideB.copy(), image);

        if (versionA == versionB && 0 < versionA) {
            candidate = new Candidate(patterns);
            candidate.version = versionA;
            candidate.quality = matchVersion(versionA, 1.1);

            // topLeft becomes the outer point nearest the inner origin, and orderCorners then
            // assigns the outer sides relative to it.
            FloatPoint[] outerPoints = getCandidatePoints(patterns, 3.5);

            double bestDistance = (double)Integer.MAX_VALUE;
            for (int k = 0; k < outerPoints.length; ++k) {
                double distance = PlaneGeometry.distanceF(corners.origin, outerPoints[k]);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    outerPoints[k].copyTo(candidate.topLeft);
                }
            }

            QrDetector.Corners outer = orderCorners(candidate.topLeft.copy(), outerPoints);
            FinderPatternLocator.FinderCandidate finder = FinderPatternLocator.orientPatternByPoints(patterns, outer.origin, outer.sideA);
            // Module size along side A is the finder length plus 1, over 7, averaged with the
            // measured run length when one is found: a length of 20 gives 3.0, and a measured 3.4
            // makes it 3.2.
            double moduleSizeA = (PlaneGeometry.distance(finder.horizontal.start, finder.horizontal.end) + 1.0) / 7.0;
            double measured = measureModuleSize(patterns, corners.origin, corners.sideA, image, versionA);
            if (measured > 0.0) {
                moduleSizeA = (measured + moduleSizeA) / 2.0;
            }

            double moduleSizeB = (PlaneGeometry.distance(finder.vertical.start, finder.vertical.end) + 1.0) / 7.0;
            measured = measureModuleSize(patterns, corners.origin, corners.sideB, image, versionB);
            if (measured > 0.0) {
                moduleSizeB = (measured + moduleSizeB) / 2.0;
            }

            // The side spans versionA + 7 modules from the outer origin; size 6 with module size
            // 3.2 puts the corner 13 * 3.2 = 41.6 units away.
            FloatPoint corner = FinderPatternLocator.projectPoint(new Line(outer.origin, outer.sideA), moduleSizeA * (double)(versionA + 7), outer.origin, outer.sideA, true);

            // topRight is replaced by a new object shifted by 1 in x, while the other corners are
            // copied into their existing points.
            candidate.topRight = new FloatPoint(corner.getX() + 1.0F, corner.getY());

            corner = FinderPatternLocator.projectPoint(new Line(outer.origin, outer.sideB), moduleSizeB * (double)(versionB + 7), outer.origin, outer.sideB, true);

            corner.copyTo(candidate.bottomLeft);
            Line top = new Line(candidate.topLeft, candidate.topRight);
            Line left = new Line(candidate.topLeft, candidate.bottomLeft);
            // bottomRight is the intersection of a line through bottomLeft built from the top
            // edge's angle and a line through topRight built from the left edge's angle. A copy of
            // the current bottomRight, (0, 0) on a new candidate, is passed as the default.
            PlaneGeometry.intersectionOrDefaultF(PlaneGeometry.lineFromNormalAngle(top.getAngle(), candidate.bottomLeft), PlaneGeometry.lineFromNormalAngle(left.getAngle(), candidate.topRight), candidate.bottomRight.copy()).copyTo(candidate.bottomRight);
        }

        return candidate;
    }

    /**
     * Pattern pairs whose lines form an angle below this fixed radian threshold, as measured by
     * angleBetweenLines, make detectCandidate return null at once.
     */
    protected static boolean isWideEnough(PatternSet patterns) {
        Line first = new Line(patterns.firstPattern.start, patterns.firstPattern.end);
        Line second = new Line(patterns.secondPattern.start, patterns.secondPattern.end);
        double angle = PlaneGeometry.angleBetweenLines(first, second);
        return angle < 1.3744467859455345 ? false : true;
    }

    /**
     * Looks for new finder patterns near the shared origin: at angle 0 for the first pattern and
     * at π/2 radians for the second. Each is overwritten in patterns only when a match is found,
     * so the change persists for the caller. The radius is moduleCount * 0.7 + 2, so 21 gives
     * 16.7.
     */
    protected static void refineCorners(PatternSet patterns, ByteBitmap image, TerminationCheck termination) {
        float radius = patterns.firstPattern.moduleCount * 0.7F + 2.0F;
        PatternDetector.FinderProfile profile = new PatternDetector.FinderProfile();
        PatternDetector detector = new PatternDetector(profile, termination);
        PatternCandidate found = detector.findPatternNear(patterns.origin, 0.0, radius, image);
        if (null != found) {
            patterns.firstPattern = found;
        }

        radius = patterns.secondPattern.moduleCount * 0.7F + 2.0F;
        found = detector.findPatternNear(patterns.origin, 1.5707963267948966, radius, image);
        if (null != found) {
            patterns.secondPattern = found;
        }
    }

    /**
     * Warps the candidate quadrangle to an upright bitmap filled with 255 outside it and returns
     * its Otsu threshold. Edge lengths are rounded by adding 1.5 and truncating, so 20.2 gives 21.
     */
    protected static byte sampleCandidate(Candidate candidate, ByteBitmap image) {
        Quadrangle area = new Quadrangle(candidate.topLeft, candidate.topRight, candidate.bottomRight, candidate.bottomLeft);
        int width = (int)(PlaneGeometry.distanceF(candidate.topLeft, candidate.topRight) + 1.5);
        int height = (int)(PlaneGeometry.distanceF(candidate.topLeft, candidate.bottomLeft) + 1.5);
        ByteBitmap warped = ImageWarper.warpNearestToRect(image, new IntSize(width, height), area, (byte)255);
        return ThresholdBinarizer.otsuThreshold(warped);
    }

    // Share of non-black pixels on the line between the two offset points.
    protected static double measureWhiteRatio(PatternSet patterns, ByteBitmap image, FloatPoint firstStart, FloatPoint firstEnd, FloatPoint secondStart, FloatPoint secondEnd, double offset, byte threshold) {
        FinderPatternLocator.FinderCandidate finder = FinderPatternLocator.orientPatternByPoints(patterns, firstStart, firstEnd);
    
        double firstModuleSize = (double)finder.horizontal.moduleCount / 7.0;
        double secondModuleSize = (double)finder.vertical.moduleCount / 7.0;
        // Each end point is projected along its own edge line by offset module sizes, but never by
        // less than 1 unit.
        FloatPoint lineStart = FinderPatternLocator.projectPoint(new Line(firstStart, firstEnd), MathUtils.max(offset * firstModuleSize, 1.0), firstStart, firstEnd, false);
        FloatPoint lineEnd = FinderPatternLocator.projectPoint(new Line(secondStart, secondEnd), MathUtils.max(offset * secondModuleSize, 1.0), secondStart, secondEnd, false);
        byte[] samples = ThresholdBinarizer.applyThreshold(BresenhamSampler.sampleLine(image, PlaneGeometry.toIntPoint(lineStart), PlaneGeometry.toIntPoint(lineEnd), (byte)255), threshold).data;
        int blackCount = 0;
        for (int i = 0; i < samples.length; ++i) {
            // After thresholding only samples of exactly 0 count as black; the ratio is 1 minus
            // black over all samples, so 6 black of 40 gives 0.85.
            if (0 == (255 & samples[i])) {
                ++blackCount;
            }
        }
        return 1.0 - (double)blackCount / (double)samples.length;
    }

    /**
     * Measures one line between points 1.5 module sizes along the top and bottom edges, and one
     * between points along the left and right edges. Both use the threshold from sampleCandidate.
     * Each ratio must be at least 0.85 and their mean at least 0.9: 0.88 and 0.90 pass the first
     * test but average 0.89 and fail.
     */
    protected static boolean isValidCandidate(Candidate candidate, ByteBitmap image) {
        double offset = 1.5;
        double minRatio = 0.85;
        double minAverageRatio = 0.9;
        byte threshold = QrDetector.sampleCandidate(candidate, image);

        double firstRatio = QrDetector.measureWhiteRatio(candidate.image, image, candidate.topLeft.copy(), candidate.topRight.copy(), candidate.bottomLeft.copy(), candidate.bottomRight.copy(), offset, threshold);

        double secondRatio = QrDetector.measureWhiteRatio(candidate.image, image, candidate.topLeft.copy(), candidate.bottomLeft.copy(), candidate.topRight.copy(), candidate.bottomRight.copy(), offset, threshold);
        if (!(firstRatio < minRatio) && !(secondRatio < minRatio)) {
            return (firstRatio + secondRatio) / 2.0 < minAverageRatio ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Tries each of the four points as the start for buildCandidate, checking termination before
     * each try. A valid candidate replaces the best only with strictly higher quality, so the
     * first among equals is kept; returns null when none passes.
     */
    protected static Candidate detectCandidate(PatternSet patterns, ByteBitmap image, TerminationCheck termination) {
        Candidate best = null;
        if (!QrDetector.isWideEnough(patterns)) {
            return null;
        }
        
        FloatPoint[] points = QrDetector.getCandidatePoints(patterns, 3.0);
        
        for (int i = 0; i < points.length; ++i) {
            termination.checkTerminated(true);
            // Shallow copy of the array; orderCorners only reads its points and copies them into
            // its own Corners.
            FloatPoint[] pointsCopy = points.clone();
            Candidate candidate = QrDetector.buildCandidate(patterns, points[i].copy(), pointsCopy, image);
            if (null != candidate) {
                if (QrDetector.isValidCandidate(candidate, image)) {
                    if (null == best) {
                        best = candidate;
                    } else if (best.quality < candidate.quality) {
                        best = candidate;
                    }
                }
            }
        }

        return best;
    }

    /**
     * The second pass runs only when the first finds nothing, and it refines the patterns in place
     * first, so the caller's PatternSet may change.
     */
    public static Candidate detect(PatternSet patterns, ByteBitmap image, TerminationCheck termination) {
        Candidate result = null;
        termination.checkTerminated(true);
        result = detectCandidate(patterns, image, termination);
        if (null == result) {
            termination.checkTerminated(true);
            QrDetector.refineCorners(patterns, image, termination);
            termination.checkTerminated(true);
            result = QrDetector.detectCandidate(patterns, image, termination);
        }

        return result;
    } 

    /**
     * Roles filled by orderCorners: origin is nearest the start, diagonal is farthest from origin,
     * and the other two points become sideA and sideB by counter-clockwise order.
     */
    protected static class Corners {
        public FloatPoint origin = new FloatPoint(0.0F, 0.0F);
        public FloatPoint sideA = new FloatPoint(0.0F, 0.0F);
        public FloatPoint sideB = new FloatPoint(0.0F, 0.0F);
        public FloatPoint diagonal = new FloatPoint(0.0F, 0.0F);
    }
}
