/*
 * Holds the fixed Code 128 decoding settings in one shared INSTANCE. The settings are ratio,
 * threshold, scale and quiet-zone constants, the bar and space width patterns for symbol values 0
 * to 105 and the stop value 106, and the start and stop value maps. The constructor fills the
 * pattern sets first, then combines the main pattern segments with themselves into traces that
 * feed a ZebraProfile stored in altProfile. Every getter returns a literal, so any instance
 * reports the same values.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class Code128Parameters extends DecodeParams
{
    /**
     * Starts as null but is always replaced in the constructor, so a constructed instance never
     * exposes null here.
     */
    public ZebraProfile altProfile = null;
    /**
     * Created when the class is initialized; the protected constructor still lets subclasses and
     * same-package code build further instances.
     */
    public static final Code128Parameters INSTANCE = new Code128Parameters();
    @Override public float getMinRatio() { return  0.85F; }
    @Override public float getMaxRatio() { return  0.7F; }
    @Override public float getThreshold() { return  0.74F; }
    @Override public boolean isInverted() { return  false; }
    @Override public float getOffset() { return  -0.02F; }
    @Override public int getQuietZone() { return  8; }
    /**
     * The int literal 4 is widened to the float 4.0.
     */
    @Override public float getScale() { return  4; }
    /**
     * The pairing getters below return plain constants, so their values are the same whenever the
     * constructor reads them.
     */
    public int getPairedPassStart() { return  1000000; }
    public float getAltMinRatio() { return  0.7F; }
    public float getAltMaxRatio() { return  0.8F; }
    public float getTraceMaxRatio() { return  0.75F; }
    public int getPairWidth() { return  1000; }
    public int getPairOffset() { return  10000000; }
    public float getPairedScale() { return  15; }
    public float getAltScale() { return  0; }
    public float getAngleGainThreshold() { return  0.025F; }
    public float getLengthRatioThreshold() { return  1.8F; }
    public float getMaxExtentDeviation() { return  0.09F; }
    /**
     * Steps run in a fixed order: decodeType first, then basePattern, then pattern, then the
     * traces and profile that read pattern.segments, and the start and stop maps last.
     */
    protected Code128Parameters()
    {
        // Set before anything else because groupByLength and the ZebraProfile constructor are both
        // given decodeType.
        decodeType = DecodeType.CODE_128;
    	basePattern = new PatternSet();
    	// The stop symbol has seven widths that sum to 13 modules (2+3+3+1+1+1+2) and decodes to
    	// value 106.
    	basePattern.add(new int[] { 2, 3, 3, 1, 1, 1, 2 }, 106);
    	// Called once the stop pattern is in, so the grouping covers the single entry.
    	basePattern.groupByLength(decodeType);

        pattern = new PatternSet();
        // Each entry lists six alternating bar and space widths and the symbol value they decode
        // to. Each row sums to 11 modules, e.g. value 0 is 2+1+2+2+2+2 = 11.
        pattern.add(new int[] { 2, 1, 2, 2, 2, 2 }, 0);
        pattern.add(new int[] { 2, 2, 2, 1, 2, 2 }, 1);
        pattern.add(new int[] { 2, 2, 2, 2, 2, 1 }, 2);
        pattern.add(new int[] { 1, 2, 1, 2, 2, 3 }, 3);
        pattern.add(new int[] { 1, 2, 1, 3, 2, 2 }, 4);
        pattern.add(new int[] { 1, 3, 1, 2, 2, 2 }, 5);
        pattern.add(new int[] { 1, 2, 2, 2, 1, 3 }, 6);
        pattern.add(new int[] { 1, 2, 2, 3, 1, 2 }, 7);
        pattern.add(new int[] { 1, 3, 2, 2, 1, 2 }, 8);
        pattern.add(new int[] { 2, 2, 1, 2, 1, 3 }, 9);

        // Values run from 0 to 105 in order, each added once. Editing a row changes which value a
        // width sequence decodes to.
        pattern.add(new int[] { 2, 2, 1, 3, 1, 2 }, 10);
        pattern.add(new int[] { 2, 3, 1, 2, 1, 2 }, 11);
        pattern.add(new int[] { 1, 1, 2, 2, 3, 2 }, 12);
        pattern.add(new int[] { 1, 2, 2, 1, 3, 2 }, 13);
        pattern.add(new int[] { 1, 2, 2, 2, 3, 1 }, 14);
        pattern.add(new int[] { 1, 1, 3, 2, 2, 2 }, 15);
        pattern.add(new int[] { 1, 2, 3, 1, 2, 2 }, 16);
        pattern.add(new int[] { 1, 2, 3, 2, 2, 1 }, 17);
        pattern.add(new int[] { 2, 2, 3, 2, 1, 1 }, 18);
        pattern.add(new int[] { 2, 2, 1, 1, 3, 2 }, 19);

        pattern.add(new int[] { 2, 2, 1, 2, 3, 1 }, 20);
        pattern.add(new int[] { 2, 1, 3, 2, 1, 2 }, 21);
        pattern.add(new int[] { 2, 2, 3, 1, 1, 2 }, 22);
        pattern.add(new int[] { 3, 1, 2, 1, 3, 1 }, 23);
        pattern.add(new int[] { 3, 1, 1, 2, 2, 2 }, 24);
        pattern.add(new int[] { 3, 2, 1, 1, 2, 2 }, 25);
        pattern.add(new int[] { 3, 2, 1, 2, 2, 1 }, 26);
        pattern.add(new int[] { 3, 1, 2, 2, 1, 2 }, 27);
        pattern.add(new int[] { 3, 2, 2, 1, 1, 2 }, 28);
        pattern.add(new int[] { 3, 2, 2, 2, 1, 1 }, 29);

        pattern.add(new int[] { 2, 1, 2, 1, 2, 3 }, 30);
        pattern.add(new int[] { 2, 1, 2, 3, 2, 1 }, 31);
        pattern.add(new int[] { 2, 3, 2, 1, 2, 1 }, 32);
        pattern.add(new int[] { 1, 1, 1, 3, 2, 3 }, 33);
        pattern.add(new int[] { 1, 3, 1, 1, 2, 3 }, 34);
        pattern.add(new int[] { 1, 3, 1, 3, 2, 1 }, 35);
        pattern.add(new int[] { 1, 1, 2, 3, 1, 3 }, 36);
        pattern.add(new int[] { 1, 3, 2, 1, 1, 3 }, 37);
        pattern.add(new int[] { 1, 3, 2, 3, 1, 1 }, 38);
        pattern.add(new int[] { 2, 1, 1, 3, 1, 3 }, 39);

        pattern.add(new int[] { 2, 3, 1, 1, 1, 3 }, 40);
        pattern.add(new int[] { 2, 3, 1, 3, 1, 1 }, 41);
        pattern.add(new int[] { 1, 1, 2, 1, 3, 3 }, 42);
        pattern.add(new int[] { 1, 1, 2, 3, 3, 1 }, 43);
        pattern.add(new int[] { 1, 3, 2, 1, 3, 1 }, 44);
        pattern.add(new int[] { 1, 1, 3, 1, 2, 3 }, 45);
        pattern.add(new int[] { 1, 1, 3, 3, 2, 1 }, 46);
        pattern.add(new int[] { 1, 3, 3, 1, 2, 1 }, 47);
        pattern.add(new int[] { 3, 1, 3, 1, 2, 1 }, 48);
        pattern.add(new int[] { 2, 1, 1, 3, 3, 1 }, 49);

        pattern.add(new int[] { 2, 3, 1, 1, 3, 1 }, 50);
        pattern.add(new int[] { 2, 1, 3, 1, 1, 3 }, 51);
        pattern.add(new int[] { 2, 1, 3, 3, 1, 1 }, 52);
        pattern.add(new int[] { 2, 1, 3, 1, 3, 1 }, 53);
        pattern.add(new int[] { 3, 1, 1, 1, 2, 3 }, 54);
        pattern.add(new int[] { 3, 1, 1, 3, 2, 1 }, 55);
        pattern.add(new int[] { 3, 3, 1, 1, 2, 1 }, 56);
        pattern.add(new int[] { 3, 1, 2, 1, 1, 3 }, 57);
        pattern.add(new int[] { 3, 1, 2, 3, 1, 1 }, 58);
        pattern.add(new int[] { 3, 3, 2, 1, 1, 1 }, 59);

        // The rows from here on use a width of 4, still within a total of 11, e.g. 3+1+4+1+1+1 =
        // 11 for value 60.
        pattern.add(new int[] { 3, 1, 4, 1, 1, 1 }, 60);
        pattern.add(new int[] { 2, 2, 1, 4, 1, 1 }, 61);
        pattern.add(new int[] { 4, 3, 1, 1, 1, 1 }, 62);
        pattern.add(new int[] { 1, 1, 1, 2, 2, 4 }, 63);
        pattern.add(new int[] { 1, 1, 1, 4, 2, 2 }, 64);
        pattern.add(new int[] { 1, 2, 1, 1, 2, 4 }, 65);
        pattern.add(new int[] { 1, 2, 1, 4, 2, 1 }, 66);
        pattern.add(new int[] { 1, 4, 1, 1, 2, 2 }, 67);
        pattern.add(new int[] { 1, 4, 1, 2, 2, 1 }, 68);
        pattern.add(new int[] { 1, 1, 2, 2, 1, 4 }, 69);

        pattern.add(new int[] { 1, 1, 2, 4, 1, 2 }, 70);
        pattern.add(new int[] { 1, 2, 2, 1, 1, 4 }, 71);
        pattern.add(new int[] { 1, 2, 2, 4, 1, 1 }, 72);
        pattern.add(new int[] { 1, 4, 2, 1, 1, 2 }, 73);
        pattern.add(new int[] { 1, 4, 2, 2, 1, 1 }, 74);
        pattern.add(new int[] { 2, 4, 1, 2, 1, 1 }, 75);
        pattern.add(new int[] { 2, 2, 1, 1, 1, 4 }, 76);
        pattern.add(new int[] { 4, 1, 3, 1, 1, 1 }, 77);
        pattern.add(new int[] { 2, 4, 1, 1, 1, 2 }, 78);
        pattern.add(new int[] { 1, 3, 4, 1, 1, 1 }, 79);

        pattern.add(new int[] { 1, 1, 1, 2, 4, 2 }, 80);
        pattern.add(new int[] { 1, 2, 1, 1, 4, 2 }, 81);
        pattern.add(new int[] { 1, 2, 1, 2, 4, 1 }, 82);
        pattern.add(new int[] { 1, 1, 4, 2, 1, 2 }, 83);
        pattern.add(new int[] { 1, 2, 4, 1, 1, 2 }, 84);
        pattern.add(new int[] { 1, 2, 4, 2, 1, 1 }, 85);
        pattern.add(new int[] { 4, 1, 1, 2, 1, 2 }, 86);
        pattern.add(new int[] { 4, 2, 1, 1, 1, 2 }, 87);
        pattern.add(new int[] { 4, 2, 1, 2, 1, 1 }, 88);
        pattern.add(new int[] { 2, 1, 2, 1, 4, 1 }, 89);

        pattern.add(new int[] { 2, 1, 4, 1, 2, 1 }, 90);
        pattern.add(new int[] { 4, 1, 2, 1, 2, 1 }, 91);
        pattern.add(new int[] { 1, 1, 1, 1, 4, 3 }, 92);
        pattern.add(new int[] { 1, 1, 1, 3, 4, 1 }, 93);
        pattern.add(new int[] { 1, 3, 1, 1, 4, 1 }, 94);
        pattern.add(new int[] { 1, 1, 4, 1, 1, 3 }, 95);
        pattern.add(new int[] { 1, 1, 4, 3, 1, 1 }, 96);
        pattern.add(new int[] { 4, 1, 1, 1, 1, 3 }, 97);
        pattern.add(new int[] { 4, 1, 1, 3, 1, 1 }, 98);
        pattern.add(new int[] { 1, 1, 3, 1, 4, 1 }, 99);

        pattern.add(new int[] { 1, 1, 4, 1, 3, 1 }, 100);
        pattern.add(new int[] { 3, 1, 1, 1, 4, 1 }, 101);
        pattern.add(new int[] { 4, 1, 1, 1, 3, 1 }, 102);
        // Values 103 to 105 are the start patterns, listed again in leftCounts below, e.g. 103 is
        // 2+1+1+4+1+2 = 11.
        pattern.add(new int[] { 2, 1, 1, 4, 1, 2 }, 103);
        pattern.add(new int[] { 2, 1, 1, 2, 1, 4 }, 104);
        pattern.add(new int[] { 2, 1, 1, 2, 3, 2 }, 105);
        // Runs only after all 106 entries are added. pattern.segments, read just below, is used
        // only after this grouping.
        pattern.groupByLength(decodeType);

        // The same segment list is passed twice. getPairWidth() (1000) and getPairOffset()
        // (10,000,000) are read here, during construction.
        ItemList traces = combineSequences(pattern.segments,
        		pattern.segments, getPairWidth(), getPairOffset());

        // The profile takes the traces, getPairedPassStart() (1,000,000) and 2, and is built once for
        // each instance.
        altProfile = new ZebraProfile(traces, decodeType, getPairedPassStart(), 2);

        // start codes A, B, C and the stop code
        leftCounts = identityMap(new int[] { 103, 104, 105 });
        // The counts refer to symbol values, so 103 to 105 must match entries in pattern and 106
        // must match the entry in basePattern.
        rightCounts = identityMap(new int[] { 106 });
    }
}
