/*
 * Locates and decodes Aztec symbols in a grayscale bitmap. Candidate centre patterns, found by a
 * region finder or supplied by the caller, go to decodeCandidates, which calls readSymbols for
 * each one. readSymbols calls findBounds to grow a square out from the centre until three quiet
 * rings of one colour appear in a row, trims the square to the symbol, and runs three detectors
 * inside it. The resulting symbols are deduplicated and decoded to text, then returned with
 * corners reordered by rotation and a rounded angle. The bitmap, the fixed threshold and the
 * termination check are shared by every step, and termination is polled between stages.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.aztec2.AztecCode;
import com.aspose.barcode.internal.aztec2.DecodeResult;
import com.aspose.barcode.internal.aztec2.EdgeDetector;
import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.AztecDecoder;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.detect.DetectionResult;
import com.aspose.barcode.internal.detect.Detector;
import com.aspose.barcode.internal.detect.GridDetector;
import com.aspose.barcode.internal.detect.PatternDetector;
import com.aspose.barcode.internal.detect.ScanDetector;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.finder.RegionResultFinder;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AztecBaseReader {

    /**
     * Gray level that splits dark from light: a pixel whose low byte is below 128 counts as dark,
     * as in the ring colour test of findBounds, and the same value is handed to every finder and
     * detector.
     */
    protected final int threshold;
    protected ByteBitmap bitmap;
    /**
     * Polled with checkTerminated(true) between stages and inside every search loop so a long scan
     * can be stopped.
     */
    protected TerminationCheck progress;

    public AztecBaseReader(ByteBitmap bitmap, TerminationCheck progress) {
        this.bitmap = bitmap;
        this.threshold = 128;
        this.progress = progress;
    }

    // Method to find all possible pattern Aztec Code
    public List<DecodeResult> detect(PixelSourceIterable pixelSource) {
        // Each LinePattern carries a centre point, an offset that sets the starting ring size and
        // is passed on to the grid detector and AztecCode, and a selected flag.
        List<LinePattern> decodeResults = new RegionResultFinder(bitmap, threshold, progress).findResults(pixelSource);

        if (decodeResults.size() == 0) {
            return new ArrayList<DecodeResult>();
        }

        progress.checkTerminated(true);

        return decodeCandidates(decodeResults);
    }

    /**
     * Decodes candidates found elsewhere and skips the region search; an empty list gives an empty
     * result. Candidates already flagged as selected are skipped, so decoding the same list a
     * second time adds nothing for them.
     */
    public List<DecodeResult> decodeRegions(List<LinePattern> regionCandidates) {
        if (regionCandidates.size() == 0) {
            return new ArrayList<DecodeResult>();
        }

        return decodeCandidates(regionCandidates);
    }

    /**
     * Turns each unselected candidate into decoded results. Symbols from readSymbols are first
     * reduced to those with distinct matrix and mode, then each is decoded; a symbol that throws a
     * RuntimeException or yields null or blank text is skipped. A candidate is marked selected
     * after its first successful decode, so later passes ignore it, while its remaining unique
     * symbols are still decoded and may add further results.
     */
    protected final List<DecodeResult> decodeCandidates(List<LinePattern> candidates) {
        List<DecodeResult> result = new ArrayList<DecodeResult>();

        for (LinePattern candidate : candidates) {
            progress.checkTerminated(true);

            if (candidate.isSelected()) {
                continue;
            }

            List<AztecCode> readedSymbols = readSymbols(candidate);

            List<AztecCode> uniqueReadedSymbols = new ArrayList<AztecCode>();
            // Quadratic deduplication in order of first appearance: a non-null symbol is dropped
            // when an already kept symbol has an equal matrix and the same mode.
            for (int i = 0; i < readedSymbols.size(); i++) {
                boolean diff = true;

                for (AztecCode item : uniqueReadedSymbols) {
                    if (readedSymbols.get(i) != null && readedSymbols.get(i).getMatrix().isEqual(item.getMatrix()) && readedSymbols.get(i).getMode() == item.getMode()) {
                        diff = false;
                        break;
                    }
                }

                if (diff) {
                    uniqueReadedSymbols.add(readedSymbols.get(i));
                }
            }

            if (uniqueReadedSymbols.size() == 0) {
                continue;
            }

            for (AztecCode uniqueSymbol : uniqueReadedSymbols) {
                progress.checkTerminated(true);

                try {
                    String decodedText =  "";

                    // Rectangular symbols are reported as the decimal form of their fallback code;
                    // all others go through two decoders in turn, the aztec2 decoder first and the
                    // decoding-package decoder on its output.
                    if (uniqueSymbol.isRectangular()) {
                        decodedText = BigIntegerConverter.toDecimalString(uniqueSymbol.getFallbackCode());
                    } else {
                        decodedText = AztecDecoder.decode(
                                com.aspose.barcode.internal.aztec2.AztecDecoder.decode(uniqueSymbol)
                        );
                    }

                    // Text that is empty after trimming counts as a failed read, so the candidate
                    // stays unselected unless another of its symbols succeeds.
                    if ((decodedText == null || "".equals(StringUtil.trim(decodedText)))) {
                        continue;
                    }

                    DecodeResult decResult = new DecodeResult(DecodeType.AZTEC, decodedText);
                    // Corners are reordered to follow the symbol's rotation before the angle is
                    // computed from them, with 5 passed to the rounding calculation; quality is
                    // the symbol's confidence.
                    decResult.resultPoints = new Quad(alignCorners(uniqueSymbol.getHints(), uniqueSymbol.getRotation()));
                    decResult.rotationAngle = AngleCalculator.calculateAngleRounded(decResult.resultPoints, 5);
                    decResult.quality = uniqueSymbol.getConfidence();
                    result.add(decResult);
                    candidate.setSelected(true);
                }
                catch (RuntimeException runtimeException) {
                }
            }
        }
        return result;
    }

    /**
     * Snaps the rotation to 0, 90, 180 or 270 and rotates the corner order to match. An angle of
     * 100 gives distances 100, 10, 80 and 170, so 90 wins and the result runs topRight,
     * bottomRight, bottomLeft, topLeft. Only a strictly smaller distance replaces the current
     * choice, so ties keep the earlier angle: 45 gives 0.
     */
    private Quadrangle alignCorners(Quad corners, float angle) {
        int[] angles = new int[] { 0, 90, 180, 270 };

        int closest = angles[0];
        // Nearest multiple of 90 to the rotation, measured around the circle, so 350 maps to 0.
        float delta = MathUtils.abs(angles[0] - angle);

        for (int i = 0; i < angles.length; i++) {
            float cur = MathUtils.abs(angles[i] - angle) % 360;
            cur = Math.min(cur, 360 - cur);
            if (cur < delta) {
                delta = cur;
                closest = angles[i];
            }
        }

        switch (closest) {
            case 0:
                return new Quadrangle(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft);
            case 90:
                return new Quadrangle(corners.topRight, corners.bottomRight, corners.bottomLeft, corners.topLeft);
            case 180:
                return new Quadrangle(corners.bottomRight, corners.bottomLeft, corners.topLeft, corners.topRight);
            case 270:
                return new Quadrangle(corners.bottomLeft, corners.topLeft, corners.topRight, corners.bottomRight);
            default:
                return new Quadrangle(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft);
        }
    }

    /**
     * Finds the symbol square with findBounds and returns an empty list when there is none. It
     * then runs the pattern, scan and grid detectors on that square and pools every matrix they
     * return. Each non-null matrix becomes an AztecCode built with the candidate offset, the quad
     * and the largest detector scale seen. A matrix whose construction throws a RuntimeException
     * is dropped.
     */
    private List<AztecCode> readSymbols(LinePattern patternLinePattern) {
        List<AztecCode> aztecCodes = new ArrayList<AztecCode>();

        DetectionResult bounds = findBounds(patternLinePattern);
        if (bounds == null) {
            return aztecCodes;
        }
        Quad quad = bounds.getQuad();

        List<BitMatrix> correctCandidate = new ArrayList<BitMatrix>();
        float n = 0.0f;

        progress.checkTerminated(true);

        List<Detector> detectorList = new ArrayList<Detector>();
        detectorList.add(new PatternDetector(bitmap, threshold));
        detectorList.add(new ScanDetector(bitmap, threshold));
        // Only the grid detector also receives the candidate offset.
        detectorList.add(new GridDetector(bitmap, threshold, patternLinePattern.getOffset()));
        for (Detector detectorListItem : detectorList) {
            progress.checkTerminated(true);

            List<BitMatrix> detect = detectorListItem.detect(bounds, progress);

            // Keep the highest detector scale
            if (n < detectorListItem.getScale()) {
                n = detectorListItem.getScale();
            }

            for (BitMatrix detectItem : detect) {
                correctCandidate.add(detectItem);
            }
        }

        progress.checkTerminated(true);

        for (BitMatrix item : correctCandidate) {
            if (item == null) {
                continue;
            }

            try {
                aztecCodes.add(new AztecCode(item, patternLinePattern.getOffset(), quad, n));
            }
            catch (RuntimeException runtimeException) {
            }
        }

        return aztecCodes;
    }

    /**
     * Estimates the pixel square that holds the symbol around the candidate centre. A square ring
     * grows one pixel per step until three rings in a row are quiet and of one colour, which fixes
     * a common half-side. Each side is then shifted by the measured asymmetry of the centre
     * pattern and trimmed until it touches symbol content. Returns null when no quiet border
     * appears within 151 modules.
     */
    private DetectionResult findBounds(LinePattern patternLinePattern) {

        // Search limit in modules, inner margin and number of matching rings required
        final int maxModuleOffset = 151;
        final int edgeMargin = 2;
        final int requiredModuleChecks = 3;

        Quad quad = new Quad();

        float moduleSize = EdgeDetector.computeModuleSize(patternLinePattern.getCenter().copy(), bitmap, threshold);

        // Rounds the module size to the nearest integer, e.g. 3.6 gives 4 and 3.4 gives 3; it is
        // used as a pixel unit.
        int roundedModuleSize = ObjectConverter.toInt(moduleSize, 13);
        if (ObjectConverter.toInt(moduleSize + 0.5, 14) > roundedModuleSize) {
            roundedModuleSize++;
        }

        // mp counts quiet rings of the current colour in a row, and ms holds the offset where that
        // run began. colour is 0 for dark, 255 for light, or -1 before any quiet ring.
        int mp = 0;
        int colour = -1;

        // Grow a square around the center until enough quiet rings of the same colour are found
        IntPoint circuitP = patternLinePattern.getCenter().copy();

        // Starting half-side is 6 modules when the candidate offset is 0, otherwise 8; with a
        // 4-pixel module that is 24 or 32 pixels.
        int offset = patternLinePattern.getOffset() == 0 ? roundedModuleSize * 6 : roundedModuleSize * 8;
        int ms = offset;

        // Upper bound on the half-side in pixels, e.g. 604 for a 4-pixel module.
        int baseMaxOffset = maxModuleOffset * roundedModuleSize;

        while (true) {
            progress.checkTerminated(true);

            IntPoint tl = new IntPoint(circuitP.getX() -  offset, circuitP.getY() -  offset);
            IntPoint tr = new IntPoint(circuitP.getX() +  offset, circuitP.getY() -  offset);
            IntPoint br = new IntPoint(circuitP.getX() +  offset, circuitP.getY() +  offset);
            IntPoint bl = new IntPoint(circuitP.getX() -  offset, circuitP.getY() +  offset);

            // Give up once the maximum offset is exceeded
            if (offset > baseMaxOffset) {
                offset = -1;
                break;
            }
            else if (tl.getX() == 0 || tl.getY() == 0 || tr.getX() == 0 || tr.getY() == 0 || br.getX() == 0 || br.getY() == 0 || bl.getX() == 0 || bl.getY() == 0) {
                // A corner with a coordinate of exactly 0 stops the growth, and the current
                // half-side becomes the border with no margin subtracted.
                ms = offset;
                break;
            }

            IntRect rect = new IntRect(0, 0, bitmap.width, bitmap.height);

            IntList top = EdgeDetector.sampleLine(tl,tr,threshold, bitmap);
            IntList right = EdgeDetector.sampleLine(tr,br,threshold, bitmap);
            IntList left = EdgeDetector.sampleLine(bl, tl, threshold, bitmap);

            // A side with at most two sampled entries counts as quiet; only the top, right and
            // left sides are sampled, never the bottom.
            boolean topEdge = top.size() <= 2;
            boolean rightEdge = right.size() <= 2;
            boolean leftEdge = left.size() <= 2;
            if(topEdge && rightEdge && leftEdge)
            {
                // The ring colour comes from its top-left corner pixel: below the threshold is
                // dark (0), otherwise light (255).
                int colorNow = (bitmap.getSafe(tl) & 0xff) < threshold ? 0:255;
                // A colour change starts a new run at this ring, and a same-colour quiet ring
                // after a busy one also restarts it because mp was reset to 0. Quiet light rings
                // at 40 and 41, a busy ring at 42, then quiet light rings at 43, 44 and 45 give ms
                // 43, so the border ends at 41 after the margin.
                if(colour != colorNow)
                {
                    colour = colorNow;
                    mp = 1;
                    ms = offset;
                }
                else
                {
                    if (mp == 0)
                    {
                        ms = offset;
                    }
                    mp++;
                }
            }
            else
            {
                mp = 0;
            }

            if (mp == requiredModuleChecks) {
                ms = ms - edgeMargin;
                break;
            }

            offset = offset + 1;
        }

        if (offset == -1) {
            return null;
        }

        // Per-side distances from the centre, all starting at the common border.
        int mxOffsetL = ms;
        int mxOffsetR = ms;
        int mxOffsetT = ms;
        int mxOffsetB = ms;

        // The X distances from the centre to edgeB and to edgeR (findEdge directions 2 and 0) are
        // compared, and their difference is added to one horizontal side. If the edgeB distance is
        // larger, the right side grows by it; otherwise the left side changes by the zero or
        // negative difference. Distances 12 and 8 extend the right side by 4.
        IntPoint edgeR = EdgeDetector.findEdge(patternLinePattern.getCenter().copy(), 0, bitmap, threshold).copy();
        IntPoint edgeB = EdgeDetector.findEdge(patternLinePattern.getCenter().copy(), 2, bitmap, threshold).copy();

        // Compensate horizontal asymmetry of the center pattern
        if (edgeB.getX() - patternLinePattern.getCenter().getX() > patternLinePattern.getCenter().getX() - edgeR.getX()) {
            int expand = 0;

            IntPoint mtl = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() -  mxOffsetT);
            IntPoint bml = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() +  mxOffsetB);

            // Adjust check to inside when outside
            if (EdgeDetector.sampleLine(mtl, bml, -1, bitmap).size() == 1) {
                expand = -1;
            }
            mxOffsetL = mxOffsetL + expand;

            mxOffsetR = mxOffsetR + (edgeB.getX() - patternLinePattern.getCenter().getX()) - (patternLinePattern.getCenter().getX() - edgeR.getX());
        }
        else {
            int expand = 0;

            IntPoint mtl = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() -  mxOffsetT);
            IntPoint bml = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() +  mxOffsetB);

            // Adjust check to inside when outside
            if (EdgeDetector.sampleLine(mtl, bml, -1, bitmap).size() == 1) {
                expand = -1;
            }
            mxOffsetR = mxOffsetR + expand;

            mxOffsetL = mxOffsetL + (edgeB.getX() - patternLinePattern.getCenter().getX()) - (patternLinePattern.getCenter().getX() - edgeR.getX());
        }

        // The same balancing is done vertically with directions 1 and 3: a larger edgeU distance
        // lengthens the bottom side, otherwise the top side changes by the zero or negative
        // difference.
        IntPoint edgeT = EdgeDetector.findEdge(patternLinePattern.getCenter().copy(), 1, bitmap, threshold).copy();
        IntPoint edgeU = EdgeDetector.findEdge(patternLinePattern.getCenter().copy(), 3, bitmap, threshold).copy();

        // Compensate vertical asymmetry of the center pattern
        if (edgeU.getY() - patternLinePattern.getCenter().getY() > patternLinePattern.getCenter().getY() - edgeT.getY()) {
            int expand = 0;

            IntPoint bml = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() +  mxOffsetB);
            IntPoint bmr = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() +  mxOffsetB);

            // Adjust check to inside when outside
            if (EdgeDetector.sampleLine(bml, bmr, -1, bitmap).size() == 1) {
                expand = -1;
            }
            mxOffsetB = mxOffsetB + expand;

            mxOffsetB = mxOffsetB + (edgeU.getY() - patternLinePattern.getCenter().getY()) - (patternLinePattern.getCenter().getY() - edgeT.getY());
        }
        else {
            int expand = 0;

            IntPoint mtl = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() -  mxOffsetT);
            IntPoint mtr = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() -  mxOffsetT);

            // Adjust check to inside when outside
            if (EdgeDetector.sampleLine(mtl, mtr, -1, bitmap).size() == 1) {
                expand = -1;
            }
            mxOffsetT = mxOffsetT + expand;

            mxOffsetT = mxOffsetT + (edgeU.getY() - patternLinePattern.getCenter().getY()) - (patternLinePattern.getCenter().getY() - edgeT.getY());
        }

        // Y grows downward, so the top corners sit at the centre Y minus the top distance.
        quad.topLeft = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() -  mxOffsetT);
        quad.bottomLeft = new IntPoint(circuitP.getX() -  mxOffsetL, circuitP.getY() +  mxOffsetB);
        quad.topRight = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() -  mxOffsetT);
        quad.bottomRight = new IntPoint(circuitP.getX() +  mxOffsetR, circuitP.getY() +  mxOffsetB);

        // Trims the square until each side line has at least two sampled entries, that is, until
        // it meets content. Left and right move inward first. The square is then widened by one
        // pixel on each side so the top and bottom lines reach past the found sides, and narrowed
        // back at the end. The pass repeats while the left, right or top side moved.
        int tries = 1;
        while (tries != 0)
        {
            tries = 0;

            while (quad.topLeft.getX() < bitmap.width &&
                    EdgeDetector.sampleLine(quad.topLeft, quad.bottomLeft.copy(), threshold, bitmap).size()< 2)
            {
                quad.topLeft.setX(quad.topLeft.getX() + 1);
                quad.bottomLeft.setX(quad.bottomLeft.getX() + 1);
                tries = 1;
            }

            while (quad.topRight.getX() > 0 &&
                    EdgeDetector.sampleLine(quad.topRight, quad.bottomRight, threshold, bitmap).size() < 2)
            {
                quad.topRight.setX(quad.topRight.getX() - 1);
                quad.bottomRight.setX(quad.bottomRight.getX() - 1);
                tries = 1;
            }

            quad.topLeft.setX(quad.topLeft.getX() - 1);
            quad.bottomLeft.setX(quad.bottomLeft.getX() - 1);
            quad.topRight.setX(quad.topRight.getX() + 1);
            quad.bottomRight.setX(quad.bottomRight.getX() + 1);

            while (quad.topLeft.getY() < bitmap.height &&
                    EdgeDetector.sampleLine(quad.topLeft, quad.topRight, threshold, bitmap).size() < 2)
            {
                quad.topLeft.setY(quad.topLeft.getY() + 1);
                quad.topRight.setY(quad.topRight.getY() + 1);
                tries = 1;
            }

            // The bottom side restarts one pixel beyond the mean of the left, right and top
            // distances from the centre, then moves up. For centre (100, 100) with left 70, right
            // 131 and top 72, (30 + 31 + 28) / 3 = 29, so the bottom starts at y 130.
            offset = (circuitP.getX() - quad.topLeft.getX() + (quad.topRight.getX() - circuitP.getX()) + (circuitP.getY() - quad.topLeft.getY())) / 3;
            quad.bottomLeft.setY(circuitP.getY() + offset + 1);
            quad.bottomRight.setY(circuitP.getY() + offset + 1);
            // Moving the bottom side never sets tries, so the bottom alone does not force another
            // pass.
            while (quad.bottomLeft.getY() > 0 &&
                    EdgeDetector.sampleLine(quad.bottomLeft, quad.bottomRight, threshold, bitmap).size() < 2)
            {
                quad.bottomLeft.setY(quad.bottomLeft.getY() - 1);
                quad.bottomRight.setY(quad.bottomRight.getY() - 1);
            }

            quad.topLeft.setX(quad.topLeft.getX() + 1);
            quad.bottomLeft.setX(quad.bottomLeft.getX() + 1);
            quad.topRight.setX(quad.topRight.getX() - 1);
            quad.bottomRight.setX(quad.bottomRight.getX() - 1);
        }

        DetectionResult detectionResult = new DetectionResult();

        // The rounded module size is stored through setLayers, and colour is 0, 255 or -1 as
        // tracked during the ring growth.
        detectionResult.setModuleSize(moduleSize);
        detectionResult.setColour(colour);
        detectionResult.setLayers(roundedModuleSize);
        detectionResult.setQuad(quad);

        return detectionResult;
    }
}
