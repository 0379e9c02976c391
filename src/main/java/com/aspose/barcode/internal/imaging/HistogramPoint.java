/*
 * A series sample filled by Histogram.computeBoundaries, holding its value, its index, its change
 * from the previous value and a flag, with field-by-field copying and equality.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class HistogramPoint extends Wrapper {
    public int value;
    public int index;
    public int delta;
    public boolean flagged;

    /**
     * Overwrites every field of target, which must be non-null.
     */
    public void copyTo(HistogramPoint target) {
        target.value = value;
        target.index = index;
        target.delta = delta;
        target.flagged = flagged;
    }

    public HistogramPoint copy() {
        HistogramPoint point = new HistogramPoint();
        copyTo(point);
        return point;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(HistogramPoint other) {
        return other.value == value && other.index == index &&
                other.delta == delta && other.flagged == flagged;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares all four fields, so two points at the same index with different deltas
        // are not equal.
        if (TypeOperations.areReferenceEqual(null, obj)) {
            return false;
        }
        if (TypeOperations.areReferenceEqual(this, obj)) {
            return true;
        }
        if (!(obj instanceof HistogramPoint)) {
            return false;
        }
        return equalsFields((HistogramPoint)obj);
    }


    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Throws ClassCastException unless t is a HistogramPoint.
     */
    @Override
    public void CloneTo(Object t) {
        copyTo((HistogramPoint)t);
    }

}
