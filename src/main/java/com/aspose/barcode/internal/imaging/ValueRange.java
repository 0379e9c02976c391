/*
 * Mutable holder for a minimum and maximum plus lower and upper limits; the setters store values
 * as given, with no check that min stays below max. Histogram.rangeOf fills it.
 */
package com.aspose.barcode.internal.imaging;

public class ValueRange {
    private int min;
    private int max;
    private int minLimit;
    private int maxLimit;

    public int getMin() {
        return min;
    }

    public void setMin(int value) {
        min = value;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int value) {
        max = value;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(int value) {
        minLimit = value;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(int value) {
        maxLimit = value;
    }

}
