package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NetArray;

/**
 * Pattern tables and parameters for EAN-13 recognition.
 */
class Ean13Tables extends ScanSequenceBase {

    /** Shared instance. */
    public static final Ean13Tables INSTANCE = new Ean13Tables();

    // ---- Precomputed lookup tables ---------------------------------------------

    /** Left-half codes combined with the middle pattern and each right-half code,
     *  keyed by the identifier of that right-half code. */
    public Dictionary<Integer, PatternSet> leftCodes = null;
    /** Right-half codes combined with the middle pattern and each right-half code,
     *  keyed by the identifier of that right-half code. */
    public Dictionary<Integer, PatternSet> rightCodes = null;
    /** The twenty left-half codes. */
    public PatternSet oddCodes = null;
    /** The ten right-half codes. */
    public PatternSet evenCodes = null;
    /** Start-boundary signatures: guard + left-side stems. */
    public PatternSet startGuardCodes = null;
    /** End-boundary signatures: right-side stems + guard. */
    public PatternSet endGuardCodes = null;

    /** Builds all pattern sets and tables. */
    protected Ean13Tables() {
        // The decode type must be set before the groupings below, which all receive it.
        decodeType = DecodeType.EAN_13;

        // Twenty left-half codes, identified 0 to 19.
        ItemList<Segment> lgCodes = new ItemList<Segment>();
        // Each code has four widths summing to 7; entries 0 to 9 repeat the right-half codes, and
        // 10 to 19 are those same codes in reverse order, so identifier 10 is entry 9 reversed.
        lgCodes.add(new Segment(new int[] {3, 2, 1, 1}, 0));
        lgCodes.add(new Segment(new int[] {2, 2, 2, 1}, 1));
        lgCodes.add(new Segment(new int[] {2, 1, 2, 2}, 2));
        lgCodes.add(new Segment(new int[] {1, 4, 1, 1}, 3));
        lgCodes.add(new Segment(new int[] {1, 1, 3, 2}, 4));
        lgCodes.add(new Segment(new int[] {1, 2, 3, 1}, 5));
        lgCodes.add(new Segment(new int[] {1, 1, 1, 4}, 6));
        lgCodes.add(new Segment(new int[] {1, 3, 1, 2}, 7));
        lgCodes.add(new Segment(new int[] {1, 2, 1, 3}, 8));
        lgCodes.add(new Segment(new int[] {3, 1, 1, 2}, 9));
        lgCodes.add(new Segment(new int[] {1, 1, 2, 3}, 10));
        lgCodes.add(new Segment(new int[] {1, 2, 2, 2}, 11));
        lgCodes.add(new Segment(new int[] {2, 2, 1, 2}, 12));
        lgCodes.add(new Segment(new int[] {1, 1, 4, 1}, 13));
        lgCodes.add(new Segment(new int[] {2, 3, 1, 1}, 14));
        lgCodes.add(new Segment(new int[] {1, 3, 2, 1}, 15));
        lgCodes.add(new Segment(new int[] {4, 1, 1, 1}, 16));
        lgCodes.add(new Segment(new int[] {2, 1, 3, 1}, 17));
        lgCodes.add(new Segment(new int[] {3, 1, 2, 1}, 18));
        lgCodes.add(new Segment(new int[] {2, 1, 1, 3}, 19));

        // Ten right-half codes, identified 0 to 9.
        ItemList<Segment> rCodes = new ItemList<Segment>();
        rCodes.add(new Segment(new int[] {3, 2, 1, 1}, 0));
        rCodes.add(new Segment(new int[] {2, 2, 2, 1}, 1));
        rCodes.add(new Segment(new int[] {2, 1, 2, 2}, 2));
        rCodes.add(new Segment(new int[] {1, 4, 1, 1}, 3));
        rCodes.add(new Segment(new int[] {1, 1, 3, 2}, 4));
        rCodes.add(new Segment(new int[] {1, 2, 3, 1}, 5));
        rCodes.add(new Segment(new int[] {1, 1, 1, 4}, 6));
        rCodes.add(new Segment(new int[] {1, 3, 1, 2}, 7));
        rCodes.add(new Segment(new int[] {1, 2, 1, 3}, 8));
        rCodes.add(new Segment(new int[] {3, 1, 1, 2}, 9));

        // Guard patterns; their identifiers are added into combined identifiers.
        final Segment guardPattern = new Segment(new int[] {1, 1, 1}, 10000);
        // The centre guard and middle pattern share widths but carry different identifiers, so
        // combined identifiers tell the context patterns apart from the table patterns.
        final Segment centerGuardPattern = new Segment(new int[] {1, 1, 1, 1, 1}, 20000);
        final Segment middlePattern = new Segment(new int[] {1, 1, 1, 1, 1}, 30000);

        // Centre guard combined with each right-half code.
        context = new PatternSet();
        // The context set pairs the centre guard with every right-half code, giving nine widths
        // per pattern.
        context.addAll(prependToAll(centerGuardPattern, rCodes));
        context.groupByLengthAndSum(decodeType);

        // Tables keyed by the identifier of the trailing right-half code.
        leftCodes = buildCodeTable(lgCodes, middlePattern, rCodes, decodeType);
        // Both tables use rCodes as keys, so each has ten entries keyed 0 to 9.
        rightCodes = buildCodeTable(rCodes, middlePattern, rCodes, decodeType);

        oddCodes = new PatternSet();
        oddCodes.addAll(lgCodes);
        oddCodes.groupByLengthAndSum(decodeType);

        evenCodes = new PatternSet();
        evenCodes.addAll(rCodes);
        evenCodes.groupByLengthAndSum(decodeType);

        startGuardCodes = new PatternSet();
        startGuardCodes.addAll(prependToAll(guardPattern, lgCodes));
        startGuardCodes.groupByLengthAndSum(decodeType);

        endGuardCodes = new PatternSet();
        endGuardCodes.addAll(appendToAll(guardPattern, rCodes));
        endGuardCodes.groupByLengthAndSum(decodeType);
    }

