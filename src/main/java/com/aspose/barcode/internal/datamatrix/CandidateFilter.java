/*
 * Narrows a list of corner candidates through a fixed chain of stages that applyAll runs in order.
 * The stages are a size check on the triangle corner/endA/endB, a share check of pixels along
 * offset paths beside each side, two module-pattern checks over chords laid across the candidate,
 * and an orientation score. Each stage builds a new list and leaves its input list unchanged. The
 * pattern and angle stages both use findCorner to pick a scan origin and Paths.chordsAlong to lay
 * chords over a Quad built from the candidate points, while countModules and chooseThreshold
 * supply the pixel counts and threshold for the pattern check.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.List;

public class CandidateFilter {
    public static List<Candidate> applyAll(List <Candidate> candidates, ByteBitmap img, TerminationCheck isTerminated) {
        // Each stage keeps only what the previous one passed, so the cheap checks run first and
        // the sampling-heavy ones see fewer candidates; the bounds are squared, 18*18 = 324 to
        // 720*720 = 518400, and are compared with twice the triangle area PlaneGeometry.triangleArea returns.
        candidates = filterByDistance(candidates, 18 * 18, 720 * 720);
        // The 4.0 is the offset handed to checkRatio for its sample paths, and 0.85 is the share
        // that both sides must reach.
        candidates = filterByRatio(candidates, img, 4.0, 0.85, isTerminated);
        // 3.0543261909900767 rad is 175 degrees
        candidates = filterByPattern(candidates, img, 3.0543261909900767, 40, 0.48, 0.96, 3.1, Strategy.ByTheBlackChain, isTerminated);
        // The second pattern pass uses a narrower band of 0.42 to 0.82 but needs more runs per
        // chord than the first: an average of 3.5 passes 3.1 here and fails 4.2.
        candidates = filterByPattern(candidates, img, 3.0543261909900767, 40, 0.42, 0.82, 4.2, Strategy.ByAverageFromLPattern, isTerminated);
        // The same 175-degree limit is used here as findCorner's angle bound, and a candidate is
        // kept when its score is at most PI/6, about 0.5236.
        candidates = filterByAngle(candidates, img, 3.0543261909900767, 20, Math.PI / 6.0, isTerminated);
        return candidates;
    }

    /**
     * Returns how far x deviates from the direction of the segment origin→corner, with direction
     * ignored, so a raw phi of 170 degrees counts as 10 degrees.
     */
    protected static double edgeAngle(IntPoint origin, IntPoint corner, double x) {
        double phi = PlaneGeometry.absAngleBetween(new Line(origin, corner).getAngle(), x);
        return MathUtils.min(phi, MathUtils.abs(Math.PI - phi));
    }

    public static List<Candidate> filterByRatio(List <Candidate> candidates, ByteBitmap img, double radius, double minRatio, TerminationCheck isTerminated) {
        List <Candidate> filtered = new ArrayList<>();
        for (int idx = 0; idx < candidates.size(); idx++) {
            // The termination check is polled once per candidate, before its sampling work starts.
            isTerminated.checkTerminated(true);

            Candidate candidate = candidates.get(idx);
            if (checkRatio(candidate, img, radius, minRatio))
                filtered.add(candidate);
        }
        return filtered;
    }

    public static List<Candidate> filterByDistance(List <Candidate> candidates, int minSide, int maxSide) {
        List <Candidate> filtered = new ArrayList<>();
        for (int idx = 0; idx < candidates.size(); idx++) {
            Candidate candidate = candidates.get(idx);

            // The value is twice what triangleArea returns, so a result of 150 gives 300 and is
            // dropped, while 200 gives 400 and is kept; both bounds are inclusive.
            double side = 2.0 * PlaneGeometry.triangleArea(candidate.corner, candidate.endA, candidate.endB);

            if (minSide <= side && side <= maxSide) {
                filtered.add(candidate);
            }
        }
        return filtered;
    }

    public static List<Candidate> filterByPattern(List <Candidate> candidates, ByteBitmap img,
                                                  double radius, int chord, double patternMin, double patternMax,
                                                  double avgRunLengthMin,
                                                  Strategy strategy, TerminationCheck isTerminated) {
        List <Candidate> filtered = new ArrayList();
        for (int idx = 0; idx < candidates.size(); idx++) {
            isTerminated.checkTerminated(true);

            Candidate candidate = candidates.get(idx);
            // The strategy passed in decides only which threshold matchPattern binarizes with, and
            // the numeric limits are passed through unchanged.
            if (matchPattern(candidate, img, radius, chord,
                    patternMin, patternMax, avgRunLengthMin, strategy))
                filtered.add(candidate);
        }
        return filtered;
    }

    public static List <Candidate> filterByAngle(
        List <Candidate> candidates, ByteBitmap img,
        double radius, int chord, double threshold,
        TerminationCheck isTerminated) {

        List <Candidate> filtered = new ArrayList<>();
        for (int idx = 0; idx < candidates.size(); idx++) {
            isTerminated.checkTerminated(true);

            Candidate candidate = candidates.get(idx);
            double score = scoreCandidate(candidate, img, radius, chord);
            // A candidate with no chords scores Math.PI, which is above the PI/6 limit that
            // applyAll uses, so it is dropped.
            if (score <= threshold) {
                filtered.add(candidate);
            }
        }
        return filtered;
    }

    protected static boolean checkRatio(Candidate candidate, ByteBitmap img, double radius, double minRatio) {
        // The threshold is the majority value over the pixels of both side contours, and it is
        // passed to countOnOff.
        byte darkSide = Paths.majorityValue(new List[]{candidate.sideA.points, candidate.sideB.points}, img);

        Line majorA = new Line(candidate.corner, candidate.endA);
        Line majorB = new Line(candidate.corner, candidate.endB);
        // The lines through endA and endB share the directions of sides A and B, and their
        // intersection serves as the reference point for the outer offsets.
        Line loA = PlaneGeometry.lineFromAngleD(majorA.getAngle(), candidate.endA);
        Line hiA = PlaneGeometry.lineFromAngleD(majorA.getAngle(), candidate.corner);
        Line loB = PlaneGeometry.lineFromAngleD(majorB.getAngle(), candidate.endB);
        Line hiB = PlaneGeometry.lineFromAngleD(majorB.getAngle(), candidate.corner);

        PointPair midlineIntersections = PlaneGeometry.intersectLines(loA, loB);
        // When the two lines give no intersection, there is nothing to offset towards and the
        // candidate is rejected.
        if (null == midlineIntersections) {
            return false;
        }

        // The outer points are moved by radius using endA/endB against the intersection, and the
        // inner points are moved from the corner against the opposite end.
        FloatPoint topA = PlaneGeometry.offsetPointByLine(loA, radius, PlaneGeometry.toFloatPoint(candidate.endA), midlineIntersections.getExactPoint(), false);
        FloatPoint bottomA = PlaneGeometry.offsetPointByLine(hiA, radius, PlaneGeometry.toFloatPoint(candidate.corner), PlaneGeometry.toFloatPoint(candidate.endB), false);
        FloatPoint topB = PlaneGeometry.offsetPointByLine(loB, radius, PlaneGeometry.toFloatPoint(candidate.endB), midlineIntersections.getExactPoint(), false);
        FloatPoint bottomB = PlaneGeometry.offsetPointByLine(hiB, radius, PlaneGeometry.toFloatPoint(candidate.corner), PlaneGeometry.toFloatPoint(candidate.endA), false);

        Pair <Integer, Integer> countsA = Paths.countOnOff(PlaneGeometry.toIntPoint(topA), PlaneGeometry.toIntPoint(bottomA), img, (byte) 0xFF, darkSide);
        Pair <Integer, Integer> countsB = Paths.countOnOff(PlaneGeometry.toIntPoint(topB), PlaneGeometry.toIntPoint(bottomB), img, (byte) 0xFF, darkSide);

        // The divisor is clamped to at least 1, so a path with no samples yields a ratio of 0
        // instead of a division by zero; for example, 34 of 40 gives 0.85 and just passes.
        double ratioA = countsA.second / (double) MathUtils.max(countsA.first + countsA.second, 1);
        double ratioB = countsB.second / (double) MathUtils.max(countsB.first + countsB.second, 1);

        // both sides must reach the minimal ratio
        if (minRatio <= MathUtils.min(ratioA, ratioB)) {
            // The smaller of the two ratios is compared, so one weak side rejects the candidate.
            return true;
        }
        return false;
    }

    protected static double scoreCandidate(Candidate candidate, ByteBitmap img, double radius, int chord) {
        // The scan starts from Paths.cornerOf and is moved towards the corner by findCorner until
        // the angle it makes with endA and endB reaches radius.
        IntPoint scanOrigin = findCorner(candidate, Paths.cornerOf(candidate).copy().copy(), radius).copy();

        List <Chord> chords = Paths.chordsAlong(new Quad(candidate.endA, scanOrigin, candidate.endB, candidate.corner), chord);
        // A second quad with its vertices rotated by one position adds chords in the other
        // direction, and both sets are averaged together.
        chords.addAll(Paths.chordsAlong(new Quad(scanOrigin, candidate.endB, candidate.corner, candidate.endA), chord));
        if (0 >= chords.size()) {
            return Math.PI;
        }
        double totalLength = 0.0;
        double totalError = 0.0;
        for (int idx = 0; idx < chords.size(); idx++) {
            Chord chord_ = chords.get(idx);
            float[] moments = new float[4];
            List <IntPoint> samples = BresenhamSampler.bresenhamLine(chord_.start, chord_.end);
            ImageGeometry.accumulateSamples(samples, img, moments);
            // A chord that is skipped here is still counted in chords.size(), so it lowers both
            // averages.
            if (ImageGeometry.isAllZero(moments)) { // nothing to estimate an orientation from
                continue;
            }
            double dignal = -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(moments));
            // Adding 1 keeps the divisor at 1 or more, even for a chord of a single point.
            double lenSegment = 1.0 + PlaneGeometry.distance(samples.get(0), samples.get(samples.size() - 1));
            // deviation of the estimated orientation from the nearer of the two sides
            double lenEdge = MathUtils.min(
                edgeAngle(candidate.corner.copy(), candidate.endA.copy(), dignal),
                edgeAngle(candidate.corner.copy(), candidate.endB.copy(), dignal));
            // The angular error is divided by the chord length, so long chords weigh less in the
            // error sum.
            double errorAngle = lenEdge / lenSegment;

            totalLength += lenSegment;
            totalError += errorAngle;
        }

        double avgSegment = totalLength / (double) chords.size();
        // The score is the mean length times the mean error: lengths of 11 and 21 with deviations
        // of 0.1 and 0.2 give 16 × 0.0093 ≈ 0.149, which is kept.
        return avgSegment * (totalError / (double) chords.size());
    }


    protected static boolean matchPattern( Candidate candidate, ByteBitmap img,
                                           double radius, int minSteps, double minRatio, double maxRatio,
                                           double minChain,
                                           Strategy strategy) {

        byte dark = chooseThreshold(candidate, img, strategy);

        // The same scan origin as scoreCandidate is used, but only the first quad is walked here,
        // and minSteps is passed as the chord count.
        IntPoint scanOrigin = findCorner(candidate, Paths.cornerOf(candidate).copy(), radius).copy();

        List <Chord> chords = Paths.chordsAlong(new Quad(candidate.endA, scanOrigin, candidate.endB, candidate.corner), minSteps);
        if (0 == chords.size()) {
            return false;
        }
        int numDark = 0;
        int numLight = 0;
        int longestChain = 0;
        double avgChain = 0.0;
        for (int idx = 0; idx < chords.size(); idx++) {
            Chord chord = chords.get(idx);
            // Per chord, the counts are the zero pixels, the nonzero pixels and the run count, and
            // they are summed over all chords.
            Triple <Integer, Integer, Integer> counts = countModules(chord.start.copy(), chord.end.copy(), img, (byte) 0xFF, dark);

            numDark += counts.first;
            numLight += counts.second;
            avgChain += counts.third;
            if (longestChain < counts.third) {
                longestChain = counts.third;
            }
        }
        // A pattern that is all one value cannot be a module grid, and this check also keeps the
        // ratio below away from a zero divisor.
        if (0 == numDark || 0 == numLight) {
            return false;
        }

        double ratio = numDark / (double) (numDark + numLight);
        avgChain /= (double) chords.size();

        // Both ratio bounds are inclusive, while the run average must be strictly greater than
        // minChain; for example, 330 against 330 gives 0.5 with 3.5 runs, which passes the first
        // stage.
        return minRatio <= ratio && ratio <= maxRatio
                && minChain < avgChain
        ;
    }

    protected static byte chooseThreshold(Candidate candidate, ByteBitmap img, Strategy strategy) {
        final int defaultGrayLevel = 0x7F;
        // Any strategy other than ByAverageFromLPattern falls back to the majority value of the
        // side pixels.
        switch (strategy) {
        case ByAverageFromLPattern:
            return Paths.sideValue(candidate, img);
        default:
            return Paths.majorityValue(new List[]{candidate.sideA.points, candidate.sideB.points}, img);
        }
    }

    /**
    * Walks from the given point towards the corner and returns the first point whose angle
    * towards endA and endB reaches the given limit; falls back to the corner.
    */
    protected static IntPoint findCorner(Candidate candidate, IntPoint current, double radius) {
        // A starting point whose angle already meets the limit is returned as it is, without
        // scanning.
        if (radius <= PlaneGeometry.absAngleAtVertex(current, candidate.endA, candidate.endB)) {
            return current;
        }

        // The points on the Bresenham line are tested in order from current towards the corner,
        // and the first one that meets the limit wins.
        List <IntPoint> scan = BresenhamSampler.bresenhamLine(current, candidate.corner);
        IntPoint near = null;
        for (int iRadius = 0; iRadius < scan.size(); iRadius++) {
            IntPoint position = scan.get(iRadius).copy();
            if (radius <= PlaneGeometry.absAngleAtVertex(position, candidate.endA, candidate.endB)) {
                near = position;
                break;
            }
        }

        // The corner object itself is returned here, not a copy, and both callers copy the result.
        if (null == near)
            near = candidate.corner;
        return near;
    }

    /**
    * Samples the line between p0 and p1, thresholds it and counts the off pixels,
    * the on pixels and the runs.
    */
    protected static Triple <Integer, Integer, Integer> countModules(IntPoint p0, IntPoint p1, ByteBitmap img, byte initialValue, byte onValue) {

        // Positions outside the image are assumed to take initialValue, which is 0xFF at both call
        // sites.
        ByteBitmap line_ = BresenhamSampler.sampleLine(img, p0, p1, initialValue);
        ByteBitmap line = ThresholdBinarizer.applyThreshold(line_, onValue);

        // The run count is the size of the list that toRuns builds from the binarized data.
        List runs = BitMatrixUtil.toRuns(line.data);

        int offOnCount = 0;
        int onCount = 0;
        byte[] line1d = line.data;
        for (int ich = 0; ich < line1d.length; ich += 1) {
            // Masking with 0xFF reads the byte as unsigned before it is compared with zero.
            int intensity = (int) line1d[ich] & 0xFF;
            if (0 == intensity) {
                offOnCount += 1;
            }
            else {
                onCount += 1;
            }
        }

        return new Triple<>(offOnCount, onCount, runs.size());
    }
    enum Strategy {
        ByTheBlackChain,
        ByAverageFromLPattern;

        /**
         * A cloned array is returned, so callers can modify it without affecting later calls.
         */
        public static Strategy[] valuesCopy() {
            return values().clone();
        }

        /**
         * Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
         */
        public static Strategy fromName(String s) {
            return Enum.valueOf(Strategy.class, s);
        }
    }

}
