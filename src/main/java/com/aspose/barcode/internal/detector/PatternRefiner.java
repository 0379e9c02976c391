/*
 * Refines a detected barcode's corners and finder-pattern positions by sampling pixel lines in a
 * grayscale bitmap and counting the zero pixels left after thresholding. refineBarcodeImage picks
 * one Otsu threshold over the warped barcode quad. refineFinderPatterns then moves the three
 * finder corners, and refineCorners rebuilds the bottom-right corner from them. adjustPattern
 * applies the same edge scoring to one PatternSet and swaps in patterns found near its origin,
 * polling a TerminationCheck between steps. Helpers report failure with sentinel points such as
 * (-100,-100) or (-10000,-10000), with null, or with index -1, and callers test for these.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.NumberConverter;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.qrcode.BarcodeImage;
import com.aspose.barcode.internal.qrcode.FinderPatternLocator;
import com.aspose.barcode.internal.qrcode.FinderPatternLocator.FinderCandidate;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 * Refines the positions of finder patterns and barcode corners by scanning lines
 * through a thresholded image.
 */
public class PatternRefiner {

    // Projects a point along the line between both points by a distance derived from the module size
    protected static FloatPoint extendPoint(FloatPoint from, FloatPoint to, PatternSet images, double modeSize, double drawCirclePixelSize) {
        // The step is the horizontal run's moduleCount divided by 7; a run of 21 gives 3, and with
        // modeSize 0.25 that becomes 0.75.
        double approx = FinderPatternLocator.orientPatternByPoints(images, to, from).horizontal.moduleCount / 7.0;
        approx = modeSize * approx;
        // The pixel floor only takes effect when it is larger; findPointPairCorner passes 0.0, so
        // there the scaled step stands.
        approx = MathUtils.max(approx, drawCirclePixelSize);

        Line source_line = new Line(to, from);
        FloatPoint centered_point = FinderPatternLocator.projectPoint(source_line, approx, from, to, false);
        return centered_point;
    }

    // Samples the points of a segment through fromFloat, starting at the end nearer to toFloat
    protected static ItemList<IntPoint> sampleCandidates(FloatPoint fromFloat, FloatPoint toFloat, PatternSet images, double modsize, double scale) {
        ItemList<IntPoint> result = new ItemList<>();

        double approx = FinderPatternLocator.orientPatternByPoints(images, toFloat, fromFloat).horizontal.moduleCount / 7.0;
        approx = modsize * approx;
        // With the scale 3.0 that findPointPairCorner passes, a scaled step of 0.5 is raised to 3
        // pixels.
        approx = MathUtils.max(approx, scale);

        Line source_line = new Line(toFloat, fromFloat);
        FloatChord from_types = PlaneGeometry.offsetEndpointPair(approx, source_line, fromFloat);
        IntPoint from = new IntPoint();
        IntPoint to = new IntPoint();

        // The endpoint nearer toFloat becomes the first sampled point, so indices in the returned
        // list count outward from toFloat's side; findThresholdIndex relies on this order.
        if (PlaneGeometry.distanceF(from_types.start, toFloat) < PlaneGeometry.distanceF(from_types.end, toFloat)) {
          from = PlaneGeometry.toIntPoint(from_types.start);
          to =  PlaneGeometry.toIntPoint(from_types.end);
        } else {
          from = PlaneGeometry.toIntPoint(from_types.end);
          to = PlaneGeometry.toIntPoint(from_types.start);
        }

        result = BresenhamSampler.bresenhamLine(from, to);
        return result;
    }

    /**
     * Scans from candidatesI toward i but skips the part nearer than maxDist, then thresholds the
     * rest and reports its pixel count and zero count; returns null when the remaining sample has
     * at most one pixel.
     */
    protected static ScanResult scanSegment(ByteBitmap image, byte threshold, IntPoint candidatesI, IntPoint i, double maxDist)
    {
        ScanResult result = new ScanResult();
        ItemList bres = BresenhamSampler.bresenhamLine(candidatesI, i);
        int start = 0;

        // If no point reaches maxDist, start ends at the last index and the sample collapses to
        // the segment's end.
        for (int j = 0; j < bres.size(); j++)
        {
          start = j;
          if (maxDist <= PlaneGeometry.distance(candidatesI, (IntPoint) bres.get(j)))
            break; // first point at least maxDist away from the start

        }
        ByteBitmap scanLine = BresenhamSampler.sampleLine(image, (IntPoint) bres.get(start), (IntPoint) bres.get(bres.size() - 1), (byte) (-1));
        // The caller leaves both array slots at 0 for such a scan.
        if (scanLine.data.length <= 1)
          return null;

        ByteBitmap binarizedLine = ThresholdBinarizer.applyThreshold(scanLine, threshold);
        byte[] si = binarizedLine.data;
        result.length = si.length;
        int zeros = 0;
        for (int j = 0; j < si.length; j++)
          if (0 == (si[j]&0xff))
            zeros++;

        result.zeroCount = zeros;
        return result;
    }

