/*
 * Finds barcode regions in a grayscale bitmap and runs a cascade of sampling strategies on each
 * one, collecting every result that DecodeResultFactory accepts. decodeCandidates detects regions
 * on the raw image and tries decodeCandidateRegion, then optionally decodeDetected.
 * decodeBinarized thresholds the image, tries decodeQuad and then decodeQuadScanned on each
 * detected quad, and finally appends the finder-pattern results of decodeScanned, which trims each
 * region before calling decodeRotated. Most strategy methods catch RuntimeExceptions from a single
 * attempt and return null when nothing decodes, so null means the caller should try its next
 * approach. All methods are static and share no state beyond the objects passed in.
 */
package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.aztec.DataMatrixVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.DataMatrixDetector;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.detect.EdgeRefiner;
import com.aspose.barcode.internal.detect.ScanlineDetector;
import com.aspose.barcode.internal.detect.ScoreCalculator;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.detector.BarcodeGridSampler;
import com.aspose.barcode.internal.detector.DecodeStrategies;
import com.aspose.barcode.internal.detector.MatrixDetector;
import com.aspose.barcode.internal.detector.RegionSampler;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.finder.FinderPatternScanner;
import com.aspose.barcode.internal.matching.Match;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.sampling.AdaptiveGridSampler;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.QuadBounds;
import com.aspose.barcode.internal.locator.EdgeScanner;
import com.aspose.barcode.internal.locator.GridLocator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder that finds barcode candidates and tries several frame-extraction
 * strategies, returning every successfully-decoded result in the image.
 */
public class BarcodeDecoder {
    /**
     * Returns results in candidate order, at most one per candidate, and an empty list when
     * nothing decodes. decodeDetected is a second chance that runs only when the first attempt
     * fails and findMultiple is true.
     */
    public static List<BarcodeResult> decodeCandidates(ByteBitmap image, boolean verifyChecksum, boolean calcTextBounds, boolean findMultiple, TerminationCheck terminationCheck) {
        BarcodeResult decoded;
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        terminationCheck.checkTerminated(true);
        // This is the RegionDetector of this package, a different class from the
        // finder.RegionDetector used by decodeBinarized.
        List<CandidateRegion> candidates = RegionDetector.findRegions(image, terminationCheck);

        for (int i = 0; i < candidates.size(); i++) {
            CandidateRegion region = candidates.get(i);
            terminationCheck.checkTerminated(true);

            decoded = decodeCandidateRegion(image, region, verifyChecksum, calcTextBounds, terminationCheck);

            // A region that decodes on the first path is never passed to decodeDetected, so one
            // region cannot add two results.
            if (decoded != null) { results.add(decoded); }
            else if (findMultiple) {
                terminationCheck.checkTerminated(true);
                decoded = decodeDetected(image, region, verifyChecksum, calcTextBounds, terminationCheck);
                if (decoded != null) { results.add(decoded); }
            }
        }

        return results;
    }

    /**
     * Combines two searches: quad detection on a thresholded copy, followed by the finder-pattern
     * scan of decodeScanned. Quad results come first in the list, and the scanned results are
     * appended after them.
     */
    public static List<BarcodeResult> decodeBinarized(ByteBitmap image, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        BarcodeResult decoded;
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        terminationCheck.checkTerminated(true);
        // The thresholded copy feeds quad detection and both quad decoders, while decodeScanned at
        // the end still gets the original grayscale image.
        ByteBitmap preprocessed = ThresholdBinarizer.binarizeWindowedSevenWithCallback(image, terminationCheck);
        terminationCheck.checkTerminated(true);

        List<Quad> quads = com.aspose.barcode.internal.finder.RegionDetector.detectRegions(preprocessed, terminationCheck);
        for (int i = 0; i < quads.size(); i++) {
            terminationCheck.checkTerminated(true);
            Quad quad = quads.get(i);
            decoded = decodeQuad(preprocessed, quad, verifyChecksum, calcTextBounds, terminationCheck);
            if (decoded != null) { results.add(decoded); }
            else {
                terminationCheck.checkTerminated(true);
                // Unlike decodeCandidates, this fallback is not gated by a flag and runs for every
                // quad that the first decoder rejects.
                decoded = decodeQuadScanned(preprocessed, quad, verifyChecksum, calcTextBounds, terminationCheck);
                if (decoded != null) { results.add(decoded); }
            }
        }

        terminationCheck.checkTerminated(true);
        results.addAll(decodeScanned(image, verifyChecksum, calcTextBounds, terminationCheck));

        return results;
    }

