/*
 * Holds the fixed Code 39 decoding parameters and pattern tables in one shared instance, which
 * CompositeReader reads through getConfig. The getters return constants that drive its candidate
 * search, filtering and scanning. The constructor sets decodeType first, because both grouping
 * calls take it. It then fills context with a single '*' entry and table with the whole character
 * set, and builds two identity maps.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Configuration settings for the Code 39 barcode reader.
 * Defines pattern tables, ratio thresholds, and scanning parameters.
 */
class Code39Settings extends DecodeParameters
{
    /**
     * Created during class initialization and shared by every caller, so any change to its
     * PatternSet fields is seen by all readers using this instance.
     */
    public static final Code39Settings INSTANCE = new Code39Settings();

    @Override
    public float getNarrowRatio() {
        return 1.5f;
    }

    @Override
    public float getMinRatio() {
        return 0.65f;
    }

    @Override
    public float getMaxRatio() {
        return 0.45f;
    }

    @Override
    public float getModuleScale() {
        return 6.0f;
    }

    @Override
    public int getMinBars() {
        return 2;
    }

    /**
     * Because this is true, CompositeReader runs its first scan with the flag false and its second
     * scan with true, and the two decode tasks get opposite flags.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getBarCount() {
        // Passed as the count argument to both runScanFilteredDefault calls in CompositeReader.
        return 12;
    }

    @Override
    public boolean isReversed() {
        return true;
    }

    @Override
    public int getOffset() {
        return 42;
    }

    @Override
    public boolean isStrict() {
        return false;
    }

    @Override
    public int getStartIndex() {
        return 2;
    }

    @Override
    public int getEndIndex() {
        // CompositeReader copies this into startOffset before building candidates and resets it to
        // 0 before decoding.
        return 3;
    }

    @Override
    public float getLeftMargin() {
        // Threshold for the filterByMinCenter call applied to every candidate group before either
        // scan.
        return 0.7f;
    }

    @Override
    public float getRightMargin() {
        // Threshold for the second filterByMinCenter call, which is applied only to the regions of
        // the second scan.
        return 0.8f;
    }

    @Override
    public float getTolerance() {
        return 0.6f;
    }

    @Override
    public boolean isStacked() {
        return true;
    }

    protected Code39Settings()
    {
        // Must be set before the groupByLength calls below, which receive it as an argument.
        this.decodeType = DecodeType.CODE_39_STANDARD;

        // context holds only the nine-value '*' pattern; CompositeReader stores it in its region
        // field for candidate search.
        this.context = new PatternSet();
        this.context.add(new int[]{1,3,1,1,3,1,3,1,1}, '*');
        this.context.groupByLength(this.decodeType);

        // table holds 44 entries of ten values each: '*', the ten digits, the 26 letters and seven
        // symbols.
        this.table = new PatternSet();
        this.table.add(new int[]{1,1,3,1,1,3,1,3,1,1}, '*');
        this.table.add(new int[]{1,1,1,1,3,3,1,3,1,1}, '0');
        this.table.add(new int[]{1,3,1,1,3,1,1,1,1,3}, '1');
        this.table.add(new int[]{1,1,1,3,3,1,1,1,1,3}, '2');
        this.table.add(new int[]{1,3,1,3,3,1,1,1,1,1}, '3');
        this.table.add(new int[]{1,1,1,1,3,3,1,1,1,3}, '4');
        this.table.add(new int[]{1,3,1,1,3,3,1,1,1,1}, '5');
        this.table.add(new int[]{1,1,1,3,3,3,1,1,1,1}, '6');
        this.table.add(new int[]{1,1,1,1,3,1,1,3,1,3}, '7');
        this.table.add(new int[]{1,3,1,1,3,1,1,3,1,1}, '8');
        this.table.add(new int[]{1,1,1,3,3,1,1,3,1,1}, '9');
        this.table.add(new int[]{1,3,1,1,1,1,3,1,1,3}, 'A');
        this.table.add(new int[]{1,1,1,3,1,1,3,1,1,3}, 'B');
        this.table.add(new int[]{1,3,1,3,1,1,3,1,1,1}, 'C');
        this.table.add(new int[]{1,1,1,1,1,3,3,1,1,3}, 'D');
        this.table.add(new int[]{1,3,1,1,1,3,3,1,1,1}, 'E');
        this.table.add(new int[]{1,1,1,3,1,3,3,1,1,1}, 'F');
        this.table.add(new int[]{1,1,1,1,1,1,3,3,1,3}, 'G');
        this.table.add(new int[]{1,3,1,1,1,1,3,3,1,1}, 'H');
        this.table.add(new int[]{1,1,1,3,1,1,3,3,1,1}, 'I');
        this.table.add(new int[]{1,1,1,1,1,3,3,3,1,1}, 'J');
        this.table.add(new int[]{1,3,1,1,1,1,1,1,3,3}, 'K');
        this.table.add(new int[]{1,1,1,3,1,1,1,1,3,3}, 'L');
        this.table.add(new int[]{1,3,1,3,1,1,1,1,3,1}, 'M');
        this.table.add(new int[]{1,1,1,1,1,3,1,1,3,3}, 'N');
        this.table.add(new int[]{1,3,1,1,1,3,1,1,3,1}, 'O');
        this.table.add(new int[]{1,1,1,3,1,3,1,1,3,1}, 'P');
        this.table.add(new int[]{1,1,1,1,1,1,1,3,3,3}, 'Q');
        this.table.add(new int[]{1,3,1,1,1,1,1,3,3,1}, 'R');
        this.table.add(new int[]{1,1,1,3,1,1,1,3,3,1}, 'S');
        this.table.add(new int[]{1,1,1,1,1,3,1,3,3,1}, 'T');
        this.table.add(new int[]{1,3,3,1,1,1,1,1,1,3}, 'U');
        this.table.add(new int[]{1,1,3,3,1,1,1,1,1,3}, 'V');
        this.table.add(new int[]{1,3,3,3,1,1,1,1,1,1}, 'W');
        this.table.add(new int[]{1,1,3,1,1,3,1,1,1,3}, 'X');
        this.table.add(new int[]{1,3,3,1,1,3,1,1,1,1}, 'Y');
        this.table.add(new int[]{1,1,3,3,1,3,1,1,1,1}, 'Z');
        this.table.add(new int[]{1,1,3,1,1,1,1,3,1,3}, '-');
        this.table.add(new int[]{1,3,3,1,1,1,1,3,1,1}, '.');
        this.table.add(new int[]{1,1,3,3,1,1,1,3,1,1}, ' ');
        this.table.add(new int[]{1,1,3,1,3,1,3,1,1,1}, '$');
        this.table.add(new int[]{1,1,3,1,3,1,1,1,3,1}, '/');
        this.table.add(new int[]{1,1,3,1,1,1,3,1,3,1}, '+');
        this.table.add(new int[]{1,1,1,1,3,1,3,1,3,1}, '%');
        // Runs after the last add, so the grouping covers every entry; an entry added after this
        // call would not be grouped.
        this.table.groupByLength(this.decodeType);

        // Both maps are built from the single value 42.
        this.lengthMap = identityMap(new int[]{42});
        this.patternMap = identityMap(new int[]{42});
    }

}