    // ---- Table construction ----------------------------------------------------

    /** For each entry of {@code destCodesTrimmed}, combines every source code with
     *  {@code src2} and that entry into one pattern set, stored under the entry's
     *  identifier. */
    protected static Dictionary<Integer, PatternSet> buildCodeTable(
            ItemList<Segment> sourceCodes, Segment src2,
            ItemList<Segment> destCodesTrimmed, SingleDecodeType type) {
        Dictionary<Integer, PatternSet> leftCodes = new Dictionary<Integer, PatternSet>();
        for (int leftCount = 0; leftCount < destCodesTrimmed.size(); leftCount++) {
            Segment ident2 = destCodesTrimmed.get(leftCount);

            // Each table entry holds every source code combined with the middle pattern and that
            // one right-half code.
            ItemList<Segment> patterns = combinePatterns(sourceCodes, src2, ident2);

            // Each entry is grouped on its own, so a lookup by right-half identifier only matches
            // patterns that end in that code.
            PatternSet codeSet = new PatternSet();
            codeSet.addAll(patterns);
            codeSet.groupByLengthAndSum(type);
            // Right-half identifiers are unique, so no entry is overwritten here.
            leftCodes.put(ident2.position, codeSet);
        }
        return leftCodes;
    }

    /** Concatenates each pattern with the guard and right patterns into a three-part
     *  pattern whose identifier combines all three identifiers. */
    protected static ItemList<Segment> combinePatterns(ItemList<Segment> patterns,
            Segment guardPattern, Segment rightPattern) {
        ItemList<Segment> result = new ItemList<Segment>();
        for (int i = 0; i < patterns.size(); i++) {
            Segment ident = patterns.get(i);

            // Left identifier times 100 plus the guard and right identifiers.
            int codeId = ident.position * 100 + guardPattern.position + rightPattern.position;

            // The combined length is the sum of the three width arrays; 4 + 5 + 4 = 13 for the
            // tables built above.
            byte[] codePattern = new byte[ident.widths.length + guardPattern.widths.length
                    + rightPattern.widths.length];
            int destIndex = 0;
            // The three copies run in order, and destIndex moves past each part so none overlaps
            // the next.
            NetArray.wrap(ident.widths).copyTo(NetArray.wrap(codePattern), destIndex);
            destIndex += ident.widths.length;
            NetArray.wrap(guardPattern.widths).copyTo(NetArray.wrap(codePattern), destIndex);
            destIndex += guardPattern.widths.length;
            NetArray.wrap(rightPattern.widths).copyTo(NetArray.wrap(codePattern), destIndex);

            result.add(new Segment(codePattern, codeId));
        }
        return result;
    }

    // ---- Parameters ---------------------------------------------------------------

    public float getMaxRatio() {
        return 0.9f;
    }

    public float getMinRatio() {
        return 0.7f;
    }

    public float getRatioOffset() {
        return -0.02f;
    }

    public float getMaxWidth() {
        return 10f;
    }

    public float getMinWidth() {
        return 3f;
    }

    public int getModuleCount() {
        return 8;
    }

    public int getGuardCount() {
        return 3;
    }

    public float getScanOffset() {
        return 6f;
    }
}