    protected static List<BarcodeResult> decodeScanned(ByteBitmap image, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        BarcodeResult decoded;

        terminationCheck.checkTerminated(true);
        // The regions come from the scanner's own list and are trimmed in place below, so the
        // scanner's list is changed as well.
        FinderPatternScanner scanner = new FinderPatternScanner(image, true, terminationCheck);

        for (int i = 0; i < scanner.getRegions().size(); i++) {
            terminationCheck.checkTerminated(true);
            CandidateRegion region = scanner.getRegions().get(i);
            // The threshold 128 is the midpoint of the 0–255 byte range. Trimming must come before
            // decodeRotated, because getRotatedQuad reads the region's updated bounds.
            trimCandidateBorders(region, image, 128, terminationCheck);
            terminationCheck.checkTerminated(true);

            decoded = decodeRotated(image, region, verifyChecksum, calcTextBounds, terminationCheck);
            if (decoded != null) { results.add(decoded); }
        }

        terminationCheck.checkTerminated(true);
        return results;
    }

    /**
     * Builds a DetectorContext from the region's rotated quad, its angle and score, and an Otsu
     * threshold, then asks DecodeStrategies.locateStrip for a bit matrix at steps 0 to 5. The
     * first matrix that DecodeResultFactory accepts is returned.
     */
    protected static BarcodeResult decodeRotated(ByteBitmap image, CandidateRegion candidate, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);

        // A one-element array serves as an out-parameter: getRotatedQuad writes the angle into
        // slot 0.
        float[] gradientHolder = { 0f };
        Quad quad = candidate.getRotatedQuad(gradientHolder);
        float angle = gradientHolder[0];

        // The threshold box is built from only the topLeft and bottomRight corners of the quad.
        IntRect quadBounds = new QuadBounds(new IntPoint[] { quad.topLeft, quad.bottomRight }).toRect();
        int threshold = BinarizationUtils.otsuThresholdInRect(image, quadBounds.copy());
        // Keeps the low eight bits so the value fits a byte range; for example, 300 becomes 44 and
        // -1 becomes 255.
        threshold &= 255;

        DetectorContext context = new DetectorContext(quad, angle, candidate.score, threshold);
        // DecodeResultFactory takes the imaging Quad type rather than the grid Quad, so the
        // conversion is done once before the loop.
        com.aspose.barcode.internal.imaging.Quad quadCopy = toImagingQuad(quad);

        for (int i = 0; i <= 5; i++) {
            terminationCheck.checkTerminated(true);
            try {
                // The same context object is reused, and only step changes between the six
                // attempts, so each call to locateStrip sees a different step value.
                context.step = i;
                Match match = DecodeStrategies.locateStrip(image, context);
                if (match == null || match.region == null) continue;
                terminationCheck.checkTerminated(true);
                BarcodeResult result = DecodeResultFactory.buildDecodeResult(quadCopy, match.region, verifyChecksum, calcTextBounds, false);
                if (result == null) continue;
                return result;
            } catch (RuntimeException e) {
                // ignore and try the next step
            }
        }

