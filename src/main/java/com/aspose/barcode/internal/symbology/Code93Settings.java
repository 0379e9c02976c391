/*
 * Holds the fixed Code 93 decoding parameters and symbol tables in one shared instance. The
 * getters return constants. The constructor sets decodeType first and fills basePattern with a
 * single '*' entry and pattern with the full symbol set, grouping each by length and sum once it
 * is filled. It then builds the left and right identity maps.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Configuration settings for the Code 93 barcode reader.
 * Defines symbol tables, pattern maps, and recognition parameters.
 */
class Code93Settings extends DecodeParams
{
    /**
     * Created during class initialization and shared, so changes to its PatternSet fields affect
     * every user of this instance.
     */
    public static final Code93Settings INSTANCE = new Code93Settings();

    /**
     * The minimum and maximum ratios are both 0.7, so the allowed range collapses to a single
     * value.
     */
    @Override
    public float getMinRatio() {
        return 0.7f;
    }

    @Override
    public float getMaxRatio() {
        return 0.7f;
    }

    @Override
    public float getThreshold() {
        return 0.73f;
    }

    @Override
    public boolean isInverted() {
        return true;
    }

    @Override
    public float getOffset() {
        return 0.0f;
    }

    @Override
    public int getQuietZone() {
        // Quiet zone size used by the Code 93 reader; it is a fixed integer here.
        return 8;
    }

    protected Code93Settings()
    {
        // Must be set before groupByLengthAndSum, which receives it as an argument.
        this.decodeType = DecodeType.CODE_93_STANDARD;

        // basePattern holds only the '*' pattern, the same one that begins pattern.
        this.basePattern = new PatternSet();
        this.basePattern.add(new int[]{1, 1, 1, 1, 4, 1}, '*');
        this.basePattern.groupByLengthAndSum(this.decodeType);

        // pattern holds 48 six-value entries: '*', ten digits, 26 letters, seven symbols and four
        // extra entries.
        this.pattern = new PatternSet();
        this.pattern.add(new int[]{1, 1, 1, 1, 4, 1}, '*');
        this.pattern.add(new int[]{1, 3, 1, 1, 1, 2}, '0');
        this.pattern.add(new int[]{1, 1, 1, 2, 1, 3}, '1');
        this.pattern.add(new int[]{1, 1, 1, 3, 1, 2}, '2');
        this.pattern.add(new int[]{1, 1, 1, 4, 1, 1}, '3');
        this.pattern.add(new int[]{1, 2, 1, 1, 1, 3}, '4');
        this.pattern.add(new int[]{1, 2, 1, 2, 1, 2}, '5');
        this.pattern.add(new int[]{1, 2, 1, 3, 1, 1}, '6');
        this.pattern.add(new int[]{1, 1, 1, 1, 1, 4}, '7');
        this.pattern.add(new int[]{1, 3, 1, 2, 1, 1}, '8');
        this.pattern.add(new int[]{1, 4, 1, 1, 1, 1}, '9');
        this.pattern.add(new int[]{2, 1, 1, 1, 1, 3}, 'A');
        this.pattern.add(new int[]{2, 1, 1, 2, 1, 2}, 'B');
        this.pattern.add(new int[]{2, 1, 1, 3, 1, 1}, 'C');
        this.pattern.add(new int[]{2, 2, 1, 1, 1, 2}, 'D');
        this.pattern.add(new int[]{2, 2, 1, 2, 1, 1}, 'E');
        this.pattern.add(new int[]{2, 3, 1, 1, 1, 1}, 'F');
        this.pattern.add(new int[]{1, 1, 2, 1, 1, 3}, 'G');
        this.pattern.add(new int[]{1, 1, 2, 2, 1, 2}, 'H');
        this.pattern.add(new int[]{1, 1, 2, 3, 1, 1}, 'I');
        this.pattern.add(new int[]{1, 2, 2, 1, 1, 2}, 'J');
        this.pattern.add(new int[]{1, 3, 2, 1, 1, 1}, 'K');
        this.pattern.add(new int[]{1, 1, 1, 1, 2, 3}, 'L');
        this.pattern.add(new int[]{1, 1, 1, 2, 2, 2}, 'M');
        this.pattern.add(new int[]{1, 1, 1, 3, 2, 1}, 'N');
        this.pattern.add(new int[]{1, 2, 1, 1, 2, 2}, 'O');
        this.pattern.add(new int[]{1, 3, 1, 1, 2, 1}, 'P');
        this.pattern.add(new int[]{2, 1, 2, 1, 1, 2}, 'Q');
        this.pattern.add(new int[]{2, 1, 2, 2, 1, 1}, 'R');
        this.pattern.add(new int[]{2, 1, 1, 1, 2, 2}, 'S');
        this.pattern.add(new int[]{2, 1, 1, 2, 2, 1}, 'T');
        this.pattern.add(new int[]{2, 2, 1, 1, 2, 1}, 'U');
        this.pattern.add(new int[]{2, 2, 2, 1, 1, 1}, 'V');
        this.pattern.add(new int[]{1, 1, 2, 1, 2, 2}, 'W');
        this.pattern.add(new int[]{1, 1, 2, 2, 2, 1}, 'X');
        this.pattern.add(new int[]{1, 2, 2, 1, 2, 1}, 'Y');
        this.pattern.add(new int[]{1, 2, 3, 1, 1, 1}, 'Z');
        this.pattern.add(new int[]{1, 2, 1, 1, 3, 1}, '-');
        this.pattern.add(new int[]{3, 1, 1, 1, 1, 2}, '.');
        this.pattern.add(new int[]{3, 1, 1, 2, 1, 1}, ' ');
        this.pattern.add(new int[]{3, 2, 1, 1, 1, 1}, '$');
        this.pattern.add(new int[]{1, 1, 2, 1, 3, 1}, '/');
        this.pattern.add(new int[]{1, 1, 3, 1, 2, 1}, '+');
        this.pattern.add(new int[]{2, 1, 1, 1, 3, 1}, '%');
        this.pattern.add(new int[]{1, 2, 1, 2, 2, 1}, '\u0100');
        this.pattern.add(new int[]{3, 1, 2, 1, 1, 1}, '\u0101');
        this.pattern.add(new int[]{3, 1, 1, 1, 2, 1}, '\u0102');
        this.pattern.add(new int[]{1, 2, 2, 2, 1, 1}, '\u0103');

        // Grouping happens only after every add. For example, the '*' and '0' entries both sum to
        // 9 and have length 6, so they fall into the same group.
        this.pattern.groupByLengthAndSum(this.decodeType);

        // Both maps are built from the single value 42.
        this.leftCounts = identityMap(new int[]{42});
        this.rightCounts = identityMap(new int[]{42});
    }

}