    protected static boolean isAcuteAngle(FloatPoint fromFloat, FloatPoint toFloat)
    {
      // The test uses the absolute angle from the two points and a third point 100 pixels right
      // and 100 down from toFloat, so the result depends only on direction; exactly π/2 counts as
      // acute.
      double angle = PlaneGeometry.absAngleAtVertexF(toFloat, fromFloat, new FloatPoint(toFloat.getX() + 100, toFloat.getY() + 100));
      if (angle <= Math.PI / 2)
        return true;

      return false;
    }

    /**
     * Fills parallel arrays indexed like i, one scan per sampled point, all starting from
     * candidatesI; slots whose scan returned null stay 0.
     */
    protected static ScanArrays scanCandidates(ByteBitmap image, byte threshold, IntPoint candidatesI, ItemList<IntPoint> i, double maxDist)
    {
        ScanArrays arrays = new ScanArrays(i.size());
        for (int j = 0; j < i.size(); j++)
        {
          ScanResult result = scanSegment(image, threshold, candidatesI, i.get(j), maxDist);

          if (result != null)
          {
              arrays.zeroCounts[j] = result.zeroCount;
              arrays.lengths[j] = result.length;
          }
        }

        return arrays;
    }

    /**
     * Marks every slot whose zero count is large and returns the first unmarked slot. Counts
     * [9,8,2,1] give max 9 and avg 5; 9 and 8 are marked (9 <= 27, 9 <= 24), while 2 fails both
     * tests (9 > 6, 3.75 > 2). That yields index 2 when acute and 1 otherwise.
     */
    protected static int findThresholdIndex(ScanArrays arrays, boolean isAcute)
    {
        int[] y_fitting = new int[arrays.zeroCounts.length];
        int max = 0;
        int sum = 0;

        for (int i = 0; i < y_fitting.length; i++)
        {
            int zeros = arrays.zeroCounts[i];
            max = MathUtils.max(max, zeros);
            sum += zeros;
        }

        // Integer division truncates: a sum of 21 over 4 slots gives 5.
        int avg = sum / y_fitting.length;

        for (int i = 0; i < y_fitting.length; i++)
        {
          float zeros = arrays.zeroCounts[i];
          // When max is 0, every slot satisfies 0 <= 0 and is marked, so the result is -1.
          if (max <= zeros * 3)
            y_fitting[i] = 255;

          if (avg * 0.75f <= zeros)
            y_fitting[i] = 255;
        }

        int ans_index = -1;
        for (int i = 0; i < y_fitting.length; i++)
        {
          if (0 == y_fitting[i])
          {
              // In the non-acute case a first unmarked slot at index 0 yields -1, which the caller
              // treats as no result.
              if (!isAcute)
              {
                ans_index = i - 1;
                break;
              }

              ans_index = i;
              break;
          }
        }

        return ans_index;
    }