        terminationCheck.checkTerminated(true);
        return null;
    }

    /**
     * Peels up to ten columns off the right edge, then up to ten rows off the bottom, while they
     * look like background. Trimming stops at the first line that has ten or more threshold runs
     * or a mean intensity below the threshold. The region is modified in place.
     */
    protected static void trimCandidateBorders(CandidateRegion region, ByteBitmap image, int threshold, TerminationCheck terminationCheck) {
        try {
            // These guards reject a missing image and narrow or empty regions. The left < right
            // and top < bottom checks also keep the mean divisions below from dividing by zero on
            // the first pass.
            if (image == null || image.width <= 10 || region.right <= 10 || region.left >= region.right || region.top >= region.bottom)
                return;

            // With right = 50, the loop examines columns 49 down to 40, ten at most. The bounds
            // are fixed before the loop, even though clipRight moves region.right on each pass.
            int firstX = region.right - 1;
            int lastX = region.right - 10;
            for (int x = firstX; x >= lastX; x--) {
                terminationCheck.checkTerminated(true);
                IntList runs = BinarizationUtils.runLengthsWithThreshold(image, new IntPoint(x, region.top), new IntPoint(x, region.bottom), threshold);
                boolean fullDark;
                int sum = 0;
                for (int y = region.top; y < region.bottom; y++) {
                    sum += image.getValue(x, y) & 255;
                }
                // The mean uses integer division. For example, a sum of 5000 over a height of 50
                // gives 100, which is below 128, so the column counts as dark content and trimming
                // stops.
                fullDark = sum / (region.bottom - region.top) < threshold;
                if (runs.size() >= 10 || fullDark)
                    break;
                // Reaching this line means the column is bright and has few transitions, so the
                // right bound moves in to x and the next column to the left is tested.
                region.clipRight(x);
            }

            int firstY = region.bottom - 1;
            int lastY = region.bottom - 10;
            // Rows are measured between region.left and region.right, which the column pass may
            // already have narrowed, so the right edge must be trimmed before the bottom.
            for (int y = firstY; y >= lastY; y--) {
                terminationCheck.checkTerminated(true);
                IntList runs = BinarizationUtils.runLengthsWithThreshold(image, new IntPoint(region.left, y), new IntPoint(region.right, y), threshold);
                boolean fullDark;
                int contentLength = 0;
                for (int x = region.left; x < region.right; x++) {
                    contentLength += image.getValue(x, y) & 255;
                }
                // The mean is taken over the current width in the same way the column pass takes
                // it over the height.
                fullDark = contentLength / (region.right - region.left) < threshold;
                if (runs.size() >= 10 || fullDark)
                    break;
                // The bound only moves up, and only while it stays strictly below top, so the
                // region never collapses to zero height.
                if (y < region.bottom && y > region.top) {
                    region.bottom = y;
                    // The bottom corner points move up with the bottom bound, as clipRight does
                    // for the right edge.
                    region.bottomLeft.setY(y);
                    region.bottomRight.setY(y);
                }
            }
        } catch (RuntimeException rte) {
            throw rte;
        }
    }

    /**
     * Crops the quad's bounding box and scans edge positions from both sides of the crop. It then
     * samples a binary grid nine times, nudging two outermost edge positions by -1, 0 and +1 each,
     * and returns the first grid that decodes. Any RuntimeException abandons the quad and returns
     * null.
     */
    protected static BarcodeResult decodeQuad(ByteBitmap image, Quad baseQuad, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);
        try {
            IntRect bounds = baseQuad.getBounds();
            com.aspose.barcode.internal.imaging.Quad copyQuad = toImagingQuad(baseQuad);
            terminationCheck.checkTerminated(true);

            // Crop and scan edges
            ByteBitmap cropped = ImageOps.cropBitmap(image, bounds);
            // With a crop 41 pixels wide, margin is 20, so the scans receive 0 and 20, then 40 and
            // 21.
            int margin = cropped.width / 2;
            terminationCheck.checkTerminated(true);
            IntList top = EdgeScanner.scanEdges(cropped, 0, margin, false);
            terminationCheck.checkTerminated(true);
            IntList bottom = EdgeScanner.scanEdges(cropped, cropped.width - 1, cropped.width - margin, true);

            if (top != null && bottom != null) {
                // The detected values are saved first, so every shift is applied to the original
                // position rather than to a value already shifted.
                int startTop = bottom.get(0);
                int startBottom = top.get(top.size() - 1);

                // try small shifts of the outermost edge positions
                for (int l = -1; l <= 1; l++) {
                    for (int m = -1; m <= 1; m++) {
                        terminationCheck.checkTerminated(true);
                        // If bottom[0] was 12, the attempts use 11, 12 and 13, each against three
                        // values for the last entry of top. After the loop, both lists keep the
                        // last values tried.
                        bottom.set(0, startTop + l);
                        top.set(top.size() - 1, startBottom + m);
                        // The grid size comes from the list lengths: top.size() as the width and
                        // bottom.size() as the height. The value -1 goes where decodeRefined
                        // passes expected module sizes.
                        ScanFrame frame = new BinaryGridSampler().sample(cropped, top.size(), bottom.size(), 128, top, bottom, false, -1, -1);
                        terminationCheck.checkTerminated(true);
                        BarcodeResult result = DecodeResultFactory.buildDecodeResult(copyQuad, frame, verifyChecksum, calcTextBounds, true);
                        if (result != null) {
                            return result;
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            // ignore and give up on this quad
        }

        terminationCheck.checkTerminated(true);
        return null;
    }

    /**
     * Tries four corner searches with s from 1 to 4. locateCorners writes an X and a Y through
     * one-element arrays, and MatrixDetector uses them to build a frame for the factory.
     */
    protected static BarcodeResult decodeQuadScanned(ByteBitmap image, Quad quad, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        com.aspose.barcode.internal.imaging.Quad quadCopy = toImagingQuad(quad);
        for (int s = 1; s < 5; s++) {
            terminationCheck.checkTerminated(true);
            try {
                int[] outX = { 0 };
                int[] outY = { 0 };
                GridLocator.locateCorners(image, quad, s, 0f, 128, outX, outY);
                ScanFrame frame = MatrixDetector.detectBarcode(image, quad, outX[0], outY[0], false);
                terminationCheck.checkTerminated(true);
                BarcodeResult result = DecodeResultFactory.buildDecodeResult(quadCopy, frame, verifyChecksum, calcTextBounds, true);
                if (result == null) continue;
                return result;
            } catch (RuntimeException ex) {
                // ignore and try the next step
            }
        }

        terminationCheck.checkTerminated(true);
        return null;
    }

    /**
     * Asks DataMatrixDetector for a detection and then runs the six-step locateDefault loop on the
     * detection's bits bitmap instead of on the original image. It returns null at once when
     * nothing is detected.
     */
    protected static BarcodeResult decodeDetected(ByteBitmap image, CandidateRegion region, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);

        DataMatrixDetector.DetectionResult detection = DataMatrixDetector.detect(image, region, terminationCheck);
        if (detection == null) return null;

        terminationCheck.checkTerminated(true);
        ByteBitmap cropped = detection.bits;
        Quad quad = detection.quad;
        IntRect bounds = new QuadBounds(new IntPoint[] { quad.topLeft, quad.bottomRight }).toRect();
        // The Otsu threshold is computed on detection.bits, within the box spanned by the detected
        // quad's topLeft and bottomRight corners.
        int rawValue = BinarizationUtils.otsuThresholdInRect(cropped, bounds.copy());
        rawValue &= 255;

        DetectorContext context = new DetectorContext(quad, detection.angle, region.score, rawValue);
        // The result is positioned with the detection's anchor quad, while the detected quad only
        // drives sampling through the context.
        com.aspose.barcode.internal.imaging.Quad copyAnchor = toImagingQuad(detection.anchor);

        for (int i = 0; i <= 5; i++) {
            terminationCheck.checkTerminated(true);
            try {
                context.step = i;
                Match match = DecodeStrategies.locateDefault(cropped, context);
                if (match == null || match.region == null) continue;
                terminationCheck.checkTerminated(true);
                BarcodeResult result = DecodeResultFactory.buildDecodeResult(copyAnchor, match.region, verifyChecksum, calcTextBounds, false);
                if (result == null) continue;
                return result;
            } catch (RuntimeException ex) {
                // ignore and try the next step
            }
        }

        terminationCheck.checkTerminated(true);
        return null;
    }

    /**
     * The grid Quad constructor takes topLeft, topRight, bottomLeft, bottomRight (see
     * decodeRefined). The imaging Quad receives the corners in the order topLeft, topRight,
     * bottomRight, bottomLeft.
     */
    protected static com.aspose.barcode.internal.imaging.Quad toImagingQuad(Quad local) {
        return new com.aspose.barcode.internal.imaging.Quad(local.topLeft, local.topRight, local.bottomRight, local.bottomLeft);
    }

    /**
     * For each of six steps, locateDefault proposes a bit matrix. That matrix is tried directly,
     * then bar-aligned when its size matches a DataMatrix version, then through the sampled-grid,
     * refined and score-based fallbacks. An exception anywhere ends that step and moves on to the
     * next one.
     */
    protected static BarcodeResult decodeCandidateRegion(ByteBitmap image, CandidateRegion region, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);
        float[] align = { 0f };
        Quad quad = region.getRotatedQuad(align);
        float angle = align[0];

        IntRect quadBounds = new QuadBounds(new IntPoint[] { quad.topLeft, quad.bottomRight }).toRect();
        int threshold = BinarizationUtils.otsuThresholdInRect(image, quadBounds.copy());
        threshold &= 255;

        DetectorContext context = new DetectorContext(quad, angle, region.score, threshold);
        com.aspose.barcode.internal.imaging.Quad quadCopy = toImagingQuad(quad);

        for (int i = 0; i <= 5; i++) {
            terminationCheck.checkTerminated(true);
            try {
                context.step = i;
                Match match = DecodeStrategies.locateDefault(image, context);
                if (match == null || match.region == null) continue;
                terminationCheck.checkTerminated(true);
                BarcodeResult result = DecodeResultFactory.buildDecodeResult(quadCopy, match.region, verifyChecksum, calcTextBounds, false);
                // findVersion takes the height first and the width second. Bar alignment is tried
                // only for sizes it recognises.
                if (result == null && DataMatrixVersion.findVersion(match.region.getHeight(), match.region.getWidth()) != null) {
                    // alignedMatrix is the same object as match.region, so any change alignBars
                    // makes is also seen by the later fallbacks that read match.region's size.
                    BitMatrix alignedMatrix = match.region;
                    terminationCheck.checkTerminated(true);
                    ScanlineDetector.alignBars(image, region.getBounds(), alignedMatrix);
                    terminationCheck.checkTerminated(true);
                    result = DecodeResultFactory.buildDecodeResult(quadCopy, alignedMatrix, verifyChecksum, calcTextBounds, true);
                }
                terminationCheck.checkTerminated(true);
                if (result == null)
                    result = decodeSampledGrid(quadCopy, image, match, quad, verifyChecksum, calcTextBounds, terminationCheck);
                terminationCheck.checkTerminated(true);
                if (result == null)
                    result = decodeRefined(quadCopy, image, match, quad, verifyChecksum, calcTextBounds, terminationCheck);
                terminationCheck.checkTerminated(true);
                if (result == null)
                    result = decodeByScore(quadCopy, image, match, quad, verifyChecksum, calcTextBounds, terminationCheck);
                if (result == null) continue;
                return result;
            } catch (RuntimeException ex) {
                // ignore and try the next step
            }
        }

        terminationCheck.checkTerminated(true);
        return null;
    }

    /**
     * Samples the quad at the matched grid size and computes a score. It proceeds only when the
     * score lies between 2.8 and 5.0, and then uses the rounded score as the expected module size
     * in both directions.
     */
    protected static BarcodeResult decodeByScore(com.aspose.barcode.internal.imaging.Quad quad, ByteBitmap image, Match match, Quad region, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        BarcodeResult result = null;
        int width = match.region.getWidth();
        int height = match.region.getHeight();

        // An 8-by-8 match is rejected here, while a 9-by-9 match goes on.
        if (width <= 8 || height <= 8)
            return null;

        terminationCheck.checkTerminated(true);
        BitMatrix estimated = RegionSampler.sampleBits(image, width, height, 128, region);
        float gradient = ScoreCalculator.computeScore(width, height, estimated);

        if (gradient < 2.8 || 5.0 < gradient)
            return null;

        IntList scanLinesVertical = null;
        IntList scanLinesHorizontal = null;

        terminationCheck.checkTerminated(true);
        {
            // The one-element arrays act as out-parameters. computeSamplePoints fills yHolder
            // through its first out-parameter and xHolder through its second.
            IntList[] xHolder = new IntList[] { scanLinesHorizontal };
            IntList[] yHolder = new IntList[] { scanLinesVertical };
            RegionSampler.computeSamplePoints(image, width, height, region, yHolder, xHolder);
            scanLinesHorizontal = xHolder[0];
            scanLinesVertical = yHolder[0];
        }

        int threshold = 128;
        AdaptiveGridSampler factory = new AdaptiveGridSampler();
        // Rounding adds 0.5 and truncates, so a score of 3.6 gives 4 and a score of 3.4 gives 3.
        ScanFrame frame = factory.sample(image, width, height, threshold, scanLinesHorizontal, scanLinesVertical, false, (int)(gradient + 0.5f), (int)(gradient + 0.5f));

        result = DecodeResultFactory.buildDecodeResult(quad, frame, verifyChecksum, calcTextBounds, true);
        return result;
    }

    protected static BarcodeResult decodeSampledGrid(com.aspose.barcode.internal.imaging.Quad quad, ByteBitmap image, Match match, Quad region, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        BarcodeResult result = null;
        terminationCheck.checkTerminated(true);
        // Samples a grid the size of the match over the quad with threshold 127, one below the 128
        // used by the other samplers here.
        BitMatrix bits = BarcodeGridSampler.sampleGrid(image, region, match.region.getWidth(), match.region.getHeight(), 127);
        terminationCheck.checkTerminated(true);
        result = DecodeResultFactory.buildDecodeResult(quad, bits, verifyChecksum, calcTextBounds, true);
        return result;
    }

    protected static BarcodeResult decodeRefined(com.aspose.barcode.internal.imaging.Quad quad, ByteBitmap image, Match match, Quad region, boolean verifyChecksum, boolean calcTextBounds, TerminationCheck terminationCheck) {
        BarcodeResult result = null;
        int width = match.region.getWidth();
        int height = match.region.getHeight();

        // Estimates pixels per module. For example, corners 60 pixels apart across 20 modules give
        // 3.
        int expectedHorizontalWidth = MathUtils.abs(region.topRight.getX() - region.topLeft.getX()) / width;
        int expectedVerticalWidth = MathUtils.abs(region.bottomLeft.getY() - region.topLeft.getY()) / height;

        ByteBitmap scanImage = image;
        Quad scanRegion = region;
        // small modules: crop and upscale the region before sampling
        if (expectedHorizontalWidth < 4 && expectedVerticalWidth < 4) {
            IntRect bounds = region.getBounds();
            scanImage = ImageOps.cropBitmap(image, bounds);
            int factor = 3;
            scanImage = ImageOps.upscale(scanImage, factor);
            IntPoint topLeft = new IntPoint((region.topLeft.getX() - bounds.getLeft()) * factor, (region.topLeft.getY() - bounds.getTop()) * factor);
            IntPoint topRight = new IntPoint((region.topRight.getX() - bounds.getLeft()) * factor, (region.topRight.getY() - bounds.getTop()) * factor);
            IntPoint bottomLeft = new IntPoint((region.bottomLeft.getX() - bounds.getLeft()) * factor, (region.bottomLeft.getY() - bounds.getTop()) * factor);
            IntPoint bottomRight = new IntPoint((region.bottomRight.getX() - bounds.getLeft()) * factor, (region.bottomRight.getY() - bounds.getTop()) * factor);
            scanRegion = new Quad(topLeft, topRight, bottomLeft, bottomRight);
            expectedHorizontalWidth = MathUtils.abs(topRight.getX() - topLeft.getX()) / width;
            expectedVerticalWidth = MathUtils.abs(bottomLeft.getY() - topLeft.getY()) / height;
        }

        IntList scanLinesVertical = null;
        IntList scanLinesHorizontal = null;
        terminationCheck.checkTerminated(true);
        {
            IntList[] xHolder = new IntList[] { scanLinesHorizontal };
            IntList[] yHolder = new IntList[] { scanLinesVertical };
            RegionSampler.computeSamplePoints(scanImage, width, height, scanRegion, yHolder, xHolder);
            scanLinesHorizontal = xHolder[0];
            scanLinesVertical = yHolder[0];
        }

        terminationCheck.checkTerminated(true);
        // Refinement along X uses both scan-line lists, and its output then feeds refinement along
        // Y, so the two calls must run in this order.
        IntList leftEdges = EdgeRefiner.refineAlongX(scanImage, scanLinesVertical, scanLinesHorizontal);
        terminationCheck.checkTerminated(true);
        IntList topEdges = EdgeRefiner.refineAlongY(scanImage, leftEdges, scanLinesHorizontal);

        int threshold = 128;
        terminationCheck.checkTerminated(true);
        BinaryGridSampler builder = new BinaryGridSampler();
        // topEdges and leftEdges take the positions where decodeByScore passes its horizontal and
        // vertical scan lines, with the recomputed module sizes.
        ScanFrame frame = builder.sample(scanImage, width, height, threshold, topEdges, leftEdges, false, expectedHorizontalWidth, expectedVerticalWidth);

        terminationCheck.checkTerminated(true);
        // The result is built from the original imaging quad, not the upscaled scanRegion, so its
        // position stays in the coordinates of the input image.
        result = DecodeResultFactory.buildDecodeResult(quad, frame, verifyChecksum, calcTextBounds, true);
        return result;
    }
}
