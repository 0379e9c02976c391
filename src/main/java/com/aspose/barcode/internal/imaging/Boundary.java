package com.aspose.barcode.internal.imaging;

/**
 * A point of a profile series marked as an extremum of the given ExtremumKind.
 */
public class Boundary {
    public int value;
    public int kind;

    /**
     * Keeps only the point's value, not the point itself.
     */
    public Boundary(HistogramPoint point, int kind) {
        this.value = point.value;
        this.kind = kind;
    }
}
