/*
 * Named integer codes for a compaction encoder: five latch values from 901 to 928, and text
 * sub-mode switch values below 30. Several switch names share one number (27, 28 or 29;
 * UPPER_TO_LOWER, LOWER_TO_ALPHA_SHIFT and MIXED_TO_LOWER are all 27), so a value alone does not
 * say which switch is meant without the sub-mode it is used in.
 */
package com.aspose.barcode.internal.compaction;

class Pdf417Constants {

    public static final int LATCH_902 = 902;

    public static final int LATCH_901 = 901;

    public static final int LATCH_913 = 913;

    public static final int LATCH_924 = 924;

    public static final int LATCH_928 = 928;

    // text compaction sub-mode switch values

    public static final int UPPER_TO_MIXED = 28;

    public static final int UPPER_TO_PUNCT_SHIFT = 29;

    public static final int UPPER_TO_LOWER = 27;

    public static final int LOWER_TO_ALPHA_SHIFT = 27;

    public static final int MIXED_TO_LOWER = 27;

    public static final int LOWER_TO_MIXED = 28;

    public static final int MIXED_TO_ALPHA = 28;

    public static final int MIXED_TO_PUNCT = 25;

    public static final int LOWER_TO_PUNCT_SHIFT = 29;

    public static final int MIXED_TO_PUNCT_SHIFT = 29;

    public static final int PUNCT_TO_ALPHA = 29;

}