    /**
     * Estimates a point on an edge. Scan lines start just beyond from, as placed by extendPoint,
     * and run to each point sampled across candidate, ordered from origin's side. The answer is
     * the sampled point where the zero count first drops, or (-100,-100) when none qualifies.
     */
    protected static FloatPoint findPointPairCorner(ByteBitmap image, FloatPoint from, FloatPoint to, PatternSet images, FloatPoint candidate, FloatPoint origin, PatternSet origimages, double modsize, double r, byte threshold)
    {
        FloatPoint result = new FloatPoint(-100, -100);
        boolean isAcuteAngle = isAcuteAngle(from.copy(), to.copy());

        FloatPoint candidateFrom = extendPoint(from.copy(), to.copy(), images, modsize, 0.0).copy();
        ItemList<IntPoint> p = sampleCandidates(candidate.copy(), origin.copy(), origimages, r, 3.0);

        if (p.size() <= 1)
          return result;

        double moduleSize = FinderPatternLocator.orientPatternByPoints(images, to, from).vertical.moduleCount / 7.0;
        // Each scan ignores its first 8 vertical module widths; a vertical run of 14 gives 2 per
        // module and 16 skipped pixels.
        double maxDist = moduleSize * 8.0;
        ScanArrays arrays = scanCandidates(image, threshold, PlaneGeometry.toIntPoint(candidateFrom).copy(), p, maxDist);

        int ans_index = findThresholdIndex(arrays, isAcuteAngle);

        // A -1 index leaves the sentinel, which refineCorners detects with x < -1.
        if (0 <= ans_index)
          result = PlaneGeometry.toFloatPoint(p.get(ans_index));

        return result;
    }

