/*
 * Finds candidate barcode regions in a grayscale bitmap and warps each one into its own bitmap.
 * The constructor does all detection. It shrinks the image, smooths it, detects Hough line
 * segments and merges touching collinear segments until a pass changes nothing. It then drops
 * segments that have no dark pixels on either side, pairs perpendicular segments and scales them
 * back to full-image coordinates. Each pair becomes a target quadrangle and a source quadrangle,
 * added at the same index of two parallel lists. nextResult walks those lists with a cursor, while
 * bestResult picks the one with the largest corner spread; both warp the original bitmap from
 * source to target.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.hough.HoughLineDetector;
import com.aspose.barcode.internal.lines.LineSegment;
import com.aspose.barcode.internal.lines.SegmentUtil;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detection.DetectionContext;
import com.aspose.barcode.internal.collections.FastList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageResampler;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BarcodeLocator {
    /**
     * Target quadrangles are in full-size image coordinates; entry i always belongs with entry i
     * of sources, because the constructor appends to both lists together.
     */
    public List<Quadrangle> targets;
    private List<Quadrangle> sources;
    /**
     * Cursor for hasNext and nextResult; bestResult neither reads nor moves it.
     */
    public int index = 0;

    public BarcodeLocator(ByteBitmap sourceBitmap) {
        // Measured on the full-size bitmap; a value above 0.9 selects screenBlend instead of a
        // one-pixel box blur.
        float dominantFraction = Binarizer.dominantFraction(sourceBitmap);
        this.targets = new FastList<Quadrangle>();
        this.sources = new FastList<Quadrangle>();

        // Scale lies in [0.3, 0.8]; the new size is truncated by the int casts, so a 1001-pixel
        // width at 0.5 gives 500.
        double scale = this.computeScale(sourceBitmap);
        ByteBitmap resized = ImageResampler.resampleBilinear(sourceBitmap, new IntSize(
                (int) ((double) sourceBitmap.width * scale),
                (int) ((double) sourceBitmap.height * scale)));

        ByteBitmap enhanced;
        if (dominantFraction > 0.9) {
            enhanced = ImageOps.screenBlend(resized);
        } else {
            enhanced = ImageOps.boxBlur(resized, 1);
        }

        FloatBitmap floatBmp = new FloatBitmap(enhanced);
        HoughLineDetector houghDetector = new HoughLineDetector();
        FastList<LineSegment> segments = houghDetector.detect(floatBmp, scale);

        // Merge repeatedly until a pass no longer combines any segments
        FastList<LineSegment> merged;
        // Each merge nulls two entries and appends one, so the list shrinks by exactly one per
        // merge; equal sizes therefore mean a pass merged nothing, and this also makes the loop
        // finish.
        do {
            merged = this.mergeSegments(enhanced, segments);
            FastList<LineSegment> filtered;
            if (segments.size() == merged.size()) {
                // Runs on the stable segment set in resized-image coordinates, matching the
                // enhanced bitmap used for its darkness checks.
                filtered = this.filterSegments(segments, scale, enhanced);
                LinePairing pairing = new LinePairing(filtered);
                // The flag is true only when the image was shrunk to the 0.3 floor of
                // computeScale.
                List<LineSegment> pairs = pairing.findPerpendicularPairs(scale <= 0.3);
                List<LineSegment> rescaled = new ArrayList<LineSegment>();

                // Segments are changed in place to full-image pixels; at scale 0.5 an x of 100
                // becomes 200, and thickness, length and offset scale the same way.
                for (int si = 0; si < pairs.size(); si++) {
                    LineSegment seg = pairs.get(si);
                    seg.setX1(seg.getX1() / scale);
                    seg.setY1(seg.getY1() / scale);
                    seg.setX2(seg.getX2() / scale);
                    seg.setY2(seg.getY2() / scale);
                    seg.setMidX(seg.getMidX() / scale);
                    seg.setMidY(seg.getMidY() / scale);
                    seg.setThickness(seg.getThickness() / scale);
                    seg.setLength(seg.getLength() / scale);
                    seg.setOffset(seg.getOffset() / scale);
                    rescaled.add(seg);
                }

                // Partners sit at even and odd positions, so each step takes one perpendicular
                // pair.
                for (int pi = 0; pi < rescaled.size(); pi += 2) {
                    LineSegment segA = rescaled.get(pi);
                    LineSegment segB = rescaled.get(pi + 1);
                    LineSegment[] refA = new LineSegment[] { segA };
                    LineSegment[] refB = new LineSegment[] { segB };
                    // The one-element arrays act as out parameters, so sortEndpoints can replace
                    // both segments; unsortEndpoints later undoes this ordering on the trimmed
                    // results.
                    SegmentUtil.sortEndpoints(refA, refB);
                    segA = refA[0];
                    segB = refB[0];

                    LineSegment bridged1 = SegmentUtil.bridgeSegments(segA, segB, 0.1);
                    // Bridges segB against the already bridged first segment, so this must follow
                    // the previous call.
                    LineSegment bridged2 = SegmentUtil.bridgeSegments(segB, bridged1, 0.1);
                    LineSegment trimmed1 = SegmentUtil.trimSegment(bridged1, 0.1);
                    LineSegment trimmed2 = SegmentUtil.trimSegment(bridged2, 0.1);
                    // Intersects the lines through the two trimmed segments; a non-null result
                    // moves both second endpoints onto one shared corner, and a null result leaves
                    // the trimmed ends as they are.
                    PointPair intersection = PlaneGeometry.intersectLines(
                            new Line(new FloatPoint((float) trimmed1.getX1(), (float) trimmed1.getY1()),
                                    new FloatPoint((float) trimmed1.getX2(), (float) trimmed1.getY2())),
                            new Line(new FloatPoint((float) trimmed2.getX1(), (float) trimmed2.getY1()),
                                    new FloatPoint((float) trimmed2.getX2(), (float) trimmed2.getY2())));

                    if (null != intersection) {
                        FloatPoint pt = intersection.getExactPoint().copy();
                        trimmed1.setX2(pt.getX());
                        trimmed1.setY2(pt.getY());
                        trimmed2.setX2(pt.getX());
                        trimmed2.setY2(pt.getY());
                    }

                    refA[0] = trimmed1;
                    refB[0] = trimmed2;
                    SegmentUtil.unsortEndpoints(refA, refB);
                    trimmed1 = refA[0];
                    trimmed2 = refB[0];
                    // Both quadrangles come from the same two segments and are added in the same
                    // step, which keeps targets and sources aligned by index.
                    Quadrangle targetQuad = SegmentUtil.toQuadrangle(trimmed1, trimmed2);
                    this.targets.add(targetQuad);
                    Quadrangle sourceQuad = SegmentUtil.toQuadrangleAlt(trimmed1, trimmed2);
                    this.sources.add(sourceQuad);
                }

                // Leaves the constructor after the first pass that merged nothing.
                return;
            }

            segments = merged;
        } while (true);
    }

    /**
     * Keeps segments whose full-scale extent is at most 500 pixels in both directions, and also
     * any longer segment that is near horizontal or vertical. A kept axis-aligned segment with
     * more than 10 pixels of extent is dropped when both flanks are almost free of dark pixels. A
     * RuntimeException anywhere returns the input list unfiltered.
     */
    private FastList<LineSegment> filterSegments(FastList<LineSegment> input,
                                                  double scale, ByteBitmap grid) {
        try {
            FastList<LineSegment> result = new FastList<LineSegment>();

            for (int i = 0; i < input.size(); ++i) {
                LineSegment seg = input.get(i);
                float deltaY = (float) MathUtils.abs(seg.getY1() - seg.getY2());
                float deltaX = (float) MathUtils.abs(seg.getX1() - seg.getX2());
                // Dividing by scale gives extents in full-image pixels, so the 500 and 10 limits
                // below do not depend on the resize.
                float scaledDeltaY = (float) ((double) deltaY / scale);
                float scaledDeltaX = (float) ((double) deltaX / scale);
                float angle = 0.0F;
                if (scaledDeltaX > 0.0F) {
                    angle = scaledDeltaY / scaledDeltaX;
                }

                // Despite its name, the flag is 1 for near-horizontal (ratio below 0.06) or
                // near-vertical (above 15) segments; dx 100 and dy 3 gives 0.03 and sets it, and
                // dx of zero leaves the ratio at 0, which also sets it.
                int isSteep = !(angle < 0.06) && !(angle > 15.0F) ? 0 : 1;
                int isLong = !(scaledDeltaX > 500.0F) && !(scaledDeltaY > 500.0F) ? 0 : 1;
                // By Java precedence this reads (not long and dx > 10) or dy > 10.
                int isSignificant = isLong == 0 && scaledDeltaX > 10.0F || scaledDeltaY > 10.0F ? 1 : 0;

                if ((isLong == 0) || isSteep != 0) {
                    if (isSignificant != 0 && isSteep != 0) {
                        int sx1 = 0, sx2 = 0, sy1 = 0, sy2 = 0;
                        int[] b1 = new int[]{sx1}, b2 = new int[]{sx2}, b3 = new int[]{sy1}, b4 = new int[]{sy2};
                        // computeBounds fills the four one-element arrays with the integer
                        // bounding box in resized-image pixels.
                        LineSegment.computeBounds(seg, b1, b2, b3, b4);
                        int extX1 = b1[0], extX2 = b2[0], extY1 = b3[0], extY2 = b4[0];

                        if (extY2 - extY1 > 10) {
                            // Probes the five columns just left and just right of the box; with a
                            // height of 50, minimum dark counts of 4 on both sides are under the
                            // 5-pixel limit and the segment is skipped.
                            deltaX = (float)BarcodeLocator.minDarkColumnCount(extX1 - 6, extX1 - 1, extY1, extY2, grid);
                            deltaY = (float)BarcodeLocator.minDarkColumnCount(extX2 + 1, extX2 + 6, extY1, extY2, grid);
                            if (deltaX < (double)(extY2 - extY1) * 0.1D && deltaY < (double)(extY2 - extY1) * 0.1D) {
                                continue;
                            }
                        }

                        if (extX2 - extX1 > 10) {
                            // The same test with the five rows above and below, measured against
                            // the box width.
                            deltaX = (float)this.minDarkRowCount(extX1, extX2, extY1 - 6, extY1 - 1, grid);
                            deltaY = (float)this.minDarkRowCount(extX1, extX2, extY2 + 1, extY2 + 6, grid);
                            if (deltaX < (double)(extX2 - extX1) * 0.1D && deltaY < (double)(extX2 - extX1) * 0.1D) {
                                continue;
                            }
                        }
                    }

                    result.add(seg);
                }
            }

            return result;
        } catch (RuntimeException ex) {
            return input;
        }
    }

    /**
     * For each column in the half-open range [x1, x2), counts pixels in rows [y1, y2) whose
     * unsigned value is below 127, then returns the smallest count. An empty column range returns
     * Integer.MAX_VALUE, which never passes the 10% test in filterSegments.
     */
    public static int minDarkColumnCount(int x1, int x2, int y1, int y2, ByteBitmap gray) {
        int minCount = Integer.MAX_VALUE;

        for (int x = x1; x < x2; ++x) {
            int count = 0;

            for (int y = y1; y < y2; ++y) {
                int val = gray.getValue(x, y) & 255;
                if (val < 127) {
                    ++count;
                }
            }

            if (count < minCount) {
                minCount = count;
            }
        }

        return minCount;
    }

    /**
     * Row-wise twin of minDarkColumnCount: rows in [y1, y2), columns in [x1, x2), with the same
     * below-127 rule and Integer.MAX_VALUE for an empty range.
     */
    private int minDarkRowCount(int x1, int x2, int y1, int y2, ByteBitmap gray) {
        int minCount = Integer.MAX_VALUE;

        for (int y = y1; y < y2; ++y) {
            int count = 0;

            for (int x = x1; x < x2; ++x) {
                int val = gray.getValue(x, y) & 255;
                if (val < 127) {
                    ++count;
                }
            }

            if (count < minCount) {
                minCount = count;
            }
        }

        return minCount;
    }

    /**
     * Makes one pass over every unordered pair (i greater than j) of the input. Pairs qualify when
     * angle differs by less than 0.15, thickness by less than 1, and shouldMerge agrees. Merged
     * segments go past the loop bounds, so they are compared only in the next pass. Once a slot is
     * nulled, its later pairs are skipped.
     */
    private FastList<LineSegment> mergeSegments(ByteBitmap image, List<LineSegment> segments) {
        FastList<LineSegment> result = new FastList<LineSegment>();
        result.addAll(segments);

        for (int i = 0; i < segments.size(); i++) {
            for (int j = 0; j < segments.size(); j++) {
                if (i > j) {
                    LineSegment segA = result.get(i);
                    LineSegment segB = result.get(j);
                    if (segA != null && segB != null) {
                        // Manhattan distances between the four endpoint combinations of the two
                        // segments.
                        double distStartStart = MathUtils.abs(segA.getX1() - segB.getX1())
                                + MathUtils.abs(segA.getY1() - segB.getY1());
                        double distStartEnd = MathUtils.abs(segA.getX1() - segB.getX2())
                                + MathUtils.abs(segA.getY1() - segB.getY2());
                        double distEndStart = MathUtils.abs(segA.getX2() - segB.getX1())
                                + MathUtils.abs(segA.getY2() - segB.getY1());
                        double distEndEnd = MathUtils.abs(segA.getX2() - segB.getX2())
                                + MathUtils.abs(segA.getY2() - segB.getY2());

                        if (MathUtils.abs(segA.getAngle() - segB.getAngle()) < 0.15
                                && MathUtils.abs(segA.getThickness() - segB.getThickness()) < 1.0
                                && shouldMerge(image, distStartStart, distStartEnd, distEndStart, distEndEnd, segA, segB)) {
                            LineSegment seg = new LineSegment();

                            // Set x1,y1
                            if (MathUtils.max(distStartStart, distStartEnd) >= MathUtils.max(distEndStart, distEndEnd)) {
                                seg.setX1(segA.getX1());
                                seg.setY1(segA.getY1());
                            } else {
                                seg.setX1(segA.getX2());
                                seg.setY1(segA.getY2());
                            }

                            // Set x2,y2
                            if (MathUtils.max(distStartStart, distEndStart) >= MathUtils.max(distStartEnd, distEndEnd)) {
                                seg.setX2(segB.getX1());
                                seg.setY2(segB.getY1());
                            } else {
                                seg.setX2(segB.getX2());
                                seg.setY2(segB.getY2());
                            }

                            seg.setMidX((seg.getX1() + seg.getX2()) * 0.5);
                            seg.setMidY((seg.getY1() + seg.getY2()) * 0.5);
                            seg.setAngle((segA.getAngle() + segB.getAngle()) * 0.5);
                            seg.setWeight((segA.getWeight() + segB.getWeight()) * 0.5);
                            seg.setScore((segA.getScore() + segB.getScore()) * 0.5);
                            // Length is averaged from the parts, not measured from the new
                            // endpoints.
                            seg.setLength((segA.getLength() + segB.getLength()) * 0.5);
                            seg.setOffset((segA.getOffset() + segB.getOffset()) * 0.5);
                            seg.setThickness((segA.getThickness() + segB.getThickness()) * 0.5);
                            result.set(i, null);
                            result.set(j, null);
                            result.add(seg);
                        }
                    }
                }
            }
        }

        // Removes the nulled slots from the back so the remaining indices stay valid during
        // removal.
        for (int ri = result.size() - 1; ri >= 0; --ri) {
            if (result.get(ri) == null) {
                result.remove(ri);
            }
        }

        return result;
    }

    /**
     * More than one endpoint pair closer than 5 is rejected, and exactly one closer than 5 merges.
     * With none, exactly one pair must be closer than 9, and that gap must cross a dark line. For
     * example, an end-to-start distance of 7 with the rest above 9 tests the pixels between segA's
     * end and segB's start.
     */
    private boolean shouldMerge(ByteBitmap image, double distStartStart, double distStartEnd,
                                 double distEndStart, double distEndEnd, LineSegment segA, LineSegment segB) {
        int threshold1 = 5;
        int threshold2 = 9;
        int closeCount = 0;
        closeCount += distStartStart < (double) threshold1 ? 1 : 0;
        closeCount += distStartEnd < (double) threshold1 ? 1 : 0;
        closeCount += distEndStart < (double) threshold1 ? 1 : 0;
        closeCount += distEndEnd < (double) threshold1 ? 1 : 0;
        if (closeCount > 1) {
            return false;
        }

        boolean shouldMerge = closeCount == 1;
        if (!shouldMerge) {
            int farLow = distStartStart < (double) threshold2 ? 1 : 0;
            int farLow2 = distStartEnd < (double) threshold2 ? 1 : 0;
            int farMid = distEndStart < (double) threshold2 ? 1 : 0;
            int farHigh = distEndEnd < (double) threshold2 ? 1 : 0;
            int farCount = farLow + farLow2 + farMid + farHigh;
            if (farCount != 1) {
                return false;
            }

            IntPoint startPt = new IntPoint();
            IntPoint endPt = new IntPoint();
            if (farLow == 1) {
                startPt = new IntPoint((int) segA.getX1(), (int) segA.getY1());
                endPt = new IntPoint((int) segB.getX1(), (int) segB.getY1());
            } else if (farLow2 == 1) {
                startPt = new IntPoint((int) segA.getX1(), (int) segA.getY1());
                endPt = new IntPoint((int) segB.getX2(), (int) segB.getY2());
            } else if (farMid == 1) {
                startPt = new IntPoint((int) segA.getX2(), (int) segA.getY2());
                endPt = new IntPoint((int) segB.getX1(), (int) segB.getY1());
            } else if (farHigh == 1) {
                startPt = new IntPoint((int) segA.getX2(), (int) segA.getY2());
                endPt = new IntPoint((int) segB.getX2(), (int) segB.getY2());
            }

            shouldMerge = this.hasDarkLine(image, startPt.copy(), endPt.copy());
        }

        return shouldMerge;
    }

    /**
     * Samples the Bresenham line between the points and treats it as steep when the y span exceeds
     * the x span. Three fractions are computed against the value 127: two helper calls that differ
     * only in a +1 or -1 argument, and one plain darker-than count. The line is accepted when any
     * fraction exceeds 0.6.
     */
    private boolean hasDarkLine(ByteBitmap image, IntPoint startPt, IntPoint endPt) {
        ItemList<IntPoint> bresenhamLine = BresenhamSampler.bresenhamLine(startPt, endPt);
        boolean steep = MathUtils.abs(startPt.getX() - endPt.getX()) <
                MathUtils.abs(startPt.getY() - endPt.getY());
        byte threshold = 127;
        float fractionBright = BinarizationUtils.fractionBelowThreshold(image,
                bresenhamLine, 1, steep, 1, threshold);
        float fractionDark = BinarizationUtils.fractionDarkerThan(image,
                bresenhamLine, (byte) 127);
        float fractionDarkPos = BinarizationUtils.fractionBelowThreshold(image,
                bresenhamLine, 1, steep, -1, threshold);
        float threshold2 = 0.6F;
        return (fractionBright > 0.6F) ||
               (fractionDark > 0.6F) ||
               (fractionDarkPos > 0.6F);
    }

    public final boolean hasNext() {
        return this.index < this.targets.size();
    }

    /**
     * Returns null once the cursor passes the last pair. The output size is the source
     * quadrangle's bottom-right corner plus one, so source is in output-bitmap coordinates. The
     * cursor moves only after the warp succeeds.
     */
    public final DetectionContext nextResult(ByteBitmap sourceBitmap) {
        if (!this.hasNext()) {
            return null;
        }

        Quadrangle target = this.targets.get(this.index);
        Quadrangle source = this.sources.get(this.index);
        ImageWarper.PerspectiveTransform transform =
                new ImageWarper.PerspectiveTransform(source, target);
        ByteBitmap warpedBitmap = new ByteBitmap(
                ImageWarper.warpBilinear(sourceBitmap, new IntSize(
                        ObjectConverter.toInt(source.bottomRight.getX(), 13) + 1,
                        ObjectConverter.toInt(source.bottomRight.getY(), 13) + 1),
                        transform, (byte) -1));
        ++this.index;
        return new DetectionContext(warpedBitmap, target, transform);
    }

    /**
     * Aims for about 3,000,000 processed pixels. A 2000x1500 image gives 1.0, capped at 0.8. At
     * 6,000,000 pixels the ratio 0.5 stays 0.5. At 12,000,000 the ratio 0.25 rounds half-even to
     * 0.2 and is raised to 0.3.
     */
    private double computeScale(ByteBitmap bitmap) {
        double pixelCount = (double) (bitmap.width * bitmap.height);
        double targetPixels = 3000000.0;
        double scale = targetPixels / pixelCount;
        if (scale > 0.8) {
            return 0.8;
        }
        scale = MathUtils.roundHalfEven(10.0 * scale) / 10.0;
        if (scale < 0.3) {
            scale = 0.3;
        }
        return scale;
    }

    /**
     * Scores each target by the product of the Manhattan lengths of its top edge and left edge.
     * Strict comparison keeps the earliest on ties, and null is returned when there are no
     * targets. The warp follows the same steps as nextResult.
     */
    public final DetectionContext bestResult(ByteBitmap sourceBitmap) {
        double bestScore = -1.0;
        int bestIndex = -1;

        for (int i = 0; i < this.targets.size(); ++i) {
            double dist1 = PlaneGeometry.manhattanDistance(this.targets.get(i).topLeft, this.targets.get(i).topRight);
            double dist2 = PlaneGeometry.manhattanDistance(this.targets.get(i).topLeft, this.targets.get(i).bottomLeft);
            double score = dist1 * dist2;
            if (bestScore < score) {
                bestScore = score;
                bestIndex = i;
            }
        }

        if (bestIndex < 0) {
            return null;
        }

        Quadrangle target = this.targets.get(bestIndex);
        Quadrangle source = this.sources.get(bestIndex);
        ImageWarper.PerspectiveTransform transform =
                new ImageWarper.PerspectiveTransform(source, target);
        ByteBitmap warpedBitmap = new ByteBitmap(
                ImageWarper.warpBilinear(sourceBitmap, new IntSize(
                        ObjectConverter.toInt(source.bottomRight.getX(), 13) + 1,
                        ObjectConverter.toInt(source.bottomRight.getY(), 13) + 1),
                        transform, (byte) -1));
        return new DetectionContext(warpedBitmap, target, transform);
    }
}
