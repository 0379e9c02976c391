/*
 * Finds candidate symbol regions by scanning every image row for runs whose widths match the
 * profile's ratio pattern, then, when the profile enables them, keeping only hits that a vertical
 * and two diagonal cross-scans through their centers confirm. Surviving row hits are clustered by
 * position and width into PatternSet objects, filtered by shape, re-anchored on the nearest
 * horizontal and vertical groups of hits, merged when their origins nearly coincide, and filtered
 * again. Each remaining set is then refined: module sizes are averaged, the origin moves to the
 * centroid of the connected region around it, two crossing patterns are picked by rotated probe
 * scans, and a confidence score feeds the final check. The order of these stages matters because
 * later stages read fields that earlier ones fill in, and most loops poll the TerminationCheck so
 * a long run can be stopped.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteGrid;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.imaging.RegionLabeler;
import com.aspose.barcode.internal.qrcode.FinderPatternLocator;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class PatternDetector
{
    /**
     * Supplies the run pattern, score limits, grouping tolerances and the flags that switch the
     * three verification passes.
     */
    protected ProfileBase config;
    /**
     * Smallest gray-level range, max minus min, that a sampled band must span before threshold
     * binarizes it; flatter bands yield no hits.
     */
    protected static byte scanBlock = 25;
    /**
     * Polled between steps so detection can be stopped part way.
     */
    protected TerminationCheck monitor;

    public PatternDetector(ProfileBase profile, TerminationCheck monitor)
    {
        this.config = profile;
        this.monitor = monitor;
    }

    /**
     * Stage order carries data between steps: assignColumns fills origin and firstSize, which
     * mergeDuplicates compares; assignAll fills verticalCandidates, which filterValid requires to
     * hold at least two entries; refineAll sets scale, which filterByCheck tests.
     */
    public List<PatternSet> detect(ByteBitmap bitmap)
    {
        // Stride 1 scans every row with no offset.
        List<PatternCandidate> patterns = scanLines(bitmap, 1, 0, 0);
        if (this.config.checkEdges)
            patterns = verifyVertical(bitmap, patterns, 0, 0);
        if (this.config.checkRows)
            patterns = verifyDiagonalForward(bitmap, patterns, 0, 0);
        if (this.config.checkColumns)
            patterns = verifyDiagonalBack(bitmap, patterns, 0, 0);
        Tolerances tolerance = this.config.tolerance;
        List<PatternSet> detections = buildDetections(patterns, tolerance);
        // filterDense and filterAspect look only at the row hits and their bounds, so they run
        // before the costlier rescans.
        detections = filterDense(detections, bitmap);
        detections = filterAspect(detections);

        // Replaces each set's horizontal hits with a fresh rescan near its box and sets context,
        // origin and firstSize from it.
        assignColumns(detections, bitmap, tolerance);

        detections = mergeDuplicates(detections, bitmap, this.monitor);
        // Rescans columns to fill verticalCandidates and widens context by their bounds.
        assignAll(detections, bitmap, tolerance);
        detections = filterValid(detections, this.monitor);

        refineAll(detections, bitmap);

        return filterByCheck(detections, this.monitor);
    }

    /**
     * Refines each set in place; the list itself is not changed.
     */
    protected void refineAll(List<PatternSet> detections, ByteBitmap bitmap)
    {
        for (int i = 0; i < detections.size(); i++)
        {
            this.monitor.checkTerminated(true);
            estimateModules(detections.get(i), bitmap);
        }
    }

    /**
     * Runs the refinement steps in a fixed order: averages module counts, seeds origin from all
     * hit centers, snaps it to the connected region, shifts it half a pixel, picks the two
     * crossing patterns, adjusts, then scores. computeConfidence needs firstPattern and
     * secondPattern, which findEdgePatterns sets.
     */
    protected void estimateModules(PatternSet pset, ByteBitmap bitmap)
    {
        float hModules = 0.0F;
        for (int i = 0; i < pset.horizontalCandidates.size(); i++)
        {
            hModules += pset.horizontalCandidates.get(i).moduleCount;
        }
        // horizontalCandidates is never empty here because each group is started with one hit;
        // filterValid has already ensured at least two vertical candidates.
        hModules /= pset.horizontalCandidates.size();

        float vModules = 0.0F;
        for (int i = 0; i < pset.verticalCandidates.size(); i++)
        {
            vModules += pset.verticalCandidates.get(i).moduleCount;
        }
        vModules /= pset.verticalCandidates.size();

        pset.firstSize = hModules;
        pset.secondSize = vModules;

        List<PatternCandidate> allPatterns = new ArrayList<PatternCandidate>();
        allPatterns.addAll(pset.horizontalCandidates);
        allPatterns.addAll(pset.verticalCandidates);

        // centroidOf gives the midpoint of the bounding box of the centers, not their mean, so one
        // far hit moves it.
        pset.origin = centroidOf(allPatterns);

        refineCenter(pset, bitmap, this.monitor);

        // Adds half a pixel in both axes after refineCenter and before the probe scans.
        pset.origin = new FloatPoint(pset.origin.getX() + 0.5F, pset.origin.getY() + 0.5F);

        this.monitor.checkTerminated(true);
        findEdgePatterns(pset, bitmap);

        this.monitor.checkTerminated(true);
        PatternRefiner.adjustPattern(pset, bitmap, this.monitor);

        this.monitor.checkTerminated(true);
        computeConfidence(pset, bitmap);
    }

    /**
     * Measures how consistently the target pattern repeats along a short chord near the given
     * point: the chord is derived from one module width (moduleCount / 7) and the origin pattern's
     * line, every Bresenham pixel on it is probed with findPatternNear at the target's angle, and
     * the fraction of probes that find a pattern is returned. For example 6 hits out of 9 sampled
     * pixels give about 0.667.
     */
    protected double scoreAlongLine(FloatPoint point, PatternCandidate origin, PatternCandidate target, ByteBitmap bitmap)
    {
        int counter = 0;

        double offset = origin.moduleCount / 7.0D * 1.0D;

        FloatChord endPair = PlaneGeometry.offsetEndpointPair(offset, new Line(origin.start, origin.end), point);

        List<IntPoint> line = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(endPair.start), PlaneGeometry.toIntPoint(endPair.end));
        Line scanLine = new Line(target.start, target.end);

        // Probe reach is 70% of the target's moduleCount plus 2 pixels, e.g. 30 gives 23.
        float maxDist = target.moduleCount * 0.7F + 2.0F;

        for (IntPoint pt : line)
        {
            FloatPoint floatPt = PlaneGeometry.toFloatPoint(pt);

            PatternCandidate result = this.findPatternNear(floatPt, scanLine.getAngle(), maxDist, bitmap);

            if (null != result)
                counter++;
        }

        return (double) counter / line.size();
    }

    /**
     * Averages the score in both directions, first pattern along second and second along first,
     * and stores it in scale; passesCheck later rejects sets whose scale is below 0.2.
     */
    protected void computeConfidence(PatternSet pset, ByteBitmap bitmap)
    {
        double boundaryScale = (scoreAlongLine(pset.origin, pset.firstPattern, pset.secondPattern, bitmap) + scoreAlongLine(pset.origin, pset.secondPattern, pset.firstPattern, bitmap)) / 2.0D;
        pset.scale = boundaryScale;
    }

    /**
     * Moves origin to the mean of the connected region of zero-valued pixels, after adaptive
     * binarization of the context box, that grows from seeds near the current origin. The move is
     * applied only if the new point lies within 1.5 seed radii of the old one, so a region that
     * leaks far away leaves origin unchanged. Example: sizes 28 and 35 give seedRadius 4, so
     * shifts of 6 pixels or more are ignored.
     */
    protected static void refineCenter(PatternSet pset, ByteBitmap bitmap, TerminationCheck monitor)
    {
        IntRect roi = pset.context.toRect().copy();
        // Clipping keeps the crop inside the bitmap; all later coordinates are local to roi and
        // are shifted back by its corner at the end.
        roi = ImageOps.clipRectToBitmap(bitmap, roi);
        ByteBitmap crop = ImageOps.cropBitmap(bitmap, roi);

        monitor.checkTerminated(true);

        // Binarization window is about half the larger module size, rounded, with a floor of 3;
        // e.g. sizes 28 and 35 give 35 / 2 + 0.5 = 18.
        int blockSize = ObjectConverter.toInt(Math.max(pset.firstSize, pset.secondSize) / 2.0F + 0.5F, 13);

        if (blockSize < 3)
        {
            blockSize = 3;
        }

        ByteBitmap bin = ThresholdBinarizer.binarizeAdaptive(crop, 0.05F, blockSize);

        monitor.checkTerminated(true);

        // The grid starts with every cell set to -1, which blocks spreading; only cells the
        // binarizer set to 0 are reopened below, so the labeler can spread only through them.
        ByteGrid visited = new ByteGrid(bin.width, bin.height, (byte) -1);

        byte[] dataBin = bin.data;
        byte[] dataVisited = visited.getData();

        for (int i = 0; i < dataVisited.length; i++)
        {
            if ((dataBin[i] & 0xFF) == 0)
            {
                dataVisited[i] = (byte) 0;
            }
        }

        List<IntPoint> seedPoints = new ArrayList<IntPoint>();

        FloatPoint local = new FloatPoint(pset.origin.getX() - roi.getX(), pset.origin.getY() - roi.getY());
        IntPoint newOrigin = PlaneGeometry.toIntPoint(local);

        // One seventh of the smaller size, i.e. one module width; below 2 pixels no seed square is
        // used and only the origin pixel can seed.
        float seedRadius = Math.min(pset.firstSize, pset.secondSize) / 7.0F;

        if (2.0F <= seedRadius)
        {

            FloatPoint seedStart = new FloatPoint(local.getX() - seedRadius / 2.0F, local.getY() - seedRadius / 2.0F);
            IntPoint seedPt = PlaneGeometry.toIntPoint(seedStart);
            int end = ObjectConverter.toInt(seedRadius + 0.5F, 13);

            // The loops cover a square of the seed radius, starting at the seed corner.
            for (int i = seedPt.getY(); i <= seedPt.getY() + end; i++)
            {
                for (int j = seedPt.getX(); j <= seedPt.getX() + end; j++)
                {
                    int baseIndex = i * visited.getWidth() + j;
                    if (dataVisited[baseIndex] == 0)
                    {
                        IntPoint ptx = new IntPoint(j, i);
                        seedPoints.add(ptx);
                        // Marking each seed with label 1 stops it being added again.
                        dataVisited[baseIndex] = (byte) 1;
                    }
                }
            }
        }

        // Adds the origin pixel itself when the seed square did not already include it, but only
        // if that pixel is a zero cell.
        int iOrigin = seedPoints.indexOf(newOrigin.copy());

        if (iOrigin <= -1)
        {
            int baseIndex = newOrigin.getY() * visited.getWidth() + newOrigin.getX();
            if (dataVisited[baseIndex] == 0)
            {
                seedPoints.add(newOrigin.copy());
                dataVisited[baseIndex] = (byte) 1;
            }
        }

        List<IntPoint> spreadPoints = new ArrayList<IntPoint>();
        // Spreads label 1 from the seeds, collecting reached pixels, capped at the roi's pixel
        // count.
        RegionLabeler.spreadByteLabels(visited, seedPoints, (byte) 1, false, spreadPoints, roi.getWidth() * roi.getHeight());

        // No seeds or no reachable pixels leave origin untouched.
        if (spreadPoints.size() <= 0)
            return;

        double x = 0.0D;
        double y = 0.0D;

        for (int i = 0; i < spreadPoints.size(); i++)
        {
            IntPoint pt = spreadPoints.get(i);
            x += pt.getX();
            y += pt.getY();
        }
        x /= spreadPoints.size();
        y /= spreadPoints.size();

        FloatPoint newOriginFlt = new FloatPoint((float) x + roi.getX(), (float) y + roi.getY());
        float dist = (float) PlaneGeometry.distanceF(pset.origin, newOriginFlt);
        if (dist < seedRadius * 1.5F)
        {
            pset.origin = newOriginFlt;
        }
    }

    /**
     * Linear search for the candidate whose center lies closest to the point; starts from the
     * first element, so the list must not be empty, and on equal distance the earlier element
     * stays.
     */
    protected static PatternCandidate nearestPattern(List<PatternCandidate> glist, FloatPoint pnt)
    {
        PatternCandidate nearest = glist.get(0);
        double minDist = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(nearest.center), pnt);
        for (int i = 0; i < glist.size(); i++)
        {
            PatternCandidate thisPpattern = glist.get(i);
            double distance = PlaneGeometry.distanceF(PlaneGeometry.toFloatPoint(thisPpattern.center), pnt);
            if (distance < minDist)
            {
                minDist = distance;
                nearest = thisPpattern;
            }
        }
        return nearest;
    }

    /**
     * Probes the base angle, then angle plus and minus k times step for k from 1 to maxit, 2 *
     * maxit + 1 probes in all, and among the hits keeps the one with the smallest moduleCount.
     * With step 2 degrees and maxit 5 the probes span 10 degrees on each side. Returns null when
     * no probe finds a pattern.
     */
    protected PatternCandidate searchPattern(FloatPoint pnt, double angle, double step, int maxit, float maxDist, ByteBitmap bitmap)
    {
        PatternCandidate nearest = null;
        PatternCandidate pattern = findPatternNear(pnt.copy(), angle, maxDist, bitmap);
        if (null != pattern)
            nearest = pattern;

        for (int k = 1; k <= maxit; k++)
        {
            this.monitor.checkTerminated(true);

            for (int sign = -1; sign <= 1; sign += 2)
            {
                pattern = findPatternNear(pnt.copy(), sign * step * k + angle, maxDist, bitmap);
                if (null != pattern)
                {
                    if (null == nearest)
                    {
                        nearest = pattern;
                    }
                    else if (pattern.moduleCount < nearest.moduleCount)
                    {
                        nearest = pattern;
                    }
                }
            }
        }

        return nearest;
    }

    /**
     * Estimates a pattern's orientation from the pixels along its start-to-end segment: samples
     * are accumulated into four moment values, turned into an angle, wrapped and negated to match
     * the angle convention used by findPatternNear.
     */
    protected static float patternAngle(PatternCandidate pattern, ByteBitmap bitmap)
    {
        float direction;

        ItemList line = BresenhamSampler.bresenhamLine(pattern.start, pattern.end);

        float[] params = new float[4];
        ImageGeometry.accumulateSamples(line, bitmap, params);
        direction = -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(params));

        return direction;
    }

    /**
     * Returns the first group whose running mean lies within threshold of the normalized angle, or
     * null; earlier groups win when several are close.
     */
    protected static RunningMean findAngleGroup(float angle, List<RunningMean> groups, float threshold)
    {
        float wAngle = ImageGeometry.normalizeAngle(angle);

        for (int i = 0; i < groups.size(); i++)
        {
            RunningMean mean = groups.get(i);
            float dist = (float) PlaneGeometry.angleDifference(wAngle, mean.mean);

            if (dist < threshold)
            {
                return mean;
            }
        }
        return null;
    }

    /**
     * Probes the same fan of angles as searchPattern, 2 * maxit + 1 of them, measures each found
     * pattern's own orientation with patternAngle, and clusters those orientations into groups no
     * more than pi/8 apart. The largest group wins, the first one on a tie because the comparison
     * is strict, and a last probe at its mean angle gives the result, which may be null. Unlike
     * searchPattern this loop does not poll the monitor.
     */
    protected PatternCandidate estimateOrientation(FloatPoint pnt, double angle, double step, int maxit, float maxDist, ByteBitmap bitmap)
    {
        List<RunningMean> list = new ArrayList<RunningMean>();
        float groupThreshold = (float) (Math.PI / 8);

        PatternCandidate pattern = findPatternNear(pnt.copy(), angle, maxDist, bitmap);
        float direction;

        if (null != pattern)
        {
            direction = patternAngle(pattern, bitmap);
            RunningMean or = new RunningMean(direction);
            list.add(or);
        }

        for (int k = 1; k <= maxit; k++)
        {

            for (int sign = -1; sign <= 1; sign += 2)
            {
                pattern = findPatternNear(pnt.copy(), sign * step * k + angle, maxDist, bitmap);
                if (null != pattern)
                {
                    direction = patternAngle(pattern, bitmap);
                    RunningMean group = findAngleGroup(direction, list, groupThreshold);
                    if (null == group)
                    {
                        list.add(new RunningMean(direction));
                    }
                    else
                    {
                        group.add(direction);
                    }
                }
            }
        }

        if (list.size() <= 0)
        {
            return null;
        }

        RunningMean best = list.get(0);

        for (int i = 0; i < list.size(); i++)
        {
            if (best.count < list.get(i).count)
            {
                best = list.get(i);
            }
        }

        float finalAngle = ImageGeometry.wrapAngle((float) best.mean);
        PatternCandidate result = findPatternNear(pnt.copy(), finalAngle, maxDist, bitmap);

        return result;
    }

    /**
     * Tries to get a better-aligned version of vpat: it probes across a small spread of points
     * around pnt along vpat's line, pools the pixels of every pattern found at vpat's angle,
     * estimates one orientation from the pooled pixels, and probes again at that angle. Falls back
     * to vpat when nothing is found, so the result is null only if vpat is.
     */
    protected PatternCandidate refinePattern(FloatPoint pnt, float maxDist, PatternCandidate vpat, ByteBitmap bitmap)
    {
        // Spread is one module width, zero for patterns under 11 pixels and capped at 3:
        // moduleCount 28 gives 4 and then 3, 14 gives 2, 10 gives 0.
        float sampleRange = vpat.moduleCount / 7.0F * 1.0F;
        float maxRange = 3.0F;


        if (vpat.moduleCount < 11.0F)
        {
            sampleRange = 0.0F;
        }

        if (maxRange < sampleRange)
        {
            sampleRange = maxRange;
        }

        Line vline = new Line(vpat.start, vpat.end);
        // A line through pnt with the same angle as vpat, whose angle is used for every probe
        // below.
        Line hline = PlaneGeometry.lineFromAngle(vline.getAngle(), pnt);

        List<FloatPoint> xPoint = new ArrayList<FloatPoint>();

        this.monitor.checkTerminated(true);

        // Spreads under one pixel fall back to probing from pnt alone.
        if (sampleRange < 1.0F)
            xPoint.add(pnt.copy());
        else
        {
            FloatChord pair = PlaneGeometry.offsetEndpointPair(sampleRange, vline, pnt);
            List<IntPoint> line = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(pair.start), PlaneGeometry.toIntPoint(pair.end));
            for (int i = 0; i < line.size(); i++)
            {
                xPoint.add(PlaneGeometry.toFloatPoint(line.get(i)));
            }
        }

        List<IntPoint> hcross = new ArrayList<IntPoint>();

        for (int i = 0; i < xPoint.size(); i++)
        {
            this.monitor.checkTerminated(true);
            FloatPoint pntX = xPoint.get(i).copy();
            double angle = hline.getAngle();
            PatternCandidate hpat = findPatternNear(pntX.copy(), angle, maxDist, bitmap);
            if (hpat != null)
                hcross.addAll(BresenhamSampler.bresenhamLine(hpat.start, hpat.end));
        }

        if (hcross.size() <= 0)
            return vpat;

        float[] params = new float[4];
        ImageGeometry.accumulateSamples(hcross, bitmap, params);
        // Same negated, wrapped orientation estimate as patternAngle, but over the pooled pixels
        // of all hits.
        float wAngle = -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(params));

        PatternCandidate whp = findPatternNear(pnt.copy(), wAngle, maxDist, bitmap);
        if (whp != null)
        {
            return whp;
        }

        return vpat;
    }


    /**
     * Returns whichever pattern's line angle is closer to baseAngle; on equal difference p1 wins.
     */
    protected static PatternCandidate closerPattern(double baseAngle, PatternCandidate p0, PatternCandidate p1)
    {
        Line l0 = new Line(p0.start, p0.end);
        double d0 = PlaneGeometry.angleDifference(l0.getAngle(), baseAngle);

        Line l1 = new Line(p1.start, p1.end);
        double d1 = PlaneGeometry.angleDifference(l1.getAngle(), baseAngle);

        if (d0 < d1)
        {
            return p0;
        }
        else
        {
            return p1;
        }
    }

    /**
     * Prefers the probed pair from buildPatternPair and falls back to the nearest stored
     * horizontal and vertical hits when the probed pair crosses at too small an angle;
     * firstPattern and secondPattern stay unchanged if no pair results.
     */
    protected void findEdgePatterns(PatternSet pset, ByteBitmap bitmap)
    {
        Pair<PatternCandidate, PatternCandidate> pair = null;
        Pair<PatternCandidate, PatternCandidate> temp = buildPatternPair(pset, bitmap);
        if (isValidPair(pset, temp))
            pair = temp;
        else
        {
            pair = pickPatternPair(pset, bitmap);
        }

        if (null != pair)
        {
            pset.firstPattern = pair.first;
            pset.secondPattern = pair.second;
        }
    }

    /**
     * Accepts the pair only if the angle between the two pattern lines reaches rejectAngle: pi/3
     * normally, pi/6 when the context box's longer side exceeds 1.5 times the shorter, e.g. 100 by
     * 50 gives 2.0.
     */
    protected boolean isValidPair(PatternSet pset, Pair<PatternCandidate, PatternCandidate> pair)
    {
        IntRect roi = pset.context.toRect().copy();

        double aspectRatio = Math.max(roi.getWidth(), roi.getHeight()) / (double) Math.min(roi.getWidth(), roi.getHeight());

        // elongated regions accept a smaller angle between the two patterns
        double rejectAngle = Math.PI / 3.0D;
        if (1.5D < aspectRatio)
            rejectAngle = Math.PI / 6.0D;

        double angle = PlaneGeometry.angleBetweenLines(new Line(pair.first.start, pair.first.end), new Line(pair.second.start, pair.second.end));

        if (angle < rejectAngle)
        {
            return false;
        }

        return true;
    }


    /**
     * Nearest stored horizontal and vertical hits to origin; nearestPattern never returns null for
     * a non-empty list, so the null branch only matters if that changes.
     */
    protected Pair<PatternCandidate, PatternCandidate> pickPatternPair(PatternSet pset, ByteBitmap bitmap)
    {
        PatternCandidate wPattern = null;
        PatternCandidate vPattern = null;

        FloatPoint pnt = pset.origin.copy();

        wPattern = nearestPattern(pset.horizontalCandidates, pnt);
        vPattern = nearestPattern(pset.verticalCandidates, pnt);

        if (null != wPattern && null != vPattern)
            return new Pair<>(wPattern, vPattern);
        else
            return null;
    }


    /**
     * Finds the first pattern by orientation voting from angle 0, falling back to whichever
     * nearest stored hit has the smaller moduleCount, and refines it. The second is then searched
     * at the perpendicular angle in 2-degree steps up to 10 degrees each way, falling back to the
     * stored hit whose angle is closer, and refined too. Probe reach is 70% of the box's longer
     * side plus 2.5, e.g. 60 gives 44.5.
     */
    protected Pair<PatternCandidate, PatternCandidate> buildPatternPair(PatternSet pset, ByteBitmap bitmap)
    {
        FloatPoint origin = pset.origin.copy();
        IntRect roi = pset.context.toRect().copy();
        float maxDist = 0.7F * Math.max(roi.getWidth(), roi.getHeight()) + 2.5F;

        PatternCandidate hPattern = nearestPattern(pset.horizontalCandidates, origin);
        PatternCandidate vPattern = nearestPattern(pset.verticalCandidates, origin);

        this.monitor.checkTerminated(true);

        PatternCandidate pattern0 = estimateOrientation(origin.copy(), 0, 0.08726646259971647D, 18, maxDist, bitmap);
        if (pattern0 == null)
        {
            if (hPattern.moduleCount < vPattern.moduleCount)
                pattern0 = hPattern;
            else
                pattern0 = vPattern;
        }

        this.monitor.checkTerminated(true);

        PatternCandidate ref0 = refinePattern(origin.copy(), maxDist, pattern0, bitmap);
        if (ref0 != null)
        {
            pattern0 = ref0;
        }

        Line line = new Line(pattern0.start, pattern0.end);
        double baseAngle = PlaneGeometry.perpendicularAngle(line.getAngle());

        this.monitor.checkTerminated(true);
        PatternCandidate pattern1 = searchPattern(origin.copy(), baseAngle, Math.PI / 180 * 2, 5, maxDist, bitmap);

        if (null == pattern1)
            pattern1 = closerPattern(baseAngle, hPattern, vPattern);

        PatternCandidate ref1 = refinePattern(origin.copy(), maxDist, pattern1, bitmap);
        if (ref1 != null)
        {
            pattern1 = ref1;
        }

        if (null != pattern0 && null != pattern1)
            return new Pair<>(pattern0, pattern1);
        else
            return null;
    }

    /**
     * Scans a Bresenham line through pnt, built from baseAngle and reaching maxDist along it, for
     * run patterns and returns the first one whose center is within 2 pixels of pnt, or null. The
     * 2-pixel limit means only a pattern centered on the probe point counts, not any pattern the
     * line crosses.
     */
    public PatternCandidate findPatternNear(FloatPoint pnt, double baseAngle, float maxDist, ByteBitmap bitmap)
    {
        Line perpendicular = PlaneGeometry.lineFromNormalAngle(baseAngle, pnt);

        FloatChord pair = PlaneGeometry.offsetEndpointPair(maxDist, perpendicular, pnt);

        List<IntPoint> line = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(pair.start), PlaneGeometry.toIntPoint(pair.end));

        List<PatternCandidate> vpatterns = scanPoints(bitmap, line, 0, 0);

        PatternCandidate bfPtn = null;
        for (int i = 0; i < vpatterns.size(); i++)
        {
            if (PlaneGeometry.distanceF(pnt, PlaneGeometry.toFloatPoint(vpatterns.get(i).center)) <= 2.0D)
            {
                bfPtn = vpatterns.get(i);
                break;
            }
        }

        return bfPtn;
    }

    protected void assignAll(List<PatternSet> detections, ByteBitmap bitmap, Tolerances tolerance)
    {
        for (int i = 0; i < detections.size(); i++)
        {
            this.monitor.checkTerminated(true);
            assignRows(detections.get(i), bitmap, tolerance);
        }
    }

    /**
     * Rescans columns in a box as wide as the context and twice its width tall, centered on its
     * middle row. Among the groups of column hits, the one with at least two members whose bounds
     * center lies closest to the context center becomes verticalCandidates, and context is
     * enlarged to cover it. Because the comparison is <= the last of equally close groups wins,
     * and if no group has two members the first group is kept.
     */
    protected void assignRows(PatternSet pset, ByteBitmap bitmap, Tolerances tolerance)
    {
        IntRect rect = pset.context.toRect().copy();
        int wdth = rect.getWidth();
        int ctry = (rect.getY() + rect.getBottom()) / 2;
        IntRect searchRect = new IntRect(rect.getX(), ctry - wdth, rect.getWidth(), wdth * 2);
        List<PatternCandidate> ptns = scanColumns(bitmap, searchRect.copy(), true);
        if (ptns.size() <= 0)
        {
            return;
        }
        IntPoint orig = new IntPoint(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

        this.monitor.checkTerminated(true);
        List<List<PatternCandidate>> col = groupPatterns(ptns, tolerance);

        if (col.size() <= 0)
            return;

        List<PatternCandidate> best = col.get(0);

        float minValue = distanceToCenter(best, orig.copy());

        for (int i = 0; i < col.size(); i++)
        {
            this.monitor.checkTerminated(true);
            float value = distanceToCenter(col.get(i), orig.copy());
            if (value <= minValue)
            {
                if (col.get(i).size() >= 2)
                {
                    best = col.get(i);
                    minValue = value;
                }
            }
        }

        pset.verticalCandidates = best;
        pset.context.extendWith(boundsOf(pset.verticalCandidates));
    }

    /**
     * Each set is re-anchored independently; sets are neither removed nor merged here.
     */
    protected void assignColumns(List<PatternSet> detections, ByteBitmap bitmap, Tolerances tolerance)
    {
        for (int i = 0; i < detections.size(); i++)
        {
            this.monitor.checkTerminated(true);
            assignColumn(detections.get(i), bitmap, tolerance);
        }
    }

    /**
     * Distance from orig to the midpoint of the group's bounding box, found from both endpoints of
     * every hit.
     */
    protected static float distanceToCenter(List<PatternCandidate> ptns, IntPoint orig)
    {
        IntRect rec = boundsOf(ptns).toRect().copy();

        float dist = (float) PlaneGeometry.distance(orig, new IntPoint(rec.getX() + rec.getWidth() / 2, rec.getY() + rec.getHeight() / 2));

        return dist;
    }

    /**
     * Rescans rows in a box widened by 30% of the context width (at least 5 pixels) on each side
     * and about 3/7 of the width plus 3.5 above and below the middle row. Width 70 gives a
     * 21-pixel margin and a half-height of 33.5 before conversion. The group whose bounds center
     * is closest to the old context center, the first on a tie, replaces horizontalCandidates, and
     * context, origin and firstSize are rebuilt from it.
     */
    protected void assignColumn(PatternSet pset, ByteBitmap bitmap, Tolerances tolerance)
    {
        IntRect rect = pset.context.toRect().copy();

        int step = ObjectConverter.toInt(Float.valueOf(rect.getWidth() * 0.3F), 13);
        step = Math.max(step, 5);

        int ctry = (rect.getY() + rect.getBottom()) / 2;
        int dist = ObjectConverter.toInt(3.0F * rect.getWidth() / 7.0F + 3.5D, 14);
        IntRect searchRect = new IntRect(rect.getX() - step, ctry - dist, rect.getWidth() + 2 * step, dist * 2);

        List<PatternCandidate> candidates = scanRows(bitmap, searchRect.copy(), true);

        if (candidates.size() <= 0)
            return;

        IntPoint orig = new IntPoint(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
        List<List<PatternCandidate>> row = groupPatterns(candidates, tolerance);

        if (row.size() <= 0)
            return;

        List<PatternCandidate> best = row.get(0);

        float minValue = distanceToCenter(best, orig.copy());

        for (int i = 1; i < row.size(); i++)
        {
            float value = distanceToCenter(row.get(i), orig.copy());
            if (value < minValue)
            {
                best = row.get(i);
                minValue = value;
            }
        }

        pset.horizontalCandidates = best;

        // Unlike assignRows, this replaces the context rather than extending it, so the old bounds
        // are discarded.
        pset.context = boundsOf(pset.horizontalCandidates);

        pset.origin = centroidOf(pset.horizontalCandidates);

        float moduleCount = 0.0F;

        for (int i = 0; i < pset.horizontalCandidates.size(); i++)
        {
            moduleCount += pset.horizontalCandidates.get(i).moduleCount;
        }

        pset.firstSize = moduleCount / pset.horizontalCandidates.size();

    }

    /**
     * Requires at least two vertical hits, bounds of both groups at least 10% away from square, an
     * average moduleSize over all hits above 0.7, and the two bound centers close. Centers under
     * 1.5 pixels apart always pass; otherwise the limit is the smaller of 10 and 18% of the
     * smaller of the two longer sides. Example: boxes 60 by 12 and 12 by 58 give min(10.44, 10) =
     * 10, so centers 8 apart pass.
     */
    protected static boolean isValidSymbol(PatternSet pset)
    {
        if (pset.verticalCandidates.size() < 2)
            return false;

        float maxSize = 0.0F;
        float avgSize = 0.0F;

        for (int i = 0; i < pset.horizontalCandidates.size(); i++)
        {
            PatternCandidate ptn = pset.horizontalCandidates.get(i);
            maxSize = Math.max(maxSize, ptn.moduleSize);
            avgSize += ptn.moduleSize;
        }

        for (int i = 0; i < pset.verticalCandidates.size(); i++)
        {
            PatternCandidate ptn = pset.verticalCandidates.get(i);
            maxSize = Math.max(maxSize, ptn.moduleSize);
            avgSize += ptn.moduleSize;
        }

        avgSize /= (pset.horizontalCandidates.size() + pset.verticalCandidates.size());

        IntRect hRect = boundsOf(pset.horizontalCandidates).toRect().copy();
        IntRect vRect = boundsOf(pset.verticalCandidates).toRect().copy();

        // Relative difference of height and width, 0 for a square; 60 by 12 gives 48 / 60 = 0.8.
        float vertRatio = Math.abs((float) hRect.getHeight() - hRect.getWidth()) / Math.max(hRect.getHeight(), hRect.getWidth());
        float horzRatio = Math.abs((float) vRect.getHeight() - vRect.getWidth()) / Math.max(vRect.getHeight(), vRect.getWidth());

        if (!(0.1F <= vertRatio && 0.1F <= horzRatio && 0.7D < avgSize))
            return false;

        IntPoint hCenter = new IntPoint(hRect.getX() + hRect.getWidth() / 2, hRect.getY() + hRect.getHeight() / 2);
        IntPoint vCenter = new IntPoint(vRect.getX() + vRect.getWidth() / 2, vRect.getY() + vRect.getHeight() / 2);
        int maxSide = Math.min(Math.max(hRect.getHeight(), hRect.getWidth()), Math.max(vRect.getHeight(), vRect.getWidth()));
        double dist = PlaneGeometry.distance(hCenter, vCenter);
        if (dist < 1.5D)
            return true;

        if (dist > Math.min(maxSide * 0.18D, 10.0D))
            return false;
        else
            return true;
    }

    /**
     * Orients the set against the reference points (0,0) and (100,0) and requires the returned
     * horizontal pattern's x and vertical pattern's y to lie near origin: within about 6% of the
     * larger moduleCount but never less than 3 pixels, e.g. 70 gives 4.2 and 30 gives 3. It also
     * requires scale of at least 0.2.
     */
    protected static boolean passesCheck(PatternSet pset)
    {
        FinderPatternLocator.FinderCandidate cand = FinderPatternLocator.orientPatternByPoints(pset, new FloatPoint(0.0F, 0.0F), new FloatPoint(100.0F, 0.0F));

        float dist = Math.max(Math.abs(cand.horizontal.center.getX() - pset.origin.getX()), Math.abs(cand.vertical.center.getY() - pset.origin.getY()));

        if (dist > Math.max(Math.max(cand.vertical.moduleCount, cand.horizontal.moduleCount) * 0.05999999865889549D, 3.0D))
            return false;

        if (pset.scale < 0.2D)
            return false;

        return true;
    }

    /**
     * Runs after refineAll, since passesCheck reads origin and scale set there.
     */
    protected static List<PatternSet> filterByCheck(List<PatternSet> detections, TerminationCheck monitor)
    {
        List<PatternSet> result = new ArrayList<PatternSet>();
        for (int i = 0; i < detections.size(); i++)
        {
            monitor.checkTerminated(true);
            PatternSet pset = detections.get(i);
            if (passesCheck(pset))
                result.add(pset);
        }

        return result;
    }


    /**
     * Keeps sets that isValidSymbol accepts; order is preserved.
     */
    protected static List<PatternSet> filterValid(List<PatternSet> detections, TerminationCheck monitor)
    {
        List<PatternSet> result = new ArrayList<PatternSet>();
        for (int i = 0; i < detections.size(); i++)
        {
            monitor.checkTerminated(true);
            PatternSet pset = detections.get(i);
            if (isValidSymbol(pset))
                result.add(pset);
        }

        return result;
    }

    /**
     * Accepts a set whose row-hit bounds differ from square by at least 10% and whose largest
     * moduleSize exceeds 0.73, or whose bounds are under 45 pixels wide. avgSize is computed but
     * does not affect the result.
     */
    protected static boolean isDense(PatternSet pset, ByteBitmap bitmap)
    {
        QuadBounds bounds = boundsOf(pset.horizontalCandidates);
        float maxSize = 0.0F;
        float avgSize = 0.0F;
        for (int i = 0; i < pset.horizontalCandidates.size(); i++)
        {
            PatternCandidate ptn = pset.horizontalCandidates.get(i);
            maxSize = Math.max(maxSize, ptn.moduleSize);
            avgSize += ptn.moduleSize;
        }

        avgSize /= pset.horizontalCandidates.size();

        IntRect rec = bounds.toRect().copy();

        // Example: bounds 60 wide and 10 tall give 50 / 60, about 0.83.
        double ratio = Math.abs((float) rec.getHeight() - rec.getWidth()) / Math.max(rec.getHeight(), rec.getWidth());

        if (0.1F <= ratio && 0.73D < maxSize)
            return true;

        if (rec.getWidth() < 45)
            return true;

        return false;
    }

    /**
     * Keeps sets that isDense accepts, in their original order.
     */
    protected List<PatternSet> filterDense(List<PatternSet> detections, ByteBitmap bitmap)
    {
        List<PatternSet> dense = new ArrayList<PatternSet>();
        for (int i = 0; i < detections.size(); i++)
        {
            this.monitor.checkTerminated(true);
            PatternSet pset = detections.get(i);
            if (isDense(pset, bitmap))
                dense.add(pset);
        }
        return dense;
    }


    /**
     * Accepts a set whose row-hit bounds are at least 10% away from square and whose largest
     * moduleSize exceeds 0.9 or whose average exceeds 0.65.
     */
    protected static boolean isLikely(PatternSet pset, ByteBitmap bitmap)
    {
        QuadBounds bounds = boundsOf(pset.horizontalCandidates);
        float maxSize = 0.0F;
        float avgSize = 0.0F;
        for (int i = 0; i < pset.horizontalCandidates.size(); i++)
        {
            PatternCandidate ptn = pset.horizontalCandidates.get(i);
            maxSize = Math.max(maxSize, ptn.moduleSize);
            avgSize += ptn.moduleSize;
        }

        avgSize /= pset.horizontalCandidates.size();

        IntRect rec = bounds.toRect().copy();

        float vertRatio = Math.abs((float) rec.getHeight() - rec.getWidth()) / Math.max(rec.getHeight(), rec.getWidth());

        if (0.1F <= vertRatio && 0.9D < maxSize)
            return true;

        if (0.1F <= vertRatio && 0.65D < avgSize)
            return true;

        return false;
    }

    /**
     * Keeps sets that isLikely accepts, then merges any two whose origins lie closer than a
     * quarter of the smaller firstSize. Sizes 40 and 28 give a 7-pixel limit. Of a merged pair,
     * the set with the larger context area survives in slot i and the other is removed.
     */
    protected static List<PatternSet> mergeDuplicates(List<PatternSet> detections, ByteBitmap bitmap, TerminationCheck monitor)
    {
        List<PatternSet> patterns = new ArrayList<PatternSet>();
        for (int i = 0; i < detections.size(); i++)
        {
            monitor.checkTerminated(true);
            PatternSet pset = detections.get(i);
            if (isLikely(pset, bitmap))
                patterns.add(pset);
        }

        // after a merge the same index is examined again
        int i = 0;
        while (i < patterns.size())
        {
            monitor.checkTerminated(true);
            PatternSet src0 = patterns.get(i);
            PatternSet patFound = null;
            int patIndex = -1;
            for (int j = 0; j < patterns.size(); j++)
            {
                PatternSet src1 = patterns.get(j);
                if (src1 == src0)
                    continue;
                float size = Math.min(src0.firstSize, src1.firstSize) * 0.25F;
                float dist = (float) PlaneGeometry.distanceF(src0.origin, src1.origin);
                if (dist < size)
                {
                    patFound = src1;
                    patIndex = j;

                    break;
                }
            }

            if (null == patFound)
            {
                i++;
                continue;
            }

            IntRect recDoor = src0.context.toRect().copy();

            float area = recDoor.getWidth() * recDoor.getHeight();
            recDoor = patFound.context.toRect();
            float areaFound = recDoor.getWidth() * recDoor.getHeight();
            if (area < areaFound)
            {
                src0 = patFound;
            }
            // When the found set is larger, slot i briefly holds it twice; removing patIndex drops
            // the duplicate, so the larger set survives.
            patterns.set(i, src0);
            patterns.remove(patIndex);
        }

        return patterns;
    }

    /**
     * Drops sets whose context box is more than 20 times longer one way than the other. The
     * division is on integers, so 41 by 2 gives 20 and is kept while 42 by 2 gives 21 and is
     * dropped.
     */
    protected static List<PatternSet> filterAspect(List<PatternSet> detections)
    {
        List<PatternSet> result = new ArrayList<PatternSet>();

        for (int i = 0; i < detections.size(); i++)
        {
            IntRect rect = detections.get(i).context.toRect();

            if (rect.getWidth() / rect.getHeight() > 20 || rect.getHeight() / rect.getWidth() > 20)
                continue;

            result.add(detections.get(i));
        }

        return result;
    }

    /**
     * Clusters hits by growing each group outward from a seed: the neighbours of the hits added in
     * the last pass are queried in a quad tree and joined when their moduleCount is within
     * minWidth, as a fraction, of the group's running average and their center lies within
     * distance d. d is the average times minRatio, clamped to at least maxRatio and at most
     * maxWidth. FinderTolerances with average 30 give d = 6, a query radius of 9, and accept
     * widths 27 to 33; an average of 10 gives d = 5 after clamping. Each hit joins at most one
     * group.
     */
    protected List<List<PatternCandidate>> groupPatterns(List<PatternCandidate> patterns, Tolerances tolerance)
    {
        List<List<PatternCandidate>> groups = new ArrayList<List<PatternCandidate>>();
        List<PatternCandidate> group = null;


        for (int k = 0; k < patterns.size(); k++)
        {
            // The flagged field is shared state on each hit and is reset here, so the same hits
            // can be grouped again by a later call.
            patterns.get(k).flagged = false;
        }

        this.monitor.checkTerminated(true);

        SpatialIndex stree = new QuadTree<PatternCandidate>(patterns);
        PatternCandidate pat;
        float sum = 0.0F;
        float avg = 0.0F;

        this.monitor.checkTerminated(true);

        for (int i = 0; i < patterns.size(); i++)
        {
            this.monitor.checkTerminated(true);

            pat = patterns.get(i);
            if (pat.flagged)
                continue;

            sum = 0.0F;
            avg = 0.0F;
            group = new ArrayList<PatternCandidate>();
            groups.add(group);
            group.add(pat);
            pat.flagged = true;
            sum += pat.moduleCount;
            // The running average changes as hits join, so the width test and radius for later
            // neighbours follow the group's current mean.
            avg = sum / group.size();

            List<PatternCandidate> sublist = new ArrayList<PatternCandidate>();
            List<PatternCandidate> sublist2 = new ArrayList<PatternCandidate>();
            sublist.add(pat);

            // grows the group from the patterns added in the previous pass
            while (0 < sublist.size())
            {

                for (int k = 0; k < sublist.size(); k++)
                {
                    PatternCandidate thisPat = sublist.get(k);

                    float d;
                    d = avg * tolerance.minRatio;
                    if (d < tolerance.maxRatio)
                        d = tolerance.maxRatio;
                    if (tolerance.maxWidth < d)
                        d = tolerance.maxWidth;

                    // The 3-pixel margin widens the query; the exact distance test below still
                    // applies d.
                    List<PatternCandidate> ellist = stree.findWithin(thisPat.center, d + 3.0);
                    for (int j = 0; j < ellist.size(); j++)
                    {
                        PatternCandidate elem = ellist.get(j);
                        if (elem.flagged)
                            continue;
                        float dt = Math.abs(elem.moduleCount - avg) / avg;

                        if (!(tolerance.minWidth < dt || d < PlaneGeometry.distance(thisPat.center, elem.center)))
                        {
                            group.add(elem);
                            elem.flagged = true;
                            sum += elem.moduleCount;
                            avg = sum / group.size();
                            sublist2.add(elem);
                        }
                    }
                }

                sublist = sublist2;
                sublist2 = new ArrayList<PatternCandidate>();
            }
        }
        return groups;
    }

    /**
     * Bounds over both endpoints of every hit, so they cover the whole length of each run, not
     * just centers.
     */
    protected static QuadBounds boundsOf(List<PatternCandidate> patterns)
    {
        List<IntPoint> points = new ArrayList<IntPoint>();
        PatternCandidate ptn;
        for (int i = 0; i < patterns.size(); i++)
        {
            ptn = patterns.get(i);
            points.add(ptn.start.copy());
            points.add(ptn.end.copy());
        }

        return new QuadBounds(points);
    }

    /**
     * Empty input gives (0,0).
     */
    protected static FloatPoint centroidOf(List<PatternCandidate> patterns)
    {
        if (patterns.size() == 0)
            return new FloatPoint(0.0F, 0.0F);

        List<IntPoint> points = new ArrayList<IntPoint>();
        for (int i = 0; i < patterns.size(); i++)
        {
            points.add(patterns.get(i).center.copy());
        }

        QuadBounds bounds = new QuadBounds(points);
        IntRect rect = bounds.toRect();

        float midx = rect.getX() + rect.getWidth() / 2.0F;
        float midy = rect.getY() + rect.getHeight() / 2.0F;

        return new FloatPoint(midx, midy);
    }

    /**
     * Every group becomes one set whose row hits are the group and whose context is their bounds;
     * no set is dropped here.
     */
    protected List<PatternSet> buildDetections(List<PatternCandidate> patterns, Tolerances tolerance)
    {
        List<PatternSet> detections = new ArrayList<PatternSet>();

        List<List<PatternCandidate>> groups = groupPatterns(patterns, tolerance);

        this.monitor.checkTerminated(true);

        PatternSet set;
        for (int i = 0; i < groups.size(); i++)
        {
            this.monitor.checkTerminated(true);
            set = new PatternSet();
            set.horizontalCandidates = groups.get(i);
            detections.add(set);
        }

        for (int i = 0; i < detections.size(); i++)
        {
            this.monitor.checkTerminated(true);
            set = detections.get(i);
            set.context = boundsOf(set.horizontalCandidates);
        }

        return detections;
    }


    /**
     * Scans each row of the clipped box for run patterns with fixed score limits 0.8 and 0.65,
     * keeping hits whose center lies within 15% of the clipped height from the middle of the
     * requested box. The middle is taken before clipping, so it stays at the requested center even
     * where the box leaves the image.
     */
    protected List<PatternCandidate> scanRows(ByteBitmap bitmap, IntRect rect, boolean cleanImage)
    {
        IntPoint origin = new IntPoint(rect.getLeft() + rect.getWidth() / 2, rect.getTop() + rect.getHeight() / 2);
        rect = ImageOps.clipRectToBitmap(bitmap, rect);

        List<PatternCandidate> bands = new ArrayList<PatternCandidate>();
        ByteBitmap band;

        for (int y = rect.getY(); y < rect.getBottom(); y++)
        {
            this.monitor.checkTerminated(true);

            // Row segment from the box's left edge to its right edge inclusive; run positions are
            // relative to rect.getX() and are shifted back below.
            band = BitMatrixUtil.extractRowRange(bitmap, y, rect.getX(), rect.getRight() - 1, 0, (byte) -1);
            // Rows with too little contrast give null and are skipped.
            band = threshold(band, scanBlock);
            if (null == band)
            {
                continue;
            }
            List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, 0.8F, 0.65F);

            BitMatrixUtil.PatternMatch match;
            IntPoint begin;
            IntPoint end;

            for (int i = 0; i < matches.size(); i++)
            {
                match = matches.get(i);

                begin = new IntPoint(match.start + rect.getX(), y);
                end = new IntPoint(match.end + rect.getX(), y);

                PatternCandidate thisPattern = new PatternCandidate(match.score, begin, end);
                double dist = PlaneGeometry.distance(origin, thisPattern.center);
                if (dist < rect.getHeight() * 0.15D)
                    bands.add(thisPattern);
            }
        }
        return bands;
    }

    /**
     * Column counterpart of scanRows, keeping hits within 14% of the clipped height from the
     * requested center and using the profile's maxScore. A column with no hits is scanned again on
     * a crop binarized by local mean, which is prepared once before the loop.
     */
    protected List<PatternCandidate> scanColumns(ByteBitmap bitmap, IntRect rect, boolean cleanImage)
    {
        IntPoint origin = new IntPoint(rect.getLeft() + rect.getWidth() / 2, rect.getTop() + rect.getHeight() / 2);
        rect = ImageOps.clipRectToBitmap(bitmap, rect);

        List<PatternCandidate> bands = new ArrayList<PatternCandidate>();

        IntRect binRect = ImageOps.clipRectToBitmap(bitmap, rect);

        // An empty clipped box returns no hits before any cropping.
        if (binRect.getWidth() <= 0 || binRect.getHeight() <= 0)
            return bands;

        this.monitor.checkTerminated(true);

        ByteBitmap im = ImageOps.cropBitmap(bitmap, rect);

        this.monitor.checkTerminated(true);

        ByteBitmap binimg = ThresholdBinarizer.binarizeByLocalMean(im, 2);

        this.monitor.checkTerminated(true);

        ByteBitmap band;

        for (int x = rect.getX(); x < rect.getRight(); x++)
        {
            this.monitor.checkTerminated(true);

            band = BitMatrixUtil.extractColumnRange(bitmap, x, rect.getY(), rect.getBottom() - 1, 0, (byte) -1);
            band = threshold(band, scanBlock);

            if (null == band)
            {
                continue;
            }
            // A column with too little contrast gives null earlier and skips the binarized retry
            // as well.
            List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, config.maxScore, 0.65F);

            BitMatrixUtil.PatternMatch match;
            IntPoint begin;
            IntPoint end;

            if (0 < matches.size())
            {
                for (int i = 0; i < matches.size(); i++)
                {
                    match = matches.get(i);

                    begin = new IntPoint(x, match.start + rect.getY());
                    end = new IntPoint(x, match.end + rect.getY());

                    PatternCandidate thisPattern = new PatternCandidate(match.score, begin, end);

                    double dist = PlaneGeometry.distance(origin, thisPattern.center);
                    if (dist < rect.getHeight() * 0.14D)
                        bands.add(thisPattern);

                }
            }
            else
            {
                // no match on the plain column: retry on the locally binarized crop
                int iX = x - binRect.getX();
                if (binimg.width <= iX || iX < 0)
                    continue;

                band = BitMatrixUtil.extractColumnRange(binimg, iX, 0, binimg.height - 1, 0, (byte) -1);

                // The retry uses a stricter second limit, 0.75 instead of 0.65.
                matches = findRuns(band.data, config.maxScore, 0.75F);

                for (int i = 0; i < matches.size(); i++)
                {
                    match = matches.get(i);

                    // Coordinates are shifted from crop space back to bitmap space through the
                    // clipped box's corner.
                    begin = new IntPoint(iX + binRect.getX(), match.start + binRect.getY());
                    end = new IntPoint(iX + binRect.getX(), match.end + binRect.getY());

                    PatternCandidate thisPattern = new PatternCandidate(match.score, begin, end);
                    double dist = PlaneGeometry.distance(origin, thisPattern.center);
                    if (dist < rect.getHeight() * 0.14D)
                        bands.add(thisPattern);
                }
            }
        }
        return bands;
    }


    /**
     * Samples the bitmap at each listed point, thresholds the samples as one band and turns each
     * run-pattern match back into a segment between the points at its start and end indices,
     * offset by dx and dy. An empty point list or a flat band returns no hits.
     */
    protected List<PatternCandidate> scanPoints(ByteBitmap bitmap, List<IntPoint> extractor, int dx, int dy)
    {
        List<PatternCandidate> bands = new ArrayList<PatternCandidate>();
        ByteBitmap band;

        if (extractor.size() <= 0)
            return bands;

        band = BitMatrixUtil.sampleAtPoints(bitmap, extractor, (byte) -1);
        band = threshold(band, scanBlock);

        if (null == band)
        {
            return bands;
        }

        // Fixed limits 0.7 and 0.6, looser than the row and column scans.
        List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, 0.7F, 0.6F);

        BitMatrixUtil.PatternMatch match;
        IntPoint point;
        IntPoint begin;
        IntPoint end;

        for (int i = 0; i < matches.size(); i++)
        {
            match = matches.get(i);
            point = extractor.get(match.start);
            begin = new IntPoint(point.getX() + dx, point.getY() + dy);

            // the sampled start point is overwritten with the end point
            extractor.get(match.end).copyTo(point);

            end = new IntPoint(point.getX() + dx, point.getY() + dy);
            PatternCandidate thisPattern = new PatternCandidate(match.score, begin, end);
            bands.add(thisPattern);
        }
        return bands;
    }

    /**
     * Scans whole rows at the given stride. Every row whose y is a multiple of 4 is scanned a
     * second time after local-mean binarization with window 3, so such rows can contribute
     * overlapping hits from both passes; grouping later absorbs them.
     */
    protected List<PatternCandidate> scanLines(ByteBitmap bitmap, int stride, int dx, int dy)
    {
        List<PatternCandidate> bands = new ArrayList<PatternCandidate>();
        ByteBitmap band;
        ByteBitmap timg;

        for (int y = 0; y < bitmap.height; y += stride)
        {
            this.monitor.checkTerminated(true);
            band = BitMatrixUtil.extractRowBand(bitmap, y, 0, (byte) -1);
            timg = threshold(band, scanBlock);
            // A flat row skips the local-mean pass too, since continue comes first.
            if (null == timg)
            {
                continue;
            }

            List<BitMatrixUtil.PatternMatch> matches = findRuns(timg.data, config.minScore, 0.55F);

            List<PatternCandidate> thisLine = toPatterns(matches, y, dx, dy);
            bands.addAll(thisLine);

            if (0 == y % 4)
            {
                timg = ThresholdBinarizer.binarizeByLocalMean(band, 3);
                matches = findRuns(timg.data, config.minScore, 0.55F);
                thisLine = toPatterns(matches, y, dx, dy);
                bands.addAll(thisLine);
            }
        }
        return bands;
    }


    /**
     * Turns matches on row y into horizontal hits with dx and dy offsets.
     */
    protected List<PatternCandidate> toPatterns(List<BitMatrixUtil.PatternMatch> matches, int y, int dx, int dy)
    {
        List<PatternCandidate> patterns = new ArrayList<PatternCandidate>();

        BitMatrixUtil.PatternMatch match;
        IntPoint begin;
        IntPoint end;

        for (int i = 0; i < matches.size(); i++)
        {
            match = matches.get(i);

            begin = new IntPoint(match.start + dx, y + dy);
            end = new IntPoint(match.end + dx, y + dy);
            PatternCandidate pat = new PatternCandidate(match.score, begin, end);
            patterns.add(pat);
        }

        return patterns;
    }

    /**
     * Keeps a row hit only if the column through its center, from moduleCount plus 1 above to
     * moduleCount plus 1 below, contains a run pattern whose center lies within moduleCount / 3.5
     * of the hit's center vertically; moduleCount 35 gives a 10-pixel limit.
     */
    protected List<PatternCandidate> verifyVertical(ByteBitmap bitmap, List<PatternCandidate> group, int dx, int dy)
    {
        List<PatternCandidate> verified = new ArrayList<PatternCandidate>();
        for (int i = 0; i < group.size(); i++)
        {
            this.monitor.checkTerminated(true);

            PatternCandidate pattern = group.get(i);
            // Hits within half a moduleCount of the top or bottom edge are dropped without a
            // check.
            if (pattern.center.getY() < pattern.moduleCount / 2.0F)
                continue;
            if (pattern.center.getY() > bitmap.height - pattern.moduleCount / 2.0F)
                continue;

            int y = ObjectConverter.toInt(pattern.center.getY() - pattern.moduleCount - 1.0F, 13);
            // Only the top is clamped here.
            if (y < 0)
                y = 0;

            ByteBitmap band = BitMatrixUtil.extractColumnRange(bitmap, pattern.center.getX() - dx, y, ObjectConverter.toInt(Float.valueOf(pattern.center.getY() + pattern.moduleCount + 1.0F), 13), 0, (byte) -1);
            band = threshold(band, scanBlock);
            if (null != band)
            {
                List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, 0.8F, 0.55F);

                boolean status = false;

                BitMatrixUtil.PatternMatch match;
                for (int j = 0; j < matches.size(); j++)
                {
                    match = matches.get(j);

                    IntPoint begin = new IntPoint(pattern.center.getX() + dx, match.start + dy + y);
                    IntPoint end = new IntPoint(pattern.center.getX() + dx, match.end + dy + y);

                    PatternCandidate thisPattern = new PatternCandidate(match.score, begin, end);
                    float dist = Math.abs(thisPattern.center.getY() - pattern.center.getY());
                    if (dist < pattern.moduleCount / 3.5F)
                    {
                        status = true;
                        break;
                    }
                }
                if (status)
                {
                    verified.add(pattern);
                }
            }
        }

        return verified;
    }

    /**
     * Keeps a row hit only if a run pattern lies near the middle of a diagonal sampled through its
     * center from upper left to lower right. wd is about moduleCount divided by the square root of
     * 2, plus 1, so the diagonal reaches about moduleCount pixels each way. A match counts when
     * its midpoint is within moduleCount / 7 samples of the band's middle; moduleCount 28 gives wd
     * about 21 and a limit of 4 samples.
     */
    protected List<PatternCandidate> verifyDiagonalForward(ByteBitmap bitmap, List<PatternCandidate> group, int dx, int dy)
    {
        List<PatternCandidate> verified = new ArrayList<PatternCandidate>();
        for (int i = 0; i < group.size(); i++)
        {
            this.monitor.checkTerminated(true);
            PatternCandidate pattern = group.get(i);
            if (pattern.center.getY() < pattern.moduleCount / 2.0F)
                continue;
            if (pattern.center.getY() > bitmap.height - pattern.moduleCount / 2.0F)
                continue;

            int wd = ObjectConverter.toInt(pattern.moduleCount / Math.sqrt(2.0D) + 1.0D, 14);

            ByteBitmap band = BresenhamSampler.sampleLine(bitmap,
                    new IntPoint(pattern.center.getX() - dx - wd, pattern.center.getY() - dy - wd),
                    new IntPoint(pattern.center.getX() - dx + wd, pattern.center.getY() - dy + wd), (byte) -1);

            // Otsu binarization is used directly, without the contrast check in threshold.
            band = ThresholdBinarizer.binarizeOtsu(band);

            if (null != band)
            {
                List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, 0.8F, 0.55F);

                boolean status = false;

                BitMatrixUtil.PatternMatch match;
                for (int j = 0; j < matches.size(); j++)
                {
                    match = matches.get(j);

                    // Midpoints use integer division, so both sides are rounded down before
                    // comparing.
                    if (Math.abs((match.end + match.start) / 2 - band.data.length / 2) <= pattern.moduleCount / 7.0F)
                    {
                        status = true;
                        break;
                    }
                }

                if (status)
                    verified.add(pattern);
            }
        }

        return verified;
    }

    /**
     * Same test as verifyDiagonalForward along the other diagonal, from upper right to lower left.
     */
    protected List<PatternCandidate> verifyDiagonalBack(ByteBitmap bitmap, List<PatternCandidate> group, int dx, int dy)
    {
        List<PatternCandidate> verified = new ArrayList<PatternCandidate>();
        for (int i = 0; i < group.size(); i++)
        {
            this.monitor.checkTerminated(true);

            PatternCandidate pattern = group.get(i);
            if (pattern.center.getY() < pattern.moduleCount / 2.0F)
                continue;
            if (pattern.center.getY() > bitmap.height - pattern.moduleCount / 2.0F)
                continue;

            int wd = ObjectConverter.toInt(pattern.moduleCount / Math.sqrt(2.0D) + 1.0D, 14);

            ByteBitmap band = BresenhamSampler.sampleLine(bitmap,
                    new IntPoint(pattern.center.getX() - dx + wd, pattern.center.getY() - dy - wd),
                    new IntPoint(pattern.center.getX() - dx - wd, pattern.center.getY() - dy + wd), (byte) -1);

            band = ThresholdBinarizer.binarizeOtsu(band);

            if (null != band)
            {
                List<BitMatrixUtil.PatternMatch> matches = findRuns(band.data, 0.8F, 0.55F);

                boolean status = false;

                BitMatrixUtil.PatternMatch match;
                for (int j = 0; j < matches.size(); j++)
                {
                    match = matches.get(j);

                    if (Math.abs((match.end + match.start) / 2 - band.data.length / 2) <= pattern.moduleCount / 7.0F)
                    {
                        status = true;
                        break;
                    }
                }

                if (status)
                    verified.add(pattern);
            }
        }

        return verified;
    }

    // returns null when the value range of the band is below scanBlock
    protected static ByteBitmap threshold(ByteBitmap clipped, byte scanBlock)
    {
        // An empty band gives null.
        if (clipped.data.length <= 0)
            return null;

        int[] hist = new int[256];

        byte[] data = clipped.data;

        for (int x = 0; x < data.length; x++)
        {
            hist[data[x] & 0xFF]++;
        }

        int lhs, rhs;
        // Seeding both bounds with the first sample keeps them valid before the histogram scan
        // narrows them to the smallest and largest gray level present.
        lhs = rhs = data[0] & 0xFF;
        for (int x = 0; x < hist.length; x++)
        {
            if (0 < hist[x])
            {
                if (x < lhs)
                    lhs = x;
                if (rhs < x)
                    rhs = x;
            }
        }

        int diff = rhs - lhs;
        // Example: a band spanning gray levels 100 to 120 has range 20, below 25, and returns
        // null.
        if (diff < (scanBlock & 0xFF))
        {
            return null;
        }

        byte thresh = (byte) ThresholdBinarizer.otsuIndex(hist);
        ByteBitmap timg = ThresholdBinarizer.applyThreshold(clipped, thresh);

        return timg;
    }

    /**
     * Matches the raw runs first, then tries again on runs with small runs cleaned out, at limit 1
     * and then 2. A limit that changes nothing is skipped, limit 2 is skipped if it removes more
     * than two runs, and the first limit actually used adds its matches that findNearMatch finds
     * no close match for within 2, then stops.
     */
    protected List<BitMatrixUtil.PatternMatch> findRuns(byte[] band, float minScore, float maxScore)
    {
        List<BitMatrixUtil.PatternMatch> matches;

        List<BitMatrixUtil.Run> runs = BitMatrixUtil.toRuns(band);

        matches = matchRunPatterns(runs, minScore, maxScore);

        for (int limit = 1; limit <= 2; limit++)
        {
            List<BitMatrixUtil.Run> runs2 = BitMatrixUtil.cleanRuns(runs, limit, true);
            if (runs2.size() == runs.size())
                continue;

            if (limit == 2)
            {
                if (runs.size() - runs2.size() > 2)
                    continue;
            }

            List<BitMatrixUtil.PatternMatch> matches2 = matchRunPatterns(runs2, minScore, maxScore);
            for (int i = 0; i < matches2.size(); i++)
            {
                int iThis = BitMatrixUtil.findNearMatch(matches, matches2.get(i), 2);
                if (iThis < 0)
                    matches.add(matches2.get(i));
            }
            break;
        }

        return matches;
    }

    /**
     * Each run with color 0 is tried as the middle run of the pattern. The loop starts at half the
     * pattern length so the pattern's left side fits, and stops once fewer than pattern length
     * minus 2 runs remain. For a five-element pattern and 9 runs, i goes from 2 to 6.
     */
    protected List<BitMatrixUtil.PatternMatch> matchRunPatterns(List<BitMatrixUtil.Run> runs, float minScore, float maxScore)
    {
        List<BitMatrixUtil.PatternMatch> matches = new ArrayList<BitMatrixUtil.PatternMatch>();

        for (int i = config.pattern.length / 2; i < runs.size() && runs.size() - i >= config.pattern.length - 2; i++)
        {
            if ((runs.get(i).color & 0xFF) != 0)
                continue;

            // pattern cut off at the start of the band
            if (i - config.pattern.length / 2 == 0)
            {
                byte[] newPattern = new byte[config.pattern.length - 1];
                System.arraycopy(config.pattern, 1, newPattern, 0, newPattern.length);
                // With the first run missing, the rest of the pattern is matched from run 1 and
                // the start is moved back by one module: a match from 10 to 39 with pattern
                // {1,3,1,1} (sum 6) gives 30 / 6 = 5, so start becomes 5; 0 is the floor.
                BitMatrixUtil.PatternMatch patMatch = BitMatrixUtil.matchPattern(runs, i - config.pattern.length / 2 + 1, newPattern, config.patternSum, minScore, maxScore);
                if (patMatch != null)
                {
                    // The match takes the color of the first run, the one just outside the
                    // shortened pattern.
                    patMatch.color = runs.get(i - config.pattern.length / 2).color;

                    int newSum = sumOf(newPattern);
                    patMatch.start = Math.max(0, patMatch.start - (patMatch.end - patMatch.start + 1) / newSum);

                    matches.add(patMatch);
                }
            }
            // pattern cut off at the end of the band
            if (i + config.pattern.length / 2 + 1 == runs.size())
            {
                byte[] newPattern = new byte[config.pattern.length - 1];
                System.arraycopy(config.pattern, 0, newPattern, 0, newPattern.length);
                BitMatrixUtil.PatternMatch patMatch = BitMatrixUtil.matchPattern(runs, i - config.pattern.length / 2, newPattern, config.patternSum, minScore, maxScore);
                if (patMatch != null)
                {
                    int newSum = sumOf(newPattern);
                    // The end is pushed forward by one module width but never past the last pixel
                    // of the band.
                    patMatch.end = Math.min(runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1, patMatch.end + (patMatch.end - patMatch.start + 1) / newSum);

                    matches.add(patMatch);
                }
            }

            // The full pattern is still tried after either shortened form, so one center run can
            // yield up to three matches.
            BitMatrixUtil.PatternMatch patMatch = BitMatrixUtil.matchPattern(runs, i - config.pattern.length / 2, config.pattern, config.patternSum, minScore, maxScore);

            if (patMatch != null)
            {
                matches.add(patMatch);
            }
        }

        return matches;
    }

    /**
     * Sum of the bytes read as unsigned values 0 to 255.
     */
    private static int sumOf(byte[] binary)
    {
        int mean = 0;

        for (int i = 0; i < binary.length; i++)
        {
            mean += binary[i] & 0xFF;
        }

        return mean;
    }

    /**
     * Settings read by the detector; subclasses fill in the pattern, its sum and the tolerances,
     * and may override the flags and scores.
     */
    public static abstract class ProfileBase
    {
        /**
         * Read by groupPatterns to set grouping radius and width tolerance.
         */
        Tolerances tolerance;
        /**
         * Relative widths of consecutive runs, which matchRunPatterns aligns with its middle
         * element on a run of color 0.
         */
        byte[] pattern;
        int patternSum;
        /**
         * Enables the vertical cross-check.
         */
        boolean checkEdges = true;
        /**
         * Enables the forward-diagonal cross-check.
         */
        boolean checkRows = true;
        /**
         * Enables the backward-diagonal cross-check.
         */
        boolean checkColumns = true;
        /**
         * First score limit for the full-image row scan in scanLines.
         */
        float minScore = 0.8F;
        /**
         * First score limit for scanColumns, both for the plain columns and the binarized retry.
         */
        float maxScore = 0.7F;

        ProfileBase()
        {
        }

        int sumOf(byte[] binary)
        {
            int mean = 0;

            for (int i = 0; i < binary.length; i++)
            {
                mean += ObjectConverter.toInt(binary[i], 6);
            }

            return mean;
        }
    }

    /**
     * Five-run pattern 1:1:3:1:1 with sum 7; it skips the vertical cross-check and raises maxScore
     * to 0.8.
     */
    public static class FinderProfile extends ProfileBase
    {
        public FinderProfile()
        {
            this.tolerance = new FinderTolerances();
            this.pattern = new byte[]{1, 1, 3, 1, 1};
            this.patternSum = sumOf(this.pattern);
            this.checkEdges = false;
            this.maxScore = 0.8F;
        }

        /**
         * Same values as the Tolerances defaults.
         */
        public static class FinderTolerances extends Tolerances
        {
            public FinderTolerances()
            {
                minRatio = 0.2F;
                maxRatio = 5.0F;
                maxWidth = 20.0F;
                minWidth = 0.1F;
            }
        }
    }

    /**
     * Seven equal runs with sum 7, all three cross-checks enabled.
     */
    public static class RowProfile extends ProfileBase
    {
        public RowProfile()
        {
            this.tolerance = new RowTolerances();
            this.pattern = new byte[]{1, 1, 1, 1, 1, 1, 1};
            this.patternSum = sumOf(this.pattern);
        }

        /**
         * Only the radius multiplier changes: an average width of 50 gives 6.5 pixels before
         * clamping.
         */
        static class RowTolerances extends Tolerances
        {
            public RowTolerances()
            {
                minRatio = 0.13F;
            }
        }
    }

    /**
     * groupPatterns uses minRatio to scale the average width into a radius, maxRatio as the radius
     * floor, maxWidth as its ceiling, and minWidth as the relative width deviation a hit may have.
     */
    abstract static class Tolerances
    {
        float minRatio = 0.2F;
        float maxRatio = 5.0F;
        float maxWidth = 20.0F;
        float minWidth = 0.1F;
    }
}
