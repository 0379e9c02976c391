/*
 * Recognizes Pharmacode from scanned runs. Row and column runs become regions under
 * PharmacodeParams, buildCandidates groups them, DecodePass collects results, and
 * PharmacodeCorrector keeps one barcode from each list it receives. lookupPattern turns a bar
 * pattern into a number by binary weighting of each bar. decodeRegion checks a group with
 * isPharmacodeRegion's angle, shape, directional, size and match tests, then writes its pass value
 * in decimal as the barcode text, with no checksum.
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
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

class PharmacodeDecoder extends BaseDecoder {
    /**
     * decodeRegion and computeDecodeType read the parameters through this method, while the scan
     * methods pass PharmacodeParams.INSTANCE directly.
     */
    protected PharmacodeParams getParams() {
        return PharmacodeParams.INSTANCE;
    }

    @Override
    public List<Region> scanRows(List<BitMatrixUtil.Run> list) {
        // Rows and columns share the same limits.
        return this.findRegions(list, PharmacodeParams.INSTANCE);
    }

    @Override
    public List<Region> scanColumns(List<BitMatrixUtil.Run> list) {
        return this.findRegions(list, PharmacodeParams.INSTANCE);
    }

    @Override
    public List<RecognizedBarcode> decodeCandidates(List<Region> list, ByteBitmap scan, BaseDecodeType decodeType, DecodeOptions options, ScanOptions scanOptions) {
        List<RecognizedBarcode> list2 = new ArrayList<RecognizedBarcode>();
        // Termination is checked between stages, so cancellation takes effect between grouping,
        // decoding and filtering.
        options.analysisSettings.checkTerminated(true);
        List<RegionGroup> groups = this.buildCandidates(list, scan, this, scanOptions, options.analysisSettings);
        options.analysisSettings.checkTerminated(true);
        final DecodePass decodePass = new DecodePass(this, groups, scan, decodeType, options, scanOptions);
        list2 = decodePass.collect();
        options.analysisSettings.checkTerminated(true);
        // The corrector needs no bitmap, because orientation here depends on angles alone.
        list2 = BarcodeFilter.filter(list2, new PharmacodeCorrector(), options.analysisSettings);
        options.analysisSettings.checkTerminated(true);
        return list2;
    }

    // 1 when the barcodes are mostly horizontal, else 0.
    protected static int detectOrientation(final List<RecognizedBarcode> list) {
        // Unlike the patch version, there is no area or image-edge branch. For example, angles 0.2
        // and 1.2 average 0.7, which is below π/4, so the result is 1.
        double angleSum = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            final RecognizedBarcode recognizedBarcode = list.get(i);
            angleSum += MathUtils.abs(new Line(recognizedBarcode.location.topLeft, recognizedBarcode.location.topRight).getAngle());
        }
        if (angleSum / list.size() < 0.7853981633974483) {
            return 1;
        }
        return 0;
    }

    @Override
    protected List<RecognizedBarcode> decodeRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final BaseDecodeType decodeType, final DecodeOptions decodeOptions, final ScanOptions scanOptions) {
        decodeOptions.analysisSettings.checkTerminated(true);
        final List<RecognizedBarcode> list = new ArrayList<RecognizedBarcode>();
        // A rejected group gives an empty list rather than null.
        if (!this.isPharmacodeRegion(regionGroup, byteBitmap, decodeOptions.analysisSettings)) {
            return list;
        }
        // The pass value becomes the text directly, so pass 131 gives "131".
        final String decimalString = BigIntegerConverter.toDecimalString(regionGroup.pass.intValue());
        final RecognizedBarcode result = new RecognizedBarcode();
        result.type = this.getParams().decodeType;
        result.symbols = new Integer[] { regionGroup.pass };
        result.checksum = "";
        result.text = decimalString;
        result.checksumLevel = 0;
        final List<RegionGroup> list2 = new ArrayList<RegionGroup>();
        list2.add(regionGroup);
        DecodeUtils.fillResult(result, list2);
        list.add(result);
        decodeOptions.analysisSettings.checkTerminated(true);
        return list;
    }

    protected boolean isPharmacodeRegion(final RegionGroup regionGroup, final ByteBitmap byteBitmap, final TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);
        // Groups with an angle below 0.8 are rejected first.
        if (regionGroup.angle < 0.8) {
            return false;
        }
        final Quad alignLines = LineGeometry.alignLines(regionGroup.leftEdge, regionGroup.rightEdge);
        // The aligned quad's diagonal must be at least 7 times the extent. An extent of 10 needs a
        // diagonal of 70 or more.
        if (PlaneGeometry.distance(alignLines.topLeft, alignLines.bottomRight) < regionGroup.extent * 7.0) {
            return false;
        }
        // Both directional scans run, with the flag false and true, and both must pass.
        final boolean passesDirectionalScan = RegionFilter.passesDirectionalScan(regionGroup, byteBitmap, false, 8, 0);
        final boolean passesDirectionalScan2 = RegionFilter.passesDirectionalScan(regionGroup, byteBitmap, true, 8, 0);
        if (!passesDirectionalScan || !passesDirectionalScan2) {
            return false;
        }
        // areaRatio stays 1.0 for a zero-area image, which avoids dividing by zero and disables
        // the small-area rules below.
        final double imageArea = byteBitmap.width * byteBitmap.height;
        final double quadArea = PlaneGeometry.quadArea(alignLines);
        double areaRatio = 1.0;
        if (0.0 != imageArea) {
            areaRatio = quadArea / imageArea;
        }
        // Fewer than 4 digits means a value under 1000.
        final String decimalString = BigIntegerConverter.toDecimalString(regionGroup.pass.intValue());
        // Tiny codes, under 5% of the image, under 1000 px² and with a value under 1000, need an
        // angle of at least 0.9.
        if (areaRatio < 0.05 && quadArea < 1000.0 && decimalString.length() < 4) {
            if (regionGroup.angle < 0.9) {
                return false;
            }
        }
        // Values under 128 with an angle below 0.9 are rejected unless the quad covers at least
        // 20% of the image.
        if (regionGroup.pass < 128 && regionGroup.angle < 0.9 && areaRatio < 0.2) {
            return false;
        }
        // Groups with fewer than 40 regions need at least 70% of them matched. For example, 20
        // matches out of 30 regions gives 0.667, so the group is rejected. The max with 1.0 keeps
        // the divisor positive for an empty list.
        if (regionGroup.regions.size() < 40) {
            if (countMatches(regionGroup.regions, byteBitmap, terminationCheck) / MathUtils.max(regionGroup.regions.size(), 1.0) < 0.7) {
                return false;
            }
        }
        terminationCheck.checkTerminated(true);
        return true;
    }

    // Sums a power of two per bar position; a clear bit counts double.
    @Override
    protected BaseDecoder.PatternMatch lookupPattern(final int barCount, final int pattern) {
        // Bit 0 is the first bar and carries the highest weight. For barCount 3 and pattern 0b101:
        // bit 0 set adds 4, bit 1 clear adds 4 and bit 2 set adds 1, giving 9.
        int value = 0;
        for (int i = 0; i < barCount; ++i) {
            if (0 == (pattern >> i & 0x1)) {
                value += 1 << barCount - i;
            }
            else {
                value += 1 << barCount - i - 1;
            }
        }
        return new BaseDecoder.PatternMatch(DecodeType.PHARMACODE, value);
    }

    @Override
    protected SingleDecodeType computeDecodeType() {
        return this.getParams().decodeType;
    }

    @Override
    public boolean supports(final BaseDecodeType decodeType) {
        // Returns true whenever PHARMACODE is among the requested types.
        return decodeType.containsAny(DecodeType.PHARMACODE);
    }

    @Override
    protected List<SymbolDecoder> createDecoders(final BaseDecodeType decodeType) {
        // The text comes from the pass value in decodeRegion, so no symbol decoders are created.
        return new ArrayList<SymbolDecoder>();
    }

    @Override
    public Decoder copy() {
        // All state is copied by BaseDecoder's copy constructor.
        return new PharmacodeDecoder(this);
    }

    public PharmacodeDecoder(final DecodeOptions decodeOptions, final ScanOptions scanOptions) {
        super(decodeOptions, scanOptions);
    }

    public PharmacodeDecoder(final PharmacodeDecoder pharmacodeDecoder) {
        super(pharmacodeDecoder);
    }

    protected static class PharmacodeCorrector implements BarcodeFilter.ResultProcessor {
        // Keeps the barcode whose top edge lies closest to the expected reading direction.
        @Override
        public List<RecognizedBarcode> process(final List<RecognizedBarcode> list) {
            final List<RecognizedBarcode> list2 = new ArrayList<RecognizedBarcode>();
            if (list.size() <= 0) {
                return list2;
            }
            if (list.size() == 1) {
                list2.addAll(list);
                return list2;
            }
            final int detectOrientation = detectOrientation(list);
            RecognizedBarcode best = list.get(0);
            // Only a strictly smaller angle replaces best, so ties keep the earliest barcode, and
            // list.get(0) stays if nothing is smaller than the start value.
            double bestAngle = 6.746518849119416E9;
            for (int i = 0; i < list.size(); ++i) {
                final RecognizedBarcode recognizedBarcode = list.get(i);
                final IntPoint topLeft = recognizedBarcode.location.topLeft;
                final IntPoint topRight = recognizedBarcode.location.topRight;
                IntPoint origin = IntPoint.origin;
                // detectOrientation returns only 0 or 1 here. 0 puts the reference point 100
                // pixels below topLeft; 1, like the default, puts it 100 pixels to the right.
                switch (detectOrientation) {
                    case 0 : {
                        origin = new IntPoint(topLeft.getX(), topLeft.getY() + 100);
                        break;
                    }
                    case 1 : {
                        origin = new IntPoint(topLeft.getX() + 100, topLeft.getY());
                        break;
                    }
                    default: {
                        origin = new IntPoint(topLeft.getX() + 100, topLeft.getY());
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
