package com.aspose.barcode.internal.pdf417;

/**
 * A MicroPDF417 row address pattern: its number (1..52) and its bar and space widths, three bars
 * and three spaces over 10 modules, starting with a bar.
 */
public class OuterPattern
{
    private final int value;

    private final int[] pattern;

    public OuterPattern(int value, int[] pattern)
    {
        this.value = value;
        // The array is stored as given and getPattern returns it, so changing it changes what
        // findOuterValue compares.
        this.pattern = pattern;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * 1, 2 or 3 for the codeword cluster 0, 3 or 6 of the rows that this pattern starts on the
     * left.
     */
    public int getCluster()
    {
        // Numbers cycle through the three clusters: 1 gives 1, 2 gives 2, 3 gives 3, 4 gives 1
        // again, and 52 gives (51 % 3) + 1 = 1.
        return (value - 1) % 3 + 1;
    }

    public int[] getPattern()
    {
        return pattern;
    }
}
