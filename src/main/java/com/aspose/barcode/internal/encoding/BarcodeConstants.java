/*
 * Holds only public static final values: one short text, two int counts with maxCount ten times
 * minCount, an int divisor, and fifty-one float values named dimension1 to dimension51. All are
 * compile-time constants, so Java copies their literal values into every class that reads them,
 * and a change here only reaches those classes once they are recompiled too.
 */
package com.aspose.barcode.internal.encoding;

public final class BarcodeConstants {
    public static final String demoText = "Aspose Demo";

    public static final int maxCount = 10000;

    public static final int minCount = 1000;

    public static final int divisor = 2;

    /**
     * As float literals these hold the nearest float, not the exact decimal, so (double) 0.135F is
     * not equal to the double 0.135 and exact equality tests against doubles can fail.
     */
    public static final float dimension1 = 0.135F;

    public static final float dimension2 = 0.115F;

    public static final float dimension3 = 0.125F;

    public static final float dimension4 = 0.06F;

    public static final float dimension5 = 0.04F;

    public static final float dimension6 = 0.05F;

    public static final float dimension7 = 0.025F;

    public static final float dimension8 = 0.015F;

    public static final float dimension9 = 0.02F;

    public static final float dimension10 = 0.165F;

    /**
     * Equals dimension3, both 0.125F. The table has other repeats too, such as dimension14 and
     * dimension17, both 0.4F.
     */
    public static final float dimension11 = 0.125F;

    public static final float dimension12 = 0.145F;

    public static final float dimension13 = 0.3F;

    public static final float dimension14 = 0.4F;

    public static final float dimension15 = 0.35F;

    public static final float dimension16 = 0.6F;

    public static final float dimension17 = 0.4F;

    public static final float dimension18 = 0.5F;

    public static final float dimension19 = 5.8F;

    public static final float dimension20 = 4.2F;

    public static final float dimension21 = 5.0F;

    public static final float dimension22 = 3.7F;

    public static final float dimension23 = 2.6F;

    public static final float dimension24 = 3.15F;

    public static final float dimension25 = 1.6F;

    public static final float dimension26 = 1.0F;

    public static final float dimension27 = 1.3F;

    /**
     * From here to dimension39 the twelve values repeat dimension16 to dimension27 in the same
     * order. For example, dimension28 equals dimension16 at 0.6F and dimension31 equals
     * dimension19 at 5.8F.
     */
    public static final float dimension28 = 0.6F;

    public static final float dimension29 = 0.4F;

    public static final float dimension30 = 0.5F;

    public static final float dimension31 = 5.8F;

    public static final float dimension32 = 4.2F;

    public static final float dimension33 = 5.0F;

    public static final float dimension34 = 3.7F;

    public static final float dimension35 = 2.6F;

    public static final float dimension36 = 3.15F;

    public static final float dimension37 = 1.6F;

    public static final float dimension38 = 1.0F;

    public static final float dimension39 = 1.3F;

    /**
     * dimension40 to dimension51 keep that same twelve-value order with slightly different
     * figures, for example 0.63F against 0.6F and 1.52F against 1.6F.
     */
    public static final float dimension40 = 0.63F;

    public static final float dimension41 = 0.38F;

    public static final float dimension42 = 0.55F;

    public static final float dimension43 = 5.84F;

    public static final float dimension44 = 4.22F;

    public static final float dimension45 = 5.03F;

    public static final float dimension46 = 3.68F;

    public static final float dimension47 = 2.62F;

    public static final float dimension48 = 3.15F;

    public static final float dimension49 = 1.52F;

    public static final float dimension50 = 1.02F;

    public static final float dimension51 = 1.27F;
}
