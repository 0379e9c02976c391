/*
 * Fixed scan parameters and pattern tables for UPC-E, shared through the single INSTANCE that
 * UpceReader returns from getParams. The constructor builds twenty four-run digit segments with
 * values 0 to 19; each of 10-19 is the run order of 0-9 reversed, and every segment's runs sum to
 * seven. It then groups them into three PatternSets: guard, with the six-run end guard after each
 * digit; primary, with the digits alone; and secondary, with the three-run start guard before each
 * digit.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class UpceLayout extends MultiPassParams
{
    @Override
    public float getMinRatio() {
        return 0.7F;
    }

    @Override
    public float getMaxRatio() {
        return 0.75F;
    }

    /**
     * UpceReader reads this as its isInverted flag for extendChain, insertEdge and trimList.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * UpceReader passes getMaxModules to the directional scan on the first region and
     * getMinModules to the scan on the last region.
     */
    @Override
    public int getMinModules() {
        return 6;
    }

    @Override
    public int getMaxModules() {
        return 6;
    }

    @Override
    public int getMinCount() {
        return 0;
    }

    @Override
    public int getModuleCount() {
        return 6;
    }

    @Override
    public int getMaxCount() {
        return 6;
    }

    @Override
    public int getStepSize() {
        return 2;
    }

    /**
     * UpceReader uses the border as its step value.
     */
    @Override
    public int getBorder() {
        return 2;
    }

    @Override
    public int getStart() {
        return 1;
    }

    public static final UpceLayout INSTANCE = new UpceLayout();

    protected UpceLayout()
    {
        decodeType = DecodeType.UPCE;

        ItemList<Segment> patterns = new ItemList<Segment>();
        // Each segment's value equals its list position, and UpceDecoder later reads values below
        // 10 as parity A and the rest as parity B.
        patterns.add(new Segment(new int[] { 3, 2, 1, 1 }, 0));
        patterns.add(new Segment(new int[] { 2, 2, 2, 1 }, 1));
        patterns.add(new Segment(new int[] { 2, 1, 2, 2 }, 2));
        patterns.add(new Segment(new int[] { 1, 4, 1, 1 }, 3));
        patterns.add(new Segment(new int[] { 1, 1, 3, 2 }, 4));
        patterns.add(new Segment(new int[] { 1, 2, 3, 1 }, 5));
        patterns.add(new Segment(new int[] { 1, 1, 1, 4 }, 6));
        patterns.add(new Segment(new int[] { 1, 3, 1, 2 }, 7));
        patterns.add(new Segment(new int[] { 1, 2, 1, 3 }, 8));
        patterns.add(new Segment(new int[] { 3, 1, 1, 2 }, 9));
        patterns.add(new Segment(new int[] { 1, 1, 2, 3 }, 10));
        patterns.add(new Segment(new int[] { 1, 2, 2, 2 }, 11));
        patterns.add(new Segment(new int[] { 2, 2, 1, 2 }, 12));
        patterns.add(new Segment(new int[] { 1, 1, 4, 1 }, 13));
        patterns.add(new Segment(new int[] { 2, 3, 1, 1 }, 14));
        patterns.add(new Segment(new int[] { 1, 3, 2, 1 }, 15));
        patterns.add(new Segment(new int[] { 4, 1, 1, 1 }, 16));
        patterns.add(new Segment(new int[] { 2, 1, 3, 1 }, 17));
        patterns.add(new Segment(new int[] { 3, 1, 2, 1 }, 18));
        patterns.add(new Segment(new int[] { 2, 1, 1, 3 }, 19));

        // Guard values 100 and 200 lie outside the digit range 0-19.
        Segment start1 = new Segment(new int[] { 1, 1, 1, 1, 1, 1 }, 100);
        Segment start2 = new Segment(new int[] { 1, 1, 1 }, 200);

        // The guard set (searched first, from a white run: getStepSize) has the end guard start1
        // appended after every digit pattern, so the chain is followed back from the end guard;
        // secondary has the start guard start2 prepended.
        guard = new PatternSet();
        guard.addAll(appendToAll(start1, patterns));
        guard.groupByLengthAndSum(decodeType);

        primary = new PatternSet();
        primary.addAll(patterns);
        primary.groupByLengthAndSum(decodeType);

        secondary = new PatternSet();
        secondary.addAll(prependToAll(start2, patterns));
        secondary.groupByLengthAndSum(decodeType);
    }
}