    protected static byte estimateColorMode(BarcodeImage image, ByteBitmap bitmap) {
        Quadrangle quad = new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft);
        // The target rectangle is sized by the top and left edge lengths, with 1.5 added before
        // conversion.
        int width = NumberConverter.toInt32(PlaneGeometry.distanceF(image.topLeft, image.topRight) + 1.5, 14);
        int height = NumberConverter.toInt32(PlaneGeometry.distanceF(image.topLeft, image.bottomLeft) + 1.5, 14);
        return ThresholdBinarizer.otsuThreshold(ImageWarper.warpBilinearToRect(bitmap, new IntSize(width, height), quad, (byte) (-1)));
    }

    protected static class ScanResult {
        public int length = 0;
        public int zeroCount = 0;
    }

    protected static class ScanArrays {
        public int[] lengths = null;
        public int[] zeroCounts = null;

        public ScanArrays() {
        }

        public ScanArrays(int size) {
            lengths = new int[size];
            zeroCounts = new int[size];
        }
    }

    /**
     * Copies both points into its own fields, so later changes to the caller's points do not alter
     * a stored candidate.
     */
    protected static class ScoredPoint {
        public IntPoint firstPoint = new IntPoint();
        public IntPoint secondPoint = new IntPoint();
        public double score;
        public ScoredPoint(IntPoint firstPoint, IntPoint secondPoint, double score)
        {
            firstPoint.copyTo(this.firstPoint);
            secondPoint.copyTo(this.secondPoint);
            this.score = score;
        }
    }

    // Searches for a segment between two sampled lines that lies on a dark-to-light edge
    protected static ScoredPoint findScoredPoint(ByteBitmap image, PatternSet images, FloatPoint fp1, FloatPoint fp2, double modeSize, byte threshold, double minVal_Ge, double val_Le_greater)
    {
        new Line(fp2, fp1);
        // Module sizes come from the horizontal and vertical runs of the pattern oriented by fp2
        // and fp1, each moduleCount divided by 7.
        FinderCandidate orientation = FinderPatternLocator.orientPatternByPoints(images, fp2, fp1);
        double horizontalModule = orientation.horizontal.moduleCount / 7.0;
        double verticalModule = orientation.vertical.moduleCount / 7.0;
        Line horizontalLine = new Line(orientation.horizontal.start, orientation.horizontal.end);
        // The point is images.origin projected 3.5 horizontal modules along the horizontal run's
        // line, with fp2 as the reference point.
        FloatPoint projected = FinderPatternLocator.projectPoint(horizontalLine, horizontalModule * 3.5, images.origin, fp2, false);
        // Two anchors lie 3 vertical modules away along the vertical run's line, and a sampled
        // line is drawn through each.
        FloatChord endpoints = PlaneGeometry.offsetEndpointPair(verticalModule * 3.0, new Line(orientation.vertical.start, orientation.vertical.end), projected);
        // The sampled line length is horizontalModule + 1, kept between 2 and 7; a module of 4.2
        // gives 5.2, 0.5 gives 2, and 8 gives 7.
        double scale = MathUtils.min(7.0, MathUtils.max(2.0, horizontalModule + 1.0));
        ItemList<IntPoint> firstLine = sampleLine(endpoints.start.copy(), horizontalLine, scale, fp2.copy());
        ItemList<IntPoint> secondLine = sampleLine(endpoints.end.copy(), horizontalLine, scale, fp2.copy());
        boolean isAcute = isAcuteAngle(fp1.copy(), fp2.copy());
        ItemList<ScoredPoint> candidates = new ItemList<>();

        // Every point pair (i,j) is tried, so the cost is the product of the two line lengths.
        // Segment (i,j) must be mostly zero pixels and the next segment (i+1,j+1) mostly nonzero,
        // each fraction at least minVal_Ge.
        for (int i = 0; i < firstLine.size() - 1; i++)
        {
            for (int j = 0; j < secondLine.size() - 1; j++)
            {
                double darkRatio = whiteRatio(image, firstLine.get(i).copy(), secondLine.get(j).copy(), threshold);
                double lightRatio = 1.0 - whiteRatio(image, firstLine.get(i + 1).copy(), secondLine.get(j + 1).copy(), threshold);
                if (!(darkRatio < minVal_Ge) && !(lightRatio < minVal_Ge))
                {
                    // For an acute direction the outer segment of the pair is kept; otherwise the
                    // inner one is.
                    if (isAcute)
                        candidates.add(new ScoredPoint(firstLine.get(i + 1).copy(), secondLine.get(j + 1).copy(), (darkRatio + lightRatio) / 2.0));
                    else
                        candidates.add(new ScoredPoint(firstLine.get(i).copy(), secondLine.get(j).copy(), (darkRatio + lightRatio) / 2.0));
                }
            }
        }

        // Null means no pair passed; refineAlignment and adjustPattern then give up without
        // changing anything.
        if (candidates.size() <= 0)
            return null;

        ScoredPoint best = candidates.get(0);
        // The strict comparison keeps the earliest candidate among equal scores.
        for (int i = 0; i < candidates.size(); i++)
        {
            if (best.score < candidates.get(i).score)
                best = candidates.get(i);
        }

        // Scores above the cap become 1.0; with the 0.9 that all callers pass, 0.93 becomes 1.0
        // before callers average two scores.
        if (val_Le_greater < best.score)
            best.score = 1.0;

        return best;
    }

    // Fraction of zero pixels along the thresholded segment
    protected static double whiteRatio(ByteBitmap image, IntPoint from, IntPoint to, byte threshold) {
        ByteBitmap si = BresenhamSampler.sampleLine(image, from, to, (byte) (-1));
        ByteBitmap binarizedLine = ThresholdBinarizer.applyThreshold(si, threshold);
        byte[] haha = binarizedLine.data;
        int blackCount = 0;
        for (int i = 0; i < haha.length; i++)
            if (0 == (haha[i]&0xff))
                blackCount++;
        return (double) blackCount / haha.length;
    }

    /**
     * Samples a line through from along l's direction at distance scale, starting at the end
     * nearer candidate and lengthened by a tenth at each end.
     */
    protected static ItemList<IntPoint> sampleLine(FloatPoint from, Line l, double scale, FloatPoint candidate)
    {
      ItemList<IntPoint> result = new ItemList<>();
      FloatChord endpoints = PlaneGeometry.offsetEndpointPair(scale, l, from);

      FloatPoint firstPoint = endpoints.start.copy();
        FloatPoint secondPoint = endpoints.end.copy();
        // On a tie the start endpoint stays first.
        if (PlaneGeometry.distanceF(endpoints.end, candidate) < PlaneGeometry.distanceF(endpoints.start, candidate)) {
        endpoints.end.copyTo(firstPoint);
        endpoints.start.copyTo(secondPoint);
      }

        float reduce_ratio = 0.1f;
        // The two points are pushed apart by 10% of their offset: (0,0) and (10,0) become (-1,0)
        // and (11,0).
        FloatPoint extendedFirst = new FloatPoint(firstPoint.getX() + (firstPoint.getX() - secondPoint.getX()) * reduce_ratio, firstPoint.getY() + (firstPoint.getY() - secondPoint.getY()) * reduce_ratio);
        FloatPoint extendedSecond = new FloatPoint(secondPoint.getX() - (firstPoint.getX() - secondPoint.getX()) * reduce_ratio, secondPoint.getY() - (firstPoint.getY() - secondPoint.getY()) * reduce_ratio);

        result = BresenhamSampler.bresenhamLine(PlaneGeometry.toIntPoint(extendedFirst), PlaneGeometry.toIntPoint(extendedSecond));

      return result;
    }

    /**
     * Finds two edges from from, one toward to_1 and one toward to_2, and returns the intersection
     * of their lines. It returns (-10000,-10000) when either edge is missing, when the average
     * score is below raio_Le_greater, or when intersectLines gives null.
     */
    protected static FloatPoint refineAlignment(ByteBitmap image, PatternSet images, FloatPoint from, FloatPoint to_1, FloatPoint to_2, double modsize, byte threshold, double ratio_Ge, double raio_Le_greater)
    {
        FloatPoint result = new FloatPoint(-10000, -10000);
        ScoredPoint p_1 = findScoredPoint(image, images, from.copy(), to_1.copy(), modsize, threshold, ratio_Ge, 0.9);
        ScoredPoint p_2 = findScoredPoint(image, images, from.copy(), to_2.copy(), modsize, threshold, ratio_Ge, 0.9);
        if (null == p_1 || null == p_2)
            return result;

        double ratio = (p_1.score + p_2.score) / 2.0;
        // Capped scores help here: 1.0 and 0.55 average 0.775 and pass a 0.75 limit.
        if (ratio < raio_Le_greater)
          return result;

        Line l1 = new Line(p_1.firstPoint, p_1.secondPoint);
        Line l2 = new Line(p_2.firstPoint, p_2.secondPoint);

        PointPair intPoint = PlaneGeometry.intersectLines(l1, l2);

        if (null != intPoint)
            intPoint.getExactPoint().copyTo(result);

        return result;
    }

    /**
     * Moves from to to only when they are within snapRadiusInModuleCount average module sizes;
     * with modules of 4 and radius 1.5 the limit is 6 pixels. A failed refinement at
     * (-10000,-10000) is therefore never taken.
     */
    protected static FloatPoint snapPoint(PatternSet patternSet, FloatPoint from, FloatPoint to, double snapRadiusInModuleCount) {
        FloatPoint result = from.copy();
        double moduleSize = FinderPatternLocator.averageModuleSize(patternSet);
        double snapDistance = moduleSize * snapRadiusInModuleCount;
        if (PlaneGeometry.distanceF(from, to) <= snapDistance) {
            to.copyTo(result);
        }
        return result;
    }

    protected static byte estimateModeFromBits(PatternSet images, ByteBitmap image) {
        // The Otsu threshold is computed only over the pattern set's context rectangle, clipped to
        // the bitmap.
        return ThresholdBinarizer.otsuThreshold(ImageOps.cropBitmap(image,
                ImageOps.clipRectToBitmap(image, images.context.toRect())));
    }

    protected static void refineFinderPatterns(BarcodeImage image, ByteBitmap grayFrame, byte mode) {

        double pixelGradient = 1.0;
        // Each edge's dark and light fractions must reach 0.65, and the two edge scores must
        // average at least 0.75.
        double r_1 = 0.65;
        double r_2 = pixelGradient * 0.75;
        double snapRadiusInModuleCount = 1.5;

        // The three refinements read only pattern origins and image.bottomRight, which this method
        // does not write, so their order does not change the result.
        FloatPoint topLeftPoint = refineAlignment(grayFrame, image.topLeftPattern,
                image.topLeftPattern.origin, image.topRightPattern.origin,
                image.bottomLeftPattern.origin, pixelGradient, mode,
                r_1, r_2).copy();
        image.topLeft = snapPoint(image.topLeftPattern, image.topLeft, topLeftPoint, snapRadiusInModuleCount);

        FloatPoint topRightPoint = refineAlignment(grayFrame, image.topRightPattern,
                image.topRightPattern.origin, image.topLeftPattern.origin, image.bottomRight,
                pixelGradient, mode, r_1, r_2).copy();
        image.topRight = snapPoint(image.topRightPattern, image.topRight, topRightPoint, snapRadiusInModuleCount);

        FloatPoint bottomLeftPoint = refineAlignment(grayFrame, image.bottomLeftPattern,
                image.bottomLeftPattern.origin, image.topLeftPattern.origin, image.bottomRight,
                pixelGradient, mode, r_1, r_2).copy();
        image.bottomLeft = snapPoint(image.bottomLeftPattern, image.bottomLeft, bottomLeftPoint, snapRadiusInModuleCount);
    }

    /**
     * Rebuilds the bottom-right corner from the already updated bottomLeft, topLeft and topRight,
     * so it must run after refineFinderPatterns.
     */
    protected static void refineCorners(BarcodeImage image, ByteBitmap grayFrame, byte mode) {
        double lineLength = 2.0;
        double r2l = 0.25;

        FloatPoint secondPoint = findPointPairCorner(grayFrame, image.bottomLeft.copy(), image.topLeft.copy(),
                image.bottomLeftPattern, image.bottomRight.copy(), image.topRight.copy(), image.topRightPattern,
                r2l, lineLength, mode).copy();

        // When an edge point is missing, the current corner is used instead; if both are missing,
        // both lines end at bottomRight and the corner stays where it was.
        if (secondPoint.getX() < -1.0f)
            image.bottomRight.copyTo(secondPoint);

        FloatPoint thirdPoint = findPointPairCorner(grayFrame, image.topRight.copy(), image.topLeft.copy(),
                image.topRightPattern, image.bottomRight.copy(), image.bottomLeft.copy(), image.bottomLeftPattern,
                r2l, lineLength, mode).copy();

        if (thirdPoint.getX() < -1.0f)
            image.bottomRight.copyTo(thirdPoint);

        Line line_1 = new Line(image.bottomLeft, secondPoint);
        Line line_2 = new Line(image.topRight, thirdPoint);

        // If the lines do not intersect, the current bottomRight is kept.
        FloatPoint result = PlaneGeometry.intersectionOrDefaultF(line_1, line_2, image.bottomRight.copy()).copy();

        result.copyTo(image.bottomRight);
    }

    public static void refineBarcodeImage(BarcodeImage image, ByteBitmap bitmap) {
        // A single threshold from the warped quad is shared by both steps, and the finder
        // refinement runs first because refineCorners reads its output.
        byte threshold = estimateColorMode(image, bitmap);
        refineFinderPatterns(image, bitmap, threshold);
        refineCorners(image, bitmap, threshold);
    }

    /**
     * Rescores the edges from images.origin toward firstPattern.end and secondPattern.start. If
     * both are found and their scores average at least 0.65, it searches for replacement patterns
     * near the origin along each edge's angle; point_1's edge feeds secondPattern and point_2's
     * edge feeds firstPattern.
     */
    public static void adjustPattern(
            PatternSet images, ByteBitmap image,
            TerminationCheck checker) {

        double pixelGradient = 1.0;
        double ratio_1 = 0.6;
        double ratio_2 = pixelGradient * 0.65;

        byte threshold = estimateModeFromBits(images, image);
        // With true, each check may throw instead of returning, leaving whatever updates were
        // already made; the check at 518 can fire after secondPattern has been replaced.
        checker.checkTerminated(true);

        ScoredPoint point_1 = findScoredPoint(image, images, images.origin.copy(), PlaneGeometry.toFloatPoint(images.firstPattern.end), pixelGradient, threshold, ratio_1, 0.9);
        checker.checkTerminated(true);

        ScoredPoint point_2 = findScoredPoint(image, images, images.origin.copy(), PlaneGeometry.toFloatPoint(images.secondPattern.start), pixelGradient, threshold, ratio_1, 0.9);

        if (null == point_1 || null == point_2)
            return;

        double ratio = (point_1.score + point_2.score) / 2.0;
        if (ratio < ratio_2)
            return;

        checker.checkTerminated(true);

        // If scored points are obtained, update pattern positions
        Line l1 = new Line(point_1.firstPoint, point_1.secondPoint);
        // The search radius is 0.7 modules per unit of the old moduleCount plus 2, so a count of
        // 30 gives 23.
        float halfSize = images.secondPattern.moduleCount * 0.7f + 2.0f;
        PatternDetector.FinderProfile finderProfile = new PatternDetector.FinderProfile();
        PatternDetector patternDetector = new PatternDetector(finderProfile, checker);
        PatternCandidate loops = patternDetector.findPatternNear(images.origin, l1.getAngle(), halfSize, image);
        if (null != loops)
            images.secondPattern = loops;

        checker.checkTerminated(true);

        Line l2 = new Line(point_2.firstPoint, point_2.secondPoint);
        halfSize = images.firstPattern.moduleCount * 0.7f + 2.0f;
        loops = patternDetector.findPatternNear(images.origin.copy(), l2.getAngle(), halfSize, image);
        if (null != loops)
            images.firstPattern = loops;
    }


}
