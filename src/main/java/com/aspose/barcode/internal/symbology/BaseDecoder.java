/*
 * Finds and checks candidate barcode regions in a line of runs, and spreads the decoding of region
 * groups over parallel workers. findRegions walks the runs and calls collectWidths twice for each
 * dark run, with two ratio sets from a BarRatioParams. It hands each width list to buildRegion,
 * which splits the bands into narrow and wide, checks the runs beside the region with isEdgeValid
 * and asks the subclass's lookupPattern for a match. countMatches rescans regions along chords,
 * and DecodePass runs decodeRegion on per-worker copies of the owning decoder.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

abstract class BaseDecoder extends LineDecoderBase {

    protected static final class Side extends EnumBase {
        public final static int TOP = 0;
        public final static int LEFT = 1;
        public final static int RIGHT = 2;
        public final static int BOTTOM = 3;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(Side.class, Integer.class) {
                {
                    addValue("Top", (long) TOP);
                    addValue("Left", (long) LEFT);
                    addValue("Rigth", (long) RIGHT);
                    addValue("Bottom", (long) BOTTOM);
                }
            });
        }

        private Side() {
        }
    }

    /**
     * Checks the light run just outside a region. An index outside the list counts as valid and a
     * dark (zero-color) run is invalid. The first or last run of the line is accepted at any
     * length, and any other run must be at least minLength long.
     */
    protected boolean isEdgeValid(List<Run> runs, int index, float minLength) {
        if ((0 > index) || (runs.size() <= index)) {
            return true;
        }

        if (0 >= (runs.get(index).color & 0xFF)) {
            return false;
        }
        if (0 == index || runs.size() - 1 == index) {
            return true;
        }

        return minLength <= runs.get(index).length;
    }

    /**
     * Each dark run is a possible start, and both the narrow/wide ratio set and the looser edge
     * ratio set may yield a region there. The second region is kept only when the first failed or
     * matched a different pass. So one start adds zero, one or two regions, and the regions come
     * out ordered by their start run.
     */
    protected List<Region> findRegions(List<Run> runs, BarRatioParams table) {
        List<Region> regions = new ArrayList<Region>();

        int minCount = table.getMinCount();
        int maxCount = table.getMaxCount();
        float narrowMinRatio = table.getNarrowMinRatio();
        float narrowMaxRatio = table.getNarrowMaxRatio();
        float wideMinRatio = table.getWideMinRatio();
        float wideMaxRatio = table.getWideMaxRatio();
        float edgeMinRatio = table.getEdgeMinRatio();
        float edgeMaxRatio = table.getEdgeMaxRatio();
        float edgeMinWidth = table.getEdgeMinWidth();
        float edgeMaxWidth = table.getEdgeMaxWidth();
        float maxRatio = table.getMaxRatio();
        float maxLength = table.getMaxLength();
        float spacingLimit = table.getSpacingLimit();
        float tolerance = table.getTolerance();
        float scaleLimit = table.getScaleLimit();

        for (int i = 0; i < runs.size(); i++) {

            // Only a run with zero color value can start a region
            if (0 >= (runs.get(i).color & 0xFF)) {
                int[] widths = collectWidths(runs, i, minCount, maxCount, narrowMinRatio, narrowMaxRatio, wideMinRatio, wideMaxRatio);
                Region region = null;
                if (null != widths) {
                    region = buildRegion(runs, i, widths, maxRatio, maxLength, spacingLimit, tolerance, scaleLimit);
                    if (null != region) {
                        regions.add(region);
                    }
                }

                Region region2 = null;
                widths = collectWidths(runs, i, minCount, maxCount, edgeMinRatio, edgeMaxRatio, edgeMinWidth, edgeMaxWidth);
                if (null != widths) {
                    region2 = buildRegion(runs, i, widths, maxRatio, maxLength, spacingLimit, tolerance, scaleLimit);
                    if (null != region2 && (null == region || region.pass != region2.pass)) {
                        regions.add(region2);
                    }
                }
            }
        }
        return regions;
    }

    /**
     * Widths alternate band, spacing, band, starting and ending with a band, as collectWidths
     * returns them. Bands are split into narrow and wide, and a bitmask of the narrow ones (bit i
     * for band i) is looked up as a pattern. The region is then scored by how far the widths stray
     * from the two mean widths.
     */
    protected Region buildRegion(List<Run> runs, int offset, int[] widths, float maxRatio, float maxLength, float spacingLimit, float tolerance, float scaleLimit) {
        if (null == widths) {
            return null;
        }
        if (widths.length < 2) {
            return null;
        }

        int[] bandWidths = new int[(widths.length + 1) / 2];
        int minBand = widths[0];
        int maxBand = widths[0];
        int sumBand = 0;
        int minSpacing = widths[1];
        int maxSpacing = widths[1];
        int sumSpacing = 0;

        for (int i = 0; i < widths.length; i++) {
            int value = widths[i];
            if (0 == (i % 2)) {
                bandWidths[i / 2] = value;
                sumBand += value;
                if (value < minBand) {
                    minBand = value;
                }
                if (maxBand < value) {
                    maxBand = value;
                }
            } else {
                sumSpacing += value;
                if (value < minSpacing) {
                    minSpacing = value;
                }
                if (maxSpacing < value) {
                    maxSpacing = value;
                }
            }
        }
        // A spacing contrast above spacingLimit only rejects when the spread is also more than 2
        // pixels, so spacings of 1 and 3 pass despite a contrast of 3.
        float spacingContrast = (float) maxSpacing / minSpacing;
        float contrast = (float) maxBand / minBand;
        if (spacingLimit < spacingContrast && 2 < (maxSpacing - minSpacing)) {
            return null;
        }
        if (maxRatio < contrast) {
            return null;
        }
        float averageSpacing = (float) sumSpacing / (widths.length / 2);
        int level = 0;
        // Example: bands 3, 9, 3, 9 give contrast 3 and threshold 3 + 6 * 0.35 = 5.1, so bands 0
        // and 2 are narrow and level becomes 1 + 4 = 5.
        float threshold = (minBand + (maxBand - minBand) * tolerance);
        int sumBoundary = 0;
        int countBoundary = 0;
        int sumRaiser = 0;
        int countRaiser = 0;
        // Nearly equal bands have no narrow/wide split. The whole set is called wide if the bands
        // are wider on average than the spacings; otherwise it is called narrow, with every bit of
        // level set.
        if (contrast < maxLength) {
            if (averageSpacing < ((float) sumBand / bandWidths.length)) {
                sumRaiser = sumBand;
                countRaiser = bandWidths.length;
            } else {
                sumBoundary = sumBand;
                countBoundary = bandWidths.length;
                for (int i = 0; i < bandWidths.length; i++) {
                    level = level + (1 << i);
                }
            }
        } else {
            for (int i = 0; i < bandWidths.length; i++) {
                int value = bandWidths[i];
                if (value < threshold) {
                    sumBoundary += value;
                    countBoundary++;
                    level = level + (1 << i);
                } else {
                    sumRaiser += value;
                    countRaiser++;
                }
            }
        }

        float minBandWidth = 0;
        float maxBandWidth = 0;
        // If no band was narrow, the narrow width is a third of the wide mean; if none was wide,
        // the wide width is three times the narrow mean. All bands fall on one side or are split,
        // so both means are always defined.
        if (0 != countBoundary) {
            minBandWidth = ((float) sumBoundary / countBoundary);
        } else {
            minBandWidth = ((float) sumRaiser / countRaiser) / 3;
        }
        if (0 != countRaiser) {
            maxBandWidth = ((float) sumRaiser / countRaiser);
        } else {
            maxBandWidth = ((float) sumBoundary / countBoundary) * 3;
        }

        // With PatchTable's scale limit 3.1 and a narrow width of 3, the light runs on either side
        // must be at least 9.3 long, unless they are the line's first or last run.
        float scaleThreshold = (scaleLimit * minBandWidth);
        if (!isEdgeValid(runs, offset - 1, scaleThreshold) || !isEdgeValid(runs, offset + widths.length, scaleThreshold)) {
            return null;
        }

        PatternMatch match = lookupPattern(bandWidths.length, level);
        if (null == match) {
            return null;
        }

        // residual sums each band's distance to the nearer of the two mean widths, and
        // scatterSpacing sums each spacing's distance from the average spacing; both are 0 for
        // perfectly regular widths.
        float residual = 0;
        for (int i = 0; i < bandWidths.length; i++) {
            float it = bandWidths[i];
            float deltaMin = MathUtils.abs(it - minBandWidth);
            float deltaMax = MathUtils.abs(it - maxBandWidth);
            residual += MathUtils.min(deltaMin, deltaMax);
        }

        float scatterSpacing = 0;
        for (int i = 1; i < widths.length; i += 2) {
            scatterSpacing += MathUtils.abs(widths[i] - averageSpacing);
        }

        // level2 is the region length in narrow-band units, rounded: widths 3,3,9,3,3,3,9 give 33
        // / 3 = 11. levelWeight is 1 for regular widths and falls as residual and scatter grow, so
        // angle is 0 for a perfect match.
        int level2 = (int) ((sumBand + sumSpacing) / minBandWidth + 0.5f);
        float levelWeight = MathUtils.abs(sumBand + sumSpacing - residual - scatterSpacing) / (sumBand + sumSpacing);
        float angle = level2 * (1 - levelWeight);
        Region region = new Region();
        region.decodeType = match.decodeType;
        region.index = offset;
        region.rank = widths.length;
        region.startPoint.setX(runs.get(offset).start);
        // endPoint is inclusive: a region starting at x = 10 with length 33 ends at x = 42.
        region.endPoint.setX(region.startPoint.getX() + (sumBand + sumSpacing) - 1);
        region.level = level2;
        region.pass = match.pass;
        region.angle = angle;
        region.weight = levelWeight;
        return region;
    }

    /**
     * Builds a chord from each region's start and end point and scans the chords again with this
     * decoder. It counts the scanned regions whose pass equals the first region's pass; an empty
     * list gives 0 after the termination check.
     */
    protected int countMatches(List<Region> regions, ByteBitmap bitmap, TerminationCheck checkTerminated) {
        checkTerminated.checkTerminated(true);
        int result = 0;
        if (0 >= regions.size()) {
            return result;
        }

        List<Chord> chords = new ArrayList<Chord>();
        for (int i = 0; i < regions.size(); i++) {
            chords.add(new Chord(regions.get(i).startPoint, regions.get(i).endPoint));
        }

        List<Region> scanned = ChordScanner.scanWithMode(bitmap, chords, this, 1, checkTerminated);
        int pass = regions.get(0).pass;
        for (int i = 0; i < scanned.size(); i++) {
            if (scanned.get(i).pass == pass) {
                result++;
            }
        }
        return result;
    }

    /**
     * Maps a band count and a narrow-band bitmask to a pattern; a null return makes buildRegion
     * drop the region.
     */
    protected abstract PatternMatch lookupPattern(int length, int level);

    /**
     * Starting at a dark run, collects run lengths until maxCount dark runs are taken, measuring
     * each run against the first run's length. A run whose ratio is outside its range and that
     * differs by more than 1.5 pixels ends the scan. Fewer than minCount dark runs gives null.
     */
    protected int[] collectWidths(List<Run> runs, int offset, int minCount, int maxCount, float minBandRatio, float maxBandRatio, float minSpaceRatio, float maxSpaceRatio) {
        if ((0 > offset) || (runs.size() <= offset)) {
            return null;
        }

        if (0 < (runs.get(offset).color & 0xFF)) {
            return null;
        }
        float baseWidth = runs.get(offset).length;

        List<Integer> collection = new ArrayList<>(maxCount + 1);
        collection.add(runs.get(offset).length);
        int count = 1;
        for (int k = offset + 1; k < runs.size() && maxCount > count; k++) {
            int width = runs.get(k).length;
            float ratio = (float) width / baseWidth;
            // The 1.5 pixel slack spares short runs. Against a base of 1 and the edge set's space
            // limit of 1.2, a light run of 2 (ratio 2) still passes because it differs by only 1.
            float error = MathUtils.abs(width - baseWidth);
            // Zero-color runs are counted and checked against the band ratios, others against the space ratios
            if (0 >= (runs.get(k).color & 0xFF)) {
                if ((ratio < minBandRatio || maxBandRatio < ratio) && 1.5 < error) {
                    break;
                }
                count++;
            } else if ((ratio < minSpaceRatio || maxSpaceRatio < ratio) && 1.5 < error) {
                break;
            }
            collection.add(width);
        }
        if (count < minCount) {
            return null;
        }

        // A trailing light run is dropped so the list starts and ends with a dark band, which
        // buildRegion's band count relies on. This only happens when the scan stops after a light
        // run, because reaching maxCount always ends on a dark one.
        if (0 < (runs.get(offset + collection.size() - 1).color & 0xFF)) {
            collection.remove(collection.size() - 1);
        }

        int[] widths = new int[collection.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = collection.get(i);
        }
        return widths;
    }

    protected abstract List<RecognizedBarcode> decodeRegion(RegionGroup group, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions options, ScanOptions settings);

    /**
     * Result of lookupPattern; findRegions compares pass values to tell whether its two ratio sets
     * matched different patterns.
     */
    protected static class PatternMatch {
        public SingleDecodeType decodeType = DecodeType.NONE;
        public int pass = 0;

        public PatternMatch(SingleDecodeType decodeType, int pass) {
            this.decodeType = decodeType;
            this.pass = pass;
        }
    }

    protected static class DecodePass extends ParallelDecodeTask {
        public DecodePass(LineDecoderBase owner, List<RegionGroup> lines, ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options, ScanOptions settings) {
            super(owner, lines, image, decodeType, options, settings);
        }

        @Override
        public void execute(WorkItem workItem) {
            // Check termination flag.
            if (options.analysisSettings.checkTerminated(false)) {
                return;
            }

            // Obtain this worker's decoder under the shared lock.
            BaseDecoder decoder;
            // Each worker calls decodeRegion on a decoder object of its own; workItem.state is the
            // same lock used for the merge below.
            synchronized (workItem.state) {
                decoder = (BaseDecoder) owner.copy();
            }

            List<RecognizedBarcode> scanned = new ArrayList<RecognizedBarcode>();
            for (int i = workItem.index; i < lines.size(); i += workItem.count) {
                // Check termination flag.
                if (options.analysisSettings.checkTerminated(false)) {
                    return;
                }

                // Process regions and save results
                scanned.addAll(decoder.decodeRegion(lines.get(i), image, type, options, settings));
            }

            // Check termination flag.
            if (options.analysisSettings.checkTerminated(false)) {
                return;
            }

            // Merge the results under the shared lock.
            synchronized (workItem.state) {
                // Add range to collection of handled.
                collected.addAll(scanned);
            }
        }
    }

    public BaseDecoder(DecodeOptions options, ScanOptions settings) {
        super(options, settings);
    }

    public BaseDecoder(BaseDecoder other) {
        super(other);
    }

    /**
     * Creates the Pharmacode and Patch Code decoders, in that order, and keeps those whose
     * supports accepts decodeType; the list is empty when neither does.
     */
    public static List<Decoder> createDecoders(BaseDecodeType decodeType, DecodeOptions options, ScanOptions settings) {
        List<Decoder> decoders = new ArrayList<Decoder>();

        Decoder decoder = null;
        decoder = new PharmacodeDecoder(options, settings);
        if (decoder.supports(decodeType)) {
            decoders.add(decoder);
        }
        decoder = new PatchCodeDecoder(options, settings);
        if (decoder.supports(decodeType)) {
            decoders.add(decoder);
        }
        return decoders;
    }
}
