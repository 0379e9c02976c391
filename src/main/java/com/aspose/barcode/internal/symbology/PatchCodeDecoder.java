/*
 * Recognizes Patch Code from scanned runs. Row and column runs become regions under the shared
 * patch table, and buildCandidates groups them. DecodePass, given this decoder, collects results,
 * and PatchCodeCorrector (applied through BarcodeFilter) keeps one barcode from each list it
 * receives. A group becomes a barcode only if it passes isPatchRegion's geometric and directional
 * checks; its pass value, which must lie in 1 to 6, then selects a name from the table.
 * lookupPattern maps a bar pattern to a segment position by searching the table's context groups
 * in order.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

class PatchCodeDecoder extends BaseDecoder {
    /**
     * Every table read in decodeRegion, patchCodeText, lookupPattern and computeDecodeType goes
     * through this method, while scanRows and scanColumns pass PatchTable.INSTANCE directly.
     */
    protected PatchTable getTable() {
        return PatchTable.INSTANCE;
    }

    @Override
    public List<Region> scanRows(List<BitMatrixUtil.Run> list) {
        // Rows and columns are searched with the same table, so horizontal and vertical runs are
        // held to identical limits.
        return this.findRegions(list, PatchTable.INSTANCE);
    }

    @Override
    public List<Region> scanColumns(List<BitMatrixUtil.Run> list) {
        return this.findRegions(list, PatchTable.INSTANCE);
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> list, ByteBitmap scan, BaseDecodeType decodeType, DecodeOptions options, ScanOptions scanOptions) {
        List<RecognizedBarcode> list2 = new ArrayList<RecognizedBarcode>();
        // Termination is checked before and after each stage, so a cancelled analysis stops
        // between candidate building, decoding and filtering.
        options.analysisSettings.checkTerminated(true);
        List<RegionGroup> groups = this.buildCandidates(list, scan, this, scanOptions, options.analysisSettings);
        options.analysisSettings.checkTerminated(true);
        final DecodePass decodePass = new DecodePass(this, groups, scan, decodeType, options, scanOptions);
        list2 = decodePass.collect();
        options.analysisSettings.checkTerminated(true);
        // The corrector keeps the scanned bitmap because detectOrientation needs the image size
        // for its area and edge tests.
        list2 = BarcodeFilter.filter(list2, new PatchCodeCorrector(scan), options.analysisSettings);
        options.analysisSettings.checkTerminated(true);
        return list2;
    }

    // Large codes: 1 when mostly horizontal, else 0.
    // Small codes: the image edge nearest to their centre (0 top, 1 left, 2 right, 3 bottom).
    protected static int detectOrientation(final List<RecognizedBarcode> list, final ByteBitmap scan) {
        // An empty list defaults to horizontal; process calls this only with two or more barcodes.
        if (list.size() <= 0) {
            return 1;
        }
        double maxArea = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            maxArea = MathUtils.max(maxArea, PlaneGeometry.quadArea(list.get(i).location));
        }
        // A code counts as large when at least one quad covers a quarter of the image. For
        // 1000×800 pixels, any quad of 200000 or more takes the angle branch.
        if (scan.width * scan.height * 0.25 <= maxArea) {
            double angleSum = 0.0;
            for (int j = 0; j < list.size(); ++j) {
                final RecognizedBarcode recognizedBarcode = list.get(j);
                angleSum += MathUtils.abs(new Line(recognizedBarcode.location.topLeft, recognizedBarcode.location.topRight).getAngle());
            }
            final double averageAngle = angleSum / list.size();
            // The average absolute top-edge angle is compared with π/4. For example, angles 0.1
            // and 0.5 average 0.3, which returns 1.
            if (averageAngle < 0.7853981633974483) {
                return 1;
            }
            return 0;
        }
        // Small codes: the centre is the mean of all corners, with long running totals, divided by
        // 4 per barcode and truncated.
        long sumX = 0L;
        long sumY = 0L;
        for (int k = 0; k < list.size(); ++k) {
            final RecognizedBarcode recognizedBarcode2 = list.get(k);
            sumX += recognizedBarcode2.location.topLeft.getX() + recognizedBarcode2.location.topRight.getX() + recognizedBarcode2.location.bottomLeft.getX() + recognizedBarcode2.location.bottomRight.getX();
            sumY += recognizedBarcode2.location.topLeft.getY() + recognizedBarcode2.location.topRight.getY() + recognizedBarcode2.location.bottomLeft.getY() + recognizedBarcode2.location.bottomRight.getY();
        }
        final long centerX = sumX / (4 * list.size());
        final long centerY = sumY / (4 * list.size());
        final IntPoint center = new IntPoint((int)centerX, (int)centerY);
        // The top edge is the starting guess, and each later edge replaces it only when strictly
        // closer, so ties keep the earlier edge in the order top, left, right, bottom. For a
        // 1000×800 image with centre (100,300), the distances are 300, 100, 900 and 500, so the
        // result is 1.
        int orientation = 0;
        final Line line = new Line(new IntPoint(0, 0), new IntPoint(scan.width, 0));
        double minDistance = PlaneGeometry.absProjectedDistance(center, line);
        final Line line2 = new Line(new IntPoint(0, 0), new IntPoint(0, scan.height));
        final double leftDistance = PlaneGeometry.absProjectedDistance(center, line2);
        if (leftDistance < minDistance) {
            orientation = 1;
            minDistance = leftDistance;
        }
        final Line line3 = new Line(new IntPoint(scan.width, 0), new IntPoint(scan.width, scan.height));
        final double rightDistance = PlaneGeometry.absProjectedDistance(center, line3);
        if (rightDistance < minDistance) {
            orientation = 2;
            minDistance = rightDistance;
        }
        final Line line4 = new Line(new IntPoint(0, scan.height), new IntPoint(scan.width, scan.height));
        final double bottomDistance = PlaneGeometry.absProjectedDistance(center, line4);
        if (bottomDistance < minDistance) {
            orientation = 3;
            minDistance = bottomDistance;
        }
        return orientation;
    }

    @Override
    protected List<RecognizedBarcode> decodeRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final BaseDecodeType decodeType, final DecodeOptions decodeOptions, final ScanOptions scanOptions) {
        decodeOptions.analysisSettings.checkTerminated(true);
        final List<RecognizedBarcode> list = new ArrayList<RecognizedBarcode>();
        // A rejected group yields an empty list, not null, so DecodePass can merge the results
        // without checks.
        if (!this.isPatchRegion(regionGroup, byteBitmap)) {
            return list;
        }
        // The group's pass holds the matched code, and patchCodeText throws ArgumentException for
        // anything outside 1 to 6.
        final String patchCodeText = this.patchCodeText(regionGroup.pass.intValue());
        final RecognizedBarcode result = new RecognizedBarcode();
        result.type = this.getTable().decodeType;
        result.symbols = new Integer[] { regionGroup.pass };
        // Patch codes carry no checksum, so the checksum stays empty and its level 0.
        result.checksum = "";
        result.text = patchCodeText;
        result.checksumLevel = 0;
        // fillResult takes a list of groups, so the single group is wrapped to supply location
        // data.
        final List<RegionGroup> list2 = new ArrayList<RegionGroup>();
        list2.add(regionGroup);
        DecodeUtils.fillResult(result, list2);
        list.add(result);
        decodeOptions.analysisSettings.checkTerminated(true);
        return list;
    }

    protected String patchCodeText(final int code) {
        // Pass 3, for example, returns patchNames[2], and 0 or 7 throw.
        if (code >= 1 && 6 >= code) {
            return this.getTable().patchNames[code - 1];
        }
        throw new ArgumentException("Incorrect value of Patch code.");
    }

    protected boolean isPatchRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap) {
        // Groups with extent below 1.85 or angle below 0.85 are rejected before any geometry is
        // computed.
        if (regionGroup.extent < 1.85) {
            return false;
        }
        if (regionGroup.angle < 0.85) {
            return false;
        }
        // The aligned quad's topLeft-to-bottomRight diagonal must be at least 1.5 times its top
        // edge. A top edge of 40 therefore needs a diagonal of 60 or more.
        final Quad alignLines = LineGeometry.alignLines(regionGroup.leftEdge, regionGroup.rightEdge);
        final double distance = PlaneGeometry.distance(alignLines.topLeft, alignLines.topRight);
        if (PlaneGeometry.distance(alignLines.topLeft, alignLines.bottomRight) < distance * 1.5) {
            return false;
        }
        // Both scans run, with the flag false and then true, and both must pass for the group to
        // be kept.
        final boolean passesDirectionalScan = RegionFilter.passesDirectionalScan(regionGroup, byteBitmap, false, 8, 0);
        final boolean passesDirectionalScan2 = RegionFilter.passesDirectionalScan(regionGroup, byteBitmap, true, 8, 0);
        return passesDirectionalScan && passesDirectionalScan2;
    }

    @Override
    protected BaseDecoder.PatternMatch lookupPattern(final int barCount, final int pattern) {
        // The one-element array serves as the out parameter through which tryGetValue returns the
        // index.
        int valueIndex = -1;
        SingleDecodeContext found = null;
        final List<SingleDecodeContext> contexts = this.getTable().context.groups;
        // The first group whose valueMap contains the pattern wins, and later groups are not
        // searched.
        for (int i = 0; i < contexts.size(); ++i) {
            final Integer[] index = { valueIndex };
            final boolean matched = contexts.get(i).valueMap.tryGetValue(pattern, index);
            valueIndex = index[0];
            if (matched) {
                found = contexts.get(i);
                break;
            }
        }
        // Null means no group knows the pattern; barCount is not consulted here.
        if (null == found) {
            return null;
        }
        // The index from tryGetValue selects the segment of the matching group, whose pass
        // becomes the result.
        return new BaseDecoder.PatternMatch(DecodeType.PATCH_CODE, found.segments.get(valueIndex).position);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return this.getTable().decodeType;
    }

    @Override
    public boolean supports(final BaseDecodeType decodeType) {
        // Returns true whenever PATCH_CODE is among the requested types, even alongside others.
        return decodeType.containsAny(DecodeType.PATCH_CODE);
    }

    @Override
    protected List<SymbolDecoder> createDecoders(final BaseDecodeType decodeType) {
        // No symbol decoders are needed, because decodeRegion builds the text straight from the
        // pass value.
        return new ArrayList<SymbolDecoder>();
    }

    @Override
    public Decoder copy() {
        // All state lives in BaseDecoder, whose copy constructor does the copying.
        return new PatchCodeDecoder(this);
    }

    public PatchCodeDecoder(final DecodeOptions decodeOptions, final ScanOptions scanOptions) {
        super(decodeOptions, scanOptions);
    }

    public PatchCodeDecoder(final PatchCodeDecoder patchCodeDecoder) {
        super(patchCodeDecoder);
    }

    protected static class PatchCodeCorrector implements BarcodeFilter.ResultProcessor {
        /**
         * Holds the scanned bitmap, which detectOrientation uses for the image width and height.
         */
        protected ByteBitmap scale;

        public PatchCodeCorrector(final ByteBitmap scale) {
            this.scale = scale;
        }

        // Keeps the barcode whose top edge lies closest to the expected reading direction.
        @Override
        public List<RecognizedBarcode> process(final List<RecognizedBarcode> list) {
            final List<RecognizedBarcode> list2 = new ArrayList<RecognizedBarcode>();
            // An empty input gives an empty list, and a single barcode is returned without any
            // orientation work.
            if (list.size() <= 0) {
                return list2;
            }
            if (list.size() == 1) {
                list2.addAll(list);
                return list2;
            }
            final int detectOrientation = detectOrientation(list, this.scale);
            RecognizedBarcode best = list.get(0);
            // best starts as the first barcode, and only a strictly smaller angle replaces it, so
            // on ties the earliest barcode is kept.
            double bestAngle = 6.746518849119416E9;
            for (int i = 0; i < list.size(); ++i) {
                final RecognizedBarcode recognizedBarcode = list.get(i);
                final IntPoint topLeft = recognizedBarcode.location.topLeft;
                final IntPoint topRight = recognizedBarcode.location.topRight;
                IntPoint origin = IntPoint.origin;
                // A reference point 100 pixels from topLeft is placed in the direction of the
                // orientation: 1 is right, 0 is down (+y), 2 is left and 3 is up. The angle for
                // topLeft, topRight and this point then compares each top edge with that
                // direction.
                switch (detectOrientation) {
                    case 1: {
                        origin = new IntPoint(topLeft.getX() + 100, topLeft.getY());
                        break;
                    }
                    case 0: {
                        origin = new IntPoint(topLeft.getX(), topLeft.getY() + 100);
                        break;
                    }
                    case 2: {
                        origin = new IntPoint(topLeft.getX() - 100, topLeft.getY());
                        break;
                    }
                    case 3: {
                        origin = new IntPoint(topLeft.getX(), topLeft.getY() - 100);
                        break;
                    }
                }
                final double absAngleAtVertex = PlaneGeometry.absAngleAtVertex(topLeft, topRight, origin);
                if (absAngleAtVertex < bestAngle) {
                    best = recognizedBarcode;
                    bestAngle = absAngleAtVertex;
                }
            }
            list2.add(best);
            return list2;
        }
    }
}
