/*
 * Narrows a list of decoded barcode candidates down to the ones worth reporting. recognize ranks
 * candidates by a type priority. It then runs type-specific size and quality filters for
 * pharmacode, patch code and supplement results. Unless inverted search is on, it also applies a
 * quality threshold and a final best-barcode selection through BarcodeFilter with
 * BestBarcodeSelector. The highest priority found in the input is passed to each type filter as
 * its stage, so the looser rules apply only when no ordinary barcode is present. Further static
 * helpers sort results by position, drop low-quality results and clear the checksums of certain
 * types.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/// <summary>
/// Candidates filter 3.
/// </summary>
// filtering
class RecognizedBarcodeFilter {
    /**
     * Stage values are compared with the priorities from getPriority; STAGE_FOUR equals the
     * priority of any barcode that is not a pharmacode, patch code or supplement.
     */
    protected static final int STAGE_ONE = 1;
    protected static final int STAGE_TWO = 2;
    protected static final int STAGE_THREE = 3;
    protected static final int STAGE_FOUR = 4;

    /// <summary>
    /// Select the list of the optimal barcodes.
    /// </summary>
    /// <param name="candidates">The candidates.</param>
    /// <param name="type">Barcode type.</param>
    /// <param name="bitmap">The bitmap to search.</param>
    /// <param name="options">The options.</param>
    /// <returns>The list of barcodes.</returns>
    public static List<RecognizedBarcode> recognize(List<RecognizedBarcode> candidates, BaseDecodeType type,
            ByteBitmap bitmap, DecodeOptions options) {
        // analysisSettings.check(true) is called before every stage and once more at the end, so
        // it runs between each filtering step.
        options.analysisSettings.check(true);
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        // priority is 4 when any candidate is an ordinary barcode; it is lower only when every
        // candidate is a pharmacode, patch code or supplement, and an empty list gives 0.
        int priority = maxPriority(candidates);
        List<RecognizedBarcode> rows = candidates;
        options.analysisSettings.check(true);
        rows = filterPharmacode(rows, priority);
        options.analysisSettings.check(true);
        rows = filterPatchCode(rows, priority);
        // With tryInverted set, only the pharmacode and patch code filters run, and every other
        // candidate passes unchanged.
        if (!options.tryInverted)
        {
            options.analysisSettings.check(true);
            rows = filterSupplement(rows, priority);
            options.analysisSettings.check(true);
            // Keeps items with minQuality at least 0.7 and averageQuality at least 0.72; for
            // example 0.71 and 0.75 passes, while 0.69 and 0.9 does not.
            rows = filterByThreshold(rows, 0.7f, 0.72f);
            options.analysisSettings.check(true);
            rows = BarcodeFilter.filter(rows, new BestBarcodeSelector(), options.analysisSettings);
        }

        options.analysisSettings.check(true);
        // select barcode
        result.addAll(rows);
        return result;
    }

    /**
     * / Method leaves only barcodes with good quality.
     * / <para/>
     * / Thecondition for validity of barcode depends on checksum availability
     * and / low limit of allowable width. / <para/>
     * / <param name="candidates"> Parameter describes found
     * barcodeannotation.</param> / <param name="minAngle"> Minimal angle
     * betweensupport lines.</param> / <param name="cancellationChecker">
     * Function to check cancel if necessary.</param> /
     * <returns>Selectedbarcodes. </returns>
     */
    public static List<RecognizedBarcode> filterByQuality(List<RecognizedBarcode> candidates, float minAngle,
            TerminationCheck cancellationChecker) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < candidates.size(); i++) {
            RecognizedBarcode region = candidates.get(i);
            // Candidates whose moduleSize is below minAngle are dropped first, whatever their
            // quality.
            if (region.moduleSize < minAngle) {
                continue;
            }
            // A candidate passes with checksumLevel 2 or more, text of 4 or more characters, or
            // both qualities at least 0.9. For example, checksumLevel 1 with text "12", minQuality
            // 0.95 and averageQuality 0.92 passes, but the same candidate with minQuality 0.89
            // fails.
            if ((2 <= region.checksumLevel) || (4 <= region.text.length()) ||
                    (!(region.minQuality < 0.9) && !(region.averageQuality < 0.9))) {
                result.add(region);
            }
        }
        return result;
    }

    /// <summary>
    /// Sort the list of recognizedBarcode.
    /// </summary>
    /// <param name="barcodes">The list to sort position.</param>
    /// <returns>Sorted list of barcodes. </returns>
    public static List<RecognizedBarcode> sortByPosition(List<RecognizedBarcode> barcodes) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        // Sorting a copy leaves the input order untouched; Collections.sort is stable, so barcodes
        // with equal centroids keep their relative order.
        result.addAll(barcodes);
        Collections.sort(result, new PositionComparator());
        return result;
    }

    /// <summary>
    /// Clears the checksum of the barcodes with special types.
    /// </summary>
    /// <param name="candidates">The barcodes.</param>
    public static void clearSupplementText(List<RecognizedBarcode> candidates) {
        // Changes the barcodes in place: any whose type matches isSpecialType gets an empty
        // checksum, and the others keep theirs.
        for (int i = 0; i < candidates.size(); i++) {
            RecognizedBarcode region = candidates.get(i);
            if (isSpecialType(region.type)) {
                region.checksum = "";
            }
        }
    }

    protected static boolean isSpecialType(SingleDecodeType type) {
        return type.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED,
                DecodeType.CODABLOCK_F, DecodeType.CODE_16_K, DecodeType.SUPPLEMENT, DecodeType.PATCH_CODE,
                DecodeType.PHARMACODE, DecodeType.CODABAR, DecodeType.CODE_32, DecodeType.DATA_LOGIC_2_OF_5,
                DecodeType.ITF_6);
    }

    protected static List<RecognizedBarcode> filterByThreshold(List<RecognizedBarcode> barcodes, float wide,
            float context) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < barcodes.size(); i++) {
            RecognizedBarcode item = barcodes.get(i);
            // Both bounds are inclusive; wide limits minQuality and context limits averageQuality.
            if ((context <= item.averageQuality) && (wide <= item.minQuality)) {
                result.add(item);
            }
        }
        return result;
    }

    protected static List<RecognizedBarcode> filterPatchCode(List<RecognizedBarcode> barcodes, int stage) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < barcodes.size(); i++) {
            // Anything that is not a patch code passes through unchanged.
            if (!barcodes.get(i).type.containsAny(DecodeType.PATCH_CODE)) {
                result.add(barcodes.get(i));
                continue;
            }
            RecognizedBarcode item = barcodes.get(i);
            // diag is the longer of the two diagonals, and width is the longer of the top and
            // bottom edges.
            double diag = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.bottomRight),
                    PlaneGeometry.distance(item.location.topRight, item.location.bottomLeft));
            double width = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.topRight),
                    PlaneGeometry.distance(item.location.bottomRight, item.location.bottomLeft));
            // Below stage four a diagonal over 50 is enough. Otherwise a diagonal over 50 also
            // needs averageQuality above 0.9, and the last branch accepts only a tall shape, with
            // diag/width of 1.5 or more and width at least 70. For width 80, diag 130 and quality
            // 0.85, the ratio is 1.625, so the item is kept by the last branch.
            if ((stage < STAGE_FOUR) && (50 < diag)) {
                result.add(item);
            } else if ((50 < diag) && (0.9 < item.averageQuality)) {
                result.add(item);
            } else if (!((diag / width < 1.5) || (width < 30) || (width < 70))) {
                result.add(item);
            }
        }
        return result;
    }

    protected static List<RecognizedBarcode> filterPharmacode(List<RecognizedBarcode> barcodes, int stage) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < barcodes.size(); i++) {
            if (!barcodes.get(i).type.containsAny(DecodeType.PHARMACODE)) {
                result.add(barcodes.get(i));
                continue;
            }
            RecognizedBarcode item = barcodes.get(i);
            double diag = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.bottomRight),
                    PlaneGeometry.distance(item.location.topRight, item.location.bottomLeft));
            double width = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.topRight),
                    PlaneGeometry.distance(item.location.bottomRight, item.location.bottomLeft));
            // Pharmacodes pass below stage four with a diagonal over 10; at stage four they need a
            // diagonal over 15, averageQuality above 0.85 and width above 30.
            if ((stage < STAGE_FOUR) && (10 < diag)) {
                result.add(item);
            } else if ((15 < diag) && (0.85 < item.averageQuality) && (30 < width)) {
                result.add(item);
            }
        }
        return result;
    }

    protected static List<RecognizedBarcode> filterSupplement(List<RecognizedBarcode> barcodes, int stage) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        boolean candidates = false;
        for (int i = 0; i < barcodes.size(); i++) {
            if (barcodes.get(i).type.containsAny(DecodeType.SUPPLEMENT)) {
                candidates = true;
                break;
            }
        }
        // Without any supplement the input is copied as is, and product codes are never collected.
        if (!candidates) {
            result.addAll(barcodes);
            return result;
        }
        // Only UPC-E, EAN-13, UPC-A, ISBN, ISMN and ISSN results can serve as neighbors for a
        // supplement.
        List<RecognizedBarcode> products = filterProductCodes(barcodes);
        for (int i = 0; i < barcodes.size(); i++) {
            if (!barcodes.get(i).type.containsAny(DecodeType.SUPPLEMENT)) {
                result.add(barcodes.get(i));
                continue;
            }
            RecognizedBarcode item = barcodes.get(i);
            double diag = MathUtils.max(PlaneGeometry.distance(item.location.topLeft, item.location.bottomRight),
                    PlaneGeometry.distance(item.location.topRight, item.location.bottomLeft));
            // Branches are tried in order. Text longer than 2 needs a diagonal over 10, and text
            // of exactly 2 needs a diagonal over 25. Below stage four any supplement over 20
            // passes, and otherwise a nearby product code keeps it. A 2-character supplement with
            // diagonal 22 at stage four survives only through hasNeighbor.
            if ((2 < item.text.length()) && (10 < diag)) {
                result.add(item);
            } else if ((2 == item.text.length()) && (25 < diag)) {
                result.add(item);
            } else if ((stage < STAGE_FOUR) && (20 < diag)) {
                result.add(item);
            } else if (hasNeighbor(products, item)) {
                result.add(item);
            }
        }
        return result;
    }

    protected static boolean hasNeighbor(List<RecognizedBarcode> barcodes, RecognizedBarcode item) {
        for (int i = 0; i < barcodes.size(); i++) {
            RecognizedBarcode candidate = barcodes.get(i);
            // Product codes whose top edge turns more than 60 degrees (pi/3 radians) from the
            // supplement's top edge are skipped.
            double rotation =
                    PlaneGeometry.angleAtVertexShiftedD(candidate.location.topLeft, candidate.location.topRight,
                            item.location.topLeft, item.location.topRight);
            // 60 degrees
            if ((1.0471975511965976 < MathUtils.abs(rotation))) {
                continue;
            }
            // Centers are midpoints of the topRight to bottomLeft diagonal, using integer
            // division.
            IntPoint current = new IntPoint((candidate.location.topRight.getX() + candidate.location.bottomLeft.getX())
                    / 2, (candidate.location.topRight.getY() + candidate.location.bottomLeft.getY()) / 2);
            IntPoint bar = new IntPoint(
                    (item.location.topRight.getX() + item.location.bottomLeft.getX()) / 2,
                    (item.location.topRight.getY() + item.location.bottomLeft.getY()) / 2);
            // The product code's top edge length is the reach: with a top edge of 100 pixels, a
            // supplement whose center is 80 pixels away counts as a neighbor and one 120 away does
            // not.
            if ((PlaneGeometry.distance(candidate.location.topLeft, candidate.location.topRight) < PlaneGeometry
                    .distance(current, bar))) {
                continue;
            }
            return true;
        }

        return false;
    }

    protected static List<RecognizedBarcode> filterProductCodes(List<RecognizedBarcode> barcodes) {
        List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
        for (int i = 0; i < barcodes.size(); i++) {
            if (barcodes.get(i).type
                    .containsAny(DecodeType.UPCE, DecodeType.EAN_13, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN,
                            DecodeType.ISSN)) {
                result.add(barcodes.get(i));
            }
        }
        return result;
    }

    protected static int maxGroup(List<RecognizedBarcode> barcodes) {
        if (barcodes.size() <= 0) {
            return 0;
        }
        // Starts from 0 rather than from the first item, so the result is never below 0.
        int result = 0;
        for (int i = 0; i < barcodes.size(); i++) {
            int item = barcodes.get(i).checksumLevel;
            if (result < item) {
                result = item;
            }
        }
        return result;
    }

    protected static int maxPriority(List<RecognizedBarcode> barcodes) {
        if (barcodes.size() <= 0) {
            return 0;
        }
        // Seeded with the first item's priority, so for a non-empty list the result is the true
        // maximum, in the range 1 to 4.
        int result = getPriority(barcodes.get(0));
        for (int i = 0; i < barcodes.size(); i++) {
            int item = getPriority(barcodes.get(i));
            if (result < item) {
                result = item;
            }
        }
        return result;
    }

    protected static int getPriority(RecognizedBarcode item) {
        int prior = 0;
        // Ordinary types get 4; for the rest the later checks win, so a type matching both patch
        // code and supplement gets 3.
        if (!item.type.containsAny(DecodeType.PHARMACODE, DecodeType.PATCH_CODE, DecodeType.SUPPLEMENT)) {
            prior = 4;
        } else {
            if (item.type.containsAny(DecodeType.PHARMACODE)) {
                prior = 1;
            }
            if (item.type.containsAny(DecodeType.PATCH_CODE)) {
                prior = 2;
            }
            if (item.type.containsAny(DecodeType.SUPPLEMENT)) {
                prior = 3;
            }
        }
        return prior;
    }

    /// <summary>
    /// Results comparer.
    /// </summary>
    protected static class PositionComparator implements Comparator {
        protected static IntPoint centroid(Quad area) {
            // The centroid is the mean of the four corners with integer division, so a corner x
            // sum of 401 gives x 100.
            int A = area.topLeft.getX() + area.topRight.getX() + area.bottomLeft.getX() + area.bottomRight.getX();
            int B = area.topLeft.getY() + area.topRight.getY() + area.bottomLeft.getY() + area.bottomRight.getY();
            A = A / 4;
            B = B / 4;
            return new IntPoint(A, B);
        }

        /// <summary>
        /// General comparer by type and position.
        /// </summary>
        /// <param name="first">The first object to compare.</param>
        /// <param name="second">The second object to compare.</param>
        /// <returns>-1 if first is smaller,
        /// 0 if first
        /// and second are equal,
        /// and 1 if first is greater.</returns>
        public int compareByPosition(RecognizedBarcode first, RecognizedBarcode second) {
            IntPoint pFirst = centroid(first.location);
            IntPoint pSecond = centroid(second.location);
            // Orders by centroid Y first and by X only when Y ties; equal centroids compare as 0.
            if (pFirst.getY() != pSecond.getY()) {
                return BigIntegerConverter.compare(pFirst.getY(), pSecond.getY());
            }
            if (pFirst.getX() != pSecond.getX()) {
                return BigIntegerConverter.compare(pFirst.getX(), pSecond.getX());
            }
            return 0;
        }

        @Override
        public int compare(Object o, Object o1) {
            // Raw Comparator: both arguments are cast to RecognizedBarcode, so other types throw
            // ClassCastException.
            return compareByPosition((RecognizedBarcode) o, (RecognizedBarcode) o1);
        }
    }

    /// <summary>
    /// Selects the best barcode among the candidates.
    /// </summary>
    static class BestBarcodeSelector implements BarcodeFilter.ResultProcessor {
        /**
         * Items with more flags than the seed are never considered. Among similar items, only
         * those with the smallest flags value are returned, and if none are similar the whole
         * input is returned in a new list.
         */
        protected static List<RecognizedBarcode> collectSimilar(RecognizedBarcode seed,
                List<RecognizedBarcode> barcodes, boolean grater, float prop, float w, float nw) {
            List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
            List<RecognizedBarcode> candidates = new ArrayList<RecognizedBarcode>();
            for (int i = 0; i < barcodes.size(); i++) {
                RecognizedBarcode item = barcodes.get(i);
                if (seed.flags < item.flags) {
                    continue;
                }
                if (isSimilar(seed, item, grater, prop, w, nw)) {
                    candidates.add(item);
                }
            }
            if (candidates.size() <= 0) {
                result.addAll(barcodes);
                return result;
            }
            int flags = candidates.get(0).flags;
            for (int i = 0; i < candidates.size(); i++) {
                flags = MathUtils.min(flags, candidates.get(i).flags);
            }
            List<RecognizedBarcode> temp = new ArrayList<RecognizedBarcode>();
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).flags == flags) {
                    temp.add(candidates.get(i));
                }
            }
            return temp;
        }

        protected static boolean isSimilar(RecognizedBarcode sample, RecognizedBarcode cand, boolean grater,
                float prop, float w, float nw) {
            // With grater set, a candidate with fewer symbols than the sample is rejected.
            if (grater && (cand.symbols.length < sample.symbols.length)) {
                return false;
            }
            double area = PlaneGeometry.quadArea(sample.location);
            // prop 0.1 requires at least 90% of the sample's area. w and nw lower the sample's
            // minQuality and averageQuality, so with w 0.07 and minQuality 0.85 the candidate
            // needs at least 0.78.
            if (PlaneGeometry.quadArea(cand.location) < (area * (1 - MathUtils.abs(prop)))) {
                return false;
            }
            float wideWidth = sample.minQuality - MathUtils.abs(w);
            if (cand.minQuality < wideWidth) {
                return false;
            }
            float narrowWidth = sample.averageQuality - MathUtils.abs(nw);
            if (cand.averageQuality < narrowWidth) {
                return false;
            }
            return true;
        }

        // max checksum
        protected static List<RecognizedBarcode> filterByMaxGroup(List<RecognizedBarcode> barcodes) {
            List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
            // Keeps only items with the largest checksumLevel. If every length is negative, the
            // maximum is 0 and nothing is kept.
            int maxItem = RecognizedBarcodeFilter.maxGroup(barcodes);
            for (int i = 0; i < barcodes.size(); i++) {
                RecognizedBarcode item = barcodes.get(i);
                if (item.checksumLevel != maxItem) {
                    continue;
                }
                result.add(item);
            }
            return result;
        }

        protected static List<RecognizedBarcode> filterByType(List<RecognizedBarcode> barcodes, BaseDecodeType type) {
            List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
            // Null options and settings are passed through to the factories. Each barcode is kept
            // once if any created decoder supports its type, and the break prevents duplicates.
            List<Decoder> decoders = Decoder.createReaders(type, null, null);
            for (int i = 0; i < barcodes.size(); i++) {
                RecognizedBarcode item = barcodes.get(i);
                for (int k = 0; k < decoders.size(); k++) {
                    if (!decoders.get(k).supports(item.type)) {
                        continue;
                    }
                    result.add(item);
                    break;
                }
            }
            return result;
        }

        protected static RecognizedBarcode bestBarcode(List<RecognizedBarcode> barcodes) {
            // Requires a non-empty list; only a strictly higher score replaces the current best,
            // so the earliest of tied items wins.
            RecognizedBarcode result = barcodes.get(0);
            double max = getScore(result);
            for (int i = 0; i < barcodes.size(); i++) {
                RecognizedBarcode item = barcodes.get(i);
                double x = getScore(item);
                if (!(max < x)) {
                    continue;
                }
                max = x;
                result = item;
            }
            return result;
        }

        protected static List<RecognizedBarcode> filterByPriority(List<RecognizedBarcode> barcodes, int priority) {
            List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
            for (int i = 0; i < barcodes.size(); i++) {
                RecognizedBarcode item = barcodes.get(i);
                int r = getPriority(item);
                if (r != priority) {
                    continue;
                }
                result.add(item);
            }
            return result;
        }

        protected static double getScore(RecognizedBarcode item) {
            // Area is weighted by how far averageQuality exceeds 0.6: area 1000 with quality 0.8
            // scores 200, and quality below 0.6 gives a negative score.
            return PlaneGeometry.quadArea(item.location) * (item.averageQuality - 0.6);
        }

        @Override
        public List<RecognizedBarcode> process(List<RecognizedBarcode> input) {
            List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
            // Always returns at most one barcode; an empty input gives an empty list.
            if (input.size() <= 0) {
                return result;
            }
            int priority = maxPriority(input);
            // candidates is non-empty because priority is the maximum over input, which
            // bestBarcode relies on.
            List<RecognizedBarcode> candidates = filterByPriority(input, priority);
            RecognizedBarcode seed = bestBarcode(candidates);
            // Similar means an area at least 90% of the seed's and both qualities no more than
            // 0.07 below the seed's, with no symbol-count requirement.
            List<RecognizedBarcode> similar = collectSimilar(seed, candidates, false, 0.1f, 0.07f, 0.07f);
            List<RecognizedBarcode> group = filterByType(similar, seed.type);
            group = com.aspose.barcode.internal.symbology.CandidateSelector.filterRowsByLength(group);
            // If the checksum-level filter leaves items, the best of them replaces the seed;
            // otherwise the first seed stands.
            List<RecognizedBarcode> temp = filterByMaxGroup(group);
            if (0 < temp.size()) {
                seed = bestBarcode(temp);
            }
            result.add(seed);
            return result;
        }
    }
}
